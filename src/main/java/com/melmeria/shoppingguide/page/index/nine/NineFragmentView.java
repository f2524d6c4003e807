/*
 * Gives the 9块9 presenter the page's views and hosts: the channel grid, tab strip and pager it
 * fills, the loading, error and swipe layouts it switches, and the activity and child fragment
 * manager that its requests and pager adapter need.
 */
package com.melmeria.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melmeria.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * What the 9块9 page hands its presenter.
 */
public interface NineFragmentView {

    RecyclerView getNavigationRecycler();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    LinearLayout getErrorReloadLayout();

    Activity getHostActivity();

    FragmentManager getChildManager();

    SwipeToLoadLayout getSwipeLayout();

    FrameLayout getIndicatorBase();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
