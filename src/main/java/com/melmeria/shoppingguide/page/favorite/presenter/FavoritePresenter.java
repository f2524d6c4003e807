/*
 * Call initData once to wire the page, then loadData for each load.
 */
package com.melmeria.shoppingguide.page.favorite.presenter;

/**
 * 收藏列表
 */
public interface FavoritePresenter {

    void initData();

    void loadData(int code);
}
