/*
 * Fetches the merchant's store list with a GET and parses the JSON array into FeedbackTitleModel
 * objects on the background thread. It then reports the result and any error message to the
 * delegate on the UI thread. The delegate must be set before execute, since onPreExecute calls it
 * first.
 */
package com.lorrerix.asynctask;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorrerix.exception.ExceptionHandler;
import com.lorrerix.interfaces.FeedbackTitleInterface;
import com.lorrerix.model.FeedbackTitleModel;
import com.lorrerix.parser.Jsonparse;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asynctask class to trigger merchant stores api (the stores to give feedback on).
 *
 */
public class FeedbackTitleAsyncTask extends AsyncTask<Void, Void, List<FeedbackTitleModel>> {
    private String merchantId;
    private List<FeedbackTitleModel> list;
    private Jsonparse jsonParser = new Jsonparse();
    public FeedbackTitleInterface delegate = null;
    private String errorMessage;

    public FeedbackTitleAsyncTask(String merchantId) {
        this.merchantId = merchantId;
    }

    private List<FeedbackTitleModel> getResponce() {
        try (InputStream in = jsonParser.getResponse("http://merchant-services.example/d/appservices/appmerchantstores.aspx?mi=" + merchantId)) {
            Reader reader = new InputStreamReader(in);
            GsonBuilder gsonb = new GsonBuilder();
            Gson gson = gsonb.create();
            list = new ArrayList<FeedbackTitleModel>();
            // Arrays.asList wraps the parsed array in a fixed-size list, so the receiver cannot
            // add or remove items. If parsing throws, the field keeps the empty ArrayList made
            // just above.
            list = (Arrays.asList(gson.fromJson(reader, FeedbackTitleModel[].class)));
            return list;
        } catch (Exception al) {
            errorMessage = new ExceptionHandler().exceptionMessage(al);
            return null;
        }
    }

    @Override
    protected List<FeedbackTitleModel> doInBackground(Void... voids) {
        return getResponce();
    }

    @Override
    protected void onPostExecute(List<FeedbackTitleModel> titleList) {
        // Sends the field list, not the titleList parameter. On success both hold the same list;
        // on failure the receiver gets null or an empty list together with errorMessage.
        delegate.onFeedbackTitleProcessFinish(list, errorMessage);
    }

    @Override
    protected void onPreExecute() {
        delegate.onFeedbackTitlePreexecute();
    }
}
