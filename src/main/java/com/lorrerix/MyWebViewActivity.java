/*
 * Full-screen WebView that loads the address passed in the INTENT_WEBVIEW_LINK extra, and lets the
 * action bar's up arrow close the screen the same way the back key does.
 */
package com.lorrerix;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page given in the "INTENT_WEBVIEW_LINK" extra. Links open in the same WebView.
 */
public class MyWebViewActivity extends BaseActionBarActivity {
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywebview);
        mWebView = (WebView) findViewById(R.id.webview);
        // A plain WebViewClient keeps navigation inside this WebView instead of a browser.
        mWebView.setWebViewClient(new WebViewClient());
        // The extra is read straight from the launching intent, so every onCreate, including one
        // after a rotation, loads the page again from the start.
        mWebView.loadUrl(getIntent().getStringExtra("INTENT_WEBVIEW_LINK"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow behaves like the back button and closes the page.
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
