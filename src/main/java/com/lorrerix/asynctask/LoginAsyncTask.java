/*
 * Logs a customer in by POSTing the mobile and PIN, which are also URL-encoded into the query
 * string with a fixed mi value. It parses the JSON array reply into LoginModel objects in
 * doInBackground. The delegate is told when the task starts and again on the UI thread with the
 * list and any error text, so it must be set before execute.
 */
package com.lorrerix.asynctask;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorrerix.exception.ExceptionHandler;
import com.lorrerix.interfaces.LoginInterface;
import com.lorrerix.model.LoginModel;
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
 * Asynctask class to trigger login api.
 *
 */
public class LoginAsyncTask extends AsyncTask<Void, Void, List<LoginModel>> {
    private String mobile, pin;
    private List<LoginModel> list;
    private Jsonparse jsonParser = new Jsonparse();
    public LoginInterface delegate = null;
    private String errorMessage;

    public LoginAsyncTask(String mobile, String pin) {
        this.mobile = mobile;
        this.pin = pin;
    }

    private List<LoginModel> getResponce() {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("mobile", mobile));
        pairs.add(new BasicNameValuePair("pin", pin));
        // UTF-8 URL encoding escapes reserved characters, so a PIN "12+4" goes out as "12%2B4". A
        // null mobile or pin throws here and ends in the generic message.
        try (InputStream in = jsonParser.postResponse("http://merchant-services.example/d/appservices/applogin.aspx?mobile="
                    + URLEncoder.encode(mobile, "UTF-8") + "&pin=" + URLEncoder.encode(pin, "UTF-8") + "&mi=2727", pairs)) {
            Reader reader = new InputStreamReader(in);
            GsonBuilder gsonb = new GsonBuilder();
            Gson gson = gsonb.create();
            list = new ArrayList<LoginModel>();
            // Wraps the parsed array in a fixed-size list.
            list = (Arrays.asList(gson.fromJson(reader, LoginModel[].class)));
            return list;
        } catch (Exception al) {
            errorMessage = new ExceptionHandler().exceptionMessage(al);
            return null;
        }
    }

    @Override
    protected List<LoginModel> doInBackground(Void... voids) {
        return getResponce();
    }

    @Override
    protected void onPostExecute(List<LoginModel> loginModels) {
        // errorMessage stays null on success, so a non-null list with a null message means the
        // call worked.
        delegate.onLoginProcessFinish(list, errorMessage);
    }

    @Override
    protected void onPreExecute() {
        delegate.onLoginPreexecute();
    }
}
