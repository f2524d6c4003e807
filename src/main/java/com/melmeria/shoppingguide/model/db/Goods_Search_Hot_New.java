/*
 * Holds one hot-search word as the search/hot route lists it, with its description and the integer
 * flags type, assign and act. Being Serializable, a word or a list of them can be put into a
 * Bundle or Intent extra.
 */
package com.melmeria.shoppingguide.model.db;

import java.io.Serializable;

/**
 * 热搜词；assign 为 1 的词显示在搜索框中
 */
public class Goods_Search_Hot_New implements Serializable {

    private String name;
    private String describe;
    private int type;
    private int assign;
    private int act;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAssign() {
        return assign;
    }

    public void setAssign(int assign) {
        this.assign = assign;
    }

    public void setAct(int act) {
        this.act = act;
    }
}
