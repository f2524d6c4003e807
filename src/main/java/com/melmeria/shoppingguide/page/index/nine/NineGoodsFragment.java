/*
 * Shows one 9块9 channel's goods in a two-column grid and leaves the loading to a
 * NineGoodsPresenter. The channel id travels in the arguments bundle as a string. initView marks
 * the fragment as prepared. lazyLoad asks the presenter for the first load only when the fragment
 * is both visible and prepared, and after that it only refreshes the header position.
 */
package com.melmeria.shoppingguide.page.index.nine;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app1216854.R;
import com.melmeria.shoppingguide.page.index.nine.presenter.NineGoodsPresenter;
import com.melmeria.shoppingguide.ui.fragment.base.BaseFragment;
import com.melmeria.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * 9块9 的一个频道：券后 9.9 元以内的商品。Nothing is requested until the page is shown.
 */
public class NineGoodsFragment extends BaseFragment {

    private RecyclerView recyclerGoodsList;
    private GridLayoutManager layoutManager;
    private NineGoodsPresenter presenter;

    /**
     * The id is stored as a string, so 5 becomes "5", and getCategoryId returns that string
     * unchanged.
     */
    public static NineGoodsFragment newInstance(int categoryId) {
        Bundle args = new Bundle();
        args.putString("category_id", categoryId + "");
        NineGoodsFragment fragment = new NineGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        presenter = new NineGoodsPresenter(this);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_goods, container, false);
    }

    @Override
    protected void initView() {
        recyclerGoodsList = (RecyclerView) rootView.findViewById(R.id.nine_goods_list);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity(), SpaceItemDecoration.TYPE_GRID, 5));
        // This is set before lazyLoad so that a page that is already visible when its views are
        // built loads at once.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (isUserVisible && isPrepared) {
            // A missing adapter means the presenter has not loaded yet. Later shows only report
            // the first visible item counted from one, so position 0 is sent as 1.
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.loadData(true);
            } else {
                presenter.updatePosition(layoutManager.findFirstVisibleItemPosition() + 1);
            }
        }
    }

    /**
     * The 9块9 page's pull-to-refresh.
     */
    public void refresh() {
        presenter.loadData(false);
    }

    public String getCategoryId() {
        return getArguments().getString("category_id");
    }
}
