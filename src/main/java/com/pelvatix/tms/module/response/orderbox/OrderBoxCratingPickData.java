/*
 * Groups box-based pickup data into two lists, boxed entries and loose goods; each getter returns
 * the stored reference, which is null until set.
 */
package com.pelvatix.tms.module.response.orderbox;

import java.util.List;

/**
 * 按箱提货数据：箱与散货
 */
public class OrderBoxCratingPickData {
    //箱
    private List<OrderBoxBean> crating;
    //散货
    private List<OrderGoodsBean> goods;

    public List<OrderBoxBean> getCrating() {
        return crating;
    }

    public void setCrating(List<OrderBoxBean> crating) {
        this.crating = crating;
    }

    public List<OrderGoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<OrderGoodsBean> goods) {
        this.goods = goods;
    }
}
