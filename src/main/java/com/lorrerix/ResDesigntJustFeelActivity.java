/*
 * Shows the design detail screen that the menu's first button opens. Its bt4 button opens
 * EnquiryActivity with design under the key name. The up arrow, the back handler and a Back press
 * all go through the superclass Back behaviour.
 */
package com.lorrerix;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

public class ResDesigntJustFeelActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_designt_just_feel);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.design);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.design)));

        // The id bt4 belongs to this screen's layout. Looking it up only works after
        // setContentView has run.
        Button enq = (Button)findViewById(R.id.bt4);
        enq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ResDesigntJustFeelActivity.this,EnquiryActivity.class);
                // EnquiryActivity gets design under the key name, the same value as on the other
                // design detail screens.
                i.putExtra("name","design");
                startActivity(i);
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow calls the superclass Back behaviour, so it returns to the screen below
            // this one.
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * It has the public signature with a single View that Android needs for a handler named in a
     * layout's onClick attribute.
     */
    public void back(View view) {
        super.onBackPressed();

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
