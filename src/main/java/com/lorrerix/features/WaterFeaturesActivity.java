/*
 * Shows the water features screen with the water colour on the action bar; tapping the techbt
 * image opens WaterFeatureshomeActivity, the four-button water menu, and Up acts as back.
 */
package com.lorrerix.features;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.lorrerix.R;

public class WaterFeaturesActivity extends AppCompatActivity {
    ImageView techbt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_features);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Water Features");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.water)));
        techbt=(ImageView)findViewById(R.id.techbt);
        techbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts a new copy of the water menu, so the tap count that reveals its
                // morebt button begins at zero again.
                Intent i=new Intent(WaterFeaturesActivity.this,WaterFeatureshomeActivity.class);
                startActivity(i);
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Back handling is used instead of launching a parent, so the screen underneath
                // reappears as it was left.
                super.onBackPressed();
                break;

        }
        return super.onOptionsItemSelected(item);
    }
}
