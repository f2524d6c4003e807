/*
 * Adds nothing to EditText; its single constructor takes attributes, as layout inflation supplies
 * them.
 */
package com.melmeria.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 搜索输入框
 */
public class CleanableEditText extends EditText {

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
