/*
 * Enquiry form: the screen is coloured after the category passed in the launching intent, and the
 * trimmed text is sent as a GET to the enquiry service together with the merchant id from string
 * resources. On success it toasts and goes back; on error it toasts and stays, so the user can
 * send again.
 */
package com.lorrerix;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

public class EnquiryActivity extends BaseActionBarActivity {
    EditText ed;
    String category;
    Button send;
    /**
     * Ends with the mi= parameter, so the merchant id string is appended directly and the
     * remaining parameters follow it.
     */
    String url = "http://lorrerix.example/d/AppServices/appenquiry.aspx?mi=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry);
        getSupportActionBar().setTitle("Enquiry");
        this.ed = (EditText) findViewById(R.id.enquiry);
        this.send = (Button) findViewById(R.id.sendbt);
        Intent iin = getIntent();
        Bundle b = iin.getExtras();
        // Without extras the colours set by the base class are kept; a category that matches none
        // of the branches below keeps them as well.
        if (b != null) {
            this.category = (String) b.get("name");
            Log.d("abc", "onCreate: " + this.category);
            // Each branch uses one colour resource for both the action bar and the send button so
            // the two always match.
            if (this.category.equals("design")) {
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.design)));
                this.send.setBackgroundResource(R.color.design);
            } else if (this.category.equals("energy")) {
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.energy)));
                this.send.setBackgroundResource(R.color.energy);
            } else if (this.category.equals("healthy")) {
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.healthhouse)));
                this.send.setBackgroundResource(R.color.healthhouse);
            } else if (this.category.equals("product")) {
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.product)));
                this.send.setBackgroundResource(R.color.product);
            } else if (this.category.equals("tech")) {
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.technology)));
                this.send.setBackgroundResource(R.color.technology);
            } else if (this.category.equals("water")) {
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.water)));
                this.send.setBackgroundResource(R.color.water);
            }
        }
        this.send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EnquiryActivity.this.send();
            }
        });
    }

    public void send() {
        String msg = this.ed.getText().toString().trim();
        // Fewer than 3 characters after trimming is rejected before any request is made.
        if (msg.length() < 3) {
            Toast.makeText(this, " Enter Your Enquiry Details", Toast.LENGTH_LONG).show();
            return;
        }
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setTitle("Please Wait");
        pd.show();
        // The request is a GET, so the message travels in the query string. Uri.encode keeps spaces,
        // '&' and '=' in the text from splitting the parameters.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, this.url + getString(R.string.merchantid) + "&cid=profileid&msg=" + Uri.encode(msg), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pd.dismiss();
                Toast.makeText(EnquiryActivity.this, "Succesfully Submitted", Toast.LENGTH_LONG).show();
                // Goes back through onBackPressed, which closes this screen.
                EnquiryActivity.this.onBackPressed();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The form keeps its text, so pressing send again repeats the request.
                Toast.makeText(EnquiryActivity.this, error.toString(), Toast.LENGTH_LONG).show();
                pd.dismiss();
            }
        });
        VetLoveApplication.getInstance().addToRequestQueue(stringRequest);
        // Each attempt starts with a 5000 ms timeout and one retry is allowed; with multiplier 1.0
        // the retry's timeout grows by 5000 × 1.0 to 10000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The home arrow goes back; the event is still passed to the base implementation, whose result
     * is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
