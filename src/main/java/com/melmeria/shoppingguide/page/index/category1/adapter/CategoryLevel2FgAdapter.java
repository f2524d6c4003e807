/*
 * Pages a ViewPager through level-1 classes, building a fresh CategoryLevel2Fragment per page from
 * its own copy of the list; setData swaps the list and, since every page is reported as gone, the
 * pager rebuilds all of them.
 */
package com.melmeria.shoppingguide.page.index.category1.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.melmeria.shoppingguide.page.index.category1.CategoryLevel2Fragment;
import com.melmeria.shoppingguide.page.index.category1.bean.CategoryLevel2Base;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per level-1 class, each showing that class's level-2 items.
 */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {

    /**
     * A private copy, so later changes to the caller's list do not affect paging until setData.
     */
    private final List<CategoryLevel2Base> categories = new ArrayList<>();

    public CategoryLevel2FgAdapter(FragmentManager manager, List<CategoryLevel2Base> categories) {
        super(manager);
        this.categories.addAll(categories);
    }

    public void setData(List<CategoryLevel2Base> data) {
        categories.clear();
        categories.addAll(data);
        // Must follow the list change so the pager reads the new count before it lays out pages.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return CategoryLevel2Fragment.newInstance(categories.get(position));
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // New data replaces every page.
        return POSITION_NONE;
    }
}
