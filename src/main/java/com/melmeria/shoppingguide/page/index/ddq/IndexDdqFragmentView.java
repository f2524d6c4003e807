/*
 * Declares what a presenter can reach on the host screen: an indicator view and a view pager for
 * switching pages, the fragment manager for those pages, the host activity, and the category,
 * reload, empty and content views.
 */
package com.melmeria.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melmeria.shoppingguide.ui.widget.HackyViewPager;
import com.melmeria.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqFragmentView {

    RecyclerIndicatorView getIndicatorView();

    HackyViewPager getViewPager();

    FragmentManager getPageManager();

    Activity getHostActivity();

    LinearLayout getCategoryLayout();

    Button getReloadButton();

    RelativeLayout getEmptyLayout();

    LinearLayout getContentLayout();

}
