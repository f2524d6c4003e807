package com.melmeria.shoppingguide.util.log;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 读取剪贴板中的搜索关键词
 */
public class ClipboardKeywordUtil {

    private static Context appContext;

    /**
     * The search screen calls this before its pages read the clipboard.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * The trimmed text on the clipboard, or null when there is none.
     */
    public static String getKeyword() {
        if (appContext == null) {
            return null;
        }
        ClipboardManager clipboard = (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        return clip.getItemAt(0).getText().toString().trim();
    }
}
