/*
 * Shows a water detail screen with the water title, colour and up arrow on the action bar. The bt4
 * button opens EnquiryActivity with "name" set to "water". The wyv2 image opens YoutubeActivity
 * with a fixed video id under the same "name" key. The back method, the up arrow and the system
 * back key all end in the superclass back handling.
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

public class ResWaterGardeningActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_water_gardening);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.water);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.water)));


        // bt4 is the enquiry id shared by the detail layouts, so this layout must provide a Button
        // with it.
        Button enq = (Button) findViewById(R.id.bt4);

        enq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ResWaterGardeningActivity.this,EnquiryActivity.class);
                // "water" marks the enquiry as coming from a water screen, matching the other
                // water detail screens.
                i.putExtra("name","water");
                startActivity(i);
            }
        });
        // wyv2 is the video image id that all three water detail layouts here share.
        ImageView video = (ImageView)findViewById(R.id.wyv2);
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ResWaterGardeningActivity.this,YoutubeActivity.class);
                // A fixed id for this screen's video, passed under "name".
                i.putExtra("name","QRXKM62enXY");
                startActivity(i);
            }
        });
    }
    public void back(View view) {

        super.onBackPressed();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is treated as back. Either branch then returns the superclass result.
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
