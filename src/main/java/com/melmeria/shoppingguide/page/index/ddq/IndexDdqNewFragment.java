/*
 * Hosts the rush-buy screen: it inflates its views, hands them to IndexDdqPresenter through the
 * IndexDdqFragmentView getters, and lets the presenter fill the pager with one page per round once
 * the fragment is visible. The app bar, header, footer, empty panel and coordinator are also kept
 * in static fields so code outside the fragment can reach them through the static getters. offsetY
 * tracks the app bar's scroll. The statics point at the most recently inflated instance until
 * onDestroyView clears them.
 */
package com.melmeria.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dataoke.shoppingguide.app1216854.R;
import com.melmeria.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.melmeria.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.melmeria.shoppingguide.ui.widget.HackyViewPager;
import com.melmeria.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.melmeria.shoppingguide.util.StatUtil;

/**
 * 首页 - 咚咚抢：场次标签在可折叠的头部，下面每个场次一页商品
 */
public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqFragmentView {

    /**
     * The app bar's last offset: 0 when fully open, negative once scrolled up. The list pages
     * read it to open the bar before they allow a pull-to-refresh.
     */
    public static int offsetY = 0;
    /**
     * Public and static, like getRootAppBarLayout. It is null before any view is inflated and
     * after the owning view is destroyed.
     */
    public static AppBarLayout appBarLayout;

    private static RelativeLayout rootEmptyLayout;
    private static LinearLayout rootFooterLayout;
    private static LinearLayout rootHeaderLayout;
    private static CoordinatorLayout rootCoordinatorLayout;

    private RecyclerIndicatorView indicatorView;
    private HackyViewPager viewPager;
    private LinearLayout categoryLayout;
    private LinearLayout contentLayout;
    private Button reloadButton;
    private IndexDdqPresenter presenter;

    public static RelativeLayout getRootEmptyLayout() {
        return rootEmptyLayout;
    }

    public static LinearLayout getRootFooterLayout() {
        return rootFooterLayout;
    }

    public static LinearLayout getRootHeaderLayout() {
        return rootHeaderLayout;
    }

    public static CoordinatorLayout getRootCoordinatorLayout() {
        return rootCoordinatorLayout;
    }

    public static AppBarLayout getRootAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqPresenter(this);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ddq, container, false);
        rootCoordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.ddq_coordinator);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.ddq_app_bar);
        rootHeaderLayout = (LinearLayout) rootView.findViewById(R.id.ddq_header);
        categoryLayout = (LinearLayout) rootView.findViewById(R.id.ddq_category);
        indicatorView = (RecyclerIndicatorView) rootView.findViewById(R.id.ddq_indicator);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.ddq_content);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.ddq_pager);
        rootEmptyLayout = (RelativeLayout) rootView.findViewById(R.id.ddq_empty);
        rootFooterLayout = (LinearLayout) rootView.findViewById(R.id.ddq_footer);
        // IndexDdqPresenter uses this button's parent as the error panel, so the button must sit
        // directly inside that panel in the layout.
        reloadButton = (Button) rootView.findViewById(R.id.ag);
        // Stores every offset change so offsetY stays current while the bar scrolls; for example,
        // a bar collapsed by 120px leaves offsetY at -120.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout bar, int verticalOffset) {
                offsetY = verticalOffset;
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The pager's adapter is set only when the rounds request succeeds, so lazyLoad stops
        // asking once a response has arrived, and after a failure a later call asks again.
        // presenter must already exist here, so initPresenter has to have run first.
        if (isVisibleToUser && viewPager.getAdapter() == null) {
            presenter.loadRounds();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Runs on every onVisible call, not only the first.
        StatUtil.trackPage(getContext(), "咚咚抢");
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return indicatorView;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public FragmentManager getPageManager() {
        // The child manager keeps the round pages within this fragment.
        return getChildFragmentManager();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public LinearLayout getCategoryLayout() {
        return categoryLayout;
    }

    @Override
    public Button getReloadButton() {
        return reloadButton;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        // Returns the static field, which onDestroyView may have set to null.
        return rootEmptyLayout;
    }

    @Override
    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    /**
     * Clears the static views while they are still this instance's, so that they do not keep the
     * destroyed activity alive.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (appBarLayout == rootView.findViewById(R.id.ddq_app_bar)) {
            appBarLayout = null;
            rootEmptyLayout = null;
            rootFooterLayout = null;
            rootHeaderLayout = null;
            rootCoordinatorLayout = null;
        }
    }
}
