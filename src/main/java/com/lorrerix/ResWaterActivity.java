/*
 * Acts as the water hub. Four topic buttons each open one detail screen: bt1 opens
 * ResWaterGardeningActivity, bt2 ResWaterHealthyabundantActivity, bt3
 * ResWaterThislandscapingActivity and bt4 ResWaterRaisedVegeActivity. The reswatervideo image
 * opens YoutubeActivity with a fixed video id. Each topic tap paints its button with the water lit
 * drawable and appends to a list shared by the listeners; once the size is exactly four, morebt
 * becomes visible. The up arrow goes back through the superclass back handling.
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

public class ResWaterActivity extends AppCompatActivity {
    ImageView reswatervideo;
    /**
     * These fields are filled in onCreate before any listener can run. The listeners read them
     * when a tap happens.
     */
    Button bt1,bt2,bt3,bt4,morebt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_water);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.water);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.water)));

        bt1 = (Button)findViewById(R.id.bt1);
        bt2= (Button)findViewById(R.id.bt2);
        bt3= (Button)findViewById(R.id.bt3);
        bt4= (Button)findViewById(R.id.bt4);
        reswatervideo =(ImageView) findViewById(R.id.reswatervideo);
        morebt = (Button)findViewById(R.id.morebt);
        // A tap counter that lives only in this activity instance and is final so that the
        // anonymous listeners can capture it. Repeated taps on one button each add an entry, so
        // four taps on bt2 alone reach four.
        final ArrayList<String> arrayList = new ArrayList<>();
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the topic as visited with the lit drawable. Later taps simply set the same
                // drawable again.
                bt1.setBackgroundResource(R.drawable.res_water_recbuttonlight);
                arrayList.add("1");
                // Equality means only the fourth tap triggers this. Taps five and later skip it,
                // but morebt is not hidden again.
                if(arrayList.size()==4){

                    morebt.setVisibility(View.VISIBLE);
                }


                // Navigation comes after the counting, so leaving the screen does not lose the
                // tap.
                Intent i = new Intent(ResWaterActivity.this, ResWaterGardeningActivity.class);
                startActivity(i);

            }
        });

        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bt2.setBackgroundResource(R.drawable.res_water_recbuttonlight);
                // Only the number of entries matters, never the string added.
                arrayList.add("2");
                if(arrayList.size()==4){

                    morebt.setVisibility(View.VISIBLE);
                }

                Intent i = new Intent(ResWaterActivity.this, ResWaterHealthyabundantActivity.class);
                startActivity(i);

            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bt3.setBackgroundResource(R.drawable.res_water_recbuttonlight);
                arrayList.add("3");
                if(arrayList.size()==4){

                    morebt.setVisibility(View.VISIBLE);

                }

                Intent i = new Intent(ResWaterActivity.this, ResWaterThislandscapingActivity.class);
                startActivity(i);

            }
        });
        bt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bt4.setBackgroundResource(R.drawable.res_water_recbuttonlight);
                arrayList.add("4");
                // Same threshold as the other buttons. Whichever button makes the fourth tap
                // reveals morebt.
                if(arrayList.size()==4){
                    morebt.setVisibility(View.VISIBLE);

                }

                Intent i = new Intent(ResWaterActivity.this, ResWaterRaisedVegeActivity.class);
                startActivity(i);

            }
        });

        reswatervideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ResWaterActivity.this, YoutubeActivity.class);
                // A fixed video id sent under the "name" key.
                i.putExtra("name","mPHvS5MUxRU");
                startActivity(i);
            }
        });

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is the up arrow and behaves like back. The superclass result is returned for every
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
}
