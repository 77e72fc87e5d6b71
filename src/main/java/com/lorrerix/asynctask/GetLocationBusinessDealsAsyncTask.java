/*
 * Deals request for one store: it passes 0 and the merchant id resource to the parent task, then
 * sets the parent's merchantStoreId field.
 */
package com.lorrerix.asynctask;

import android.app.Activity;

import com.lorrerix.R;

/**
 * Asynctask class to trigger the deals api for one store (all categories).
 *
 */
public class GetLocationBusinessDealsAsyncTask extends GetBusinessDealsAsyncTask1 {

    public GetLocationBusinessDealsAsyncTask(Activity mContext, String merchantStoreId) {
        super(mContext, 0, mContext.getString(R.string.merchantid));
        this.merchantStoreId = merchantStoreId;
    }
}
