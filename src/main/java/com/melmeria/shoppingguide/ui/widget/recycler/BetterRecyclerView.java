/*
 * A RecyclerView that adds nothing; its one constructor takes layout attributes, as inflation from
 * XML supplies them.
 */
package com.melmeria.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 商品列表
 */
public class BetterRecyclerView extends RecyclerView {

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
