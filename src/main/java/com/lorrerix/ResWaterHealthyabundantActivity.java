/*
 * Shows a water detail screen under the water title, colour and up arrow. Tapping bt4 opens
 * EnquiryActivity tagged "water" in the "name" extra. Tapping the wyv2 image opens YoutubeActivity
 * with a fixed video id under that same key. The back method, the up arrow and the system back key
 * all go through the superclass back handling.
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

public class ResWaterHealthyabundantActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_water_healthyabundant);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.water);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.water)));



        // Relies on the layout defining a Button with the shared enquiry id bt4.
        Button enq = (Button) findViewById(R.id.bt4);


        enq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ResWaterHealthyabundantActivity.this,EnquiryActivity.class);
                // This is the same "water" category used by the other water detail screens.
                i.putExtra("name","water");
                startActivity(i);
            }
        });

        // Held locally because only its listener needs it after setup.
        ImageView video = (ImageView)findViewById(R.id.wyv2);
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ResWaterHealthyabundantActivity.this,YoutubeActivity.class);
                // The video id travels under "name", the key the enquiry intent also uses.
                i.putExtra("name","ZDQgA3MWTNw");
                startActivity(i);
            }
        });
    }
    /**
     * Public and taking a View, so it fits a click-handler signature. The view is unused, and the
     * call goes straight to the superclass back handling.
     */
    public void back(View view) {

        super.onBackPressed();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is the up arrow and goes back. The superclass result is returned afterwards for any
        // item.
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
