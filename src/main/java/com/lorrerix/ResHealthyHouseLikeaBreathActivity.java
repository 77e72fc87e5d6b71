/*
 * Shows the healthy-house detail page reached from bt1 on the menu: an enquiry button and a video
 * thumbnail under the section's title and colour. The enquiry button launches EnquiryActivity with
 * "healthy" under "name". The thumbnail launches YoutubeActivity with this page's fixed video id.
 * back(), the up arrow and the back key each pop the page through onBackPressed.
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

public class ResHealthyHouseLikeaBreathActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_healthy_house_likea_breath);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.healthyhouse);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.healthhouse)));

        // bt4 is resolved in this page's own layout, where it is the enquiry button rather than a
        // menu topic.
        Button enq=(Button) findViewById(R.id.bt4);
        enq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i= new Intent(ResHealthyHouseLikeaBreathActivity.this,EnquiryActivity.class);
                // "healthy" is the section tag that every healthy-house detail page sends, while
                // product pages send "product".
                i.putExtra("name","healthy");
                startActivity(i);
            }
        });
        // hyv2 is the thumbnail id shared by the healthy-house detail layouts, and each page pairs
        // it with its own video id.
        ImageView video=(ImageView)findViewById(R.id.hyv2);
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i =new Intent(ResHealthyHouseLikeaBreathActivity.this,YoutubeActivity.class);
                i.putExtra("name","HV7SPOsaN4k");
                startActivity(i);
            }
        });
    }
    /**
     * Its public single-View signature suits android:onClick. It returns to the menu the same way
     * the back key does.
     */
    public void back(View view){
        super.onBackPressed();
    }
    /**
     * On the up arrow, the page is popped and the superclass result is returned after that. For
     * any other item, only the superclass handles it.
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
     * This only delegates to the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
