/*
 * Describes one payment option: an int code, a display name and an icon path.
 */
package com.pelvatix.tms.module.response;

/**
 * 支付方式
 */
public class PayWayRes {
    //支付方式
    private int payType;
    //支付方式名称，如 "微信扫码支付"
    private String payMethodName;
    //图标路径
    private String imgPath;

    /**
     * A value that was never set reads as 0, and nothing here checks the code against a known
     * list.
     */
    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPayMethodName() {
        return payMethodName;
    }

    public void setPayMethodName(String payMethodName) {
        this.payMethodName = payMethodName;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
