/*
 * Sets up the results page and runs searches for a given or typed keyword.
 */
package com.melmeria.shoppingguide.page.search.presenter;

import com.melmeria.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 搜索结果
 */
public interface AllSearchPresenter {

    void loadData();

    void search(Goods_Search_Hot_New keyword);

    void searchPromptKeyword(Goods_Search_Hot_New keyword);
}
