/*
 * Shows a products detail screen under an action bar that has the products title, the product
 * colour and an up arrow. Tapping the video image opens YoutubeActivity with a fixed video id in
 * the "name" extra. Tapping the bt4 button opens EnquiryActivity with "name" set to "product". The
 * back method, the up arrow and the system back key all end in the superclass back handling, which
 * finishes this screen.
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

public class ResProductsStopbeinghotunderActivity extends AppCompatActivity {
    /**
     * Held as a field, but it is only used inside onCreate to attach the click listener.
     */
    ImageView video;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_products_stopbeinghotunder);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.products);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.product)));
        video=(ImageView) findViewById(R.id.pyv4);
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i =new Intent(ResProductsStopbeinghotunderActivity.this,YoutubeActivity.class);
                // The video id goes under the key "name", the same key the enquiry buttons on
                // these screens use for their category word.
                i.putExtra("name","0xXwFRCwLX0");
                startActivity(i);
            }
        });



        Button enq = (Button) findViewById(R.id.bt4);

        enq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ResProductsStopbeinghotunderActivity.this,EnquiryActivity.class);
                // Tags the enquiry with the "product" category. The tech and water detail screens
                // send "tech" and "water" under the same key.
                i.putExtra("name","product");
                startActivity(i);
            }
        });
    }
    /**
     * Public and taking a View, so it fits a click-handler signature. The view is ignored, and the
     * call goes straight to the superclass back handling.
     */
    public void back(View view) {

        super.onBackPressed();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and is treated like the
        // back key. After either branch, the superclass result is still returned.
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
