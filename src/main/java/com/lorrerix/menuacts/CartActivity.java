/*
 * Two independent network calls share this screen. onCreate queues a JSON request for the deal's
 * name and selling price. The button queues a plain-text order request, and its response body is
 * shown as the order result. Both go through the application's Volley queue and use the deal id
 * extra and the profileid saved at login. Each call has its own progress dialog, dismissed by that
 * call's success and error listeners.
 */
package com.lorrerix.menuacts;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.lorrerix.BaseActionBarActivity;
import com.lorrerix.R;
import com.lorrerix.VetLoveApplication;
import com.lorrerix.exception.ExceptionHandler;
import com.lorrerix.utils.SharedPreferenceUtil;
import com.lorrerix.utils.Utils;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Buying a deal: shows the deal of the INTENT_DEAL_ID extra and places the order for the
 * logged-in customer.
 */
public class CartActivity extends BaseActionBarActivity {

    private CartActivity mContext = null;
    private TextView mTxtdealname, mSellingDealPrice, mTxtOrderResult;
    private Button mBtnPlaceOrder;
    /**
     * Deal id from the INTENT_DEAL_ID extra, inserted as given into both request URLs.
     */
    private String mDealID;
    private String customerId;
    private ProgressDialog pg = null;
    /**
     * Query base for the details request; it already ends in "?", so parameters are appended
     * directly.
     */
    String url = "http://deals.example/d/Appservices/QRServices.aspx?";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        mContext = this;
        getSupportActionBar().setTitle(R.string.cart_title);
        mTxtdealname = (TextView) findViewById(R.id.textDealname);
        mSellingDealPrice = (TextView) findViewById(R.id.sellingDealPrice);
        mTxtOrderResult = (TextView) findViewById(R.id.orderresult);
        mBtnPlaceOrder = (Button) findViewById(R.id.btnplaceorder);

        mDealID = getIntent().getStringExtra("INTENT_DEAL_ID");
        customerId = SharedPreferenceUtil.getStringFromSP(mContext, "profileid");

        mBtnPlaceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                placeOrder();
            }
        });
        // Details load as soon as the screen opens, while ordering waits for the button.
        getdetails();
    }

    private void getdetails() {
        if (Utils.isOnline(this)) {
            // A local dialog, separate from the pg field that placeOrder uses, so neither request
            // dismisses the other's dialog.
            final ProgressDialog pDialog = new ProgressDialog(this);
            pDialog.setMessage("Loading...");
            pDialog.setCancelable(false);
            pDialog.show();
            // A missing profileid is sent as cid=0 rather than as the text "null".
            String cid = customerId != null ? customerId : "0";
            // Values are concatenated without URL encoding, so the deal id and merchant id must
            // already be safe to use in a URL.
            JsonArrayRequest arrayreq = new JsonArrayRequest(url + "type=promotion&dealid=" + mDealID + "&mi=" + getString(R.string.merchantid) + "&cid=" + cid,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            try {
                                // Only the first array element is read. An empty array gives a
                                // no-deal toast and leaves the fields as laid out.
                                if (response.length() > 0) {
                                    JSONObject jsonObject = response.getJSONObject(0);
                                    mTxtdealname.setText(jsonObject.getString("DealName"));
                                    mSellingDealPrice.setText(jsonObject.getString("SellingDealPrice"));
                                } else {
                                    Utils.toastMessage(getString(R.string.no_deal_available), mContext);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Runs after both branches and after a JSON error, such as a missing
                            // DealName key, so a successful response always closes the dialog.
                            pDialog.dismiss();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Failures are only logged; the deal fields keep their layout text.
                    Log.e("Volley", "Error");
                    pDialog.dismiss();
                }
            });
            VetLoveApplication.getInstance().addToRequestQueue(arrayreq);
        } else {
            showDialogFragment(100);
        }
    }

    private void placeOrder() {
        if (Utils.isOnline(mContext)) {
            pg = new ProgressDialog(mContext);
            pg.setMessage(getString(R.string.placing_order));
            pg.setIndeterminate(true);
            pg.setCancelable(false);
            pg.show();
            // Sends the customer, deal and merchant ids as ci, di and mi. Unlike the details call,
            // a missing customerId is not replaced by 0.
            StringRequest orderreq = new StringRequest("http://merchant-services.example/d/appservices/appbuydeal.aspx?ci="
                    + customerId + "&di=" + mDealID + "&mi=" + getString(R.string.merchantid),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            pg.dismiss();
                            // The server's reply text is shown exactly as received as the order
                            // result.
                            mTxtOrderResult.setText(response);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pg.dismiss();
                    // On failure, ExceptionHandler turns the Volley error into the message shown
                    // in the same field.
                    mTxtOrderResult.setText(new ExceptionHandler().exceptionMessage(error));
                }
            });
            VetLoveApplication.getInstance().addToRequestQueue(orderreq);
        } else {
            showDialogFragment(100);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up closes the cart and returns to the previous screen.
                finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
