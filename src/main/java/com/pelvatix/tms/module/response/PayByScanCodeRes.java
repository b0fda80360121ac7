/*
 * Holds a scan-to-pay result of four strings and makes it Parcelable so it can travel between
 * Android components. writeToParcel and the protected Parcel constructor, reached through CREATOR,
 * handle the fields in the same order: cashierUrl, orderKey, payOrderNo, totalAmount.
 */
package com.pelvatix.tms.module.response;

import android.os.Parcel;
import android.os.Parcelable;

public class PayByScanCodeRes implements Parcelable {

    /**
     * cashierUrl : string
     * orderKey : string
     * payOrderNo : string
     * totalAmount : string
     */

    private String cashierUrl;
    private String orderKey;
    private String payOrderNo;
    /**
     * totalAmount is a string, so any arithmetic on it needs parsing first.
     */
    private String totalAmount;

    public String getCashierUrl() {
        return cashierUrl;
    }

    public void setCashierUrl(String cashierUrl) {
        this.cashierUrl = cashierUrl;
    }

    public String getOrderKey() {
        return orderKey;
    }

    public void setOrderKey(String orderKey) {
        this.orderKey = orderKey;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cashierUrl);
        dest.writeString(this.orderKey);
        dest.writeString(this.payOrderNo);
        dest.writeString(this.totalAmount);
    }

    /**
     * This constructor must be declared because the protected Parcel constructor removes Java's
     * implicit default one.
     */
    public PayByScanCodeRes() {
    }

    /**
     * Any added field must be read here at the same position it is written in writeToParcel,
     * because Parcel values are matched by order alone.
     */
    protected PayByScanCodeRes(Parcel in) {
        this.cashierUrl = in.readString();
        this.orderKey = in.readString();
        this.payOrderNo = in.readString();
        this.totalAmount = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR. newArray returns an array of nulls of the
     * given size.
     */
    public static final Parcelable.Creator<PayByScanCodeRes> CREATOR = new Parcelable.Creator<PayByScanCodeRes>() {
        @Override
        public PayByScanCodeRes createFromParcel(Parcel source) {
            return new PayByScanCodeRes(source);
        }

        @Override
        public PayByScanCodeRes[] newArray(int size) {
            return new PayByScanCodeRes[size];
        }
    };
}
