/*
 * Shows a technology detail screen, with the technology title and colour on an action bar that has
 * an up arrow. It has one enquiry button: tapping bt4 opens EnquiryActivity with the "name" extra
 * set to "tech". The back method, the up arrow and the system back key all go through the
 * superclass back handling.
 */
package com.lorrerix;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

public class ResTechIOTActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_tech_iot);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.technology);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.technology)));




        Button enq = (Button) findViewById(R.id.bt4);


        enq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ResTechIOTActivity.this,EnquiryActivity.class);
                // This is the same "tech" category that the other technology detail screens send.
                i.putExtra("name","tech");
                startActivity(i);
            }
        });
    }
    public void back(View view) {

        super.onBackPressed();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is the up arrow, and it goes back. For every item, including home, the superclass
        // result is then returned.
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
