/*
 * Shows the energy detail screen that the menu's second button opens. A button opens
 * EnquiryActivity with energy under the key name. An image opens YoutubeActivity with a fixed
 * string under that same key. The up arrow, the back handler and a Back press all go through the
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

public class ResEnergyNettZeroActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_energy_nett_zero);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.energy);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.energy)));
        // The id bt4 is found in this screen's layout and must be looked up after setContentView.
        Button enq = (Button)findViewById(R.id.bt4);
        enq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ResEnergyNettZeroActivity.this,EnquiryActivity.class);
                // The value energy under the key name ties the enquiry to this section, as on the
                // sibling energy screens.
                i.putExtra("name","energy");
                startActivity(i);
            }
        });
        // The image with id pyv2 is the player's tap target on this screen, as on the other energy
        // detail screens.
        ImageView video = (ImageView)findViewById(R.id.pyv2);
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ResEnergyNettZeroActivity.this,YoutubeActivity.class);
                // The fixed string goes under the key name, and no activity extra comes with it.
                i.putExtra("name","sQ3kuxhnPrM");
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
            // The up arrow calls the superclass Back behaviour, so it returns to the energy menu
            // that started this screen.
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
