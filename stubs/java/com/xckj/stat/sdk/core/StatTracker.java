// Stand-in for the xckj stat SDK's event tracker (an analytics service, not rebuilt): it only logs.
package com.xckj.stat.sdk.core;

import android.app.Activity;
import android.util.Log;

public class StatTracker {

    public static void onEvent(Activity activity, String event, String label) {
        Log.d("StatTracker", "event " + event + " " + label);
    }

    public static void onPageStart(String page) {
        com.xckj.stat.sdk.tracker.StatTracker.onPageStart(page);
    }

    public static void onPageEnd() {
        com.xckj.stat.sdk.tracker.StatTracker.onPageEnd();
    }
}
