/*
 * Shares one channel id process-wide through a static field; setCid stores whatever it is given.
 */
package com.melmeria.shoppingguide.data.cache;

/**
 * 推送指定的频道 ID，"-1" 表示没有
 */
public class ChannelCache {

    private static String cid = "-1";

    public static String getCid() {
        return cid;
    }

    public static void setCid(String channelId) {
        cid = channelId;
    }
}
