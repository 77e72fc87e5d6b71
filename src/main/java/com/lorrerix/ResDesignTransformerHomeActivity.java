/*
 * Shows the design detail screen opened by the menu's fourth button. It offers two actions: a
 * button that opens EnquiryActivity with design under the key name, and an image that opens
 * YoutubeActivity with a fixed string under the same key. The up arrow, a Back press and the back
 * handler each lead to the superclass Back behaviour.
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

public class ResDesignTransformerHomeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_design_transformer_home);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.design);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.design)));

        // The button is looked up after setContentView, because until then the layout holding bt4
        // is not attached.
        Button enq = (Button)findViewById(R.id.bt4);
        enq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ResDesignTransformerHomeActivity.this,EnquiryActivity.class);
                i.putExtra("name","design");
                startActivity(i);
            }
        });
        // The image with id dyv2 is the tap target for the player. Its click sends only the name
        // extra, with no activity key, unlike the menu's video image.
        ImageView video = (ImageView)findViewById(R.id.dyv2);
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ResDesignTransformerHomeActivity.this,YoutubeActivity.class);
                // The fixed string goes under the key name, the same key this screen uses for the
                // enquiry extra, but here it is read by YoutubeActivity.
                i.putExtra("name","Rjy6jmt8Cp4");
                startActivity(i);

            }
        });
    }
    /**
     * It has the public, single-View signature Android needs for a handler named in a layout's
     * onClick attribute.
     */
    public void back(View view) {
        super.onBackPressed();

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow is handled as a Back press, after which the item still goes to the
            // superclass for the return value.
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
