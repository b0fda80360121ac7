/*
 * Holds the four values for a barcode check on receipt: delivery number, group id, order number
 * and barcode.
 */
package com.pelvatix.tms.module.request;

/**
 * 收货扫码校验
 */

public class QueryBuyInByBarcodeReq {
    /**
     * The Nullable: false notes are not enforced here; the setters accept null, and groupID, being
     * a long, cannot be null but defaults to 0.
     */
    private String deliveryNo;//	Nullable: false
    private long groupID;     //	Nullable: false
    private String orderNo;   //	Nullable: false
    private String barcode;   //	Nullable: false

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public long getGroupID() {
        return groupID;
    }

    public void setGroupID(long groupID) {
        this.groupID = groupID;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
