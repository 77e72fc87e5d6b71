/*
 * Fetches the merchant's store locations with a GET built from merchantId and parses the JSON
 * array into LocationListModel objects off the UI thread. It hands the list and any error text to
 * the delegate on the UI thread. The delegate is also called in onPreExecute, so it must be set
 * before execute.
 */
package com.lorrerix.asynctask;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorrerix.exception.ExceptionHandler;
import com.lorrerix.interfaces.LocationInterface;
import com.lorrerix.model.LocationListModel;
import com.lorrerix.parser.Jsonparse;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asynctask class to trigger store locations api (stores grouped by operation type).
 *
 */
public class LocationAsyncTask extends AsyncTask<Void, Void, List<LocationListModel>> {
    private String merchantId;
    private List<LocationListModel> list;
    private Jsonparse jsonParser = new Jsonparse();
    public LocationInterface delegate = null;
    private String errorMessage;

    public LocationAsyncTask(String merchantId) {
        this.merchantId = merchantId;
    }

    private List<LocationListModel> getResponce() {
        // merchantId goes into the query as given, without encoding.
        try (InputStream in = jsonParser.getResponse("http://merchant-services.example/d/appservices/appstorelocations.aspx?mi=" + merchantId)) {
            Reader reader = new InputStreamReader(in);
            GsonBuilder gsonb = new GsonBuilder();
            Gson gson = gsonb.create();
            list = new ArrayList<LocationListModel>();
            list = (Arrays.asList(gson.fromJson(reader, LocationListModel[].class)));
            return list;
        } catch (Exception al) {
            errorMessage = new ExceptionHandler().exceptionMessage(al);
            return null;
        }
    }

    @Override
    protected List<LocationListModel> doInBackground(Void... voids) {
        return getResponce();
    }

    @Override
    protected void onPostExecute(List<LocationListModel> locationList) {
        // Uses the field, not locationList; after a parse failure that comes once the list is
        // created, it is an empty list rather than null.
        delegate.onLocationProcessFinish(list, errorMessage);
    }

    @Override
    protected void onPreExecute() {
        delegate.onLocationPreexecute();
    }
}
