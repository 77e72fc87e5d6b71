/*
 * Shows the product detail page reached from bt2 on the products menu, with a video thumbnail and
 * an enquiry button under the products title and colour. The thumbnail starts YoutubeActivity with
 * this page's fixed video id. The enquiry button starts EnquiryActivity with "product" under
 * "name". back(), the up arrow and the back key each return to the menu through onBackPressed.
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

public class ResProductsSowheredobabiesActivity extends AppCompatActivity {
    /**
     * The field is assigned in onCreate, and only the thumbnail listener reads it later.
     */
    ImageView video;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_products_sowheredobabies);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.products);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.product)));

        // This page's layout names its thumbnail pyv3.
        video=(ImageView)findViewById(R.id.pyv3);
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i =new Intent(ResProductsSowheredobabiesActivity.this,YoutubeActivity.class);
                i.putExtra("name","BbfUGMAknvw");
                startActivity(i);
            }
        });
        // bt4 is looked up in this page's own layout, where it is the enquiry button.
        Button enq=(Button) findViewById(R.id.bt4);
        enq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i= new Intent(ResProductsSowheredobabiesActivity.this,EnquiryActivity.class);
                // "product" tells EnquiryActivity which section the request came from.
                i.putExtra("name","product");
                startActivity(i);
            }
        });
    }
    /**
     * Its signature fits android:onClick, and it pops the page the same way as the back key.
     */
    public void back(View view){
        super.onBackPressed();
    }
    /**
     * The up arrow pops the page and then returns the superclass result. Any other item is left to
     * the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * This only delegates, so back keeps the default behaviour.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
