/*
 * Sends one store feedback entry to a remote service off the UI thread and hands the parsed reply
 * back through a delegate. onPreExecute tells the delegate that work is starting. doInBackground
 * calls postResponse, which builds a percent-encoded query URL and a matching name/value list.
 * onPostExecute then reports the stored list field and the error text. The delegate field must be
 * set before execute(), because both callbacks call it without a null check.
 */
package com.lorrerix.asynctask;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorrerix.exception.ExceptionHandler;
import com.lorrerix.interfaces.FeedbackInterface;
import com.lorrerix.model.FeedbackModel;
import com.lorrerix.parser.Jsonparse;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Asynctask class to trigger feedback api.
 *
 */
public class FeedbackAsyncTask extends AsyncTask<Void, Void, List<FeedbackModel>> {
    /**
     * Request values are fixed at construction; storeid is the first constructor argument even
     * though it is declared last here.
     */
    private String name, email, title, message, storeid;
    /**
     * Set by postResponse and read by onPostExecute in place of the result parameter. It stays
     * null if the request fails before parsing starts, and holds an empty list if parsing itself
     * throws.
     */
    private List<FeedbackModel> list;
    private Jsonparse jsonParser = new Jsonparse();
    public FeedbackInterface delegate = null;
    private String errorMessage;

    public FeedbackAsyncTask(String storeid,String name, String email, String title, String message) {
        this.name = name;
        this.email = email;
        this.title = title;
        this.message = message;
        this.storeid = storeid;
    }

    @Override
    protected List<FeedbackModel> doInBackground(Void... voids) {
        return postResponse();
    }

    private List<FeedbackModel> postResponse() {
        String url = "http://merchant-services.example/d/appservices/appmerchantstoreFeedback.aspx?MId=2727&MsId=" + encode(storeid)
                + "&Name=" + encode(name) + "&Email=" + encode(email) + "&FeedbackTitle=" + encode(title)
                + "&FeedbackMsg=" + encode(message);
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("MId", "2727"));
        pairs.add(new BasicNameValuePair("MsId", storeid));
        pairs.add(new BasicNameValuePair("Name", name));
        pairs.add(new BasicNameValuePair("Email", email));
        pairs.add(new BasicNameValuePair("FeedbackTitle", title));
        pairs.add(new BasicNameValuePair("FeedbackMsg", message));
        // The same values go into both the query string and the pair list given to postResponse.
        // The try-with-resources closes the stream on every path.
        try (InputStream in = jsonParser.postResponse(url, pairs)) {

            Reader reader = new InputStreamReader(in);
            GsonBuilder gsonb = new GsonBuilder();
            Gson gson = gsonb.serializeNulls().create();
            list = new ArrayList<FeedbackModel>();
            // The reply is read as a single FeedbackModel, so a successful result is always a
            // one-element list.
            list = (Arrays.asList(gson.fromJson(reader, FeedbackModel.class)));
            return list;
        } catch (Exception al) {
            // Any failure, network or parsing, becomes a message for the delegate and a null
            // result.
            errorMessage = new ExceptionHandler().exceptionMessage(al);
            return null;
        }

    }

    /**
     * Percent-encodes a query value as UTF-8 and turns the '+' that URLEncoder writes for spaces
     * into %20. Literal plus signs are already %2B, so "a b+c" becomes "a+b%2Bc" and then
     * "a%20b%2Bc". A null value passes through and is concatenated into the URL as the text
     * "null".
     */
    private static String encode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onPostExecute(List<FeedbackModel> feedbackModels) {
        delegate.onFeedbackProcessFinish(list, errorMessage);
    }

    @Override
    protected void onPreExecute() {
        delegate.onFeedbackPreexecute();
    }
}
