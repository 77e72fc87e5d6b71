/*
 * Fetches the business deals for one category and one caller-supplied merchant id on a background
 * thread, with the store id fixed at "0". Saved coordinates come from shared preferences, or fixed
 * coordinates are used when ApiConstants.isdynamiclocation is off. The task posts to the deals
 * service and parses a JSON array into posts. onPreExecute and onPostExecute call the delegate on
 * the UI thread, so it must be set before execute().
 */
package com.lorrerix.asynctask;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorrerix.exception.ExceptionHandler;
import com.lorrerix.interfaces.GetBusinessDealsInterface;
import com.lorrerix.model.BusinessDealsModel;
import com.lorrerix.parser.Jsonparse;
import com.lorrerix.utils.ApiConstants;
import com.lorrerix.utils.SharedPreferenceUtil;
import com.lorrerix.utils.Trace;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GetBusinessDealsAsyncTask1 extends AsyncTask<Void, Void, List<BusinessDealsModel>> {
    private Context con;
    private List<BusinessDealsModel> posts;
    private Jsonparse jsonParser = new Jsonparse();
    public GetBusinessDealsInterface delegate = null;
    private int catid = 0;
    private String lonval = "";
    private String latval;
    private String errorMessage;
    InputStream is;
    String url = "";
    String TAG = "BUSINESS DEALSASYNCTASK";
    /**
     * Concatenated into the URL as the mi parameter as-is, so a null becomes the text "null".
     */
    private String MERCHANT_ID;
    /**
     * Never reassigned here, so every request carries msi=0.
     */
    String merchantStoreId = "0";

    public GetBusinessDealsAsyncTask1(Activity mContext, int catId, String MERCHANT_ID) {
        this.con = mContext;
        this.catid = catId;

        this.MERCHANT_ID=MERCHANT_ID;

    }

    private List<BusinessDealsModel> getResponce() {
        // The coordinate preferences are read on the worker thread and are not encoded before they
        // go into the URL.
        latval = SharedPreferenceUtil.getStringFromSP(con, "Latitudevalue");
        lonval = SharedPreferenceUtil.getStringFromSP(con, "Longitudevalue");
        getLocation();
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        // Only the category id is sent as a pair; the merchant id and store id travel in the query
        // string alone.
        pairs.add(new BasicNameValuePair("dc", "" + catid));
        try {
            if (ApiConstants.isdynamiclocation) {
                url = "http://merchant-services.example/d/appservices/apphotbuyztfa.aspx?dc=" + catid + "&lat=" + latval + "&lon=" + lonval + "&mi=" + MERCHANT_ID + "&msi=" + merchantStoreId;
                // Prints the complete request URL, including the coordinates.
                Log.d("url", "getResponce: "+url);
            } else {
                // fixed default location when dynamic location is off
                url = "http://merchant-services.example/d/appservices/apphotbuyztfa.aspx?dc=" + catid + "&lat=-29.905544&lon=151.693726&mi=" + MERCHANT_ID + "&msi=" + merchantStoreId;
                Log.d("url", "getResponce: "+url);
            }

            Trace.d(TAG, "LONGITUDE AND LATITUDE VALUES ARE.." + latval + "  ...." + lonval);
            // Exceptions from the stream or parsing leave this try-with-resources after the stream
            // closes, and are handled by the outer catch.
            try (InputStream in = jsonParser.postResponse(url, pairs)) {
                Reader reader = new InputStreamReader(in);
                GsonBuilder gsonb = new GsonBuilder();
                Gson gson = gsonb.create();
                posts = new ArrayList<BusinessDealsModel>();
                // A null array from Gson makes Arrays.asList throw, which ends in the outer catch
                // with a null result.
                posts = (Arrays.asList(gson.fromJson(reader, BusinessDealsModel[].class)));
                return posts;
            }
        } catch (Exception al) {
            errorMessage = new ExceptionHandler().exceptionMessage(al);
        }
            // Reached only after an exception has been recorded in errorMessage.
            return null;


    }

    @Override
    protected List<BusinessDealsModel> doInBackground(Void... voids) {
        return getResponce();
    }

    @Override
    protected void onPostExecute(List<BusinessDealsModel> businessDealsModels) {
        // Forwards the posts field. It is null when the failure came before parsing, and an empty
        // list when the parse threw.
        delegate.onGetBusinessDealsProcessFinish(posts, errorMessage);
    }

    @Override
    protected void onPreExecute() {
        delegate.onGetBusinessDealsPreexecute();
    }

    private void getLocation() {

    }

}
