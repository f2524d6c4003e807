/*
 * Keeps the login token in the private preferences file user. A missing token reads as empty, and
 * the user counts as logged in only when the token is non-empty. saveToken writes with apply, so
 * the write to disk is asynchronous.
 */
package com.melmeria.shoppingguide.util.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 登录状态：登录后保存的 token
 */
public class LoginUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getToken(context));
    }

    public static String getToken(Context context) {
        return prefs(context).getString("token", "");
    }

    public static void saveToken(Context context, String token) {
        prefs(context).edit().putString("token", token).apply();
    }
}
