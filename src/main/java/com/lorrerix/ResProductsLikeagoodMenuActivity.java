/*
 * Shows the product detail page reached from bt3 on the products menu, with an enquiry button and
 * a video thumbnail under the products title and colour. The enquiry button opens EnquiryActivity
 * with "product" under "name". The thumbnail opens YoutubeActivity with this page's fixed video
 * id. back(), the up arrow and the back key each return through onBackPressed.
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

public class ResProductsLikeagoodMenuActivity extends AppCompatActivity {
    /**
     * This field is assigned in onCreate, and only the thumbnail listener uses it afterwards.
     */
    ImageView video;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_products_likeagood_menu);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.products);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.product)));


        // bt4 is resolved in this page's own layout, where it is the enquiry button.
        Button enq=(Button) findViewById(R.id.bt4);
        enq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i= new Intent(ResProductsLikeagoodMenuActivity.this,EnquiryActivity.class);
                // "product" marks the enquiry as coming from the products section, and
                // healthy-house pages send "healthy".
                i.putExtra("name","product");
                startActivity(i);
            }
        });

        video=(ImageView)findViewById(R.id.pyv2);
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i =new Intent(ResProductsLikeagoodMenuActivity.this,YoutubeActivity.class);
                i.putExtra("name","Cn3PZDttRXg");
                startActivity(i);
            }
        });
    }
    /**
     * Its public single-View form matches android:onClick. It leaves this page just as the back
     * key does.
     */
    public void back(View view){
        super.onBackPressed();
    }
    /**
     * On the up arrow, the page is popped and the superclass result is still returned. Other items
     * are passed only to the superclass.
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
     * This only delegates, so back uses the default behaviour.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
