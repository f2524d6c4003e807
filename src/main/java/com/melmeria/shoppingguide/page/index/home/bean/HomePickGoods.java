/*
 * Carries a list of NormGoodsBean items together with a saving amount held as a long. Both are set
 * and read through plain accessors, and the list stays null until setList is called.
 */
package com.melmeria.shoppingguide.page.index.home.bean;

import com.melmeria.shoppingguide.model.NormGoodsBean;

import java.util.List;

public class HomePickGoods {
    private List<NormGoodsBean> list;
    private long saving;


    public List<NormGoodsBean> getList() {
        return list;
    }

    public long getSaving() {
        return saving;
    }

    public void setList(List<NormGoodsBean> list) {
        this.list = list;
    }

    public void setSaving(long saving) {
        this.saving = saving;
    }
}
