/*
 * Carries one goods record as plain fields and makes it a Parcelable. writeToParcel writes every
 * field into the Parcel in one fixed sequence. The protected Parcel constructor reads them back in
 * that sequence with the same types, and CREATOR is what Android calls to rebuild a Goods or an
 * array of them. The no-arg constructor plus the setters is the other way to build one. No method
 * computes or checks a value; each getter returns what was last stored.
 */
package com.pelvatix.tms.module.response;

import android.os.Parcel;
import android.os.Parcelable;

public class Goods implements Parcelable {

    /**
     * billDemandID is a separate long from demandId; nothing here copies one into the other, and
     * both are parcelled.
     */
    private long billDemandID;
    /**
     * billStatus and subBillCategory are plain ints with no meaning attached in this class; they
     * are the last values written to the Parcel.
     */
    private int billStatus;
    private int subBillCategory;
    private String barcode;
    private long demandId;
    private long groupId;
    private String demandName;
    private String driverName;
    private String goodsName;
    private String deliveryNo;
    private String orderNo;
    private String packageNo;
    private String shippingAreaCode;
    /**
     * The only field with a default: a Goods made by the no-arg constructor starts with an empty
     * unit instead of null. The Parcel constructor overwrites it with whatever was written, so a
     * unit set to null comes back null and the default empty text comes back empty.
     */
    private String standardUnit = "";
    private String remark;
    /**
     * Quantities and money are doubles, so values such as 2.5 units keep their fraction; each
     * defaults to 0.0 when unset.
     */
    private double sendNum;
    private double goodsNum;
    private double price;
    /**
     * totalPrice is stored as given and no method multiplies price by a quantity: with price 3.0
     * and goodsNum 4.0, totalPrice stays 0.0 until setTotalPrice(12.0) is called.
     */
    private double totalPrice;
    private double signNum;
    private double supplyNum;
    private double loseNum;
    private String rejectReason;
    /**
     * rejectReason and rejectReasonStr are two independent Strings; setting one does not change
     * the other.
     */
    private String rejectReasonStr;
    private String rejectRemark;
    private String ossImg;
    private String picture;

    public long getBillDemandID() {
        return billDemandID;
    }

    public void setBillDemandID(long billDemandID) {
        this.billDemandID = billDemandID;
    }

    public int getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(int billStatus) {
        this.billStatus = billStatus;
    }

    public int getSubBillCategory() {
        return subBillCategory;
    }

    public void setSubBillCategory(int subBillCategory) {
        this.subBillCategory = subBillCategory;
    }

    public long getDemandId() {
        return demandId;
    }

    public void setDemandId(long demandId) {
        this.demandId = demandId;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getDemandName() {
        return demandName;
    }

    public void setDemandName(String demandName) {
        this.demandName = demandName;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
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

    public String getPackageNo() {
        return packageNo;
    }

    public void setPackageNo(String packageNo) {
        this.packageNo = packageNo;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getStandardUnit() {
        return standardUnit;
    }

    public void setStandardUnit(String standardUnit) {
        this.standardUnit = standardUnit;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getShippingAreaCode() {
        return shippingAreaCode;
    }

    public double getSendNum() {
        return sendNum;
    }

    public void setSendNum(double sendNum) {
        this.sendNum = sendNum;
    }

    public void setShippingAreaCode(String shippingAreaCode) {
        this.shippingAreaCode = shippingAreaCode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(double goodsNum) {
        this.goodsNum = goodsNum;
    }

    public double getPrice() {
        return price;
    }

    public double getSignNum() {
        return signNum;
    }

    public void setSignNum(double signNum) {
        this.signNum = signNum;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getSupplyNum() {
        return supplyNum;
    }

    public void setSupplyNum(double supplyNum) {
        this.supplyNum = supplyNum;
    }

    public double getLoseNum() {
        return loseNum;
    }

    public void setLoseNum(double loseNum) {
        this.loseNum = loseNum;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getRejectReasonStr() {
        return rejectReasonStr;
    }

    public void setRejectReasonStr(String rejectReasonStr) {
        this.rejectReasonStr = rejectReasonStr;
    }

    public String getRejectRemark() {
        return rejectRemark;
    }

    public void setRejectRemark(String rejectRemark) {
        this.rejectRemark = rejectRemark;
    }

    public String getOssImg() {
        return ossImg;
    }

    public void setOssImg(String ossImg) {
        this.ossImg = ossImg;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    /**
     * Declared explicitly because declaring the Parcel constructor removes Java's implicit default
     * one; building a Goods field by field depends on it.
     */
    public Goods() {
    }

    /**
     * Every field is a String or a primitive and none is a file descriptor, so no content flags
     * are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 27 fields in an order unlike the declaration order: barcode first, ossImg and
     * picture between orderNo and packageNo, and the three bill fields last. The flags argument is
     * not used. The Parcel stores values by position only, so the constructor below must read them
     * in the same order with matching types. Reading demandId with readInt instead of readLong,
     * for example, would misalign every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.barcode);
        dest.writeLong(this.demandId);
        dest.writeLong(this.groupId);
        dest.writeString(this.demandName);
        dest.writeString(this.driverName);
        dest.writeString(this.goodsName);
        dest.writeString(this.deliveryNo);
        dest.writeString(this.orderNo);
        dest.writeString(this.ossImg);
        dest.writeString(this.picture);
        dest.writeString(this.packageNo);
        dest.writeString(this.shippingAreaCode);
        dest.writeString(this.standardUnit);
        dest.writeString(this.remark);
        dest.writeDouble(this.sendNum);
        dest.writeDouble(this.goodsNum);
        dest.writeDouble(this.price);
        dest.writeDouble(this.totalPrice);
        dest.writeDouble(this.signNum);
        dest.writeDouble(this.supplyNum);
        dest.writeDouble(this.loseNum);
        dest.writeString(this.rejectReason);
        dest.writeString(this.rejectReasonStr);
        dest.writeString(this.rejectRemark);
        dest.writeLong(this.billDemandID);
        dest.writeInt(this.billStatus);
        dest.writeInt(this.subBillCategory);
    }

    /**
     * Mirrors writeToParcel step by step; reading standardUnit here replaces the empty-text
     * default from the field initializer.
     */
    protected Goods(Parcel in) {
        this.barcode = in.readString();
        this.demandId = in.readLong();
        this.groupId = in.readLong();
        this.demandName = in.readString();
        this.driverName = in.readString();
        this.goodsName = in.readString();
        this.deliveryNo = in.readString();
        this.orderNo = in.readString();
        this.ossImg = in.readString();
        this.picture = in.readString();
        this.packageNo = in.readString();
        this.shippingAreaCode = in.readString();
        this.standardUnit = in.readString();
        this.remark = in.readString();
        this.sendNum = in.readDouble();
        this.goodsNum = in.readDouble();
        this.price = in.readDouble();
        this.totalPrice = in.readDouble();
        this.signNum = in.readDouble();
        this.supplyNum = in.readDouble();
        this.loseNum = in.readDouble();
        this.rejectReason = in.readString();
        this.rejectReasonStr = in.readString();
        this.rejectRemark = in.readString();
        this.billDemandID = in.readLong();
        this.billStatus = in.readInt();
        this.subBillCategory = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild Goods from a Parcel; newArray
     * returns an array of nulls that Parcel fills when reading typed arrays.
     */
    public static final Creator<Goods> CREATOR = new Creator<Goods>() {
        @Override
        public Goods createFromParcel(Parcel source) {
            return new Goods(source);
        }

        @Override
        public Goods[] newArray(int size) {
            return new Goods[size];
        }
    };
}
