package com.melmeria.shoppingguide.model;

/**
 * One goods item as the API lists it. The price after the coupon is price - coupon.
 */
public class NormGoodsBean {

    private int id;
    private String title;
    private String pic;
    private double price;
    private double coupon;
    private long sales;
    private int cid;
    private int invalid;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public double getCoupon() {
        return coupon;
    }

    public long getSales() {
        return sales;
    }

    public int getInvalid() {
        return invalid;
    }
}
