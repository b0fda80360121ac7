/*
 * Models warehouse pickup by collection area as one class that serves as every kind of row. The
 * server nests orderNoPick entries under an area row, and each entry carries OrderDetail goods
 * lines. The type field tells area, order and goods rows apart, and the flat order and goods
 * fields hold the values for those rows. The first, orders and orderDetails fields link a row back
 * to its area row and let the area row reach its expanded children. They carry @JsonIgnore, which
 * Jackson applies to the whole property, so these links are neither read nor written and the area
 * row's reference to itself cannot make serialization recurse without end.
 */
package com.pelvatix.tms.module.response;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

/**
 * 仓库提货（按集货位）：服务端返回集货位行，客户端展开为
 * 集货位行(type 1)、发货单行(type 2)、商品行(type 3)
 */
public class OrderDemandPickDataRes {
    //行类型：1 集货位，2 发货单，3 商品（仅本地使用）
    private int type;
    //运输任务号
    private String deliveryNo;
    //门店ID
    private String demandId;
    //门店名称
    private String demandName;
    //集货位
    private String shippingAreaCodes;
    //提货方式
    private String dataType;
    //状态：29 待核货，30 已分拣，31 已提货
    private int status;
    //"1" 可取消提货
    private String showCancelFlag;
    //发货单数
    private double orderNum;
    //集货位下的发货单
    private List<orderNoPick> jsonObjectList;
    //发货单号
    private String orderNo;
    //备注
    private String remark;
    //商品名称
    private String goodsName;
    //商品编码
    private String barcode;
    //订货数量
    private double goodsNum;
    //发货数量
    private double sendNum;
    //标准单位
    private String standardUnit;
    //配送ID
    private String distributionId;
    //是否已核货（仅本地使用）
    private boolean checked;
    //仓库是否开启WMS（仅本地使用）
    private boolean wmsOpen;

    /**
     * Stays 0 until set, and 0 matches none of the three row kinds, so every row must be given its
     * kind when the list is built.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public String getDemandId() {
        return demandId;
    }

    public void setDemandId(String demandId) {
        this.demandId = demandId;
    }

    public String getDemandName() {
        return demandName;
    }

    public void setDemandName(String demandName) {
        this.demandName = demandName;
    }

    /**
     * Returned as one string; any splitting into several codes is left to the caller.
     */
    public String getShippingAreaCodes() {
        return shippingAreaCodes;
    }

    public void setShippingAreaCodes(String shippingAreaCodes) {
        this.shippingAreaCodes = shippingAreaCodes;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    /**
     * Only 29, 30 and 31 are named, and other codes pass through. The nested OrderDetail has its
     * own status, which is not kept in step with this one.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * A string flag compared with "1". Null, an unset value or any other text does not match.
     */
    public String getShowCancelFlag() {
        return showCancelFlag;
    }

    public void setShowCancelFlag(String showCancelFlag) {
        this.showCancelFlag = showCancelFlag;
    }

    /**
     * Held as a double, so a count of 3 is stored as 3.0 and must be cast before use as a size or
     * index. It is also not derived from jsonObjectList.
     */
    public double getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(double orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * The server's nesting of orders under an area row. Null until set, and a different list from
     * orders, which holds rows of this class.
     */
    public List<orderNoPick> getJsonObjectList() {
        return jsonObjectList;
    }

    public void setJsonObjectList(List<orderNoPick> jsonObjectList) {
        this.jsonObjectList = jsonObjectList;
    }

    /**
     * Order number on this flat row. An area row reaches its orders through jsonObjectList and
     * orders instead.
     */
    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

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

    /**
     * The ordered and shipped counts are doubles that default to 0.0, so a missing amount reads
     * the same as zero.
     */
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

    public String getStandardUnit() {
        return standardUnit;
    }

    public void setStandardUnit(String standardUnit) {
        this.standardUnit = standardUnit;
    }

    /**
     * Held as a string here but as a long in PayMoneyOrderListRes, so matching the two needs a
     * conversion.
     */
    public String getDistributionId() {
        return distributionId;
    }

    public void setDistributionId(String distributionId) {
        this.distributionId = distributionId;
    }

    /**
     * Starts false and changes only through setChecked. Nothing here updates the area row when its
     * child rows change.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Starts false on each row. The flag is not shared between rows, so it must be set on every
     * row that reads it.
     */
    public boolean isWmsOpen() {
        return wmsOpen;
    }

    public void setWmsOpen(boolean wmsOpen) {
        this.wmsOpen = wmsOpen;
    }

    //所属集货位行（集货位行指向自身，仅本地使用）
    @JsonIgnore
    private OrderDemandPickDataRes first;
    //集货位下的发货单行（仅本地使用）
    @JsonIgnore
    private List<OrderDemandPickDataRes> orders;
    //集货位下的商品行（仅本地使用）
    @JsonIgnore
    private List<OrderDemandPickDataRes> orderDetails;

    /**
     * On an area row this returns the row itself, so following first from any linked row reaches
     * the area row in one step. It is null on a row that was never linked.
     */
    public OrderDemandPickDataRes getFirst() {
        return first;
    }

    public void setFirst(OrderDemandPickDataRes first) {
        this.first = first;
    }

    /**
     * Null until set. It holds rows of this class, not orderNoPick entries.
     */
    public List<OrderDemandPickDataRes> getOrders() {
        return orders;
    }

    public void setOrders(List<OrderDemandPickDataRes> orders) {
        this.orders = orders;
    }

    /**
     * Holds goods rows of this class. Because Jackson ignores this property, it is empty after
     * deserialization and must be rebuilt.
     */
    public List<OrderDemandPickDataRes> getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(List<OrderDemandPickDataRes> orderDetails) {
        this.orderDetails = orderDetails;
    }

    /**
     * 集货位下的一张发货单
     */
    public static class orderNoPick {
        //发货单号
        private String orderNo;
        //备注
        private String remark;
        //商品明细
        private List<OrderDetail> orderDetailList;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Null until set. Each OrderDetail carries its own orderNo, which is not checked against
         * this entry's number.
         */
        public List<OrderDetail> getOrderDetailList() {
            return orderDetailList;
        }

        public void setOrderDetailList(List<OrderDetail> orderDetailList) {
            this.orderDetailList = orderDetailList;
        }
    }

    /**
     * A goods line that repeats the order number and has its own status and distribution ID. These
     * are separate from the outer row's fields of the same names.
     */
    public static class OrderDetail {
        //发货单号
        private String orderNo;
        //商品名称
        private String goodsName;
        //商品编码
        private String barcode;
        //订货数量
        private double goodsNum;
        //发货数量
        private double sendNum;
        //标准单位
        private String standardUnit;
        //状态
        private int status;
        //配送ID
        private String distributionId;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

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

        public String getStandardUnit() {
            return standardUnit;
        }

        public void setStandardUnit(String standardUnit) {
            this.standardUnit = standardUnit;
        }

        /**
         * An int that defaults to 0. No codes for it are named in this nested class.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDistributionId() {
            return distributionId;
        }

        public void setDistributionId(String distributionId) {
            this.distributionId = distributionId;
        }
    }
}
