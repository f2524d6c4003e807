/*
 * Shows the home screen's picked goods as a two-column, pull-to-refresh grid driven by a
 * HomePickPresenterImpl. initView reads the page name from the arguments, prepares the grid and
 * calls lazyLoad, which fetches data only when the page is prepared and visible. onVisible and
 * onInvisible pair the start and end of page statistics and switch isShowTop on and off. A
 * pull-to-refresh reloads this list along with IndexHomeFragment and the hosting IndexActivity.
 * The header views given to the presenter come from IndexHomeFragment's static accessors.
 */
package com.melmeria.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app1216854.R;
import com.melmeria.shoppingguide.page.index.aindex.IndexActivity;
import com.melmeria.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.melmeria.shoppingguide.page.index.home.presenter.HomePickPresenterImpl;
import com.melmeria.shoppingguide.ui.fragment.base.BaseFragment;
import com.melmeria.shoppingguide.util.StatUtil;
import com.melmeria.shoppingguide.util.log.LogUtil;
import com.melmeria.shoppingguide.util.recycler.HomeSpaceItemDecoration;
import com.xckj.stat.sdk.tracker.StatTracker;

/**
 * 首页fragment
 */
public class HomePickFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener,
        OnRefreshListener, ListPageLayout {

    @Bind(R.id.vh)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.ve)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.eh)
    ImageView imageErrorReminder;
    @Bind(R.id.xc)
    TextView tvErrorReminder;
    @Bind(R.id.ag)
    Button btnErrorReload;
    @Bind(R.id.ly)
    LinearLayout linearErrorReload;

    /**
     * isShowTop becomes true in onVisible or lazyLoad and false in onInvisible. isShowTop and
     * isOtherBuyTimerStart are written to the log on resume, pause, visible and invisible.
     */
    private boolean isOtherBuyTimerStart = false;
    private String pageName;
    private boolean isShowTop = false;
    private boolean isDataRequested = false;
    private GridLayoutManager layoutManager;
    private HomePickPresenter presenter;

    /**
     * The name may be null. It is stored as given and read back in initView.
     */
    public static HomePickFragment newInstance(String pageName) {
        Bundle fragmentBundle = new Bundle();
        fragmentBundle.putString("page_name", pageName);
        HomePickFragment fragment = new HomePickFragment();
        fragment.setArguments(fragmentBundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
    }

    @Override
    protected void onInvisible() {
        LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);

        super.onInvisible();
        // The flag is cleared before the statistics check, so it drops even when the page never
        // started or has no activity.
        isShowTop = false;

        // The page ends only when it has started and an activity exists, matching the activity
        // check in onVisible.
        if (isStarted && mActivity != null) {
            StatTracker.pageEnd();
            StatService.onPageEnd(mActivity.getApplicationContext(), "首页");
        }

    }

    // Loads only once the view is prepared and visible to the user
    @Override
    protected void lazyLoad() {
        if (isUserVisible && isPrepared) {
            // Starts at 1. When the list already exists, this is overwritten by the value from
            // layoutManager.findFirstVisibleItemPosition().
            presenter.updatePosition(1);
            // These flags are set on every visible-and-prepared pass, whether or not data is
            // fetched.
            isOtherBuyTimerStart = true;
            isDataRequested = true;
            isShowTop = true;
            // No adapter yet means nothing has loaded, so the presenter fetches data. Otherwise
            // only the first visible position is reported; for example, it reports 4 when the grid
            // is scrolled so that item 4 is at the top.
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.loadData();
            } else {
                presenter.updatePosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        // getArguments() must be non-null, as it is for fragments made by newInstance. pageName is
        // read here rather than in initRootView, and is later passed to StatUtil.recordPageVisit.
        pageName = getArguments().getString("page_name");
        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new HomeSpaceItemDecoration(getActivity().getApplicationContext(), 5));

        // isPrepared must be true before lazyLoad runs, or its guard skips the first load even
        // when the page is already visible.
        isPrepared = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new HomePickPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getRelativeHeader() {
        // The header, title, footer and mask views come from IndexHomeFragment's static accessors,
        // so they are shared with the category pages rather than owned by this fragment.
        return IndexHomeFragment.getRelativeOrderPanel();
    }

    @Override
    public LinearLayout getLinearHeader() {
        return IndexHomeFragment.getTabTitleContainer();
    }

    @Override
    public TextView getTitleView() {
        return IndexHomeFragment.getPrimaryTabText();
    }

    @Override
    public TextView getSubtitleView() {
        return IndexHomeFragment.getSecondaryTabText();
    }

    @Override
    public LinearLayout getLinearFooter() {
        return IndexHomeFragment.getLinearTopBar();
    }

    @Override
    public View getDividerView() {
        return IndexHomeFragment.getViewMask();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View fragmentRootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // Binding through HomePickFragment$$ViewBinder fills the @Bind fields from the root view
        // built by the base class, and those fields stay null until then.
        ButterKnife.bind(this, fragmentRootView);
        return fragmentRootView;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        LogUtil.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);

        // When no activity is attached, the method returns before setting isShowTop or starting
        // statistics, because the Baidu call needs the activity's application context.
        if (mActivity == null) {
            return;
        }

        isShowTop = true;

        // The tracker and Baidu both use fixed page names, while the visit record uses pageName
        // from the arguments.
        StatTracker.pageStart("首页列表_精选");
        StatService.onPageStart(mActivity.getApplicationContext(), "首页");
        StatUtil.recordPageVisit(getContext(), pageName);

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = inflater.inflate(R.layout.bv, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, every bound view field is null, so nothing may touch them after onDestroyView().
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Refresh reloads the IndexHomeFragment data, this list, then the host's content and
        // header. The cast requires the host from getActivity() to be an IndexActivity.
        IndexHomeFragment.reloadData();
        presenter.loadData();
        ((IndexActivity) getActivity()).refreshContent();
        ((IndexActivity) getActivity()).refreshHeader();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
    }
}
