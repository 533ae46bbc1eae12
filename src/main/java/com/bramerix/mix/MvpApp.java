/*
 * Starts the networking library and the download manager once when the process starts, and lazily
 * creates a single analytics tracker that all callers share.
 */
package com.bramerix.mix;

import android.app.Application;

import com.androidnetworking.AndroidNetworking;
import com.bramerix.mix.download.DownLoadManager;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The application: holds the analytics tracker that every screen reports to.
 */
public class MvpApp extends Application {

    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        AndroidNetworking.initialize(getApplicationContext());
        DownLoadManager.init(this);
    }

    /**
     * Synchronized so that two first calls at the same moment still create only one tracker; every
     * later call returns the cached one.
     */
    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker("mix");
        }
        return mTracker;
    }
}
