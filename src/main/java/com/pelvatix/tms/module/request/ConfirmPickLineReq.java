/*
 * Confirms picked lines for one outbound organisation and shipping area: the request holds a flat
 * list of PickGoodsReq, and each entry names the delivery number, order number, barcode and ship
 * type of one line. Unlike ConfirmPickGoodsReq, orders are not nested; every line carries its own
 * delivery and order numbers.
 */
package com.pelvatix.tms.module.request;

import com.pelvatix.tms.module.BaseReq;

import java.util.List;

public class ConfirmPickLineReq extends BaseReq {

    /**
     * outboundOrgId : 1
     * outboundOrgName : JAGDpiFfi
     * orderDetailList : [{"barcode":"Iu0IPuaV","deliveryNo":"GXP2uki2QElGuJFF","orderNo":"ATFrQ5YPDmtysvCv","shipType":"sb"}]
     */

    private String outboundOrgId;
    /**
     * shippingAreaCode is declared further down; together with the organisation fields it applies
     * to the whole list.
     */
    private String outboundOrgName;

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

    public String getShippingAreaCode() {
        return shippingAreaCode;
    }

    public void setShippingAreaCode(String shippingAreaCode) {
        this.shippingAreaCode = shippingAreaCode;
    }

    private String shippingAreaCode;

    public List<PickGoodsReq> getOrderDetailList() {
        return orderDetailList;
    }

    public void setOrderDetailList(List<PickGoodsReq> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }

    /**
     * Stored as given and null until set; each element describes one line rather than one order.
     */
    private List<PickGoodsReq> orderDetailList;

    public static class PickGoodsReq {

        /**
         * barcode : Iu0IPuaV
         * deliveryNo : GXP2uki2QElGuJFF
         * orderNo : ATFrQ5YPDmtysvCv
         * shipType : sb
         */
        private String deliveryNo;
        private String orderNo;

        /**
         * The only constructor; its argument order is delivery number, order number, barcode, ship
         * type, which differs from the field order below, so swapping two string arguments still
         * compiles but sends wrong values.
         */
        public PickGoodsReq(String deliveryNo, String orderNo, String barcode, String shipType) {
            this.deliveryNo = deliveryNo;
            this.orderNo = orderNo;
            this.barcode = barcode;
            this.shipType = shipType;
        }

        public String getDeliveryNo() {
            return deliveryNo;
        }

        public void setDeliveryNo(String deliveryNo) {
            this.deliveryNo = deliveryNo;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getShipType() {
            return shipType;
        }

        public void setShipType(String shipType) {
            this.shipType = shipType;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        /**
         * shipType is kept per line here, whereas ConfirmPickGoodsReq keeps one for the whole
         * request.
         */
        private String shipType;
        private String barcode;
    }
}
