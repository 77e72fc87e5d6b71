/*
 * Each subclass fixes a title and a colour resource in its no-argument constructor. Android later
 * calls onCreate, which inflates the shared feature layout and applies both values to the support
 * action bar. The up arrow is sent to the normal back behaviour.
 */
package com.lorrerix.features;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.lorrerix.R;

/**
 * Shared body of the single-picture feature screens: a title and a section colour in the action
 * bar, one picture, up as back. Each screen passes its title and colour.
 */
public abstract class FeatureActivity extends AppCompatActivity {
    private final String title;
    /**
     * Colour resource id, not a colour value; it is turned into a colour only in onCreate.
     */
    private final int color;

    protected FeatureActivity(String title, int color) {
        this.title = title;
        this.color = color;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(color)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home item acts like the back key, so the screen returns to whichever screen
                // opened it.
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
