/*
 * Loads one home channel's goods into a GoodsListAdapter kept for the presenter's life. The goods
 * are filtered by the page tag as cid and ordered by the order bar's current sort. initList
 * attaches the adapter and passes the list with its header, title and filter views to
 * ListPositionUtil.follow. initOrderView reloads on every order change, and updatePosition hands
 * the same views and a position to ListPositionUtil.showPosition.
 */
package com.melmeria.shoppingguide.page.index.home.presenter;

import android.view.View;

import com.dataoke.shoppingguide.app1216854.R;
import com.melmeria.shoppingguide.network.ApiClient;
import com.melmeria.shoppingguide.network.ParamUtil;
import com.melmeria.shoppingguide.page.index.home.IndexListLayout;
import com.melmeria.shoppingguide.ui.adapter.GoodsListAdapter;
import com.melmeria.shoppingguide.ui.widget.GoodsListOrderByView;
import com.melmeria.shoppingguide.util.LoadStateUtil;
import com.melmeria.shoppingguide.util.recycler.ListPositionUtil;

/**
 * 首页频道：goods/list 中该频道的商品，按所选排序
 */
public class HomeCategoryPresenterImpl implements HomeCategoryPresenter {

    private final IndexListLayout view;
    private final GoodsListAdapter adapter = new GoodsListAdapter();

    public HomeCategoryPresenterImpl(IndexListLayout view) {
        this.view = view;
    }

    @Override
    public void initList() {
        view.getRecyclerView().setAdapter(adapter);
        ListPositionUtil.follow(view.getRecyclerView(), view.getRelativeHeader(), view.getPrimaryTitleView(),
                view.getSecondaryTitleView(), view.getLinearFilterBar());
    }

    @Override
    public void initOrderView() {
        view.getOrderByView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChanged(int sort) {
                // The new sort is not passed on: loadData reads getSort from the order bar itself,
                // and 70002 shows the loading panel.
                loadData(70002);
            }
        });
    }

    /**
     * 70002 loads with the loading panel shown, 70001 is a pull-to-refresh.
     */
    @Override
    public void loadData(int code) {
        View loadingLayout = view.getLoadingLayout();
        // The query carries cid from getPageTag and sort as a string, and the flag is false only
        // for 70001. The empty view is found by id inside the loading layout's parent, so both
        // must share that parent.
        LoadStateUtil.loadGoods(ApiClient.create(ApiClient.BASE_URL).getGoodsList(ParamUtil.route(view.getHostActivity(),
                        "goods/list", "cid", view.getPageTag(), "sort", String.valueOf(view.getOrderByView().getSort()))),
                code != 70001, adapter, loadingLayout, view.getErrorReloadLayout(),
                ((View) loadingLayout.getParent()).findViewById(R.id.state_empty), view.getSwipeLayout(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry reloads with the loading panel.
                        loadData(70002);
                    }
                });
    }

    @Override
    public void updatePosition(int position) {
        ListPositionUtil.showPosition(view.getRelativeHeader(), view.getPrimaryTitleView(), view.getSecondaryTitleView(),
                view.getLinearFilterBar(), view.getRecyclerView(), position);
    }
}
