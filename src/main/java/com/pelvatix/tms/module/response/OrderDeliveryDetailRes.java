/*
 * Holds one delivery detail record as plain fields with getters and setters, and makes it
 * Parcelable so it can be passed between Android components. writeToParcel flattens all 23 fields
 * into a Parcel in one fixed order. The protected Parcel constructor, reached through CREATOR,
 * reads them back in that same order, so the two methods share a single layout that must change
 * together. Most fields are strings. demandNum is a double and dockType an int, and each uses its
 * own typed Parcel call. The public no-argument constructor leaves every field at its Java default
 * until setters run.
 */
package com.pelvatix.tms.module.response;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDeliveryDetailRes implements Parcelable {

    /**
     * arriveTime : string
     * businessType : string
     * deliveryNo : string
     * demandId : string
     * demandLocation : string
     * demandName : string
     * demandNum : 0
     * dockTime : string
     * dockType : string
     * groupId : string
     * id : 0
     * latitude : string
     * longitude : string
     * orderNo : string
     * orderNum : 0
     * packageNum : 0
     * realArriveTime : string
     * shippingAreaCodes : string
     * sorder : string
     * status : string
     * statusStr : string
     */

    private String arriveTime;
    private String businessType;
    private String deliveryNo;
    private String demandId;
    private String demandLocation;
    private String demandName;
    /**
     * demandNum is a double, so a whole count such as 12 comes back from the getter as 12.0. It is
     * the only double in the Parcel layout.
     */
    private double demandNum;
    private String dockTime;
    /**
     * dockType is an int and stays 0 until set. It is the only int in the Parcel layout.
     */
    private int dockType;
    private String groupId;
    private String id;
    /**
     * latitude and longitude are kept as strings rather than numbers, so they carry whatever text
     * was set, with no range or format check.
     */
    private String latitude;
    private String longitude;
    private String orderNo;
    /**
     * orderNum and packageNum are strings here, unlike demandNum, so these counts are stored as
     * text.
     */
    private String orderNum;
    private String packageNum;
    private String realArriveTime;
    private String shippingAreaCodes;
    private String sorder;
    private String status;
    private String statusStr;
    /**
     * ossImg and backOrderNum take the last two slots of the Parcel layout, after statusStr, in
     * both the write and the read.
     */
    private String ossImg;
    private String backOrderNum;

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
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

    public String getDemandLocation() {
        return demandLocation;
    }

    public void setDemandLocation(String demandLocation) {
        this.demandLocation = demandLocation;
    }

    public String getDemandName() {
        return demandName;
    }

    public void setDemandName(String demandName) {
        this.demandName = demandName;
    }

    public double getDemandNum() {
        return demandNum;
    }

    public void setDemandNum(double demandNum) {
        this.demandNum = demandNum;
    }

    public String getDockTime() {
        return dockTime;
    }

    public void setDockTime(String dockTime) {
        this.dockTime = dockTime;
    }

    public int getDockType() {
        return dockType;
    }

    public void setDockType(int dockType) {
        this.dockType = dockType;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }


    /**
     * This constructor must be declared because declaring the protected Parcel constructor removes
     * Java's implicit default one. It leaves strings null, demandNum 0.0 and dockType 0.
     */
    public OrderDeliveryDetailRes() {
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getPackageNum() {
        return packageNum;
    }

    public String getRealArriveTime() {
        return realArriveTime;
    }

    public void setRealArriveTime(String realArriveTime) {
        this.realArriveTime = realArriveTime;
    }

    public String getShippingAreaCodes() {
        return shippingAreaCodes;
    }

    public void setShippingAreaCodes(String shippingAreaCodes) {
        this.shippingAreaCodes = shippingAreaCodes;
    }

    public String getSorder() {
        return sorder;
    }

    public void setSorder(String sorder) {
        this.sorder = sorder;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }


    /**
     * Android finds this public static field by the name CREATOR to rebuild instances from a
     * Parcel. createFromParcel hands the Parcel to the protected constructor. newArray only
     * allocates an array of the requested size whose slots are all null.
     */
    public static final Creator<OrderDeliveryDetailRes> CREATOR = new Creator<OrderDeliveryDetailRes>() {
        @Override
        public OrderDeliveryDetailRes createFromParcel(Parcel in) {
            return new OrderDeliveryDetailRes(in);
        }

        @Override
        public OrderDeliveryDetailRes[] newArray(int size) {
            return new OrderDeliveryDetailRes[size];
        }
    };
    /**
     * The constructor reads the values in exactly the order writeToParcel wrote them. Parcel
     * values carry no field names, so adding, removing or reordering a line here without the
     * matching change below shifts every later value into the wrong field.
     */
    protected OrderDeliveryDetailRes(Parcel in) {
        arriveTime = in.readString();
        businessType = in.readString();
        deliveryNo = in.readString();
        demandId = in.readString();
        demandLocation = in.readString();
        demandName = in.readString();
        // The layout starts with six strings, then demandNum as a double, dockTime as a string,
        // and dockType as an int. Reading any of these with a different typed call would put every
        // following read out of step.
        demandNum = in.readDouble();
        dockTime = in.readString();
        dockType = in.readInt();
        groupId = in.readString();
        id = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        orderNo = in.readString();
        orderNum = in.readString();
        packageNum = in.readString();
        realArriveTime = in.readString();
        shippingAreaCodes = in.readString();
        sorder = in.readString();
        status = in.readString();
        statusStr = in.readString();
        // These last two reads match the final two writes in writeToParcel. A new field belongs
        // after them on both sides, or at the same position on both sides.
        ossImg = in.readString();
        backOrderNum = in.readString();
    }

    public void setPackageNum(String packageNum) {
        this.packageNum = packageNum;
    }

    public String getBackOrderNum() {
        return backOrderNum;
    }

    public void setBackOrderNum(String backOrderNum) {
        this.backOrderNum = backOrderNum;
    }

    public String getOssImg() {
        return ossImg;
    }

    public void setOssImg(String ossImg) {
        this.ossImg = ossImg;
    }

    /**
     * Returns 0 because no field is a file descriptor, which is the only special content this
     * method can report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(arriveTime);
        dest.writeString(businessType);
        dest.writeString(deliveryNo);
        dest.writeString(demandId);
        dest.writeString(demandLocation);
        dest.writeString(demandName);
        // writeDouble and writeInt here must stay paired with readDouble and readInt in the
        // constructor. Changing the type on only one side breaks every later field.
        dest.writeDouble(demandNum);
        dest.writeString(dockTime);
        dest.writeInt(dockType);
        dest.writeString(groupId);
        dest.writeString(id);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(orderNo);
        dest.writeString(orderNum);
        dest.writeString(packageNum);
        dest.writeString(realArriveTime);
        dest.writeString(shippingAreaCodes);
        dest.writeString(sorder);
        dest.writeString(status);
        dest.writeString(statusStr);
        dest.writeString(ossImg);
        dest.writeString(backOrderNum);
    }
}
