/*
 * Application object that stores itself in a static field at startup. It builds one Volley
 * RequestQueue on the application context the first time one is needed, and every caller shares
 * that queue through addToRequestQueue.
 */
package com.lorrerix;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.lorrerix.model.GlobalClass;

/**
 * Application: keeps the one Volley request queue of the app.
 */
public class VetLoveApplication extends GlobalClass {
    private static VetLoveApplication mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static synchronized VetLoveApplication getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        // Built on the application context, so the queue does not hold on to whichever activity
        // first asks for it.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }
}
