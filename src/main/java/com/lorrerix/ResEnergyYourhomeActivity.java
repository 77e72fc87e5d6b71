/*
 * Shows the energy detail screen that the menu's third button opens. A button opens
 * EnquiryActivity with energy under the key name. An image opens YoutubeActivity with a fixed
 * string under that same key. The up arrow, a Back press and the back handler each call the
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

public class ResEnergyYourhomeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_energy_yourhome);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.energy);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.energy)));

        // This lookup needs the layout set by setContentView above, because bt4 is an id in this
        // screen's layout.
        Button enq = (Button)findViewById(R.id.bt4);
        enq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ResEnergyYourhomeActivity.this,EnquiryActivity.class);
                // EnquiryActivity gets energy under the key name, matching the title and colour
                // set above.
                i.putExtra("name","energy");
                startActivity(i);
            }
        });
        // The image with id pyv2 opens the player when tapped. Its string extra is the only part
        // that differs from the sibling screens.
        ImageView video = (ImageView)findViewById(R.id.pyv2);
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ResEnergyYourhomeActivity.this,YoutubeActivity.class);
                // The fixed string is the only extra sent, and it goes under the key name.
                i.putExtra("name","JbdXoYMMSyA");
                startActivity(i);
            }
        });
    }
    /**
     * It has the public, single-View signature Android needs for a layout onClick handler, and it
     * leaves the screen exactly as Back does.
     */
    public void back(View view) {
        super.onBackPressed();

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow is handled as Back, and the item is then still passed to the superclass
            // for the return value.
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
