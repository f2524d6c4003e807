package com.melmeria.shoppingguide.util;

import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1216854.R;
import com.melmeria.shoppingguide.model.NormGoodsBean;
import com.melmeria.shoppingguide.network.ApiClient;
import com.melmeria.shoppingguide.network.ApiResponse;
import com.melmeria.shoppingguide.ui.adapter.GoodsListAdapter;
import com.melmeria.shoppingguide.util.log.LogUtil;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * The states of a page's status panels: the loading panel (nv, with its message bq) shows while
 * loading or when there is nothing to list; the error panel (ly, with its button ag) after a failure.
 */
public class LoadStateUtil {

    public static void showLoading(View loadingLayout, View errorLayout) {
        showMessage(loadingLayout, errorLayout, "加载中…");
    }

    public static void showMessage(View loadingLayout, View errorLayout, String message) {
        loadingLayout.setVisibility(View.VISIBLE);
        ((TextView) loadingLayout.findViewById(R.id.bq)).setText(message);
        errorLayout.setVisibility(View.GONE);
    }

    public static void showContent(View loadingLayout, View errorLayout) {
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    public static void showError(View loadingLayout, View errorLayout, View.OnClickListener reload) {
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorLayout.findViewById(R.id.ag).setOnClickListener(reload);
    }

    /**
     * Lists the goods that the request answers in the adapter. The empty view shows when there are
     * none; a failure shows the error panel, whose button calls reload. Either way a pull-to-refresh
     * in progress ends.
     */
    public static void loadGoods(Observable<ApiResponse<List<NormGoodsBean>>> request, boolean showLoading,
                                 final GoodsListAdapter adapter, final View loadingLayout, final View errorLayout,
                                 final View emptyView, final SwipeToLoadLayout swipeLayout, final View.OnClickListener reload) {
        if (showLoading) {
            showLoading(loadingLayout, errorLayout);
        }
        ApiClient.call(request, new Action1<List<NormGoodsBean>>() {
            @Override
            public void call(List<NormGoodsBean> goods) {
                stopRefresh(swipeLayout);
                showContent(loadingLayout, errorLayout);
                adapter.setGoods(goods);
                emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.error("loadGoods-HTTP_ERROR->" + throwable);
                stopRefresh(swipeLayout);
                emptyView.setVisibility(View.GONE);
                showError(loadingLayout, errorLayout, reload);
            }
        });
    }

    private static void stopRefresh(SwipeToLoadLayout swipeLayout) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
    }
}
