package com.melmeria.shoppingguide.model;

import java.io.Serializable;

/**
 * One rush-buy round: its key, the time shown on its tab and its state.
 */
public class RushBuyRoundBean implements Serializable {

    private String round;
    private String round_show;
    private String status;

    public String getRound() {
        return round;
    }

    public String getRound_show() {
        return round_show;
    }

    public String getStatus() {
        return status;
    }
}
