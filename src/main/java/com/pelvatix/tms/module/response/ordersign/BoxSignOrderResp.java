/*
 * Mutable data holder for a demand's sign-off screen. It carries sorting-area codes, a status code
 * with its text, the demand name, order and package totals, an image path, and a CratingSignData
 * that splits the signed items into goods lines and crate lines. Each GoodsBean and CratingBean
 * keeps its own sent, signed, supplied and rejected totals plus a list of DetailBean rows beneath
 * it. There is no logic: every setter stores the argument as given, so list setters keep the
 * caller's list reference rather than a copy.
 */
package com.pelvatix.tms.module.response.ordersign;

import java.util.List;

public class BoxSignOrderResp {
    private String shippingAreaCodes;//分拣区域
    /**
     * Primitive int, so it reads 0 until set; a status never assigned cannot be told apart from a
     * real status 0, and statusStr is set independently, so nothing here keeps the two in step.
     */
    private int status;//状态
    private String statusStr;//状态描述

    private String demandName;//需求名称
    /**
     * Counts are doubles, so fractional quantities are allowed; both default to 0.0 when never
     * set.
     */
    private double orderNum;//需求订单数
    private double packageNum;//总包裹数
    private String ossImg;//oss图片地址

    /**
     * Stays null until setCratingSignData is called; readers must null-check before walking its
     * goods or crating lists.
     */
    private CratingSignData cratingSignData;

    public String getShippingAreaCodes() {
        return shippingAreaCodes;
    }

    public void setShippingAreaCodes(String shippingAreaCodes) {
        this.shippingAreaCodes = shippingAreaCodes;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getDemandName() {
        return demandName;
    }

    public void setDemandName(String demandName) {
        this.demandName = demandName;
    }

    public double getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(double orderNum) {
        this.orderNum = orderNum;
    }

    public double getPackageNum() {
        return packageNum;
    }

    public void setPackageNum(double packageNum) {
        this.packageNum = packageNum;
    }

    public String getOssImg() {
        return ossImg;
    }

    public void setOssImg(String ossImg) {
        this.ossImg = ossImg;
    }

    public CratingSignData getCratingSignData() {
        return cratingSignData;
    }

    public void setCratingSignData(CratingSignData cratingSignData) {
        this.cratingSignData = cratingSignData;
    }

    /**
     * Static nested class, so it can be created without an outer BoxSignOrderResp, for example by
     * a JSON mapper filling the outer object. Either list may be null if it was never set.
     */
    public static class CratingSignData {
        private List<GoodsBean> goods;
        private List<CratingBean> crating;

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public List<CratingBean> getCrating() {
            return crating;
        }

        public void setCrating(List<CratingBean> crating) {
            this.crating = crating;
        }
    }

    /**
     * Row type shared by CratingBean.cratingList and GoodsBean.orderDetail, so a change here
     * affects both groupings.
     */
    public static class DetailBean {
        private double signNum;
        private double sendNum;
        private double supplyNum;
        private int status;
        /**
         * Unlike status just above it, handover status is held as a String, so comparisons need
         * equals rather than ==.
         */
        private String handoverStatus;

        public double getSignNum() {
            return signNum;
        }

        public void setSignNum(double signNum) {
            this.signNum = signNum;
        }

        public double getSendNum() {
            return sendNum;
        }

        public void setSendNum(double sendNum) {
            this.sendNum = sendNum;
        }

        public double getSupplyNum() {
            return supplyNum;
        }

        public void setSupplyNum(double supplyNum) {
            this.supplyNum = supplyNum;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getHandoverStatus() {
            return handoverStatus;
        }

        public void setHandoverStatus(String handoverStatus) {
            this.handoverStatus = handoverStatus;
        }
    }

    /**
     * One crate line: its name, its own sent, supplied, signed and rejected totals, and its
     * DetailBean rows. Nothing in this class derives the totals from the rows.
     */
    public static class CratingBean {
        /**
         * Null until set; the setter keeps the given list reference, so later changes to that list
         * show through here.
         */
        private List<DetailBean> cratingList;
        private double rejectionNum;
        private double signNum;
        private double supplyNum;
        private double sendNum;
        private String cratingName;

        public List<DetailBean> getCratingList() {
            return cratingList;
        }

        public void setCratingList(List<DetailBean> cratingList) {
            this.cratingList = cratingList;
        }

        public double getRejectionNum() {
            return rejectionNum;
        }

        public void setRejectionNum(double rejectionNum) {
            this.rejectionNum = rejectionNum;
        }

        public double getSignNum() {
            return signNum;
        }

        public void setSignNum(double signNum) {
            this.signNum = signNum;
        }

        public double getSupplyNum() {
            return supplyNum;
        }

        public void setSupplyNum(double supplyNum) {
            this.supplyNum = supplyNum;
        }

        public double getSendNum() {
            return sendNum;
        }

        public void setSendNum(double sendNum) {
            this.sendNum = sendNum;
        }

        public String getCratingName() {
            return cratingName;
        }

        public void setCratingName(String cratingName) {
            this.cratingName = cratingName;
        }
    }

    /**
     * One goods line with barcode, name, unit, type code, sign flag, quantity totals and its
     * DetailBean rows in orderDetail.
     */
    public static class GoodsBean {
        private List<DetailBean> orderDetail;
        private String goodsName;
        /**
         * Under JavaBeans naming, isSign() and setSign() define a property called sign, not
         * isSign, so a mapper working through these accessors reads and writes the key sign.
         */
        private boolean isSign;
        private double rejectionNum;
        private double signNum;
        private double supplyNum;
        private String barcode;
        /**
         * Plain int code with default 0; no constants for it are declared in this class.
         */
        private int type;
        private double sendNum;
        private String standardUnit;

        public List<DetailBean> getOrderDetail() {
            return orderDetail;
        }

        public void setOrderDetail(List<DetailBean> orderDetail) {
            this.orderDetail = orderDetail;
        }

        public boolean isSign() {
            return isSign;
        }

        /**
         * The parameter is named sign while the field is isSign, so the assignment needs no this.
         * qualifier.
         */
        public void setSign(boolean sign) {
            isSign = sign;
        }

        public double getRejectionNum() {
            return rejectionNum;
        }

        public void setRejectionNum(double rejectionNum) {
            this.rejectionNum = rejectionNum;
        }

        public double getSignNum() {
            return signNum;
        }

        public void setSignNum(double signNum) {
            this.signNum = signNum;
        }

        public double getSupplyNum() {
            return supplyNum;
        }

        public void setSupplyNum(double supplyNum) {
            this.supplyNum = supplyNum;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public double getSendNum() {
            return sendNum;
        }

        public void setSendNum(double sendNum) {
            this.sendNum = sendNum;
        }

        public String getStandardUnit() {
            return standardUnit;
        }

        public void setStandardUnit(String standardUnit) {
            this.standardUnit = standardUnit;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }
    }
}
