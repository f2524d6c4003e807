/*
 * Contract for the home pick list: load and scroll position.
 */
package com.melmeria.shoppingguide.page.index.home.presenter;

/**
 * 首页精选商品列表
 */
public interface HomePickPresenter {

    void loadData();

    void updatePosition(int position);
}
