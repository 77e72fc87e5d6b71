/*
 * Shows a feature map page in a WebView and, when a loaded page's url carries a source marker,
 * opens the native features screen for that marker. onCreate configures the WebView and calls
 * startWebView. startWebView installs a client that keeps clicked links inside the view and checks
 * each finished url. The home button and the back key both start HomeActivity and finish this
 * screen instead of returning through the back stack.
 */
package com.lorrerix;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import com.lorrerix.features.DesignActivity;
import com.lorrerix.features.EnergyFeaturesActivity;
import com.lorrerix.features.FeaturesActivity;
import com.lorrerix.features.HealthFeaturesActivity;
import com.lorrerix.features.TechnologyFeatureshomeActivity;
import com.lorrerix.features.WaterFeatureshomeActivity;

/**
 * Web view activity which shows the feature map and opens the matching features screen
 * 
 *
 */
public class LocationActivity extends AppCompatActivity{
	/**
	 * Assigned in onCreate before startWebView, which needs it.
	 */
	WebView mWebView;
	Button morebt;
	ImageView im;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_location);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.actionbar_bg)));
			getSupportActionBar().setTitle("Features");
            mWebView = (WebView) findViewById(R.id.featureweb);
            WebSettings webSettings = mWebView.getSettings();
			// JavaScript, DOM storage and the database setting let the loaded page run its scripts
			// and keep web storage.
			webSettings.setJavaScriptEnabled(true);
			// LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, and goes to the
			// network only when none exists, so a page loaded before can show offline.
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setAllowFileAccess(true);
			webSettings.setAppCacheEnabled(true);
			webSettings.setDomStorageEnabled(true);
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
			webSettings.getUseWideViewPort();
			webSettings.setDatabaseEnabled(true);
			webSettings.setSaveFormData(true);
			webSettings.setSavePassword(true);
			webSettings.setEnableSmoothTransition(true);
			webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

            String weblink ="https://features.example/mappoint.html";
            startWebView(weblink);
    }
   
    
    
    private void startWebView(String weblink) {
       
        // Loading every clicked url into this same view and returning true keeps links out of an
        // external browser; each such load then ends in onPageFinished.
        mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
                // Runs for each finished page, including the starting map, whose url has no source
                // marker, so nothing opens for it. Markers are matched with contains, so they may
                // sit anywhere in the url. The checks are separate ifs, so a url holding two
                // markers opens two screens. Colours share screens: orange markers open
                // FeaturesActivity, pink HealthFeaturesActivity, green DesignActivity and yellow
                // EnergyFeaturesActivity. For example, a link ending in ?source=wirpink opens
                // HealthFeaturesActivity once its page loads.
                @Override
                public void onPageFinished(WebView view, String url) {
                	// open the features screen matching the "source" marker in the loaded url
                	if(url.contains("source=kitchenorange")){
                		Intent kitchenorange=new Intent(getApplicationContext(),FeaturesActivity.class);
						startActivity(kitchenorange);
                		
                	}
                	
                	if(url.contains("source=kitchenpink")){
                		Intent kitchenhealth=new Intent(getApplicationContext(),HealthFeaturesActivity.class);
						startActivity(kitchenhealth);
                		
                	}
                	if(url.contains("source=kitchengreen")){
                		Intent kitchengreen=new Intent(getApplicationContext(),DesignActivity.class);
						startActivity(kitchengreen);
                		
                	}
                	
                	if(url.contains("source=wirgreen")){
                		Intent wirgreen=new Intent(getApplicationContext(),DesignActivity.class); 
						startActivity(wirgreen);
                		
                	}
                	
                	if(url.contains("source=wirpink")){
                		Intent wirpink=new Intent(getApplicationContext(),HealthFeaturesActivity.class);
						startActivity(wirpink);
                		
                	}
                	if(url.contains("source=masterbedyellow")){
                		Intent masterbedyellow=new Intent(getApplicationContext(),EnergyFeaturesActivity.class);
						startActivity(masterbedyellow);
                		
                	}
                	if(url.contains("source=masterbedpink")){
                		Intent masterbedpink=new Intent(getApplicationContext(),HealthFeaturesActivity.class);
						startActivity(masterbedpink);
                		
                	}
                	if(url.contains("source=livinggreen")){
                		Intent livinggreen=new Intent(getApplicationContext(),DesignActivity.class);
						startActivity(livinggreen);
                		
                	}
                	if(url.contains("source=livingorange")){
                		Intent livingorange=new Intent(getApplicationContext(),FeaturesActivity.class);
						startActivity(livingorange);
                		
                	}
                	if(url.contains("source=entryyellow")){
                		Intent entryyellow=new Intent(getApplicationContext(),EnergyFeaturesActivity.class);
						startActivity(entryyellow);
                		
                	}
                	if(url.contains("source=entryorange")){
                		Intent entryorange=new Intent(getApplicationContext(),FeaturesActivity.class);
						startActivity(entryorange);
                		
                	}
                	
                	if(url.contains("source=entrypink")){
                		Intent entrypink=new Intent(getApplicationContext(),HealthFeaturesActivity.class);
						startActivity(entrypink);
                		
                	}
                	
                	// Technology and water each have a screen of their own.
                	if(url.contains("source=technology")){
                		Intent technology=new Intent(getApplicationContext(),TechnologyFeatureshomeActivity.class);
						startActivity(technology);
                		
                	}
                	if(url.contains("source=water")){
                		Intent water=new Intent(getApplicationContext(),WaterFeatureshomeActivity.class);
						startActivity(water);
                		
                	}
                    
                
                }
               
        });
        // Repeats the onCreate setting so scripts are on when the page loads.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(weblink);

    }
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			
			// Home goes to HomeActivity rather than the previous screen, then break skips default
			// before the super call.
			Intent rwdash = new Intent(getApplicationContext(),HomeActivity.class);
			startActivity(rwdash);
			finish();
			
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
    @Override
    public void onBackPressed() {
    	// Back skips super, so instead of popping this screen it opens HomeActivity and finishes;
    	// the WebView's own page history is not walked back.
    	Intent rwdash = new Intent(getApplicationContext(),HomeActivity.class);
		startActivity(rwdash);
		finish();
    
    }
    
}
