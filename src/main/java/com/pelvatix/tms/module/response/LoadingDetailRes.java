/*
 * Holds the loading totals for a delivery, namely the total piece count, weight and volume,
 * together with the per-goods lines as nested OrderDetail entries. Every quantity is a string, so
 * any arithmetic or comparison needs parsing first. Callers must also handle a null or non-numeric
 * value.
 */
package com.pelvatix.tms.module.response;

import java.util.List;

/**
 * 装车明细 / 发货单商品明细
 */
public class LoadingDetailRes {
    //商品总件数
    private String orderTotalNum;
    //重量
    private String weight;
    //体积
    private String volume;
    //商品明细
    private List<OrderDetail> orderDetailList;

    /**
     * Stored as a string and never recomputed from orderDetailList, so it can differ from the sum
     * of the lines.
     */
    public String getOrderTotalNum() {
        return orderTotalNum;
    }

    public void setOrderTotalNum(String orderTotalNum) {
        this.orderTotalNum = orderTotalNum;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    /**
     * Null until set, so iterate only after a null check.
     */
    public List<OrderDetail> getOrderDetailList() {
        return orderDetailList;
    }

    public void setOrderDetailList(List<OrderDetail> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }

    /**
     * One goods line whose ordered, shipped and handed-over counts are strings. It is a separate
     * type from OrderDemandDetailRes.OrderDetail, which holds the same counts as doubles.
     */
    public static class OrderDetail {
        //商品名称
        private String goodsName;
        //商品描述
        private String goodsDesc;
        //商品编码
        private String barcode;
        //标准单位
        private String standardUnit;
        //订货量
        private String goodsNum;
        //发货量
        private String sendNum;
        //交接量
        private String signNum;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsDesc() {
            return goodsDesc;
        }

        public void setGoodsDesc(String goodsDesc) {
            this.goodsDesc = goodsDesc;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public String getStandardUnit() {
            return standardUnit;
        }

        public void setStandardUnit(String standardUnit) {
            this.standardUnit = standardUnit;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(String goodsNum) {
            this.goodsNum = goodsNum;
        }

        /**
         * Each count is stored as given, and nothing here checks one count against another.
         */
        public String getSendNum() {
            return sendNum;
        }

        public void setSendNum(String sendNum) {
            this.sendNum = sendNum;
        }

        public String getSignNum() {
            return signNum;
        }

        public void setSignNum(String signNum) {
            this.signNum = signNum;
        }
    }
}
