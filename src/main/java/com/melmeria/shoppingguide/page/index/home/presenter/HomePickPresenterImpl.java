/*
 * Loads the home pick goods from goods/pick into a GoodsListAdapter kept for the presenter's life.
 * loadData serves both the first load and pull-to-refresh. The first call attaches the adapter,
 * registers the header, titles and footer with ListPositionUtil and shows the loading panel; later
 * calls only send the request. Success and failure both stop the refresh spinner, and each
 * switches the loading view to content or to error.
 */
package com.melmeria.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1216854.R;
import com.melmeria.shoppingguide.network.ApiClient;
import com.melmeria.shoppingguide.network.ParamUtil;
import com.melmeria.shoppingguide.page.index.home.ListPageLayout;
import com.melmeria.shoppingguide.page.index.home.bean.HomePickGoods;
import com.melmeria.shoppingguide.ui.adapter.GoodsListAdapter;
import com.melmeria.shoppingguide.util.LoadStateUtil;
import com.melmeria.shoppingguide.util.log.LogUtil;
import com.melmeria.shoppingguide.util.recycler.ListPositionUtil;

import rx.functions.Action1;

/**
 * 首页精选：goods/pick 的两列商品
 */
public class HomePickPresenterImpl implements HomePickPresenter {

    private final ListPageLayout view;
    private final GoodsListAdapter adapter = new GoodsListAdapter();

    public HomePickPresenterImpl(ListPageLayout view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        RecyclerView recycler = view.getRecyclerView();
        final SwipeToLoadLayout swipeLayout = view.getSwipeLayout();
        // The loading, error and empty views are looked up by id inside the swipe layout's parent,
        // so they must live within that parent.
        View page = (View) swipeLayout.getParent();
        final View loadingLayout = page.findViewById(R.id.nv);
        final View errorLayout = page.findViewById(R.id.ly);
        final View emptyView = page.findViewById(R.id.state_empty);
        // A null adapter marks the first call. On refresh the list keeps its items until setGoods
        // replaces them, and the loading panel stays hidden.
        if (recycler.getAdapter() == null) {
            recycler.setAdapter(adapter);
            ListPositionUtil.follow(recycler, view.getRelativeHeader(), view.getTitleView(), view.getSubtitleView(), view.getLinearFooter());
            LoadStateUtil.showLoading(loadingLayout, errorLayout);
        }
        ApiClient.call(ApiClient.create(ApiClient.BASE_URL).getPickGoods(ParamUtil.route(view.getHostActivity(), "goods/pick")),
                new Action1<HomePickGoods>() {
                    @Override
                    public void call(HomePickGoods pick) {
                        // The spinner is stopped on both outcomes, so it ends with the request.
                        swipeLayout.setRefreshing(false);
                        LoadStateUtil.showContent(loadingLayout, errorLayout);
                        adapter.setGoods(pick.getList());
                        // The count is taken after setGoods, so an empty pick list shows the empty
                        // view: 0 items gives VISIBLE, 12 gives GONE.
                        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("HomePickPresenterImpl_loadData---HTTP_ERROR->" + throwable);
                        swipeLayout.setRefreshing(false);
                        LoadStateUtil.showError(loadingLayout, errorLayout, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The adapter is already attached by now, so loadData will not
                                // show the loading panel itself; it is shown here before the
                                // retry.
                                LoadStateUtil.showLoading(loadingLayout, errorLayout);
                                loadData();
                            }
                        });
                    }
                });
    }

    @Override
    public void updatePosition(int position) {
        ListPositionUtil.showPosition(view.getRelativeHeader(), view.getTitleView(), view.getSubtitleView(),
                view.getLinearFooter(), view.getRecyclerView(), position);
    }
}
