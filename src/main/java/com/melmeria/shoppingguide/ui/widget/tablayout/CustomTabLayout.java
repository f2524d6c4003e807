/*
 * Keeps a row of text tabs in step with a ViewPager both ways. A tap on a tab sets the pager's
 * current item, and the pager's page-selected callback restyles the tabs and scrolls the chosen
 * one into view. setViewPager rebuilds the tabs from the adapter each time it runs. Each tab's tag
 * holds its page position because untitled pages get no tab, so a tab's index can differ from its
 * page. Text sizes and the offset take effect only at the next selection.
 */
package com.melmeria.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1216854.R;
import com.melmeria.shoppingguide.util.log.DensityUtil;

/**
 * A scrolling strip of tabs, one per page of a ViewPager that has a title, named by that title. A
 * tap shows its page; the selected page's tab is marked and scrolled into sight.
 */
public class CustomTabLayout extends HorizontalScrollView {

    private final LinearLayout tabContainer;
    /**
     * One listener instance per layout, so setViewPager can remove it before adding it and never
     * registers it twice on the same pager.
     */
    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };
    private float selectedTextSize = 14;
    private float textSize = 14;
    /**
     * Added to the selected tab's left edge to form the scroll target; a negative value leaves
     * room to the tab's left.
     */
    private int scrollOffset;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabContainer = new LinearLayout(context);
        addView(tabContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTextSizes(float selectedTextSize, float textSize) {
        this.selectedTextSize = selectedTextSize;
        this.textSize = textSize;
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public void setViewPager(final ViewPager viewPager) {
        viewPager.removeOnPageChangeListener(pageListener);
        viewPager.addOnPageChangeListener(pageListener);
        tabContainer.removeAllViews();
        int padding = DensityUtil.dp2px(12);
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            final int position = i;
            CharSequence title = viewPager.getAdapter().getPageTitle(i);
            if (title == null) {
                continue;
            }
            TextView tab = new TextView(getContext());
            tab.setTag(position);
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabContainer.getChildAt(i);
            // Tags are boxed Integers, so equals compares values; comparing with == would compare
            // boxes and fail above 127.
            boolean selected = tab.getTag().equals(position);
            tab.setSelected(selected);
            tab.setTextColor(getResources().getColor(selected ? R.color.bd : R.color.ab));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : textSize);
            if (selected) {
                // Example: with the tab's left at 300 px and an offset of -100, the strip scrolls
                // to 200, showing 100 px before the tab.
                smoothScrollTo(tab.getLeft() + scrollOffset, 0);
            }
        }
    }
}
