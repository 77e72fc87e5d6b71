/*
 * Shows the energy menu screen, where four buttons each open an energy detail screen and an image
 * opens YoutubeActivity. The four click handlers share a list of pressed buttons in which each
 * button is stored at most once. The handler that brings the list to four entries makes the more
 * button visible. Each pressed button switches to the energy light background before its screen
 * starts, and the up arrow acts as Back.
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

import java.util.ArrayList;

public class ResEnergyActivity extends AppCompatActivity {
    /**
     * These are fields so the anonymous click handlers can change their own button's background
     * and show morebt.
     */
    Button bt1,bt2,bt3,bt4;
    Button morebt;
    ImageView resenergyvideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_energy);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.energy);
        // The energy title and colour match the detail screens these buttons open.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.energy)));

        bt1=(Button)findViewById(R.id.bt1);
        bt2=(Button)findViewById(R.id.bt2);
        bt3=(Button)findViewById(R.id.bt3);
        bt4=(Button)findViewById(R.id.bt4);
        resenergyvideo=(ImageView)findViewById(R.id.resenergyvideo);
        morebt=(Button)findViewById(R.id.morebt);
        // buttons visited so far; "more" shows once all four were opened
        final ArrayList<String> arrayList = new ArrayList<>();
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The background is changed first, so the button looks visited when the user
                // returns from the detail screen.
                bt1.setBackgroundResource(R.drawable.res_energy_recbuttonlight);
                // The duplicate check means repeated presses of one button never count twice. For
                // example, the sequence bt1, bt1, bt2 gives the list [1, 2] with size 2.
                if (!arrayList.contains("1")){
                    arrayList.add("1");
                }
                // Each handler checks the size because any button may complete the set. For
                // example, with [2, 3, 4] already stored, pressing bt1 makes the size 4 and shows
                // morebt.
                if (arrayList.size()==4){
                    morebt.setVisibility(View.VISIBLE);
                }
                Intent i = new Intent(ResEnergyActivity.this,ResEnergyEnergyCostsActivity.class);
                startActivity(i);
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt2.setBackgroundResource(R.drawable.res_energy_recbuttonlight);
                if (!arrayList.contains("2")){
                    arrayList.add("2");
                }
                if (arrayList.size()==4){
                    morebt.setVisibility(View.VISIBLE);
                }
                Intent i = new Intent(ResEnergyActivity.this,ResEnergyNettZeroActivity.class);
                startActivity(i);
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt3.setBackgroundResource(R.drawable.res_energy_recbuttonlight);
                // Each handler adds its own label, from 1 to 4, so only four entries are possible
                // and the size can never pass four.
                if (!arrayList.contains("3")){
                    arrayList.add("3");
                }
                if (arrayList.size()==4){
                    morebt.setVisibility(View.VISIBLE);
                }
                Intent i = new Intent(ResEnergyActivity.this,ResEnergyYourhomeActivity.class);
                startActivity(i);
            }
        });
        bt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt4.setBackgroundResource(R.drawable.res_energy_recbuttonlight);
                if (!arrayList.contains("4")){
                    arrayList.add("4");
                }
                if (arrayList.size()==4){
                    morebt.setVisibility(View.VISIBLE);
                }
                Intent i = new Intent(ResEnergyActivity.this,ResEnergyAreyouConfusedActivity.class);
                startActivity(i);
            }
        });
        resenergyvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image sends YoutubeActivity only the name extra, with no activity key,
                // unlike the design menu's video image.
                Intent i = new Intent(ResEnergyActivity.this,YoutubeActivity.class);
                i.putExtra("name","GWI9rESM0N8");
                startActivity(i);

            }
        });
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
}
