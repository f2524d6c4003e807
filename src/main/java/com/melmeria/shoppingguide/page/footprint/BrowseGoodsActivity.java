/*
 * Shows the logged-in user's goods/footprint list: onCreate sets up the list with one adapter and
 * calls loadFootprint, which either shows a login message or hands the request to LoadStateUtil to
 * fill the adapter and switch the loading, error and empty panels.
 */
package com.melmeria.shoppingguide.page.footprint;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app1216854.R;
import com.melmeria.shoppingguide.network.ApiClient;
import com.melmeria.shoppingguide.network.ParamUtil;
import com.melmeria.shoppingguide.ui.adapter.GoodsListAdapter;
import com.melmeria.shoppingguide.util.LoadStateUtil;
import com.melmeria.shoppingguide.util.log.LoginUtil;

/**
 * 浏览足迹：用户看过的商品，最近的在前
 */
public class BrowseGoodsActivity extends FragmentActivity {

    private final GoodsListAdapter adapter = new GoodsListAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_goods);
        RecyclerView list = (RecyclerView) findViewById(R.id.browse_goods_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        loadFootprint();
    }

    private void loadFootprint() {
        View loadingLayout = findViewById(R.id.nv);
        View errorLayout = findViewById(R.id.ly);
        // Logged out, only the message shows and no request is sent; login is checked again only
        // when loadFootprint runs.
        if (!LoginUtil.isLogin(this)) {
            LoadStateUtil.showMessage(loadingLayout, errorLayout, "登录后查看浏览足迹");
            return;
        }
        // The page has no pull-to-refresh layout, so null is passed; the retry listener reruns
        // loadFootprint, login check included.
        LoadStateUtil.loadGoods(ApiClient.create(ApiClient.BASE_URL).getGoodsList(ParamUtil.route(this, "goods/footprint")),
                true, adapter, loadingLayout, errorLayout, findViewById(R.id.state_empty), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadFootprint();
                    }
                });
    }
}
