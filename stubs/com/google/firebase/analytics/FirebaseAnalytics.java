// Stand-in for Firebase Analytics: no analytics service here; events and properties only go to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";

    /**
     * This stub returns a new object on each call, unlike Firebase, which returns one shared
     * instance.
     */
    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    public void setUserProperty(String name, String value) {
        Log.d(TAG, name + "=" + value);
    }

    public void setUserId(String id) {
        Log.d(TAG, "user: " + id);
    }

    public void logEvent(String name, Bundle params) {
        Log.d(TAG, name + " " + params);
    }
}
