/*
 * Fetches the basket deals from other merchants for one customer id on a background thread. It
 * posts with the id in both the query string and a ci pair, then parses a JSON array of basket
 * models. It reports through the same delegate callbacks as the basket task, so the delegate must
 * be assigned before execute(), and the stored list and error text are forwarded after completion.
 */
package com.lorrerix.asynctask;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorrerix.exception.ExceptionHandler;
import com.lorrerix.interfaces.GetMyBasketInterface;
import com.lorrerix.model.MybasketModel;
import com.lorrerix.parser.Jsonparse;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Asynctask class to trigger mybasket api.
 *
 */
public class GetMybasketOtherDealsAsynctask extends AsyncTask<Void, Void, List<MybasketModel>> {
    /**
     * Concatenated raw into the URL and the pair, so null appears as "null".
     */
    private String Cid = "";
    private List<MybasketModel> list;
    private Jsonparse jsonParser = new Jsonparse();
    public GetMyBasketInterface delegate = null;
    private String errorMessage;

    public GetMybasketOtherDealsAsynctask(String cid) {
        this.Cid = cid;

    }

    private List<MybasketModel> getResponce() {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("ci", "" + Cid));
        // Only the endpoint differs from the basket task; the merchant id is fixed. The stream is
        // closed on every path.
        try (InputStream in = jsonParser.postResponse("http://merchant-services.example/d/appservices/appothermerchantbasketdeals.aspx?ci="+Cid+"&mi=2727", pairs)) {
            Reader reader = new InputStreamReader(in);
            GsonBuilder gsonb = new GsonBuilder();
            Gson gson = gsonb.create();
            list = new ArrayList<MybasketModel>();
            // An empty reply that Gson reads as null makes Arrays.asList throw, which is caught
            // below.
            list = (Arrays.asList(gson.fromJson(reader, MybasketModel[].class)));
            return list;
        } catch (Exception al) {
            // Turns any exception into a message for the delegate and returns null.
            errorMessage = new ExceptionHandler().exceptionMessage(al);
            return null;
        }
    }

    @Override
    protected List<MybasketModel> doInBackground(Void... voids) {
        return getResponce();
    }

    @Override
    protected void onPostExecute(List<MybasketModel> mybasketModel) {
        // Forwards the list field. It is null after a request failure and an empty list after a
        // parsing failure.
        delegate.onGetMybasketdetailsProcessFinish(list, errorMessage);
    }

    @Override
    protected void onPreExecute() {
        delegate.onGetMybasketdetailsPreexecute();
    }
}
