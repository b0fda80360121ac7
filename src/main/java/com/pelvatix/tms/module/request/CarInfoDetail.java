/*
 * One leg or fuel entry of a vehicle record that can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the same eleven fields in the same
 * order, and CREATOR calls that constructor, so the three must change together. The five check
 * flags start true for a newly built instance.
 */
package com.pelvatix.tms.module.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvatix.tms.module.BaseReq;

public class CarInfoDetail extends BaseReq implements Parcelable {
    private String endPoint;
    private String startPoint;

    private double fuelFilling;
    private String fuelFillingTime;
    private int type;
    private double price;

    /**
     * These flags default to true and have no link to the values they are named after; nothing in
     * this class clears them when a value changes.
     */
    private boolean fuelCheck = true;
    private boolean timeCheck = true;
    private boolean priceCheck = true;
    private boolean startCheck = true;
    private boolean endCheck = true;

    public boolean isStartCheck() {
        return startCheck;
    }

    public void setStartCheck(boolean startCheck) {
        this.startCheck = startCheck;
    }

    public boolean isEndCheck() {
        return endCheck;
    }

    public void setEndCheck(boolean endCheck) {
        this.endCheck = endCheck;
    }

    public boolean isFuelCheck() {
        return fuelCheck;
    }

    public void setFuelCheck(boolean fuelCheck) {
        this.fuelCheck = fuelCheck;
    }

    public boolean isTimeCheck() {
        return timeCheck;
    }

    public void setTimeCheck(boolean timeCheck) {
        this.timeCheck = timeCheck;
    }

    public boolean isPriceCheck() {
        return priceCheck;
    }

    public void setPriceCheck(boolean priceCheck) {
        this.priceCheck = priceCheck;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    public double getFuelFilling() {
        return fuelFilling;
    }

    public void setFuelFilling(double fuelFilling) {
        this.fuelFilling = fuelFilling;
    }

    public String getFuelFillingTime() {
        return fuelFillingTime;
    }

    public void setFuelFillingTime(String fuelFillingTime) {
        this.fuelFillingTime = fuelFillingTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: the Parcel constructor reads strings, doubles and the int back by
        // position, so adding or moving a field here without the same change there shifts every
        // later value.
        dest.writeString(this.endPoint);
        dest.writeString(this.startPoint);
        dest.writeDouble(this.fuelFilling);
        dest.writeString(this.fuelFillingTime);
        dest.writeInt(this.type);
        dest.writeDouble(this.price);
        // Booleans go out as single bytes, 1 for true and 0 for false, and are read back with a
        // non-zero test; a true fuelCheck writes 1 and comes back as true.
        dest.writeByte(this.fuelCheck ? (byte) 1 : (byte) 0);
        dest.writeByte(this.timeCheck ? (byte) 1 : (byte) 0);
        dest.writeByte(this.priceCheck ? (byte) 1 : (byte) 0);
        dest.writeByte(this.startCheck ? (byte) 1 : (byte) 0);
        dest.writeByte(this.endCheck ? (byte) 1 : (byte) 0);
    }

    public CarInfoDetail() {
    }

    /**
     * Rebuilds an instance by reading the fields in exactly the order writeToParcel wrote them; it
     * is protected and reached through CREATOR.
     */
    protected CarInfoDetail(Parcel in) {
        this.endPoint = in.readString();
        this.startPoint = in.readString();
        this.fuelFilling = in.readDouble();
        this.fuelFillingTime = in.readString();
        this.type = in.readInt();
        this.price = in.readDouble();
        this.fuelCheck = in.readByte() != 0;
        this.timeCheck = in.readByte() != 0;
        this.priceCheck = in.readByte() != 0;
        this.startCheck = in.readByte() != 0;
        this.endCheck = in.readByte() != 0;
    }

    /**
     * Required by the Parcelable contract; newArray returns an array of nulls of the requested
     * size.
     */
    public static final Creator<CarInfoDetail> CREATOR = new Creator<CarInfoDetail>() {
        @Override
        public CarInfoDetail createFromParcel(Parcel source) {
            return new CarInfoDetail(source);
        }

        @Override
        public CarInfoDetail[] newArray(int size) {
            return new CarInfoDetail[size];
        }
    };
}
