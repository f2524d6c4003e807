/*
 * Contract for one round's goods list: loading, position and re-attachment.
 */
package com.melmeria.shoppingguide.page.index.ddq.presenter;

/**
 * 咚咚抢场次商品列表
 */
public interface IndexDdqListPresenter {

    void requestData(int code);

    void setCurrentPosition(int position);

    void reset();
}
