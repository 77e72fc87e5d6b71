/*
 * Reuses the whole offers screen, changing only the title after super.onCreate and the task that
 * getBusinessDetails starts.
 */
package com.lorrerix.menuacts;

import android.os.Bundle;

import com.lorrerix.R;
import com.lorrerix.asynctask.GetBusinessDealsAsyncTask1;
import com.lorrerix.utils.Utils;

/**
 * Partners: the offers grid, filled for the merchant id of R.string.merchantid.
 */
public class HotbuyzActivity1 extends HotbuyzActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, replacing the offers title that the parent applied.
        getSupportActionBar().setTitle(R.string.partners_title);
    }

    @Override
    protected void getBusinessDetails() {
        if (Utils.isOnline(this)) {
            // The parent's onCreate already calls this override, so this request starts before the
            // title line above runs. The merchant id comes from R.string.merchantid.
            GetBusinessDealsAsyncTask1 task = new GetBusinessDealsAsyncTask1(this, 0, getString(R.string.merchantid));
            task.delegate = this;
            task.execute();
        } else {
            showDialogFragment(100);
        }
    }
}
