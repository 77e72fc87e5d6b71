/*
 * Shows a water landscaping screen with a coloured action bar and two entry points. Tapping the
 * image opens YoutubeActivity with a fixed video id, and the enquiry button opens EnquiryActivity
 * tagged "water". Both pass their value under the same "name" extra. The action bar's up arrow,
 * the back key and the layout-bound back handler all close the screen the same way.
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

public class ResWaterThislandscapingActivity extends AppCompatActivity {

    ImageView video;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_water_thislandscaping);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.water);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.water)));
        video=(ImageView)findViewById(R.id.wyv1);
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ResWaterThislandscapingActivity.this, YoutubeActivity.class);
                // The video id goes under the "name" key, the same key the enquiry button uses for
                // its topic.
                i.putExtra("name", "UcF3lJiHbIY");
                startActivity(i);
            }
        });
        Button enq = (Button) findViewById(R.id.bt4);
        enq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ResWaterThislandscapingActivity.this, EnquiryActivity.class);
                i.putExtra("name", "water");
                startActivity(i);
            }
        });
    }

    /**
     * The public void method taking a View has the signature a layout onClick attribute needs, so
     * a view can close the screen exactly as the back key does.
     */
    public void back(View view){
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The up arrow enabled in onCreate arrives as android.R.id.home and is handled as a
            // back press, so this screen closes instead of navigating to a declared parent.
            case android.R.id.home:
                super.onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

}
