/*
 * Acts as the technology hub. Four topic buttons each open one detail screen: bt1 opens
 * ResTechTheHomeActivity, bt2 ResTechSafeasHousesActivity, bt3 ResTechSmartHouseActivity and bt4
 * ResTechIOTActivity. The video image opens YoutubeActivity with a fixed video id. Each topic tap
 * also lights its button and appends to a list shared by the four listeners, and when that list's
 * size reaches exactly four, morebt is made visible. The up arrow goes back through the superclass
 * back handling.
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

public class ResTechnologyActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate and read inside the listeners. morebt keeps the visibility its layout
     * gives it until the fourth tap sets it to VISIBLE, and nothing here sets it any other way.
     */
    Button bt1,bt2,bt3,bt4,morebt;
    ImageView restechvideo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_technology);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.technology);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.technology)));


        bt1 = (Button)findViewById(R.id.bt1);
        bt2 = (Button)findViewById(R.id.bt2);
        bt3 = (Button)findViewById(R.id.bt3);
        bt4 = (Button)findViewById(R.id.bt4);
        restechvideo =(ImageView)findViewById(R.id.restechvideo);
        morebt = (Button)findViewById(R.id.morebt);
        // Counts topic taps for this activity instance only. It is final so that the four
        // anonymous listeners can share it. Every tap appends, repeats included, so tapping bt1
        // four times also makes the size four. The list starts empty again whenever onCreate runs.
        final ArrayList<String> arrayList = new ArrayList<>();

        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps in the lit drawable to mark this topic as opened. Nothing in this class
                // restores the earlier background.
                bt1.setBackgroundResource(R.drawable.res_technology_recbuttonlight);

                arrayList.add("1");

                // This tests equality, not at least four. The fourth tap shows morebt; a fifth tap
                // makes the size five and skips this check, but the button stays visible.
                if(arrayList.size()==4){

                    morebt.setVisibility(View.VISIBLE);
                }

                // The bookkeeping runs before navigation, so the tap is counted even though it
                // also leaves this screen.
                Intent i = new Intent(ResTechnologyActivity.this, ResTechTheHomeActivity.class);
                startActivity(i);
            }
        });

        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bt2.setBackgroundResource(R.drawable.res_technology_recbuttonlight);
                // The tag value itself is never read; only the list size matters.
                arrayList.add("2");
                if(arrayList.size()==4){

                    morebt.setVisibility(View.VISIBLE);
                }

                Intent i = new Intent(ResTechnologyActivity.this, ResTechSafeasHousesActivity.class);
                startActivity(i);

            }
        });

        bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bt3.setBackgroundResource(R.drawable.res_technology_recbuttonlight);
                arrayList.add("3");
                if(arrayList.size()==4){

                    morebt.setVisibility(View.VISIBLE);
                }

                Intent i = new Intent(ResTechnologyActivity.this, ResTechSmartHouseActivity.class);
                startActivity(i);

            }
        });

        bt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bt4.setBackgroundResource(R.drawable.res_technology_recbuttonlight);
                arrayList.add("4");
                if(arrayList.size()==4){

                    morebt.setVisibility(View.VISIBLE);
                }

                Intent i = new Intent(ResTechnologyActivity.this, ResTechIOTActivity.class);
                startActivity(i);

            }
        });


        restechvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(ResTechnologyActivity.this, YoutubeActivity.class);
                // The video id is sent under "name", the key that the detail screens also use for
                // their own video ids.
                i.putExtra("name","m42qluLDbpA");
                startActivity(i);
            }
        });


    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is mapped to back. Every item, home included, then returns the superclass
        // result.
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
