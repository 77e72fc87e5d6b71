/*
 * Shows a technology detail screen with the technology title, colour and up arrow on the action
 * bar. Its bt4 button opens EnquiryActivity with the "name" extra set to "tech". The back method,
 * the up arrow and the system back key all route to the superclass back handling.
 */
package com.lorrerix;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

public class ResTechTheHomeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_tech_the_home);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.technology);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.technology)));



        // This layout must hold a Button with id bt4, the enquiry id shared by the detail screens.
        Button enq = (Button) findViewById(R.id.bt4);


        enq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ResTechTheHomeActivity.this,EnquiryActivity.class);
                // "tech" marks the enquiry as coming from a technology screen.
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
        // Home is the up arrow and goes back. Both branches then return the superclass result.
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
