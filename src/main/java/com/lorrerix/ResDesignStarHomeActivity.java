/*
 * Shows another design detail screen with its own layout, which the menu's second button opens. A
 * button opens EnquiryActivity with design under the key name. The up arrow, a Back press and the
 * back handler all call the superclass Back behaviour, so each of them closes this screen.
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

public class ResDesignStarHomeActivity extends AppCompatActivity {
    ImageView video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_design_star_home);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.design);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.design)));

        // This is a local and not a field, since only the listener below needs it. The id bt4
        // refers to a view in this screen's layout, not to the menu's fourth button.
        Button enq = (Button) findViewById(R.id.bt4);
        enq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ResDesignStarHomeActivity.this, EnquiryActivity.class);
                // EnquiryActivity receives design under the key name, matching the section whose
                // title and colour this screen uses.
                i.putExtra("name", "design");
                startActivity(i);
            }
        });
    }

    /**
     * It has the public, single-View signature Android needs for a layout onClick handler, and it
     * does the same thing as Back.
     */
    public void back(View view) {
        super.onBackPressed();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Handling android.R.id.home here makes the action bar arrow act as Back. Any other
            // item goes straight to the superclass.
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
