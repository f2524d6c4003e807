package com.melmeria.shoppingguide.page.index.category.util;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * True for null, "" and text of blanks only.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
