/*
 * Shows a healthy-house menu of four topic buttons and a video thumbnail under a coloured action
 * bar. Each button click lights that button's background, adds an entry to a list local to
 * onCreate, and opens one of four detail screens. The fourth click recorded in that list makes
 * morebt visible. The thumbnail opens YoutubeActivity with a fixed video id under the "name"
 * extra, and the action bar's up arrow leads back through onOptionsItemSelected.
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

public class ResHealthyHouseActivity extends AppCompatActivity {
    /**
     * Assigned once in onCreate and read later from inside the click listeners, so every lookup
     * must finish before a listener can fire.
     */
    Button bt1,bt2,bt3,bt4;
    Button morebt;
    ImageView reshealthyhousevideo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_healthy_house);
        // The up arrow turned on here reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.healthyhouse);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.healthhouse)));

        bt1=(Button) findViewById(R.id.bt1);
        bt2=(Button) findViewById(R.id.bt2);
        bt3=(Button) findViewById(R.id.bt3);
        bt4=(Button) findViewById(R.id.bt4);

        reshealthyhousevideo=(ImageView)findViewById(R.id.reshealthyhousevideo);

        morebt=(Button) findViewById(R.id.morebt);



        // Click log shared by all four button listeners. It is final so the anonymous listeners
        // can capture it. It belongs to this activity instance, so a newly created instance starts
        // empty. Every click adds one entry, repeat clicks on the same button included, so the
        // size reaches 4 on the fourth click whichever buttons were pressed.
        final ArrayList<String> arrayList=new ArrayList<>();




        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is set to the lit drawable before the detail screen opens, so it
                // already shows as visited when the user comes back to this instance.
                bt1.setBackgroundResource(R.drawable.res_healthyhouse_recbuttonlight);
                arrayList.add("1");
                // This is an exact comparison, so it is true only on the fourth click. For
                // example, presses of bt1, bt1, bt2 and bt3 give sizes 1, 2, 3 and 4, and morebt
                // appears on the bt3 press. Later clicks make the size larger than 4 and skip this
                // branch, and morebt stays visible.
                if(arrayList.size()==4){
                    morebt.setVisibility(View.VISIBLE);
                }

                // This menu stays on the back stack below the detail screen, so returning from it
                // restores the lit buttons and the count.
                Intent i= new Intent(ResHealthyHouseActivity.this,ResHealthyHouseLikeaBreathActivity.class);
                startActivity(i);
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt2.setBackgroundResource(R.drawable.res_healthyhouse_recbuttonlight);
                // Same counting rule as bt1. All four listeners add the same "1", so only the
                // number of entries matters.
                arrayList.add("1");
                if(arrayList.size()==4){
                    morebt.setVisibility(View.VISIBLE);
                }
                Intent i= new Intent(ResHealthyHouseActivity.this,ResHealthyHouseHealthyHouseActivity.class);
                startActivity(i);
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt3.setBackgroundResource(R.drawable.res_healthyhouse_recbuttonlight);
                arrayList.add("1");
                if(arrayList.size()==4){
                    morebt.setVisibility(View.VISIBLE);
                }
                Intent i= new Intent(ResHealthyHouseActivity.this,ResHealthyHouseDoesnothomeActivity.class);
                startActivity(i);
            }
        });
        bt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt4.setBackgroundResource(R.drawable.res_healthyhouse_recbuttonlight);
                arrayList.add("1");
                if(arrayList.size()==4){
                    morebt.setVisibility(View.VISIBLE);
                }
                Intent i= new Intent(ResHealthyHouseActivity.this,ResHealthyHouseDonotbeActivity.class);
                startActivity(i);
            }
        });
        //healthyhousevideo

        reshealthyhousevideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video id travels under the "name" key, the same key the detail screens use
                // for their own video ids.
                Intent i =new Intent(ResHealthyHouseActivity.this,YoutubeActivity.class);
                i.putExtra("name","KASYLSLb40U");
                startActivity(i);
            }
        });

    }
    /**
     * For the up arrow, the screen is popped through onBackPressed. The case then falls out of the
     * switch and the superclass result is returned. Any other item goes straight to the
     * superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
