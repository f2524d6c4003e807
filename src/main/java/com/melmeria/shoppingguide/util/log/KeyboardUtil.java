/*
 * Hides the soft keyboard for the window holding the given edit text; flags pass unchanged to
 * hideSoftInputFromWindow.
 */
package com.melmeria.shoppingguide.util.log;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.melmeria.shoppingguide.ui.widget.CleanableEditText;

/**
 * 软键盘工具
 */
public class KeyboardUtil {

    public static void hideSoftInput(CleanableEditText editText, int flags) {
        InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(editText.getWindowToken(), flags);
    }
}
