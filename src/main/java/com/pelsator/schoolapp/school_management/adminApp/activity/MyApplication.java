/*
 * Keeps a process-wide handle to the Application and a Volley request queue that is created on
 * first use. getInstance returns null until onCreate has run.
 */
package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.app.Application;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class MyApplication extends Application {

    private static MyApplication mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static MyApplication getInstance() {
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        // The queue is built from the application context, so it is not tied to any Activity.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        mRequestQueue.add(request);
    }

    /** No analytics library is linked, so a screen view is only logged. */
    public void trackScreenView(String screenName) {
        Log.d("screenView", screenName);
    }
}
