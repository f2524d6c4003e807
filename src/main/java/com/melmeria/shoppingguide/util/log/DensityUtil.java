/*
 * Converts dp to whole pixels with the system density; 2.5 dp at density 3 gives 8.
 */
package com.melmeria.shoppingguide.util.log;

import android.content.res.Resources;

/**
 * dp 与 px 换算
 */
public class DensityUtil {

    public static int dp2px(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
