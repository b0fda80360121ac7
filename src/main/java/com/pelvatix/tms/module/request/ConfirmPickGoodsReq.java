/*
 * Builds a pick-goods confirmation as a three-level tree: the outer request holds a ship type, an
 * outbound organisation, a shipping area and a list of PickOrderReq; each order holds crate and
 * barcode lists plus a list of PickGoodsReq; and each goods entry holds one barcode. All accessors
 * store and return the lists as given, so callers own them and must fill every level themselves.
 */
package com.pelvatix.tms.module.request;

import com.pelvatix.tms.module.BaseReq;

import java.util.List;

public class ConfirmPickGoodsReq extends BaseReq {

    /**
     * shipType is sent once for the whole request, not per order.
     */
    private String shipType;
    private List<PickOrderReq> data;

    public String getShipType() {
        return shipType;
    }

    public void setShipType(String shipType) {
        this.shipType = shipType;
    }

    public List<PickOrderReq> getData() {
        return data;
    }

    public void setData(List<PickOrderReq> data) {
        this.data = data;
    }

    /**
     * outboundOrgId and shippingAreaCode also appear on each PickOrderReq; nothing here keeps the
     * outer and inner copies in step.
     */
    private String outboundOrgId;
    private String shippingAreaCode;

    public String getOutboundOrgId() {
        return outboundOrgId;
    }

    public void setOutboundOrgId(String outboundOrgId) {
        this.outboundOrgId = outboundOrgId;
    }

    public String getShippingAreaCode() {
        return shippingAreaCode;
    }

    public void setShippingAreaCode(String shippingAreaCode) {
        this.shippingAreaCode = shippingAreaCode;
    }

    /**
     * One order inside the request; its fields are declared after its accessors and start null,
     * including the three lists.
     */
    public static class PickOrderReq {
        private String shippingAreaCode;

        public String getShippingAreaCode() {
            return shippingAreaCode;
        }

        public void setShippingAreaCode(String shippingAreaCode) {
            this.shippingAreaCode = shippingAreaCode;
        }

        /**
         * Returns the stored crate number list reference, or null when it was never set.
         */
        public List<String> getCratingNo() {
            return cratingNo;
        }

        public void setCratingNo(List<String> cratingNo) {
            this.cratingNo = cratingNo;
        }

        /**
         * barcode here is a list of strings for the whole order, while each PickGoodsReq in
         * orderDetailList holds a single barcode of its own.
         */
        public List<String> getBarcode() {
            return barcode;
        }

        public void setBarcode(List<String> barcode) {
            this.barcode = barcode;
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

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public List<PickGoodsReq> getOrderDetailList() {
            return orderDetailList;
        }

        public void setOrderDetailList(List<PickGoodsReq> orderDetailList) {
            this.orderDetailList = orderDetailList;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOutboundOrgId() {
            return outboundOrgId;
        }

        public void setOutboundOrgId(String outboundOrgId) {
            this.outboundOrgId = outboundOrgId;
        }

        public String getOutboundOrgName() {
            return outboundOrgName;
        }

        public void setOutboundOrgName(String outboundOrgName) {
            this.outboundOrgName = outboundOrgName;
        }

        private List<String> cratingNo;
        private List<String> barcode;
        private String deliveryNo;
        private String demandId;
        private String groupId;
        private List<PickGoodsReq> orderDetailList;
        private String orderNo;
        private String outboundOrgId;
        private String outboundOrgName;
    }

    /**
     * Has no no-argument constructor, so each goods entry must be created with its barcode, as in
     * new PickGoodsReq(code).
     */
    public static class PickGoodsReq {

        public PickGoodsReq(String barcode) {
            this.barcode = barcode;
        }

        private String barcode;

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }
    }
}
