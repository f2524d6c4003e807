/*
 * Holds one home channel's numeric id and name; the empty constructor leaves cid at 0 and name
 * null until they are filled.
 */
package com.melmeria.shoppingguide.model.db;

/**
 * 首页频道
 */
public class Today_Classify {

    private int cid;
    private String name;

    public Today_Classify() {
    }

    public Today_Classify(int cid, String name) {
        this.cid = cid;
        this.name = name;
    }

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
