/*
 * Shows the design menu screen, where four buttons each open their own detail screen and an image
 * opens YoutubeActivity. All four click handlers share one list that records which buttons were
 * pressed, with each button counted at most once. The handler that brings the list to four entries
 * makes the more button visible. A pressed button switches to the light background before its
 * screen starts. The action bar's up arrow behaves like Back.
 */
package com.lorrerix;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.util.ArrayList;

public class ResDesignActivity extends AppCompatActivity {
    /**
     * These are fields rather than locals so the anonymous click handlers can restyle their own
     * button and reveal morebt.
     */
    Button bt1,bt2,bt3,bt4;
    ImageView design;
    Button morebt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_design);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.design);
        // The title and bar colour come from the design resources, and the detail screens use the
        // same ones, so the whole section looks the same.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.design)));

        bt1=(Button)findViewById(R.id.bt1);
        bt2=(Button)findViewById(R.id.bt2);
        bt3=(Button)findViewById(R.id.bt3);
        bt4=(Button)findViewById(R.id.bt4);
        design=(ImageView)findViewById(R.id.resdesignvideo);
        morebt=(Button)findViewById(R.id.morebt);
        // buttons visited so far; "more" shows once all four were opened
        final ArrayList<String> arrayList = new ArrayList<>();
        if (arrayList.contains("1")){
            bt1.setBackgroundResource(R.drawable.res_design_recbuttonlight);
        }
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The background changes before the next screen starts, so the button already
                // looks visited when the user comes back to this screen.
                bt1.setBackgroundResource(R.drawable.res_design_recbuttonlight);
                // The contains check keeps duplicates out, so only four different buttons can make
                // the size four. For example, pressing bt1 twice and then bt2 leaves two entries,
                // not three.
                if (!arrayList.contains("1")){
                    arrayList.add("1");
                }
                // Every handler repeats this test because any button can be the last one pressed.
                // For example, after 1, 3 and 4 are in the list, a press of bt2 raises the size to
                // 4 and shows morebt.
                if (arrayList.size()==4){
                    morebt.setVisibility(View.VISIBLE);
                }
                Intent i = new Intent(ResDesignActivity.this,ResDesigntJustFeelActivity.class);
                startActivity(i);
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt2.setBackgroundResource(R.drawable.res_design_recbuttonlight);
                if (!arrayList.contains("2")){
                    arrayList.add("2");
                }
                if (arrayList.size()==4){
                    morebt.setVisibility(View.VISIBLE);
                }
                Intent i = new Intent(ResDesignActivity.this,ResDesignStarHomeActivity.class);
                startActivity(i);
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt3.setBackgroundResource(R.drawable.res_design_recbuttonlight);
                if (!arrayList.contains("3")){
                    arrayList.add("3");
                }
                if (arrayList.size()==4){
                    morebt.setVisibility(View.VISIBLE);
                }
                Intent i = new Intent(ResDesignActivity.this,ResDesignNaturallyCoolActivity.class);
                startActivity(i);
            }
        });
        bt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt4.setBackgroundResource(R.drawable.res_design_recbuttonlight);
                if (!arrayList.contains("4")){
                    arrayList.add("4");
                }
                // Logs the list under the tag more, for example "onClick: [1, 4]" after bt1 and
                // then bt4 were pressed.
                Log.d("more", "onClick: "+String.valueOf(arrayList));
                if (arrayList.size()==4){
                    morebt.setVisibility(View.VISIBLE);
                }
                Intent i = new Intent(ResDesignActivity.this,ResDesignTransformerHomeActivity.class);
                startActivity(i);
            }
        });
        design.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fixed string goes under the key name. This screen also adds design under the
                // key activity, which none of the energy screens send.
                Intent i = new Intent(ResDesignActivity.this,YoutubeActivity.class);
                i.putExtra("name","GfsTpdF8jqM");
                i.putExtra("activity","design");
                startActivity(i);
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow is handled as Back. super.onBackPressed leaves this screen, and the
            // item is then still passed to the superclass to produce the return value.
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
