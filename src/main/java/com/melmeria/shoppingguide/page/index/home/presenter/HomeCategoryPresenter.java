/*
 * Contract for one home channel's list: setup, ordering, loading and scroll position.
 */
package com.melmeria.shoppingguide.page.index.home.presenter;

/**
 * 首页频道商品列表
 */
public interface HomeCategoryPresenter {

    void initList();

    void initOrderView();

    void loadData(int code);

    void updatePosition(int position);
}
