/*
 * Carries the receiving-difference record of one delivery order: its totals, a per-item breakdown
 * in nested OrderDetail rows, and at most one UnusualOrder holding the registered exception with a
 * remark and image slots. All three types are passive beans without logic. The order-level damage,
 * loss and rejection totals are strings, while the per-item amounts are doubles. So the totals are
 * not derived from the items here, and a screen showing both must format each kind separately.
 * weight and volume are strings too, while sendTotalNum is a double.
 */
package com.pelvatix.tms.module.response;

import java.util.List;

/**
 * 发货单差异（签收差异登记）
 */
public class SelectDifferenceRes {
    //发货单号
    private String orderNo;
    //运输任务号
    private String deliveryNo;
    //发货总量
    private double sendTotalNum;
    //重量
    private String weight;
    //体积
    private String volume;
    //货损总量
    private String damageNumAll;
    //差异总量
    private String loseNumAll;
    //拒收总量
    private String rejectionNumAll;
    //商品明细
    private List<OrderDetail> orderDetailList;
    //异常登记
    private UnusualOrder unusualOrder;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    /**
     * A primitive double, so a missing total reads 0.0; for display it can go through
     * CommonUtils.formatDouble, which shows 12.0 as "12".
     */
    public double getSendTotalNum() {
        return sendTotalNum;
    }

    public void setSendTotalNum(double sendTotalNum) {
        this.sendTotalNum = sendTotalNum;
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
     * The three order totals are text; to set them against the per-item doubles, parse them first,
     * for example via CommonUtils.formatDouble(String), where blank or non-numeric text becomes
     * null before formatting.
     */
    public String getDamageNumAll() {
        return damageNumAll;
    }

    public void setDamageNumAll(String damageNumAll) {
        this.damageNumAll = damageNumAll;
    }

    public String getLoseNumAll() {
        return loseNumAll;
    }

    public void setLoseNumAll(String loseNumAll) {
        this.loseNumAll = loseNumAll;
    }

    public String getRejectionNumAll() {
        return rejectionNumAll;
    }

    public void setRejectionNumAll(String rejectionNumAll) {
        this.rejectionNumAll = rejectionNumAll;
    }

    public List<OrderDetail> getOrderDetailList() {
        return orderDetailList;
    }

    public void setOrderDetailList(List<OrderDetail> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }

    /**
     * Null until set; a difference record holds at most one exception registration.
     */
    public UnusualOrder getUnusualOrder() {
        return unusualOrder;
    }

    public void setUnusualOrder(UnusualOrder unusualOrder) {
        this.unusualOrder = unusualOrder;
    }

    /**
     * 商品差异：unusual 1 检查过无差异，2 有差异
     */
    public static class OrderDetail {
        //商品名称
        private String goodsName;
        //商品描述
        private String goodsDesc;
        //商品编码
        private String barcode;
        //货损量
        private double damageNum;
        //拒收量
        private double rejectionNum;
        //差异量
        private double loseNum;
        /**
         * An omitted value reads 0 because the field is an int, and 0 is neither of the two codes
         * documented above.
         */
        private int unusual;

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

        /**
         * The per-item amounts are doubles and can be added directly, e.g. 1.0 damaged, 2.0
         * rejected and 0.5 lost give 3.5 for this item.
         */
        public double getDamageNum() {
            return damageNum;
        }

        public void setDamageNum(double damageNum) {
            this.damageNum = damageNum;
        }

        public double getRejectionNum() {
            return rejectionNum;
        }

        public void setRejectionNum(double rejectionNum) {
            this.rejectionNum = rejectionNum;
        }

        public double getLoseNum() {
            return loseNum;
        }

        public void setLoseNum(double loseNum) {
            this.loseNum = loseNum;
        }

        public int getUnusual() {
            return unusual;
        }

        public void setUnusual(int unusual) {
            this.unusual = unusual;
        }
    }

    /**
     * 异常登记：备注及最多5张图片
     */
    public static class UnusualOrder {
        /**
         * Record id of the exception registration.
         */
        private String id;
        //登记人
        private String createBy;
        //登记时间 yyyyMMddHHmmss
        private String createTime;
        //备注
        private String remark;
        //图片
        private String unusual1;
        /**
         * unusual1 to unusual5 are five fixed image slots rather than a list; slots that are never
         * set stay null, so a caller reading all images checks each getter in turn.
         */
        private String unusual2;
        private String unusual3;
        private String unusual4;
        private String unusual5;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        /**
         * Includes seconds, unlike the minute-precision times in the task beans.
         */
        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getUnusual1() {
            return unusual1;
        }

        public void setUnusual1(String unusual1) {
            this.unusual1 = unusual1;
        }

        public String getUnusual2() {
            return unusual2;
        }

        public void setUnusual2(String unusual2) {
            this.unusual2 = unusual2;
        }

        public String getUnusual3() {
            return unusual3;
        }

        public void setUnusual3(String unusual3) {
            this.unusual3 = unusual3;
        }

        public String getUnusual4() {
            return unusual4;
        }

        public void setUnusual4(String unusual4) {
            this.unusual4 = unusual4;
        }

        public String getUnusual5() {
            return unusual5;
        }

        public void setUnusual5(String unusual5) {
            this.unusual5 = unusual5;
        }
    }
}
