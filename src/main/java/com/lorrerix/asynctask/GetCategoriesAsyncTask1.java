/*
 * Loads the category list for a caller-supplied merchant id with a GET request on a background
 * thread and parses it as a JSON array of categories. onPreExecute notifies the delegate on the UI
 * thread. doInBackground builds the URL from MERCHANT_ID and fetches it. onPostExecute forwards
 * the stored list and error text. The delegate must be assigned before execute().
 */
package com.lorrerix.asynctask;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorrerix.exception.ExceptionHandler;
import com.lorrerix.interfaces.GetCategoriesInterface;
import com.lorrerix.model.CategoriesModel;
import com.lorrerix.parser.Jsonparse;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asynctask class to trigger categories api
 *
 */
public class GetCategoriesAsyncTask1 extends AsyncTask<Void, Void, List<CategoriesModel>> {
    private Context con;
    private List<CategoriesModel> posts;
    private Jsonparse jsonParser = new Jsonparse();
    public GetCategoriesInterface delegate = null;
    private String errorMessage;
    /**
     * Appended to the URL as the mi parameter without encoding, so a null yields "mi=null".
     */
    private String MERCHANT_ID;

    public GetCategoriesAsyncTask1(Activity mContext,String MERCHANT_ID) {
        this.con = mContext;

        this.MERCHANT_ID=MERCHANT_ID;
    }

    private List<CategoriesModel> getRespose(String url) {
        // The stream is closed by try-with-resources on success and on failure.
        try (InputStream in = jsonParser.getResponse(url)) {
            Reader reader = new InputStreamReader(in);
            GsonBuilder gsonb = new GsonBuilder();
            Gson gson = gsonb.create();
            posts = new ArrayList<CategoriesModel>();
            // A null array from Gson makes Arrays.asList throw, so an empty reply ends in the
            // catch with an error message.
            posts = (Arrays.asList(gson.fromJson(reader, CategoriesModel[].class)));
            return posts;
        } catch (Exception al) {
            // Records the failure for onPostExecute and returns null.
            errorMessage = new ExceptionHandler().exceptionMessage(al);
            return null;
        }
    }

    @Override
    protected List<CategoriesModel> doInBackground(Void... voids) {
        return getRespose("http://merchant-services.example/d/appservices/appcategories.aspx?mi="+MERCHANT_ID);
    }

    @Override
    protected void onPostExecute(List<CategoriesModel> doCatagoriesProcessFinishObdata) {
        // Forwards the posts field. It is null if the request failed, or an empty list if parsing
        // threw.
        delegate.onGetCategoriesProcessFinish(posts,errorMessage);
    }

    @Override
    protected void onPreExecute() {
        delegate.onGetCategoriesDealsPreexecute();

    }



}
