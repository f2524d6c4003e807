/*
 * Loads the 9块9 channels and refreshes the current channel page.
 */
package com.melmeria.shoppingguide.page.index.nine.presenter;

/**
 * 9块9 频道页
 */
public interface NineFragmentPresenter {

    void loadData(int code);

    void refreshData();
}
