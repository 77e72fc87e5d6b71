/*
 * Fetches a customer's subscription details on a background thread. It posts to the profile
 * service with panel=sub, then parses the reply as a JSON array of subscription models.
 * onPreExecute and onPostExecute call the delegate on the UI thread, passing the stored list and
 * error text, so the delegate must be set before execute().
 */
package com.lorrerix.asynctask;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorrerix.exception.ExceptionHandler;
import com.lorrerix.interfaces.GetsubscribeInterface;
import com.lorrerix.model.MysubscribeModel;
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
 * Asynctask class to trigger profile subscribe api.
 *
 */
public class GetsubscribedetailsAsynctask extends AsyncTask<Void, Void, List<MysubscribeModel>> {

    /**
     * Sent as the ci pair and concatenated unencoded into the URL.
     */
    private String cid = "";
    private List<MysubscribeModel> list;
    private Jsonparse jsonParser = new Jsonparse();
    public GetsubscribeInterface delegate = null;
    private String errorMessage;

    public GetsubscribedetailsAsynctask(String cid) {
        this.cid = cid;
    }

    @Override
    protected List<MysubscribeModel> doInBackground(Void... voids) {
        return postResponse();
    }

    private List<MysubscribeModel> postResponse() {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        // Unlike the basket tasks, the id is added directly, so a null id gives a pair with a null
        // value rather than the text "null".
        pairs.add(new BasicNameValuePair("ci", cid));
        // The try-with-resources closes the stream whether parsing succeeds or throws.
        try (InputStream in = jsonParser.postResponse("http://merchant-services.example/d/appservices/appprofile.aspx?ci="+cid+"&panel=sub&mi=2727", pairs)) {
            Reader reader = new InputStreamReader(in);
            GsonBuilder gsonb = new GsonBuilder();
            Gson gson = gsonb.create();
            list = new ArrayList<MysubscribeModel>();
            // A null array from Gson makes Arrays.asList throw, which ends in the catch.
            list = (Arrays.asList(gson.fromJson(reader, MysubscribeModel[].class)));
            return list;
        } catch (Exception al) {
            // Any failure is recorded for the delegate and the result is null.
            errorMessage = new ExceptionHandler().exceptionMessage(al);
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<MysubscribeModel> detailsModels) {
        // Passes the list field. It is null if the request failed, or an empty list if parsing
        // threw.
        delegate.ongetSubscribeProcessFinish(list, errorMessage);
    }

    @Override
    protected void onPreExecute() {
        delegate.ongetSubscribePreexecute();
    }
}
