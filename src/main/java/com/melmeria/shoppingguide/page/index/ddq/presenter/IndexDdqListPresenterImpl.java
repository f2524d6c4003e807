/*
 * Loads one rush-buy round's goods into a single GoodsListAdapter kept for the presenter's life.
 * Each request is passed, together with the page's loading, error, empty and refresh views, to
 * LoadStateUtil.loadGoods.
 */
package com.melmeria.shoppingguide.page.index.ddq.presenter;

import android.view.View;

import com.melmeria.shoppingguide.network.ApiClient;
import com.melmeria.shoppingguide.network.ParamUtil;
import com.melmeria.shoppingguide.page.index.ddq.IndexDdqListView;
import com.melmeria.shoppingguide.ui.adapter.GoodsListAdapter;
import com.melmeria.shoppingguide.util.LoadStateUtil;

/**
 * 咚咚抢：一个场次的商品
 */
public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {

    private final IndexDdqListView view;
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    /** The list position that the page last reported. */
    private int currentPosition = 1;

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    /**
     * 70004 is the first load, with the loading panel; 70001 a pull-to-refresh.
     */
    @Override
    public void requestData(int code) {
        // The round id comes from the page's RushBuyRoundBean. The flag is false only for 70001,
        // so 70004 or any other code passes true.
        LoadStateUtil.loadGoods(ApiClient.create(ApiClient.BASE_URL).getGoodsList(ParamUtil.route(view.getHostActivity(),
                        "ddq/goods", "round", view.getRushBuyRound().getRound())),
                code != 70001, adapter, view.getLoadingLayout(), view.getErrorReloadLayout(), view.getEmptyBaseLayout(),
                view.getSwipeLayout(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry always uses 70004, the first-load code.
                        requestData(70004);
                    }
                });
    }

    @Override
    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    @Override
    public void reset() {
        // Puts the position back to 1 and attaches the same adapter, so whatever goods it already
        // holds show again without a new request.
        currentPosition = 1;
        view.getRecyclerView().setAdapter(adapter);
    }
}
