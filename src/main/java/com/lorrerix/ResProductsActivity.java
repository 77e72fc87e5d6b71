/*
 * Shows a products menu of four topic buttons and a video thumbnail under a products-coloured
 * action bar. Each button click lights that button's background, logs the click in a list local to
 * onCreate, and opens its product detail screen. On the fourth logged click, morebt becomes
 * visible. The thumbnail opens YoutubeActivity with a fixed video id, and the up arrow leads back
 * through onOptionsItemSelected.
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

import java.util.ArrayList;

public class ResProductsActivity extends AppCompatActivity {
    /**
     * All of these are looked up in onCreate before any listener is attached, and the listeners
     * read them on later clicks.
     */
    Button bt1,bt2,bt3,bt4,morebt;
    ImageView resproductsvideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_products);
        // The up arrow enabled here reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.products);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.product)));

        bt1=(Button) findViewById(R.id.bt1);
        bt2=(Button) findViewById(R.id.bt2);
        bt3=(Button) findViewById(R.id.bt3);
        bt4=(Button) findViewById(R.id.bt4);

        resproductsvideo=(ImageView)findViewById(R.id.resproductsvideo);
        morebt=(Button) findViewById(R.id.morebt);

        // Click log shared by the four button listeners. It is captured as final and lives only as
        // long as this activity instance. Every click adds one entry, so repeats of one button
        // count too.
        final ArrayList<String> arrayList=new ArrayList<>();


        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is lit before the product screen opens, so it shows as visited when
                // the user returns to this instance.
                bt1.setBackgroundResource(R.drawable.res_products_recbuttonlight);
                arrayList.add("1");
                // This is true only when the size is exactly 4. For example, presses of bt2, bt2,
                // bt4 and bt1 give sizes 1, 2, 3 and 4, and morebt appears on the bt1 press. Later
                // clicks go past 4 and skip this branch, and morebt stays visible.
                if(arrayList.size()==4){
                  morebt.setVisibility(View.VISIBLE);
                }
                // The menu stays on the back stack below the product screen, so coming back
                // restores the lit buttons and the count.
                Intent i= new Intent(ResProductsActivity.this,ResProductsSickofthesameActivity.class);
                startActivity(i);
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt2.setBackgroundResource(R.drawable.res_products_recbuttonlight);
                // Each button adds its own number, but only the size is compared, so the order and
                // mix of buttons do not matter.
                arrayList.add("2");
                if(arrayList.size()==4){
                  morebt.setVisibility(View.VISIBLE);
                }
                Intent i= new Intent(ResProductsActivity.this,ResProductsSowheredobabiesActivity.class);
                startActivity(i);
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt3.setBackgroundResource(R.drawable.res_products_recbuttonlight);
                arrayList.add("3");
                if(arrayList.size()==4) {
                    morebt.setVisibility(View.VISIBLE);
                }
                Intent i= new Intent(ResProductsActivity.this,ResProductsLikeagoodMenuActivity.class);
                startActivity(i);
            }
        });
        bt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt4.setBackgroundResource(R.drawable.res_products_recbuttonlight);
                arrayList.add("4");
                if(arrayList.size()==4){
                    morebt.setVisibility(View.VISIBLE);
                }
                Intent i= new Intent(ResProductsActivity.this,ResProductsStopbeinghotunderActivity.class);
                startActivity(i);
            }
        });

        resproductsvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i =new Intent(ResProductsActivity.this,YoutubeActivity.class);
                // The video id goes under the "name" key, the same key the product detail pages
                // use for their videos.
                i.putExtra("name","_zkus66WeoQ");
                startActivity(i);
            }
        });
    }
    /**
     * For the up arrow, the screen is popped and then the case falls through to the superclass
     * result. Other items are left only to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
