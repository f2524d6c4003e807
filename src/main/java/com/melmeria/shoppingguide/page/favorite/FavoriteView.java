/*
 * Gives the favorites presenter direct access to the page's widgets so it can read and set them
 * itself: the not-login, loading and error panels, the manage bar with its checkboxes and counts,
 * and the goods list with its pull-to-refresh layout.
 */
package com.melmeria.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * What the favorites page hands its presenter.
 */
public interface FavoriteView {

    /**
     * Serves as the Context for login checks, request parameters, toasts and starting the login
     * screen.
     */
    Activity getHostActivity();

    CheckBox getCheckboxCollectAll();

    CheckBox getCheckboxCollectInvalid();

    TextView getTvCollectAllRemind();

    TextView getTvCollectManage();

    TextView getTvCollectInvalidNum();

    TextView getTvCollectAllBracket1();

    TextView getTvCollectAllNum();

    TextView getTvCollectAllBracket2();

    TextView getTvCollectInvalidRemind();

    TextView getTvCollectInvalidBracket1();

    TextView getTvCollectInvalidBracket2();

    TextView getTvLoadingMessage();

    LinearLayout getLinearCollectDelete();

    LinearLayout getLinearCollectManage();

    LinearLayout getLinearErrorReload();

    LinearLayout getLinearInvalidBase();

    /**
     * The parent of this panel must also hold a view with id state_empty, which the presenter
     * finds through it.
     */
    LinearLayout getLinearLoading();

    LinearLayout getLinearInvalidCbx();

    LinearLayout getLinearNotLogin();

    LinearLayout getLinearAllBase();

    LinearLayout getLinearAllCbx();

    RecyclerView getRecyclerGoodsList();

    SwipeToLoadLayout getSwipeToLoadLayout();

    Button getBtnErrorReload();
}
