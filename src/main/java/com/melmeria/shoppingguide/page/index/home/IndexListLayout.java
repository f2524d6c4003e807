package com.melmeria.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melmeria.shoppingguide.ui.widget.GoodsListOrderByView;
import com.melmeria.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 商品列表布局控件接口
 */
public interface IndexListLayout {

    /**
     * Compared with ListPageLayout, this adds a page tag, a filter bar, the loading and error-reload
     * layouts, an order-by view and a retry button, and returns a BetterRecyclerView.
     */
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getPageTag();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getGridLayoutManager();

    RelativeLayout getRelativeHeader();

    LinearLayout getLinearHeader();

    TextView getPrimaryTitleView();

    TextView getSecondaryTitleView();

    LinearLayout getLinearFilterBar();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    GoodsListOrderByView getOrderByView();

    Button getRetryButton();

    View getDividerView();
}
