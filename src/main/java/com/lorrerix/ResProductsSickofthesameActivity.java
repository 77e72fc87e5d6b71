/*
 * Shows the product detail page reached from bt1 on the products menu: a video thumbnail and an
 * enquiry button, under the products title and colour. The thumbnail opens YoutubeActivity with
 * this page's fixed video id under "name". The enquiry button opens EnquiryActivity tagged
 * "product". back(), the up arrow and the back key all pop the page through onBackPressed.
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

public class ResProductsSickofthesameActivity extends AppCompatActivity {
    /**
     * The field is set in onCreate and is then used only by the thumbnail's click listener.
     */
    ImageView video;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_products_sickofthesame);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.products);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.product)));

        // This page's layout uses the thumbnail id pyv1, and the other product pages use different
        // ids.
        video=(ImageView)findViewById(R.id.pyv1);
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i =new Intent(ResProductsSickofthesameActivity.this,YoutubeActivity.class);
                i.putExtra("name","IocbmUsrU_g");
                startActivity(i);
            }
        });

        // The enquiry button is bt4 within this page's layout.
        Button enq=(Button) findViewById(R.id.bt4);
        enq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i= new Intent(ResProductsSickofthesameActivity.this,EnquiryActivity.class);
                // The section tag "product" is sent under "name", the same key the video extra
                // uses.
                i.putExtra("name","product");
                startActivity(i);
            }
        });
    }
    /**
     * It has the public single-View signature required by android:onClick, and it closes the page
     * like the back key.
     */
    public void back(View view){
        super.onBackPressed();
    }
    /**
     * For home, the page is popped and the case falls through to the superclass result. Other
     * items go only to the superclass.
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
     * This is plain delegation to the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
