// Stand-in for the xckj stat SDK's page tracker (an analytics service, not rebuilt): it only logs.
package com.xckj.stat.sdk.tracker;

import android.util.Log;

public class StatTracker {

    public static void pageStart(String page) {
        onPageStart(page);
    }

    public static void pageEnd() {
        onPageEnd();
    }

    public static void onPageStart(String page) {
        Log.d("StatTracker", "page start " + page);
    }

    public static void onPageEnd() {
        Log.d("StatTracker", "page end");
    }
}
