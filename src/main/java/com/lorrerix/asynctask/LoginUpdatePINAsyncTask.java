/*
 * Asks the server to handle a forgotten PIN for one mobile number, POSTing it as a form pair and
 * in the query string. It returns the raw reply text instead of parsed JSON. The result goes to
 * the LoginInterface delegate through onLoginPWDProcessFinish, after onLoginPINPreexecute at the
 * start, so the delegate must be set before execute.
 */
package com.lorrerix.asynctask;

import android.os.AsyncTask;

import com.lorrerix.exception.ExceptionHandler;
import com.lorrerix.interfaces.LoginInterface;
import com.lorrerix.parser.Jsonparse;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Asynctask class to trigger forgot pin api. The answer is the server's reply text, "" on failure.
 *
 */
public class LoginUpdatePINAsyncTask extends AsyncTask<Void, Void, String> {
    private String mobile;
    private Jsonparse jsonParser = new Jsonparse();
    public LoginInterface delegate = null;
    private String errorMessage;

    public LoginUpdatePINAsyncTask(String mobile) {
        this.mobile = mobile;
    }

    private String getResponce() {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("mobile", mobile));
        try (InputStream in = jsonParser.postResponse("http://merchant-services.example/d/appservices/appforgotpin.aspx?mobile="
                    + URLEncoder.encode(mobile, "UTF-8") + "&mi=2727", pairs)) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            // readLine drops line breaks and the lines are joined with nothing between them, so a
            // reply "OK\nsent" becomes "OKsent"; the joined text is then trimmed.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString().trim();
        } catch (Exception al) {
            errorMessage = new ExceptionHandler().exceptionMessage(al);
            // A failure gives an empty string, the same as an empty reply, so only a non-null
            // errorMessage tells the two apart.
            return "";
        }
    }

    @Override
    protected String doInBackground(Void... voids) {
        return getResponce();
    }

    @Override
    protected void onPostExecute(String result) {
        delegate.onLoginPWDProcessFinish(result, errorMessage);
    }

    @Override
    protected void onPreExecute() {
        delegate.onLoginPINPreexecute();
    }
}
