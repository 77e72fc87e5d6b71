/*
 * Presents the water feature menu with the same mechanics as the technology menu, using the water
 * colour and water drawables. Four buttons each lighten themselves, add an entry to a list local
 * to onCreate and open their own detail activity. When the list holds four entries, morebt becomes
 * visible. Up opens LocationActivity.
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

public class WaterFeatureshomeActivity extends AppCompatActivity {
    ImageView restechvideo;
    Button bt1,bt2,bt3,bt4,morebt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_featureshome);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Water Features");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.water)));
        bt1=(Button)findViewById(R.id.bt1);
        bt2=(Button)findViewById(R.id.bt2);
        bt3=(Button)findViewById(R.id.bt3);
        bt4=(Button)findViewById(R.id.bt4);
        restechvideo=(ImageView)findViewById(R.id.restechvideo);
        morebt=(Button)findViewById(R.id.morebt);
        // The listeners below read both this list and morebt, which is looked up just before; each
        // new activity instance begins with an empty list.
        final ArrayList<String> arrayList = new ArrayList<String>();
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt1.setBackgroundResource(R.drawable.res_water_recbuttonlight);
                arrayList.add("1");
                // Counting is by taps: bt2 tapped twice plus bt3 tapped twice also gives size four
                // and shows morebt, and no later tap hides it.
                if (arrayList.size()==4){
                    morebt.setVisibility(View.VISIBLE);
                }
                // The detail screen starts after the restyling, so a returning user sees the
                // lighter button.
                Intent i=new Intent(WaterFeatureshomeActivity.this,JoshByrneDesignedGardenActivity.class);
                startActivity(i);
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt2.setBackgroundResource(R.drawable.res_water_recbuttonlight);
                arrayList.add("2");
                if (arrayList.size()==4){
                    morebt.setVisibility(View.VISIBLE);
                }
                Intent i=new Intent(WaterFeatureshomeActivity.this, ZoysiaGrassActivity.class);
                startActivity(i);
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt3.setBackgroundResource(R.drawable.res_water_recbuttonlight);
                arrayList.add("3");
                if (arrayList.size()==4){
                    morebt.setVisibility(View.VISIBLE);
                }
                Intent i=new Intent(WaterFeatureshomeActivity.this,PPSHunterirrigationControllerActivity.class);
                startActivity(i);
            }
        });
        bt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button uses the water variant of the lighter drawable; only the resource
                // name differs from the technology menu.
                bt4.setBackgroundResource(R.drawable.res_water_recbuttonlight);
                arrayList.add("4");
                if (arrayList.size()==4){
                    morebt.setVisibility(View.VISIBLE);
                }
                Intent i=new Intent(WaterFeatureshomeActivity.this, WickingGardenswaterActivity.class);
                startActivity(i);
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // A fresh LocationActivity is pushed instead of returning to the previous screen,
                // unlike WaterFeaturesActivity, whose Up acts as back.
                startActivity(new Intent(this, LocationActivity.class));
                break;

        }
        return super.onOptionsItemSelected(item);
    }
}
