/*
 * WebView screen that opens the video embed page for the id in the "name" extra. JavaScript is on
 * and navigation stays inside the WebView, and the up arrow closes the screen like the back key.
 */
package com.lorrerix;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Plays the video whose id comes in the "name" extra, through its embed page.
 */
public class YoutubeActivity extends AppCompatActivity {
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube);
        // Turns on the up arrow that onOptionsItemSelected handles below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mWebView = (WebView) findViewById(R.id.youtubeweb);
        // The embed player needs JavaScript.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        // The id is appended as it is; a missing extra puts the text "null" at the end of the
        // address.
        mWebView.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("name"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
