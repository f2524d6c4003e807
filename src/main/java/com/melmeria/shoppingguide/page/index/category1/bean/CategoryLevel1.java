package com.melmeria.shoppingguide.page.index.category1.bean;

/**
 * One level-1 class: a tab of the vertical tab strip.
 */
public class CategoryLevel1 {

    private int c_id;
    private String title;

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
