/*
 * Shows a design detail screen with a fixed layout and the design title and colour. Its one wired
 * button opens EnquiryActivity with design under the key name. The up arrow, a Back press and the
 * back handler all end in the superclass Back behaviour, which returns to the screen that started
 * this one.
 */
package com.lorrerix;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class ResDesignNaturallyCoolActivity extends AppCompatActivity {
    ImageView video;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_design_naturally_cool);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.design);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.design)));

        // The id bt4 is looked up in this screen's own layout, set just above. findViewById only
        // finds it once setContentView has run.
        Button enq = (Button)findViewById(R.id.bt4);
        enq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ResDesignNaturallyCoolActivity.this,EnquiryActivity.class);
                // The string design under the key name is the only extra sent, and it is the same
                // on every design detail screen.
                i.putExtra("name","design");
                startActivity(i);
            }
        });
    }
    /**
     * It is public and takes a single View, the form Android needs for a handler named in a
     * layout's onClick attribute.
     */
    public void back(View view) {
        super.onBackPressed();

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow is treated like Back, so it returns to the previous screen instead of
            // rebuilding a parent one.
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
