/*
 * Shows a technology detail screen with the technology title and colour and an up arrow on the
 * action bar. Tapping its bt4 button opens EnquiryActivity with the "name" extra set to "tech".
 * The back method, the up arrow and the system back key all end in the superclass back handling.
 */
package com.lorrerix;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

public class ResTechSafeasHousesActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_tech_safeas_houses);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.technology);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.technology)));



        // bt4 is the enquiry button id shared by these detail layouts, so this layout must contain
        // a Button with that id for the listener to attach.
        Button enq = (Button) findViewById(R.id.bt4);

        enq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ResTechSafeasHousesActivity.this,EnquiryActivity.class);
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
        // The up arrow maps to back. Both branches fall through to the superclass result.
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
