/*
 * Drives the favorites page through FavoriteView: initData wires the list, the manage toggle, both
 * select-all checkboxes, delete and the login prompt, and loadData fetches favorite/list when
 * logged in. Loads and deletes share request, which hands the call to LoadStateUtil to fill the
 * one adapter and switch the loading, error and empty panels. The adapter's change observer keeps
 * the all and invalid counts in step with its goods.
 */
package com.melmeria.shoppingguide.page.favorite.presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1216854.R;
import com.melmeria.shoppingguide.model.NormGoodsBean;
import com.melmeria.shoppingguide.network.ApiClient;
import com.melmeria.shoppingguide.network.ApiResponse;
import com.melmeria.shoppingguide.network.ParamUtil;
import com.melmeria.shoppingguide.page.favorite.FavoriteView;
import com.melmeria.shoppingguide.page.personal.login.UserLoginActivity;
import com.melmeria.shoppingguide.ui.adapter.GoodsListAdapter;
import com.melmeria.shoppingguide.util.LoadStateUtil;
import com.melmeria.shoppingguide.util.log.LoginUtil;

import java.util.List;

import rx.Observable;

/**
 * 我的收藏：登录后列出 favorite/list，管理模式下可勾选全部或失效商品并删除
 */
public class FavoritePresenterImpl implements FavoritePresenter {

    private final FavoriteView view;
    /**
     * Holds the shown goods and the checked ids; counts, ticking and deletion all read from it.
     */
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    /**
     * False until the manage text is tapped; each toggle also clears both select-all checkboxes.
     */
    private boolean manageMode;

    public FavoritePresenterImpl(FavoriteView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        RecyclerView recycler = view.getRecyclerGoodsList();
        recycler.setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        recycler.setAdapter(adapter);
        // Only a full data change reaches onChanged, so item-range notifications leave the counts
        // as they were.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                showCounts();
            }
        });
        view.getLinearCollectManage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setManageMode(!manageMode);
            }
        });
        view.getCheckboxCollectAll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles before its click listener runs, so isChecked is already the
                // new state.
                checkGoods(false, view.getCheckboxCollectAll().isChecked());
            }
        });
        view.getCheckboxCollectInvalid().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkGoods(true, view.getCheckboxCollectInvalid().isChecked());
            }
        });
        view.getLinearCollectDelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteChecked();
            }
        });
        view.getLinearNotLogin().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getHostActivity().startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class));
            }
        });
    }

    /**
     * 70002 loads with the loading panel shown, 70001 without it. Not logged in, the not-login
     * panel shows in place of the list.
     */
    @Override
    public void loadData(int code) {
        boolean login = LoginUtil.isLogin(view.getHostActivity());
        view.getLinearNotLogin().setVisibility(login ? View.GONE : View.VISIBLE);
        view.getLinearCollectManage().setVisibility(login ? View.VISIBLE : View.GONE);
        // Logged out, the refresh spinner stops, the loading and error panels give way to content
        // and the list is emptied.
        if (!login) {
            view.getSwipeToLoadLayout().setRefreshing(false);
            LoadStateUtil.showContent(view.getLinearLoading(), view.getLinearErrorReload());
            adapter.setGoods(null);
            return;
        }
        // Any code but 70001 shows the loading panel: 70002 and 0 both pass true, 70001 passes
        // false.
        request(ApiClient.create(ApiClient.BASE_URL).getGoodsList(ParamUtil.route(view.getHostActivity(), "favorite/list")),
                code != 70001);
    }

    /**
     * favorite/delete also answers with a goods list, so the same path refills the adapter with
     * what the server returns after deleting.
     */
    private void request(Observable<ApiResponse<List<NormGoodsBean>>> call, boolean showLoading) {
        View loadingLayout = view.getLinearLoading();
        // The retry listener reloads with 70002, so the loading panel shows again.
        LoadStateUtil.loadGoods(call, showLoading, adapter, loadingLayout, view.getLinearErrorReload(),
                ((View) loadingLayout.getParent()).findViewById(R.id.state_empty), view.getSwipeToLoadLayout(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData(70002);
                    }
                });
    }

    private void showCounts() {
        // Only invalid equal to 1 counts; e.g. five items with two flagged show 5 in all and 2
        // invalid.
        int invalid = 0;
        for (NormGoodsBean goods : adapter.getGoods()) {
            invalid += goods.getInvalid() == 1 ? 1 : 0;
        }
        view.getTvCollectAllNum().setText(String.valueOf(adapter.getItemCount()));
        view.getTvCollectInvalidNum().setText(String.valueOf(invalid));
    }

    private void setManageMode(boolean manage) {
        manageMode = manage;
        view.getTvCollectManage().setText(manage ? "完成" : "管理");
        int shown = manage ? View.VISIBLE : View.GONE;
        view.getLinearAllCbx().setVisibility(shown);
        view.getLinearInvalidCbx().setVisibility(shown);
        view.getLinearCollectDelete().setVisibility(shown);
        view.getCheckboxCollectAll().setChecked(false);
        view.getCheckboxCollectInvalid().setChecked(false);
        adapter.setCheckable(manage);
    }

    /**
     * Ticks (or unticks) every goods, or with onlyInvalid the goods no longer sold.
     */
    private void checkGoods(boolean onlyInvalid, boolean checked) {
        // With onlyInvalid false every goods takes the new state, invalid ones included; the other
        // checkbox keeps its own state.
        for (NormGoodsBean goods : adapter.getGoods()) {
            if (!onlyInvalid || goods.getInvalid() == 1) {
                adapter.setChecked(goods, checked);
            }
        }
    }

    private void deleteChecked() {
        // With nothing checked a toast asks for a choice and no request is sent.
        if (adapter.getCheckedIds().isEmpty()) {
            Toast.makeText(view.getHostActivity(), "请选择要删除的商品", Toast.LENGTH_SHORT).show();
            return;
        }
        // Ids join with commas, e.g. checked 12 and 35 give ids=12,35.
        String ids = TextUtils.join(",", adapter.getCheckedIds());
        // Both boxes are cleared before the answer replaces the list, since the ticked items will
        // be gone.
        view.getCheckboxCollectAll().setChecked(false);
        view.getCheckboxCollectInvalid().setChecked(false);
        request(ApiClient.create(ApiClient.BASE_URL).getGoodsList(ParamUtil.route(view.getHostActivity(), "favorite/delete", "ids", ids)),
                true);
    }
}
