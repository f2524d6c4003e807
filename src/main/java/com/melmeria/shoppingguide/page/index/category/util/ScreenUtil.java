/*
 * Passes dp-to-pixel conversion straight through to DensityUtil.dp2px for category code.
 */
package com.melmeria.shoppingguide.page.index.category.util;

import com.melmeria.shoppingguide.util.log.DensityUtil;

/**
 * 屏幕尺寸换算
 */
public class ScreenUtil {

    public static int dp2px(float dp) {
        return DensityUtil.dp2px(dp);
    }
}
