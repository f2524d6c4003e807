/*
 * Holds one display row of a level-2 page, filled only through setters; its title labels either
 * the class or a sub class. It is Serializable because CategoryLevel2Base carries these rows
 * inside fragment arguments.
 */
package com.melmeria.shoppingguide.page.index.category.bean;

import java.io.Serializable;

/**
 * One item of a level-2 page: item_type 4 is the class title, 2 its banner, 1 a sub class.
 */
public class CategoryLevel2 implements Serializable {

    private int parentPosition;
    /**
     * CategoryLevel2Fragment treats any value other than 4 and 2, not just 1, as a sub class.
     */
    private int item_type;
    private String title;
    private String pic;
    private int c_id;
    private int jump_type;
    private String jump_value;

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public void setJump_value(String jump_value) {
        this.jump_value = jump_value;
    }
}
