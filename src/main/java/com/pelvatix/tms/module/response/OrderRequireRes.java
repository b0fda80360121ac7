/*
 * Holds a store's delivery requirement for one goods item: its name, code, tip text and a list of
 * image address strings.
 */
package com.pelvatix.tms.module.response;

import java.util.List;

/**
 * 门店配送要求
 */
public class OrderRequireRes {
    //商品名称
    private String goodsName;
    //商品编码
    private String barcode;
    //要求说明
    private String tips;
    //要求图片
    private List<String> urls;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * Null until set. Each entry is a plain string and is not checked as an address.
     */
    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
