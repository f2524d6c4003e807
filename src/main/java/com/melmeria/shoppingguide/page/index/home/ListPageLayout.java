/*
 * Declares the views a goods-list page exposes: a recycler view with its grid layout manager, the
 * swipe refresh-and-load container, header parts, title and subtitle, footer and divider, plus the
 * host activity.
 */
package com.melmeria.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 商品列表布局控件接口
 */
public interface ListPageLayout {

    Activity getHostActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getRelativeHeader();

    LinearLayout getLinearHeader();

    TextView getTitleView();

    TextView getSubtitleView();

    LinearLayout getLinearFooter();

    View getDividerView();

    GridLayoutManager getGridLayoutManager();

}
