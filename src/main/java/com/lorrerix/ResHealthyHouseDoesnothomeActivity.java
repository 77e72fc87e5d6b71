/*
 * Shows one healthy-house detail page with an enquiry button and a video thumbnail, using the same
 * title and bar colour as the healthy-house menu. The enquiry button opens EnquiryActivity tagged
 * "healthy". The thumbnail opens YoutubeActivity with this page's fixed video id. back(), the up
 * arrow and the system back key all end in onBackPressed.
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

public class ResHealthyHouseDoesnothomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_healthy_house_doesnothome);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.healthyhouse);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.healthhouse)));

        // The id bt4 is looked up only inside this screen's layout, so it does not refer to the
        // menu's fourth topic button.
        Button enq=(Button) findViewById(R.id.bt4);
        enq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i= new Intent(ResHealthyHouseDoesnothomeActivity.this,EnquiryActivity.class);
                // "healthy" marks the enquiry as coming from a healthy-house page. The product
                // pages pass "product" under the same key.
                i.putExtra("name","healthy");
                startActivity(i);
            }
        });
        // This is a local, not a field, because only the listener below uses it after onCreate.
        ImageView video=(ImageView) findViewById(R.id.hyv2);
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i =new Intent(ResHealthyHouseDoesnothomeActivity.this,YoutubeActivity.class);
                i.putExtra("name","5Xe1Xqc1PI8");
                startActivity(i);
            }
        });

    }
    /**
     * It is public and takes a single View, the form that a layout's android:onClick attribute
     * requires. It closes this page in the same way as the back key.
     */
    public void back(View view){
        super.onBackPressed();
    }

    /**
     * For the up arrow, the page is popped and the case falls through to the superclass result.
     * Other items go only to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * This only delegates, so back here behaves like the default and returns to the menu below.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
