/*
 * Lists what the home page offers its presenter: the views it fills or listens to (search hint,
 * category grid, floating image and its close area, divider, pager, tab strip, error-reload area),
 * plus the host activity and the fragment itself. IndexHomeFragment implements it and passes
 * itself to IndexHomePresenter.
 */
package com.melmeria.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmeria.shoppingguide.ui.widget.DragFloatView;
import com.melmeria.shoppingguide.ui.widget.HackyViewPager;
import com.melmeria.shoppingguide.ui.widget.MyGridView;
import com.melmeria.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * IndexHome接口
 */
public interface IndexHomeHost {

    TextView getTitleSearchDesc();

    MyGridView getGridView();

    ImageView getFloatImage();

    DragFloatView getDragFloatView();

    View getCutLineIndicator();

    Activity getHostActivity();

    Fragment getFragment();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getFloatCloseLayout();

}
