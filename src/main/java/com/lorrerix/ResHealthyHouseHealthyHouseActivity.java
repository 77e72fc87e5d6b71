/*
 * Shows the healthy-house detail page reached from bt2 on the menu, with an enquiry button and one
 * video thumbnail under the section's title and colour. Clicking the enquiry button opens
 * EnquiryActivity tagged "healthy". Clicking the thumbnail opens YoutubeActivity with this page's
 * fixed video id under "name". The back() handler, the up arrow and the back key all return
 * through onBackPressed.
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

public class ResHealthyHouseHealthyHouseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_healthy_house_healthy_house);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.healthyhouse);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.healthhouse)));

        // The lookup is limited to this page's layout, where bt4 names the enquiry button.
        Button enq=(Button) findViewById(R.id.bt4);
        enq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i= new Intent(ResHealthyHouseHealthyHouseActivity.this,EnquiryActivity.class);
                // The section tag "healthy" is passed under "name", the same key the video extras
                // use.
                i.putExtra("name","healthy");
                startActivity(i);
            }
        });
        // The listener below is the only reader of this view, so a local is enough.
        ImageView video=(ImageView)findViewById(R.id.hyv2);
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i =new Intent(ResHealthyHouseHealthyHouseActivity.this,YoutubeActivity.class);
                i.putExtra("name","vP5nIaRAoeE");
                startActivity(i);
            }
        });

    }
    /**
     * It has the public single-View form needed for android:onClick, and it leaves this page as
     * the back key does.
     */
    public void back(View view){
        super.onBackPressed();
    }
    /**
     * The home item pops the page and then still returns the superclass result. Other items are
     * only passed to the superclass.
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
     * This delegates unchanged, so back simply closes this page.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
