/*
 * Reserves a deal for a customer by POSTing the customer id, deal id and attributes, then parses
 * the JSON array reply into ReservedealModel objects. The reply goes to the delegate on the UI
 * thread together with any error text. The three values go both into the form pairs and into the
 * query string, alongside a fixed mi value. onPreExecute calls the delegate first, so it must be
 * set before execute.
 */
package com.lorrerix.asynctask;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorrerix.exception.ExceptionHandler;
import com.lorrerix.interfaces.GetreservedealsInterface;
import com.lorrerix.model.ReservedealModel;
import com.lorrerix.parser.Jsonparse;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Asynctask class to trigger reserve deal api.
 *
 */
public class GetreservedealsAsynctask extends AsyncTask<Void, Void, List<ReservedealModel>> {
    private String cid, dealId, attributes;
    private List<ReservedealModel> list;
    private Jsonparse jsonParser = new Jsonparse();
    public GetreservedealsInterface delegate = null;
    private String errorMessage;

    public GetreservedealsAsynctask(String cid, String dealId, String attributes) {
        this.cid = cid;
        this.dealId = dealId;
        this.attributes = attributes;
    }

    private List<ReservedealModel> getResponce() {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("ci", cid));
        pairs.add(new BasicNameValuePair("di", dealId));
        pairs.add(new BasicNameValuePair("attr", attributes));
        // Only attributes is URL-encoded; cid and dealId are appended as given. A null attributes
        // makes URLEncoder throw, which ends in the generic error message.
        try (InputStream in = jsonParser.postResponse("http://merchant-services.example/d/appservices/appreservedeal.aspx?ci=" + cid
                    + "&di=" + dealId + "&attr=" + URLEncoder.encode(attributes, "UTF-8") + "&mi=2727", pairs)) {
            Reader reader = new InputStreamReader(in);
            GsonBuilder gsonb = new GsonBuilder();
            Gson gson = gsonb.create();
            list = new ArrayList<ReservedealModel>();
            // The parsed array is wrapped in a fixed-size list. If parsing throws after the line
            // above, the field keeps an empty list.
            list = (Arrays.asList(gson.fromJson(reader, ReservedealModel[].class)));
            return list;
        } catch (Exception al) {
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
        // Reports the field list, which is null if the request failed before parsing; errorMessage
        // stays null on success.
        delegate.onGetreservedealsProcessFinish(list, errorMessage);
    }

    @Override
    protected void onPreExecute() {
        delegate.onGetreservedealsPreexecute();
    }
}
