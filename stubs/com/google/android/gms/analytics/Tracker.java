/*
 * Stand-in for com.google.android.gms.analytics.Tracker (play-services-analytics-impl, not served
 * here). This is a plain stand-in: hits are logged (debug) and dropped, nothing leaves the device.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private static final String TAG = "GAv4-stand-in";

    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableAutoActivityTracking(boolean enabled) {
        // no automatic screen hits in the stand-in
    }

    public void send(Map<String, String> params) {
        Log.d(TAG, "hit for " + trackingId + " not sent: " + params);
    }
}
