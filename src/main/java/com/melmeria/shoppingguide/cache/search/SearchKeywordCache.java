/*
 * Holds search state in two places: the last clipboard keyword in a static field that lasts only
 * as long as the process, and the history as one newline-joined string in the private preferences
 * file search. Each change to the history reads the whole list, edits it and writes it back.
 */
package com.melmeria.shoppingguide.cache.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索缓存：最近一次提示过的剪贴板关键词，以及保存在本机的搜索历史
 */
public class SearchKeywordCache {

    private static final String SEPARATOR = "\n";
    private static final int MAX_HISTORY = 20;

    private static String lastKeyword = "";

    public static String getLastKeyword() {
        return lastKeyword;
    }

    public static void saveLastKeyword(String keyword) {
        lastKeyword = keyword == null ? "" : keyword;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("search", Context.MODE_PRIVATE);
    }

    /**
     * Newest first, each word once.
     */
    public static List<String> getHistory(Context context) {
        String saved = prefs(context).getString("history", "");
        return TextUtils.isEmpty(saved) ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(saved.split(SEPARATOR)));
    }

    public static void addHistory(Context context, String keyword) {
        List<String> history = getHistory(context);
        // An existing word moves to the front rather than repeating; a 21st word drops the oldest.
        history.remove(keyword);
        history.add(0, keyword);
        while (history.size() > MAX_HISTORY) {
            history.remove(history.size() - 1);
        }
        // apply writes to disk later, but a getHistory right after already sees the new value.
        prefs(context).edit().putString("history", TextUtils.join(SEPARATOR, history)).apply();
    }

    public static void clearHistory(Context context) {
        prefs(context).edit().remove("history").apply();
    }
}
