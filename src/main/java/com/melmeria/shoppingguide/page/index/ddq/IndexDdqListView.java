/*
 * Declares the view that IndexDdqNewListFragment provides to its presenter: the list, the
 * pull-to-refresh layout and the layout manager it owns, the round it shows, and its loading,
 * error and empty views. Some getters reach layouts of the enclosing screen rather than of the
 * page itself.
 */
package com.melmeria.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.melmeria.shoppingguide.model.RushBuyRoundBean;
import com.melmeria.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    /**
     * The round this page lists; the fragment fills it from its arguments.
     */
    RushBuyRoundBean getRushBuyRound();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLinearLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    /**
     * In the fragment, each getParent* method returns a layout from a static accessor of
     * IndexDdqNewFragment, so every list page gets the same instance, and changes made through one
     * page are seen by all.
     */
    RelativeLayout getParentEmptyLayout();

    LinearLayout getParentFooterLayout();

    LinearLayout getParentHeaderLayout();

    CoordinatorLayout getParentCoordinatorLayout();

    AppBarLayout getParentAppBarLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
