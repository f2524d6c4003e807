/*
 * Scrollable column of tabs built from a TabAdapter. setTabAdapter rebuilds the column and gives
 * each tab a click handler that selects it and notifies the registered OnTabListeners.
 * setTabSelected marks one tab selected and scrolls it to the middle. Both share selectedPosition,
 * where -1 means no tab is selected. setTabHeight must come before setTabAdapter, because the
 * height is read only while tabs are built. Listeners may be added at any time, since the list is
 * read on each click.
 */
package com.melmeria.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical strip of tabs, one selected at a time. A tap selects its tab and tells the listeners.
 */
public class VerticalTabLayout extends ScrollView {

    public interface OnTabListener {
        void onTabSelected(VerticalTab tab, int position);

        void onTabReselected(VerticalTab tab, int position);
    }

    public interface TabAdapter {
        int getCount();

        VerticalTab getTab(int position);
    }

    private final LinearLayout tabContainer;
    private final List<OnTabListener> listeners = new ArrayList<>();
    private int tabHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    private int selectedPosition = -1;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.VERTICAL);
        addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addOnTabListener(OnTabListener listener) {
        listeners.add(listener);
    }

    public void setTabHeight(int height) {
        tabHeight = height;
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabContainer.removeAllViews();
        selectedPosition = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final VerticalTab tab = adapter.getTab(i);
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is compared before setTabSelected overwrites selectedPosition. A tap on
                    // the already selected tab therefore sends onTabReselected to every listener,
                    // and any other tap sends onTabSelected.
                    boolean reselected = position == selectedPosition;
                    setTabSelected(position);
                    for (OnTabListener listener : listeners) {
                        if (reselected) {
                            listener.onTabReselected(tab, position);
                        } else {
                            listener.onTabSelected(tab, position);
                        }
                    }
                }
            });
            tabContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tabHeight));
        }
        // Selects the first tab without notifying listeners. With an empty adapter, the bounds
        // check in setTabSelected returns early and selectedPosition stays -1.
        setTabSelected(0);
    }

    /**
     * Marks the tab at position as the selected one and scrolls it into sight.
     */
    public void setTabSelected(int position) {
        if (position < 0 || position >= tabContainer.getChildCount()) {
            return;
        }
        selectedPosition = position;
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            tabContainer.getChildAt(i).setSelected(i == position);
        }
        View tab = tabContainer.getChildAt(position);
        // Centres the tab in the viewport. With a 600px view, a 100px tab and a tab top of 500,
        // the target is 500 - 250 = 250, so the tab shows at 250..350. A negative target, as for
        // the first tab, is clamped by ScrollView to its scroll range.
        smoothScrollTo(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2);
    }
}
