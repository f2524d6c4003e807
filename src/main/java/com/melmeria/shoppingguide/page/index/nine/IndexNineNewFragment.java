/*
 * Shows a tabbed page with a navigation list, pull-to-refresh, and loading and error views, and
 * hands data work to a NineFragmentPresenter through the NineFragmentView getters. inflateViews
 * inflates the root and stores the refresh, coordinator and app bar views in static fields.
 * initViews, which needs those, builds the tab indicator, wires listeners and calls lazyLoad,
 * which asks the presenter for data once the page is visible and prepared. Pull-to-refresh is
 * allowed only while the app bar offset is at least 0. onDestroyView unbinds the injected views
 * and clears the statics only if they still belong to this instance.
 */
package com.melmeria.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1216854.R;
import com.melmeria.shoppingguide.page.index.nine.presenter.NineFragmentPresenter;
import com.melmeria.shoppingguide.page.index.nine.presenter.NineFragmentPresenterImpl;
import com.melmeria.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.melmeria.shoppingguide.ui.widget.HackyViewPager;
import com.melmeria.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.melmeria.shoppingguide.util.StatUtil;
import com.xckj.stat.sdk.tracker.StatTracker;

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, NineFragmentView {

    @Bind(R.id.sx)
    RecyclerView recyclerNineNewNavigation;

    @Bind(R.id.vi)
    FrameLayout indicatorBase;

    /**
     * Not bound by ButterKnife: initViews finds it inside the indicator layout it inflates, so
     * getTabLayout returns null before initViews runs.
     */
    private CustomTabLayout tabLayout;

    @Bind(R.id.a3x)
    HackyViewPager viewpager;

    /**
     * Static: one value is shared by every instance, and the last instance to run inflateViews or
     * initViews overwrites it. onDestroyView() clears these static views while they are still this
     * instance's.
     */
    public static SwipeToLoadLayout swipeLayout;// 下拉刷新

    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Holds the last offset reported to any instance's app bar listener; it is shared across
     * instances and starts at 0.
     */
    public static int verticalOffset = 0;

    /**
     * Set by initViews and read through the static getters below, so callers get null before
     * initViews or after the owning instance's onDestroyView.
     */
    private static RelativeLayout relativeHeader;
    private static LinearLayout linearHeaderLeft;
    private static LinearLayout linearHeaderRight;

    private static TextView textHeaderLeft;
    private static TextView textHeaderRight;

    public static RelativeLayout getRelativeHeader() {
        return relativeHeader;
    }

    public static LinearLayout getLinearHeaderLeft() {
        return linearHeaderLeft;
    }

    public static LinearLayout getLinearHeaderRight() {
        return linearHeaderRight;
    }

    @Bind(R.id.nv)
    LinearLayout linearLoading;

    @Bind(R.id.eh)
    ImageView imageErrorReminder;
    @Bind(R.id.xc)
    TextView tvErrorReminder;
    @Bind(R.id.ag)
    Button btnErrorReload;
    @Bind(R.id.ly)
    LinearLayout linearErrorReload;

    /**
     * Created in initPresenter; lazyLoad and onRefresh call it, so initPresenter must run before
     * either.
     */
    NineFragmentPresenter presenter;

    /**
     * Returns false only for the back key code; any other key code gives true.
     */
    public static boolean isNotBackKey(int keycode, KeyEvent event) {
        return keycode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * The tag goes into the argument Bundle under "tag", which Android keeps when it recreates the
     * fragment, unlike a constructor argument.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initPresenter() {
        presenter = new NineFragmentPresenterImpl(this);
    }


    @Override
    protected void lazyLoad() {
        // 可见且视图已初始化时，尚未加载过才去加载数据
        if (isVisibleToUser && isPrepared) {
            try {
                // A pager that already has an adapter counts as loaded, so becoming visible again
                // does not reload; 70002 is passed to loadData as given.
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            } catch (Exception e) {

            }
        }
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        StatTracker.onPageStart(getClass().getSimpleName() + "_九块九");
        StatUtil.trackPage(getContext(), "9块9");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // onPageEnd is reported only when wasVisible is true; the matching onPageStart is reported
        // in onVisible.
        if (wasVisible) StatTracker.onPageEnd();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * These getters implement NineFragmentView and return the fields directly, so the injected
     * ones return null after onDestroyView unbinds them.
     */
    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    protected void initViews() {
        // The indicator is inflated with attachToRoot false so that indicatorBase's layout params
        // apply, then added explicitly, which lets the lookup below find the tab layout inside it.
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.gr, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.bs);
        tabLayout.setTextSizes(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);
        swipeLayout.setOnRefreshListener(this);
        // Refresh starts disabled and is switched on only once the app bar listener below reports
        // an offset of 0 or more.
        swipeLayout.setRefreshEnabled(false);
        relativeHeader = (RelativeLayout) rootView.findViewById(R.id.t3);
        linearHeaderLeft = (LinearLayout) rootView.findViewById(R.id.m2);
        linearHeaderRight = (LinearLayout) rootView.findViewById(R.id.m3);
        textHeaderLeft = (TextView) rootView.findViewById(R.id.xj);
        textHeaderRight = (TextView) rootView.findViewById(R.id.xk);

        // The listener's parameter shadows the static field, so the store must qualify it with the
        // class name. It switches this instance's layout, whichever instance set the static last.
        final SwipeToLoadLayout swipeLayout = IndexNineNewFragment.swipeLayout;
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // AppBar完全展开时才允许下拉刷新
                IndexNineNewFragment.verticalOffset = verticalOffset;
                // AppBarLayout reports 0 when fully expanded and negative values as it collapses.
                // An offset of 0 enables refresh, while -40, after scrolling up 40 pixels,
                // disables it.
                if (IndexNineNewFragment.verticalOffset >= 0) {
                    swipeLayout.setRefreshEnabled(true);
                } else {
                    swipeLayout.setRefreshEnabled(false);
                }
            }
        });

        // isPrepared must be set before lazyLoad, which skips loading while it is false; if the
        // page is already visible, the load starts here.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These lookups fill the static fields and replace any set by another instance; initViews
        // depends on rootView, swipeLayout and appBarLayout set here.
        rootView = inflater.inflate(R.layout.bj, container, false);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.ve);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.b6);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.x);
    }

    @Override
    public FragmentManager getChildManager() {
        return getChildFragmentManager();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the eight injected fields; rootView is not one of them, so the lookup below still
        // works.
        ButterKnife.unbind(this);
        // Example: instances A and B, where B inflated last. Destroying A finds A's own layout
        // unequal to the static, which holds B's, so B's views stay in place.
        if (swipeLayout == rootView.findViewById(R.id.ve)) {
            swipeLayout = null;
            coordinatorLayout = null;
            appBarLayout = null;
            relativeHeader = null;
            linearHeaderLeft = null;
            linearHeaderRight = null;
            textHeaderLeft = null;
            textHeaderRight = null;
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onRefresh() {
        // Reached only after a pull that the offset listener allowed, at an offset of 0 or more.
        presenter.refreshData();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        // Returns the shared static, which may be another instance's layout, or null after
        // onDestroyView.
        return swipeLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
