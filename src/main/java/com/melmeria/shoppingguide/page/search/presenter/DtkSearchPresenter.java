/*
 * Fills the search entry page and passes a chosen keyword on to the results page.
 */
package com.melmeria.shoppingguide.page.search.presenter;

import com.melmeria.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * 搜索入口：热搜、分类、历史与联想词
 */
public interface DtkSearchPresenter {

    void loadData();

    void loadExtraData();

    void refreshData();

    void search(Goods_Search_Hot_New keyword);
}
