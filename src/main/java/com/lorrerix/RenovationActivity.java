/*
 * Renovation screen of six image tiles whose click listeners are attached inline in onCreate right
 * after the views are found. Five tiles open MyWebViewActivity through navigateToPage, each with
 * its own selection number from 30 to 34 and its own page link.
 */
package com.lorrerix;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

public class RenovationActivity extends BaseActionBarActivity{
    /**
     * Assigned in onCreate before any listener is set on them.
     */
    ImageView renhome,renrefresh,renwheretodo,rentrust,renblog,rensuppliers;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renovation);
        renhome = (ImageView) findViewById(R.id.renhome);
        renrefresh = (ImageView) findViewById(R.id.renrefresh);
        renwheretodo = (ImageView) findViewById(R.id.renwheretodo);
        rentrust = (ImageView) findViewById(R.id.rentrust);
        renblog = (ImageView) findViewById(R.id.renblog);
        rensuppliers = (ImageView) findViewById(R.id.rensuppliers);


        // The first tile uses selection 34 while the tiles after it use 30 to 33, so the numbers
        // do not follow the tile order.
        renhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateToPage(34,"https://site-c.example");
            }
        });

        renrefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateToPage(30,"https://site-c.example/refresh/");
            }
        });

        renwheretodo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateToPage(31,"https://site-c.example/getting-started/");
            }
        });

        rentrust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateToPage(32,"https://site-c.example/trust-the-process/");
            }
        });

        renblog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateToPage(33,"https://site-c.example/blog/");
            }
        });

        rensuppliers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }

    /**
     * Uses the same extra keys as the other menu screens, starting from this activity's context.
     */
    private void navigateToPage(int type, String link) {
        Intent webViewIntent = new Intent(this, MyWebViewActivity.class);
        webViewIntent.putExtra("INTENT_WEBVIEW_LINK", link);
        webViewIntent.putExtra("INTENT_SELECTION_TYPE", type);
        startActivity(webViewIntent);
    }

    /**
     * The up arrow performs back navigation and still passes the item to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

}
