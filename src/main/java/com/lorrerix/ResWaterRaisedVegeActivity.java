/*
 * Shows a water detail screen with the water title, colour and up arrow on the action bar. Tapping
 * the wyv2 image opens YoutubeActivity with a fixed video id in the "name" extra. Tapping the bt4
 * button opens EnquiryActivity with "name" set to "water". The back method, the up arrow and the
 * system back key all end in the superclass back handling.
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

public class ResWaterRaisedVegeActivity extends AppCompatActivity {
    /**
     * A field, unlike the local image in the other water detail screens, though it is only touched
     * in onCreate.
     */
    ImageView video;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_water_raised_vege);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.water);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.water)));

        video=(ImageView)findViewById(R.id.wyv2);
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ResWaterRaisedVegeActivity.this,YoutubeActivity.class);
                // The leading dash is part of the id string and is passed as is under "name".
                i.putExtra("name","-7r1LDoP2uw");
                startActivity(i);
            }
        });

        // The layout must contain a Button with the shared enquiry id bt4.
        Button enq = (Button) findViewById(R.id.bt4);

        enq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ResWaterRaisedVegeActivity.this,EnquiryActivity.class);
                // Tags the enquiry with the "water" category.
                i.putExtra("name","water");
                startActivity(i);
            }
        });

    }
    /**
     * Takes a View so it fits a click-handler signature. It ignores the view and calls the
     * superclass back handling.
     */
    public void back(View view) {

        super.onBackPressed();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is handled like back. Both branches fall through to the superclass result.
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
