/*
 * Shows a healthy-house detail page that offers an enquiry button and a single video, styled like
 * the healthy-house menu. The enquiry button starts EnquiryActivity tagged "healthy", and the
 * thumbnail starts YoutubeActivity with this page's own fixed video id. The back() handler, the up
 * arrow and the back key each lead to onBackPressed and back to the menu.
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

public class ResHealthyHouseDonotbeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_healthy_house_donotbe);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.healthyhouse);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.healthhouse)));

        // This resolves bt4 in this page's own layout, where it serves as the enquiry button.
        Button enq=(Button) findViewById(R.id.bt4);
        enq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i= new Intent(ResHealthyHouseDonotbeActivity.this,EnquiryActivity.class);
                // The "healthy" tag under "name" tells EnquiryActivity which section the request
                // came from. Product pages send "product".
                i.putExtra("name","healthy");
                startActivity(i);
            }
        });
        // The thumbnail id hyv2 is the same one the other healthy-house detail layouts use. Only
        // the video id passed below differs from page to page.
        ImageView video=(ImageView)findViewById(R.id.hyv2);
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i =new Intent(ResHealthyHouseDonotbeActivity.this,YoutubeActivity.class);
                i.putExtra("name","UBu_Mny588c");
                startActivity(i);
            }
        });
    }
    /**
     * Its signature fits android:onClick in a layout. It pops this page exactly like the back key.
     */
    public void back(View view){
        super.onBackPressed();
    }

    /**
     * For the home item, the page is popped and the superclass result is still returned. Any other
     * item is left to the superclass.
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
     * This override only calls the default, so it changes nothing about back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
