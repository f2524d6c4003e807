/*
 * Gives the results presenter its host activity and the search bar's views: the edit box, the
 * tappable keyword label and the search icon.
 */
package com.melmeria.shoppingguide.page.search;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmeria.shoppingguide.ui.widget.CleanableEditText;

/**
 * What the search results page hands its presenter.
 */
public interface AllSearchView {

    Activity getHostActivity();

    CleanableEditText getKeywordEdit();

    LinearLayout getSearchTvBac();

    TextView getKeywordText();

    LinearLayout getRightIconLayout();
}
