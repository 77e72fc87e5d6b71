/*
 * Shows the energy detail screen that the menu's first button opens. A button opens
 * EnquiryActivity with energy under the key name. An image opens YoutubeActivity with a fixed
 * string under that same key. The up arrow, the back handler and a Back press all end in the
 * superclass Back behaviour.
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

public class ResEnergyEnergyCostsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_energy_energy_costs);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.energy);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.energy)));
        // This lookup depends on setContentView having run, because bt4 is found in this screen's
        // layout.
        Button enq = (Button)findViewById(R.id.bt4);
        enq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ResEnergyEnergyCostsActivity.this,EnquiryActivity.class);
                // EnquiryActivity receives energy under the key name, the same value as on the
                // other energy detail screens.
                i.putExtra("name","energy");
                startActivity(i);
            }
        });
        // The image with id pyv2 opens the player when tapped. Only the string passed with it
        // differs between the energy detail screens.
        ImageView video = (ImageView)findViewById(R.id.pyv2);
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ResEnergyEnergyCostsActivity.this,YoutubeActivity.class);
                // The fixed string is the only extra sent, and it goes under the key name.
                i.putExtra("name","Fp1t5p2_KK8");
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
            // The up arrow is treated as Back, and the superclass then still handles the item for
            // the return value.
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
