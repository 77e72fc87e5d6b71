/*
 * Shows a technology feature menu in which four buttons each open their own detail screen. Every
 * tap restyles the tapped button, appends a marker to a list shared by the four listeners, and
 * starts that button's activity. Once the list reaches four entries, the morebt button is made
 * visible. The action bar's Up arrow launches LocationActivity instead of going back.
 */
package com.lorrerix.features;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lorrerix.LocationActivity;
import com.lorrerix.R;

import java.util.ArrayList;

public class TechnologyFeatureshomeActivity extends AppCompatActivity {
    ImageView restechvideo;
    Button bt1,bt2,bt3,bt4,morebt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technology_featureshome);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Technology Features");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.technology)));
        bt1=(Button)findViewById(R.id.bt1);
        bt2=(Button)findViewById(R.id.bt2);
        bt3=(Button)findViewById(R.id.bt3);
        bt4=(Button)findViewById(R.id.bt4);
        restechvideo=(ImageView)findViewById(R.id.restechvideo);
        // Declared final so all four anonymous listeners can share it. It belongs to this activity
        // instance, so a recreated screen starts counting from zero.
        final ArrayList<String> arrayList = new ArrayList<String>();
        morebt=(Button)findViewById(R.id.morebt);
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lighter drawable marks the button as visited and stays, since nothing here
                // resets it.
                bt1.setBackgroundResource(R.drawable.res_technology_recbuttonlight);
                // A marker is appended on every tap, repeats included, so the list counts taps
                // rather than distinct buttons: four taps on bt1 alone also reach size four.
                arrayList.add("1");
                // Only the exact size four triggers this; at five and beyond the check fails, but
                // morebt keeps the visibility set earlier.
                if (arrayList.size()==4){
                    morebt.setVisibility(View.VISIBLE);
                }
                Intent i=new Intent(TechnologyFeatureshomeActivity.this,WifiTechActivity.class);
                startActivity(i);
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt2.setBackgroundResource(R.drawable.res_technology_recbuttonlight);
                arrayList.add("2");
                if (arrayList.size()==4){
                    morebt.setVisibility(View.VISIBLE);
                }
                Intent i=new Intent(TechnologyFeatureshomeActivity.this, SmartplugsActivity.class);
                startActivity(i);
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt3.setBackgroundResource(R.drawable.res_technology_recbuttonlight);
                arrayList.add("3");
                if (arrayList.size()==4){
                    morebt.setVisibility(View.VISIBLE);
                }
                Intent i=new Intent(TechnologyFeatureshomeActivity.this,BonesecurityActivity.class);
                startActivity(i);
            }
        });
        bt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt4.setBackgroundResource(R.drawable.res_technology_recbuttonlight);
                arrayList.add("4");
                if (arrayList.size()==4){
                    morebt.setVisibility(View.VISIBLE);
                }
                Intent i=new Intent(TechnologyFeatureshomeActivity.this, AutomationActivity.class);
                startActivity(i);
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up starts a new LocationActivity rather than finishing this one, then still
                // returns the superclass result.
                startActivity(new Intent(this, LocationActivity.class));
                break;

        }
        return super.onOptionsItemSelected(item);
    }
}
