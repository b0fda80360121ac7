/*
 * Carries one goods line of an order: identifying text, an int status, several double quantities
 * and a checked flag, each with a getter and setter and no other logic. Quantities default to 0.0,
 * status to 0 and the flag to false until set.
 */
package com.pelvatix.tms.module.response;

public class OrderDetail {

    /**
     * barcode : 1111111111111111111
     * goodsName : 商品名称
     * standardUnit : 件
     */

    private String barcode;
    private String goodsName;
    private String goodsDesc;
    private String standardUnit;
    private int status;
    /**
     * goodsNum, tempNum, sendNum, signNum and loseNum are doubles, so fractional amounts are kept
     * as given. The class never relates one quantity to another.
     */
    private double goodsNum;
    private double tempNum;
    private double sendNum; // 已发数量
    private double signNum; // 已签数量

    /**
     * Under bean naming, isChecked() and setChecked() expose this field as a property named
     * checked, not isChecked.
     */
    private boolean isChecked;

    /**
     * loseNum is declared apart from the other quantities but is handled the same way: a plain
     * double defaulting to 0.0.
     */
    private double loseNum;

    public double getLoseNum() {
        return loseNum;
    }

    public void setLoseNum(double loseNum) {
        this.loseNum = loseNum;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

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

    public String getStandardUnit() {
        return standardUnit;
    }

    public void setStandardUnit(String standardUnit) {
        this.standardUnit = standardUnit;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(double goodsNum) {
        this.goodsNum = goodsNum;
    }

    public double getTempNum() {
        return tempNum;
    }

    public void setTempNum(double tempNum) {
        this.tempNum = tempNum;
    }

    public double getSendNum() {
        return sendNum;
    }

    public void setSendNum(double sendNum) {
        this.sendNum = sendNum;
    }

    public double getSignNum() {
        return signNum;
    }

    public void setSignNum(double signNum) {
        this.signNum = signNum;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
