/*
 * Loads one channel's goods from goods/list, capped at MAX_PRICE, into a GoodsListAdapter owned by
 * this presenter. It ties the list's scroll position to the current and total counters in
 * IndexNineNewFragment's header. loadData attaches the adapter and the position tracking only on
 * its first call. updatePosition rewrites the counters when the page is shown again.
 */
package com.melmeria.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1216854.R;
import com.melmeria.shoppingguide.network.ApiClient;
import com.melmeria.shoppingguide.network.ParamUtil;
import com.melmeria.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.melmeria.shoppingguide.page.index.nine.NineGoodsFragment;
import com.melmeria.shoppingguide.ui.adapter.GoodsListAdapter;
import com.melmeria.shoppingguide.util.LoadStateUtil;
import com.melmeria.shoppingguide.util.recycler.ListPositionUtil;

/**
 * 9块9 的一个频道：goods/list 中该频道券后 9.9 元以内的商品；位置显示在 9块9 页的头部
 */
public class NineGoodsPresenter {

    /**
     * Sent as the max_price parameter of every goods/list request.
     */
    private static final String MAX_PRICE = "9.9";

    private final NineGoodsFragment page;
    private final GoodsListAdapter adapter = new GoodsListAdapter();

    public NineGoodsPresenter(NineGoodsFragment page) {
        this.page = page;
    }

    public void loadData(final boolean showLoading) {
        // The views are read through the fragment's root on each call, so this must run after the
        // fragment's view exists.
        View root = page.getView();
        RecyclerView recycler = (RecyclerView) root.findViewById(R.id.nine_goods_list);
        // The adapter check means retries and refreshes do not attach the position tracking a
        // second time.
        if (recycler.getAdapter() == null) {
            recycler.setAdapter(adapter);
            ListPositionUtil.follow(recycler, IndexNineNewFragment.getRelativeHeader(), currentText(), totalText(),
                    IndexNineNewFragment.getLinearHeaderRight());
        }
        LoadStateUtil.loadGoods(ApiClient.create(ApiClient.BASE_URL).getGoodsList(ParamUtil.route(page.getActivity(),
                        "goods/list", "cid", page.getCategoryId(), "max_price", MAX_PRICE)),
                showLoading, adapter, root.findViewById(R.id.nv), root.findViewById(R.id.ly),
                root.findViewById(R.id.state_empty), IndexNineNewFragment.swipeLayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry shows the loading state again, whatever the failed call used.
                        loadData(true);
                    }
                });
    }

    /**
     * The caller counts the position from one.
     */
    public void updatePosition(int position) {
        ListPositionUtil.showPosition(IndexNineNewFragment.getRelativeHeader(), currentText(), totalText(),
                IndexNineNewFragment.getLinearHeaderRight(), (RecyclerView) page.getView().findViewById(R.id.nine_goods_list), position);
    }

    private static TextView currentText() {
        return (TextView) IndexNineNewFragment.getLinearHeaderLeft().findViewById(R.id.xj);
    }

    private static TextView totalText() {
        return (TextView) IndexNineNewFragment.getLinearHeaderLeft().findViewById(R.id.xk);
    }
}
