/*
 * onCreate runs a fixed sequence: find the grid and footer links, attach their click handlers,
 * then request deals. getBusinessDetails is protected so a subclass can start a different task.
 * Whichever task runs reports to this activity's callbacks, which show a progress dialog and then
 * either fill the grid with HotbuyzAdapter1 or hide it and show dialog 500. The footer links open
 * the privacy and terms displays through Utils, and the help screen directly.
 */
package com.lorrerix.menuacts;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lorrerix.BaseActionBarActivity;
import com.lorrerix.R;
import com.lorrerix.adapter.HotbuyzAdapter1;
import com.lorrerix.asynctask.GetBusinessDealsAsyncTask;
import com.lorrerix.interfaces.GetBusinessDealsInterface;
import com.lorrerix.model.BusinessDealsModel;
import com.lorrerix.utils.Utils;

import java.util.List;

/**
 * Offers: the merchant's deals of all categories in a grid.
 */
public class HotbuyzActivity extends BaseActionBarActivity implements GetBusinessDealsInterface {

    private HotbuyzActivity mContext = null;
    private GridView gv = null;
    private TextView privacyTxt, termstxt, helptxt;
    private ProgressDialog pg;
    /**
     * Kept in a field only while set up; the task holds this activity as its delegate.
     */
    private GetBusinessDealsAsyncTask mGetBusinessDealsAsyncTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotbuyz);
        mContext = this;
        getSupportActionBar().setTitle(R.string.offers);
        // initComponents must come before listeners, which attach handlers to the views it finds.
        initComponents();
        listeners();
        // Requested last, after the views exist, because the finish callback writes to gv.
        getBusinessDetails();
    }

    private void initComponents() {
        gv = (GridView) findViewById(R.id.gv);
        privacyTxt = (TextView) findViewById(R.id.policy);
        termstxt = (TextView) findViewById(R.id.terms);
        helptxt = (TextView) findViewById(R.id.help);
    }

    private void listeners() {
        privacyTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.callPrivacydisplay(mContext);
            }
        });
        termstxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.callTermsdisplay(mContext);
            }
        });
        helptxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, HelpActivity.class));
            }
        });
    }

    /**
     * Overridable: HotbuyzActivity1 replaces it with a different task that reports to the same
     * callbacks.
     */
    protected void getBusinessDetails() {
        if (Utils.isOnline(mContext)) {
            // category 0: all categories
            mGetBusinessDealsAsyncTask = new GetBusinessDealsAsyncTask(mContext, 0);
            mGetBusinessDealsAsyncTask.delegate = this;
            mGetBusinessDealsAsyncTask.execute();
        } else {
            // Offline: no task runs and dialog 100 is shown; the grid stays as laid out.
            showDialogFragment(100);
        }
    }

    @Override
    public void onGetBusinessDealsPreexecute() {
        pg = new ProgressDialog(this);
        pg.setMessage(getString(R.string.loadingdata));
        pg.setIndeterminate(true);
        pg.setCancelable(false);
        pg.show();
    }

    @Override
    public void onGetBusinessDealsProcessFinish(List<BusinessDealsModel> businesslist, String error) {
        // Dismissed only if the dialog exists and is still showing, so a finish callback without a
        // prior pre-execute callback does not throw.
        if (pg != null && pg.isShowing()) {
            pg.dismiss();
        }
        // A null list and an empty list are handled alike; the error text is never read.
        if (businesslist != null && businesslist.size() > 0) {
            gv.setVisibility(View.VISIBLE);
            gv.setAdapter(new HotbuyzAdapter1(mContext, businesslist, ""));
        } else {
            gv.setVisibility(View.GONE);
            showDialogFragment(500);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
