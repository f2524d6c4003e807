/*
 * Records events and page views only as debug log lines through LogUtil, and the context argument
 * is not read. The four methods differ only in the prefix put before the name.
 */
package com.melmeria.shoppingguide.util;

import android.content.Context;

import com.melmeria.shoppingguide.util.log.LogUtil;

/**
 * 页面与事件统计
 */
public class StatUtil {

    public static void onEvent(Context context, String event) {
        LogUtil.log("stat-event-->" + event);
    }

    public static void recordPageView(Context context, String page) {
        LogUtil.log("stat-page-view-->" + page);
    }

    public static void recordPageVisit(Context context, String page) {
        LogUtil.log("stat-page-visit-->" + page);
    }

    public static void trackPage(Context context, String page) {
        LogUtil.log("stat-page-->" + page);
    }
}
