/*
 * Adds to the results page's views what the entry page also needs: the starting intent, the hot,
 * category and history tag blocks, the clear-history control and the suggestion list.
 */
package com.melmeria.shoppingguide.page.search;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * What the search entry page hands its presenter.
 */
public interface DtkSearchView extends AllSearchView {

    Intent getHostIntent();

    LinearLayout getHotListLayout();

    LinearLayout getCategoryListLayout();

    LinearLayout getHistoryListLayout();

    LinearLayout getClearHistoryLayout();

    TagFlowLayout getHotTagLayout();

    TagFlowLayout getCategoryTagLayout();

    TagFlowLayout getHistoryTagLayout();

    RelativeLayout getWordRelativeLayout();

    ListView getRelativeWordList();
}
