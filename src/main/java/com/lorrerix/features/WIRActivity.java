/*
 * Shows the design features screen, with the action bar tinted in the design colour; tapping the
 * wirbt image opens DesignActivity, and the Up arrow behaves like the back key.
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

public class WIRActivity extends AppCompatActivity {
    ImageView wirbt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wir);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Design Features");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.design)));
        wirbt = (ImageView) findViewById(R.id.wirbt);
        wirbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(WIRActivity.this, DesignActivity.class);
                startActivity(i);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Calling the superclass back handling finishes this activity and returns to
                // whichever screen opened it, unlike the feature menus, whose Up starts
                // LocationActivity; the superclass result is still returned afterwards.
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
