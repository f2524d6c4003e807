/*
 * A SpaceItemDecoration fixed to the two-column grid, given only the gap in dp.
 */
package com.melmeria.shoppingguide.util.recycler;

import android.content.Context;

/**
 * 首页精选两列网格的间距
 */
public class HomeSpaceItemDecoration extends SpaceItemDecoration {

    public HomeSpaceItemDecoration(Context context, int spaceDp) {
        super(context, TYPE_GRID, spaceDp);
    }
}
