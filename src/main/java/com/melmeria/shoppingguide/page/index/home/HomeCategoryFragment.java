/*
 * Shows one goods category as a two-column, pull-to-refresh grid on the home screen, and passes
 * list, ordering and loading work to a HomeCategoryPresenterImpl. The category id and name go into
 * the fragment arguments in newInstance and are read back in initRootView. initView sets up the
 * grid and calls lazyLoad, which fetches data only when the page is both prepared and visible. The
 * presenter reaches the views through the IndexListLayout getters, and several of those return
 * header views held statically by IndexHomeFragment.
 */
package com.melmeria.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1216854.R;
import com.melmeria.shoppingguide.page.index.home.presenter.HomeCategoryPresenter;
import com.melmeria.shoppingguide.page.index.home.presenter.HomeCategoryPresenterImpl;
import com.melmeria.shoppingguide.ui.fragment.base.BaseFragment;
import com.melmeria.shoppingguide.ui.widget.GoodsListOrderByView;
import com.melmeria.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.melmeria.shoppingguide.util.StatUtil;
import com.melmeria.shoppingguide.util.log.LogUtil;
import com.melmeria.shoppingguide.util.recycler.SpaceItemDecoration;
import com.xckj.stat.sdk.tracker.StatTracker;

public class HomeCategoryFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, IndexListLayout {

    @Bind(R.id.vh)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.ve)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.rz)
    GoodsListOrderByView orderView;

    @Bind(R.id.eh)
    ImageView imageErrorReminder;
    @Bind(R.id.xc)
    TextView tvErrorReminder;
    @Bind(R.id.ag)
    Button btnErrorReload;
    @Bind(R.id.ly)
    LinearLayout linearErrorReload;
    @Bind(R.id.nv)
    LinearLayout linearLoading;

    /**
     * Both default to empty and keep that value when the argument is missing or empty, so
     * getPageTag and the statistics calls never get null from these fields.
     */
    private String categoryId = "";
    private String categoryName = "";

    private HomeCategoryPresenter presenter;
    private GridLayoutManager layoutManager;

    /**
     * Both values are stored as strings, so an id of 12 becomes "12". Because the name is joined
     * with "", a null name is stored as the text "null", which initRootView accepts as non-empty.
     */
    public static HomeCategoryFragment newInstance(String category_name, int category_id) {
        Bundle fragmentBundle = new Bundle();
        fragmentBundle.putString("category_id", category_id + "");
        fragmentBundle.putString("category_name", category_name + "");
        HomeCategoryFragment fragment = new HomeCategoryFragment();
        fragment.setArguments(fragmentBundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Page statistics end only when the fragment has started, which matches the pageStart
        // calls made in onVisible.
        if (isStarted) {
            StatTracker.pageEnd();
            StatService.onPageEnd(mActivity.getApplicationContext(), categoryName);
        }

    }

    // Loads only once the view is prepared and visible to the user
    @Override
    protected void lazyLoad() {
        if (isUserVisible && isPrepared) {
            // Starts at 1. When the list already exists, this is overwritten by the value from
            // layoutManager.findFirstVisibleItemPosition().
            presenter.updatePosition(1);
            // A missing adapter means nothing has loaded yet, so the list and order bar are built
            // and data is fetched with 70002. A later visit keeps the existing data and only
            // reports the first visible position; for example, it reports 6 when the grid is
            // scrolled so that item 6 is at the top.
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.initList();
                presenter.initOrderView();
                presenter.loadData(70002);
            } else {
                presenter.updatePosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // The grid has two columns. This same layoutManager is the one lazyLoad queries for the
        // first visible position, and the one getGridLayoutManager hands to the presenter.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(),
                SpaceItemDecoration.TYPE_GRID, 5));
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // isPrepared is set just before lazyLoad so that a page already visible when its views are
        // ready loads at once. Otherwise lazyLoad returns without doing any work.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new HomeCategoryPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getPageTag() {
        // The category id string from the arguments serves as this page's tag, and it is empty
        // when no id was given.
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getRelativeHeader() {
        // The header, title, filter-bar and mask views come from IndexHomeFragment's static
        // accessors, so each category page hands its presenter the same shared views.
        return IndexHomeFragment.getRelativeOrderPanel();
    }

    @Override
    public LinearLayout getLinearHeader() {
        return IndexHomeFragment.getTabTitleContainer();
    }

    @Override
    public TextView getPrimaryTitleView() {
        return IndexHomeFragment.getPrimaryTabText();
    }

    @Override
    public TextView getSecondaryTitleView() {
        return IndexHomeFragment.getSecondaryTabText();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The base class returns the root view, and binding here fills the @Bind fields from it
        // through HomeCategoryFragment$$ViewBinder. Those fields are null before this call.
        View fragmentRootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        ButterKnife.bind(this, fragmentRootView);
        return fragmentRootView;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public LinearLayout getLinearFilterBar() {
        return IndexHomeFragment.getLinearTopBar();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }

    @Override
    public View getDividerView() {
        return IndexHomeFragment.getViewMask();
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        // The tracker page name puts a fixed label in front of the category name, while the Baidu
        // page and the visit record use the bare category name.
        StatTracker.pageStart("首页列表_" + categoryName);
        StatService.onPageStart(mActivity.getApplicationContext(), categoryName);
        StatUtil.recordPageVisit(getContext(), categoryName);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = inflater.inflate(R.layout.bu, viewGroup, false);
        // getArguments() must be non-null here, which holds for instances made by newInstance.
        String strCategoryId = getArguments().getString("category_id");
        if (!TextUtils.isEmpty(strCategoryId)) {
            categoryId = strCategoryId;
        }

        String strCategoryName = getArguments().getString("category_name");
        if (!TextUtils.isEmpty(strCategoryName)) {
            categoryName = strCategoryName;
        }
        LogUtil.log("IndexTodayCategoryFragment_initRootView--categoryID-->" + categoryId);
        LogUtil.log("IndexTodayCategoryFragment_initRootView--categoryName-->" + categoryName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, every bound view field is null, so nothing may touch them after onDestroyView().
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with 70001, a different value from the 70002 that lazyLoad uses
        // for the first load.
        presenter.loadData(70001);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
