package com.melmeria.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;

import com.melmeria.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The round indicator of the rush-buy page: one tab per page of its pager.
 */
public class RecyclerIndicatorView extends CustomTabLayout {

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
