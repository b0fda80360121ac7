/*
 * Holds the electronic receipt for one delivery order: its id, order number, remark and five fixed
 * receipt-image slots. The getters and setters only read and write fields, with no checks.
 */
package com.pelvatix.tms.module.response;

/**
 * 电子回执单
 */
public class SelectReceiptOrderRes {
    //回执单ID
    private String id;
    //发货单号
    private String orderNo;
    //备注
    private String remark;
    //回执单图片
    private String receipt1;
    /**
     * receipt2 to receipt5 follow receipt1 as positional image slots; unset slots stay null, so a
     * caller listing the images checks each of the five getters.
     */
    private String receipt2;
    private String receipt3;
    private String receipt4;
    private String receipt5;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getReceipt1() {
        return receipt1;
    }

    public void setReceipt1(String receipt1) {
        this.receipt1 = receipt1;
    }

    public String getReceipt2() {
        return receipt2;
    }

    public void setReceipt2(String receipt2) {
        this.receipt2 = receipt2;
    }

    public String getReceipt3() {
        return receipt3;
    }

    public void setReceipt3(String receipt3) {
        this.receipt3 = receipt3;
    }

    public String getReceipt4() {
        return receipt4;
    }

    public void setReceipt4(String receipt4) {
        this.receipt4 = receipt4;
    }

    public String getReceipt5() {
        return receipt5;
    }

    public void setReceipt5(String receipt5) {
        this.receipt5 = receipt5;
    }
}
