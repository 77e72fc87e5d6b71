/*
 * Sends a deal enquiry for a customer by POSTing the merchant id, deal id and customer id, which
 * also go unencoded into the query string. It parses the JSON array reply into ReservedealModel
 * objects, the same model the reserve task uses. The delegate is called when the task starts and
 * again on the UI thread with the list and any error text, so it must be set before execute.
 */
package com.lorrerix.asynctask;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorrerix.exception.ExceptionHandler;
import com.lorrerix.interfaces.GetEnquireInterface;
import com.lorrerix.model.ReservedealModel;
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
 * Asynctask class to trigger deal enquiry api.
 *
 */
public class PostEnquireAsynctask extends AsyncTask<Void, Void, List<ReservedealModel>> {
    private String merchantId, dealId, cid;
    private List<ReservedealModel> list;
    private Jsonparse jsonParser = new Jsonparse();
    public GetEnquireInterface delegate = null;
    private String errorMessage;

    public PostEnquireAsynctask(String merchantId, String dealId, String cid) {
        this.merchantId = merchantId;
        this.dealId = dealId;
        this.cid = cid;
    }

    private List<ReservedealModel> getResponce() {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("mi", merchantId));
        pairs.add(new BasicNameValuePair("di", dealId));
        // The pairs follow the same order as the query string: mi, di, ci.
        pairs.add(new BasicNameValuePair("ci", cid));
        try (InputStream in = jsonParser.postResponse("http://merchant-services.example/d/appservices/appdealenquiry.aspx?mi=" + merchantId
                    + "&di=" + dealId + "&ci=" + cid, pairs)) {
            Reader reader = new InputStreamReader(in);
            GsonBuilder gsonb = new GsonBuilder();
            Gson gson = gsonb.create();
            list = new ArrayList<ReservedealModel>();
            // Wraps the parsed array in a fixed-size list; a parse failure after the line above
            // leaves the field as an empty list.
            list = (Arrays.asList(gson.fromJson(reader, ReservedealModel[].class)));
            return list;
        } catch (Exception al) {
            // Every failure returns null from here and sets a message from ExceptionHandler.
            errorMessage = new ExceptionHandler().exceptionMessage(al);
            return null;
        }
    }

    @Override
    protected List<ReservedealModel> doInBackground(Void... voids) {
        return getResponce();
    }

    @Override
    protected void onPostExecute(List<ReservedealModel> reservedealModels) {
        // Passes the field, not the parameter; on success both are the same list.
        delegate.onGetEnquireProcessFinish(list, errorMessage);
    }

    @Override
    protected void onPreExecute() {
        delegate.onGetEnquirePreexecute();
    }
}
