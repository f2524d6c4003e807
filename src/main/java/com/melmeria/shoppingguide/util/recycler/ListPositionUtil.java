package com.melmeria.shoppingguide.util.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * The position counter of a goods list: "current / total" in a floating header, shown once the
 * list is scrolled past its first item; its to-top view scrolls the list back up.
 */
public class ListPositionUtil {

    public static void showPosition(View header, TextView current, TextView total, View toTop,
                                    final RecyclerView list, int position) {
        if (header == null) {
            return;
        }
        header.setVisibility(position > 1 ? View.VISIBLE : View.GONE);
        current.setText(String.valueOf(position));
        total.setText(String.valueOf(list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()));
        toTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.scrollToPosition(0);
            }
        });
    }

    /**
     * Keeps the counter at the first visible item as the list scrolls.
     */
    public static void follow(RecyclerView list, final View header, final TextView current, final TextView total,
                              final View toTop) {
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                showPosition(header, current, total, toTop, recyclerView, first + 1);
            }
        });
    }
}
