/*
 * Sends GET requests, or form-encoded POST requests, over HttpURLConnection and hands back the
 * response body as a stream. Both public methods end in answer, which turns any status of 400 or
 * above into an IOException and otherwise returns the connection's input stream. The caller owns
 * that stream and must read and close it. Network and encoding errors reach the caller as
 * IOException.
 */
package com.lorrerix.parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * HTTP calls of the merchant services. HttpURLConnection honours the JVM's proxy settings.
 */
public class Jsonparse {

    /** GET; returns the body of the answer. */
    public InputStream getResponse(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("GET");
        return answer(conn);
    }

    /** POST of the pairs, form-encoded; returns the body of the answer. */
    public InputStream postResponse(String url, List<NameValuePair> pairs) throws IOException {
        StringBuilder body = new StringBuilder();
        // Pairs are joined in list order, so (mi, 2727) and (di, 101) give mi=2727&di=101; an
        // empty list sends an empty body.
        for (NameValuePair pair : pairs) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=');
            // A null value still sends the name, with an empty value, as name=.
            if (pair.getValue() != null) {
                body.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
            }
        }
        byte[] data = body.toString().getBytes("UTF-8");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        OutputStream out = conn.getOutputStream();
        out.write(data);
        out.close();
        return answer(conn);
    }

    private InputStream answer(HttpURLConnection conn) throws IOException {
        int code = conn.getResponseCode();
        // A failing status closes the connection before throwing, so callers never get an error
        // body to read.
        if (code >= 400) {
            conn.disconnect();
            throw new IOException("HTTP " + code);
        }
        return conn.getInputStream();
    }
}
