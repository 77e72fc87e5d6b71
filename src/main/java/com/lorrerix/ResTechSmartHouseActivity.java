/*
 * Shows a technology detail screen with the technology title, colour and up arrow, plus two
 * actions. The bt4 button opens EnquiryActivity with "name" set to "tech". The tyv2 image opens
 * YoutubeActivity with a fixed video id under the same "name" key. The back method, the up arrow
 * and the system back key all go through the superclass back handling.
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

public class ResTechSmartHouseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_tech_smart_house);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.technology);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.technology)));




        // Looked up by the bt4 id shared across the detail layouts, so this layout must define a
        // Button with that id.
        Button enq = (Button) findViewById(R.id.bt4);


        enq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ResTechSmartHouseActivity.this,EnquiryActivity.class);
                i.putExtra("name","tech");
                startActivity(i);
            }
        });

        // Unlike the products screen, the image is a local variable, since only the listener needs
        // it after setup.
        ImageView video = (ImageView)findViewById(R.id.tyv2);
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ResTechSmartHouseActivity.this,YoutubeActivity.class);
                // This is a fixed id for this screen's video, passed under the "name" key that the
                // enquiry button also uses.
                i.putExtra("name","qYm0NuMXjow");
                startActivity(i);
            }
        });
    }
    public void back(View view) {

        super.onBackPressed();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is treated as back, and the superclass result is returned afterwards for
        // any item.
        switch (item.getItemId()) {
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
