/*
 * Gives list items an even gap of the given dp, converted to pixels once. In grid mode items
 * alternate columns by adapter position; otherwise each item is a full-width row.
 */
package com.melmeria.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melmeria.shoppingguide.util.log.DensityUtil;

/**
 * 列表间距：10005 两列网格，其余按单列列表
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public static final int TYPE_GRID = 10005;

    private final int type;
    private final int space;

    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        this.type = type;
        this.space = DensityUtil.dp2px(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (type == TYPE_GRID) {
            // Two columns: the left one keeps a full gap on its left, the right one on its right.
            outRect.left = position % 2 == 0 ? space : space / 2;
            // With a 30 px space, neighbouring cells split the middle gap 15 + 15, so it matches
            // the 30 px outer edges.
            outRect.right = position % 2 == 0 ? space / 2 : space;
            // Only the first row, positions 0 and 1, gets a top gap; below it, each item's bottom
            // gap separates the rows.
            outRect.top = position < 2 ? space : 0;
        } else {
            outRect.left = space;
            outRect.right = space;
            outRect.top = position == 0 ? space : 0;
        }
        outRect.bottom = space;
    }
}
