/*
 * Shows an energy detail screen, the one the menu's fourth button opens. A button opens
 * EnquiryActivity with energy under the key name. An image opens YoutubeActivity with a fixed
 * string under the same key. The up arrow, a Back press and the back handler each lead to the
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

public class ResEnergyAreyouConfusedActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_energy_areyou_confused);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.energy);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.energy)));
        // The id bt4 is looked up in this screen's layout, which setContentView must attach first.
        // It is separate from the energy menu's bt4.
        Button enq = (Button)findViewById(R.id.bt4);
        enq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ResEnergyAreyouConfusedActivity.this,EnquiryActivity.class);
                // The value energy under the key name matches the section whose title and colour
                // this screen shows.
                i.putExtra("name","energy");
                startActivity(i);
            }
        });
        // The image with id pyv2 is the tap target for the player. The same id is used on the
        // other energy detail screens.
        ImageView video = (ImageView)findViewById(R.id.pyv2);
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ResEnergyAreyouConfusedActivity.this,YoutubeActivity.class);
                // The fixed string goes under the key name, and no activity key is sent.
                i.putExtra("name","vXS1bqqBpfg");
                startActivity(i);
            }
        });
    }
    /**
     * It has the public, single-View signature Android needs for a layout onClick handler, and it
     * acts exactly like Back.
     */
    public void back(View view) {
        super.onBackPressed();

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow calls the superclass Back behaviour, so this screen closes instead of a
            // parent screen being started.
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
