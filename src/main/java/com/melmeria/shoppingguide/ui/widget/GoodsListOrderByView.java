/*
 * Builds one equal-width text item per sort order and keeps exactly one selected. A tap selects
 * the tapped item, stores its index as the current sort and then tells the listener, if one is
 * set. An item's index is the sort code passed on and returned by getSort.
 */
package com.melmeria.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1216854.R;

/**
 * The sort bar of a goods list. Its positions are the API's sort codes: 0 default, 1 newest,
 * 2 sales, 3 price.
 */
public class GoodsListOrderByView extends LinearLayout {

    public interface OnOrderChangeListener {
        void onOrderChanged(int sort);
    }

    private static final String[] ORDERS = {"综合", "最新", "销量", "价格"};

    private OnOrderChangeListener listener;
    private int sort;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < ORDERS.length; i++) {
            // Copied into a final local so each click listener keeps its own index rather than the
            // loop variable.
            final int order = i;
            TextView item = new TextView(context);
            item.setText(ORDERS[i]);
            item.setGravity(Gravity.CENTER);
            item.setTextColor(getResources().getColorStateList(R.color.tab_text));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSort(order);
                    if (listener != null) {
                        listener.onOrderChanged(order);
                    }
                }
            });
            // Width zero with weight 1 splits the bar evenly among the items.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Item 0 starts selected, and no listener is told, since none can be set yet.
        setSort(0);
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    public int getSort() {
        return sort;
    }

    /**
     * Marks the child whose index equals sort as selected and clears the rest, so the colour state
     * list shows the selected look on one item only.
     */
    private void setSort(int sort) {
        this.sort = sort;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == sort);
        }
    }
}
