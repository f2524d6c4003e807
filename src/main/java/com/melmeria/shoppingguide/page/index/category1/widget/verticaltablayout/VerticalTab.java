/*
 * A centred text tab built in code. Its text colour is a ColorStateList, so when VerticalTabLayout
 * calls setSelected the colour follows the selected state.
 */
package com.melmeria.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1216854.R;

/**
 * One tab of a VerticalTabLayout; its colours follow its selected state.
 */
public class VerticalTab extends TextView {

    public VerticalTab(Context context, String title) {
        super(context);
        setText(title);
        setGravity(Gravity.CENTER);
        setTextColor(context.getResources().getColorStateList(R.color.tab_text));
        setBackgroundResource(R.drawable.tab_vertical_bg);
    }
}
