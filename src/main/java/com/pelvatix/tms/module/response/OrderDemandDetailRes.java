/*
 * Holds one store's delivery or pickup order within a transport task: the order number, an int
 * status and its goods lines. The nested OrderDetail, unlike the one in LoadingDetailRes, keeps
 * its quantities as doubles and adds a supply quantity.
 */
package com.pelvatix.tms.module.response;

import java.util.List;

/**
 * 运输任务中一个门店的发货单 / 提货单
 */
public class OrderDemandDetailRes {
    //单号
    private String orderNo;
    //状态
    private int status;
    //商品明细
    private List<OrderDetail> orderDetailList;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * A plain int with no codes named in this class. An object that was never set reads as 0.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<OrderDetail> getOrderDetailList() {
        return orderDetailList;
    }

    public void setOrderDetailList(List<OrderDetail> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }

    /**
     * A goods line whose four counts are doubles that default to 0.0 when unset, so a missing
     * count cannot be told apart from a real zero.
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
        private double goodsNum;
        //发货量
        private double sendNum;
        //补货量
        private double supplyNum;
        //交接量
        private double signNum;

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

        public double getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(double goodsNum) {
            this.goodsNum = goodsNum;
        }

        public double getSendNum() {
            return sendNum;
        }

        public void setSendNum(double sendNum) {
            this.sendNum = sendNum;
        }

        /**
         * The supply quantity is kept apart from sendNum, and nothing here adds the two together.
         */
        public double getSupplyNum() {
            return supplyNum;
        }

        public void setSupplyNum(double supplyNum) {
            this.supplyNum = supplyNum;
        }

        /**
         * Being doubles, these counts keep fractions such as 1.5. An equality check between
         * signNum and sendNum is therefore subject to floating-point rounding.
         */
        public double getSignNum() {
            return signNum;
        }

        public void setSignNum(double signNum) {
            this.signNum = signNum;
        }
    }
}
