/*
 * Feeds a VerticalTabLayout from a list of level-1 classes. The layout asks getCount how many tabs
 * to build and calls getTab once for each position. Every getTab call makes a new VerticalTab from
 * that class's title. The list is held by reference, as passed to the constructor.
 */
package com.melmeria.shoppingguide.page.index.category1.adapter;

import android.support.v4.app.FragmentActivity;

import com.melmeria.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.melmeria.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTab;
import com.melmeria.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;

import java.util.List;

/**
 * The level-1 classes as tabs of the vertical tab strip.
 */
public class CategoryTabAdapter implements VerticalTabLayout.TabAdapter {

    private final FragmentActivity activity;
    private final List<CategoryLevel1> categories;

    public CategoryTabAdapter(FragmentActivity activity, List<CategoryLevel1> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public VerticalTab getTab(int position) {
        return new VerticalTab(activity, categories.get(position).getTitle());
    }
}
