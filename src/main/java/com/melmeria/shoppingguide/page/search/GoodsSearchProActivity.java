package com.melmeria.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.melmeria.shoppingguide.util.log.ClipboardKeywordUtil;

/**
 * 搜索：先显示搜索入口，搜索后在其上显示结果页；返回键回到入口
 */
public class GoodsSearchProActivity extends FragmentActivity {

    /** A word to search at once, as a sub-class tap hands it on. */
    public static final String EXTRA_KEYWORD = "intent_search_keyword";
    private static final String TAG_ENTRY = "search_entry";
    private static final String TAG_RESULT = "search_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ClipboardKeywordUtil.init(this);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, DtkSearchFragment.newInstance("search"), TAG_ENTRY)
                    .commit();
        }
    }

    /**
     * The entry's views are bound once the activity has started; a word handed on is searched then.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ((DtkSearchFragment) getSupportFragmentManager().findFragmentByTag(TAG_ENTRY)).setKeyword(getIntent().getStringExtra(EXTRA_KEYWORD));
        }
    }

    /**
     * Shows the results of the keyword, opening the results page over the entry if it is not shown.
     */
    public void showResult(String keyword) {
        FragmentManager manager = getSupportFragmentManager();
        AllSearchFragment result = (AllSearchFragment) manager.findFragmentByTag(TAG_RESULT);
        if (result == null) {
            result = AllSearchFragment.newInstance("search");
            manager.beginTransaction()
                    .hide(manager.findFragmentByTag(TAG_ENTRY))
                    .add(android.R.id.content, result, TAG_RESULT)
                    .addToBackStack(null)
                    .commit();
            manager.executePendingTransactions();
        }
        result.setKeyword(keyword);
    }
}
