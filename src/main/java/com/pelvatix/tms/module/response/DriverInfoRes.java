/*
 * Carries one driver's profile fields plus a local selection flag, and can be passed between
 * Android components as a Parcelable. writeToParcel flattens every field into the Parcel in a
 * fixed sequence, the Parcel constructor reads them back in that same sequence, and CREATOR is
 * what Android uses to rebuild instances and arrays. The no-arg constructor and the setters serve
 * the other path, where fields are filled one by one.
 */
package com.pelvatix.tms.module.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class DriverInfoRes implements Parcelable {

    private String groupName;
    private String address;
    private String carrierCompanyId;
    private String carrierCompanyName;
    private String driverClass;
    private String driverCode;
    private String driverName;
    private String driverPhoto;
    private String driverValidityEnd;
    private String driverValidityStart;
    private String drivingLicence;
    private String drivingLicenceCode;
    /**
     * groupId and id are Strings here, unlike the long ids in CratingRecordItem and Goods.
     */
    private String groupId;
    private String id;
    private String idIssued;
    /**
     * birthday and the two id validity fields are ints, while driverValidityStart and
     * driverValidityEnd are Strings, so the Parcel code must use writeInt/readInt for the former
     * and writeString/readString for the latter.
     */
    private int birthday;
    private int idValidityEnd;
    private int idValidityStart;
    private String identityCardCode;
    private String identityCardFront;
    private String mobilePhone;
    /**
     * The only boolean field; writeToParcel stores it as one byte, 1 for true and 0 for false, and
     * the Parcel constructor treats any non-zero byte as true.
     */
    @JsonIgnore
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCarrierCompanyId() {
        return carrierCompanyId;
    }

    public void setCarrierCompanyId(String carrierCompanyId) {
        this.carrierCompanyId = carrierCompanyId;
    }

    public String getCarrierCompanyName() {
        return carrierCompanyName;
    }

    public void setCarrierCompanyName(String carrierCompanyName) {
        this.carrierCompanyName = carrierCompanyName;
    }

    public String getDriverClass() {
        return driverClass;
    }

    public void setDriverClass(String driverClass) {
        this.driverClass = driverClass;
    }

    public String getDriverCode() {
        return driverCode;
    }

    public void setDriverCode(String driverCode) {
        this.driverCode = driverCode;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhoto() {
        return driverPhoto;
    }

    public void setDriverPhoto(String driverPhoto) {
        this.driverPhoto = driverPhoto;
    }

    public String getDriverValidityEnd() {
        return driverValidityEnd;
    }

    public void setDriverValidityEnd(String driverValidityEnd) {
        this.driverValidityEnd = driverValidityEnd;
    }

    public String getDriverValidityStart() {
        return driverValidityStart;
    }

    public void setDriverValidityStart(String driverValidityStart) {
        this.driverValidityStart = driverValidityStart;
    }

    public String getDrivingLicence() {
        return drivingLicence;
    }

    public void setDrivingLicence(String drivingLicence) {
        this.drivingLicence = drivingLicence;
    }

    public String getDrivingLicenceCode() {
        return drivingLicenceCode;
    }

    public void setDrivingLicenceCode(String drivingLicenceCode) {
        this.drivingLicenceCode = drivingLicenceCode;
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

    public String getIdIssued() {
        return idIssued;
    }

    public void setIdIssued(String idIssued) {
        this.idIssued = idIssued;
    }

    public int getBirthday() {
        return birthday;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public int getIdValidityEnd() {
        return idValidityEnd;
    }

    public void setIdValidityEnd(int idValidityEnd) {
        this.idValidityEnd = idValidityEnd;
    }

    public int getIdValidityStart() {
        return idValidityStart;
    }

    public void setIdValidityStart(int idValidityStart) {
        this.idValidityStart = idValidityStart;
    }

    /**
     * Static accessor for CREATOR; Android locates the creator through the public static field
     * itself, so this getter is only an extra way for callers to reach it.
     */
    public static Parcelable.Creator<DriverInfoRes> getCREATOR() {
        return CREATOR;
    }

    public String getIdentityCardCode() {
        return identityCardCode;
    }

    public void setIdentityCardCode(String identityCardCode) {
        this.identityCardCode = identityCardCode;
    }

    public String getIdentityCardFront() {
        return identityCardFront;
    }

    public void setIdentityCardFront(String identityCardFront) {
        this.identityCardFront = identityCardFront;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    /**
     * Declared explicitly because declaring the Parcel constructor removes Java's implicit default
     * one; without it, code that builds a DriverInfoRes field by field would not compile.
     */
    public DriverInfoRes() {
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * No field holds a file descriptor, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field, isCheck last, in a sequence that differs from declaration order:
     * birthday comes right after address, and the int fields sit among the Strings. The flags
     * argument is not used. A new field needs one write here and one read at the same position in
     * the Parcel constructor. Any mismatch shifts every later value; reading birthday before
     * address, for example, would read part of the address string as an int.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupName);
        dest.writeString(this.address);
        dest.writeInt(this.birthday);
        dest.writeString(this.carrierCompanyId);
        dest.writeString(this.carrierCompanyName);
        dest.writeString(this.driverClass);
        dest.writeString(this.driverCode);
        dest.writeString(this.driverName);
        dest.writeString(this.driverPhoto);
        dest.writeString(this.driverValidityEnd);
        dest.writeString(this.driverValidityStart);
        dest.writeString(this.drivingLicence);
        dest.writeString(this.drivingLicenceCode);
        dest.writeString(this.groupId);
        dest.writeString(this.id);
        dest.writeString(this.idIssued);
        dest.writeInt(this.idValidityEnd);
        dest.writeInt(this.idValidityStart);
        dest.writeString(this.identityCardCode);
        dest.writeString(this.identityCardFront);
        dest.writeString(this.mobilePhone);
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in exactly the order and types that writeToParcel wrote them, ending with the
     * isCheck byte; a field written as null comes back null.
     */
    protected DriverInfoRes(Parcel in) {
        this.groupName = in.readString();
        this.address = in.readString();
        this.birthday = in.readInt();
        this.carrierCompanyId = in.readString();
        this.carrierCompanyName = in.readString();
        this.driverClass = in.readString();
        this.driverCode = in.readString();
        this.driverName = in.readString();
        this.driverPhoto = in.readString();
        this.driverValidityEnd = in.readString();
        this.driverValidityStart = in.readString();
        this.drivingLicence = in.readString();
        this.drivingLicenceCode = in.readString();
        this.groupId = in.readString();
        this.id = in.readString();
        this.idIssued = in.readString();
        this.idValidityEnd = in.readInt();
        this.idValidityStart = in.readInt();
        this.identityCardCode = in.readString();
        this.identityCardFront = in.readString();
        this.mobilePhone = in.readString();
        this.isCheck = in.readByte() != 0;
    }

    /**
     * Android reads this public static CREATOR field to rebuild DriverInfoRes objects, and
     * createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Creator<DriverInfoRes> CREATOR = new Creator<DriverInfoRes>() {
        @Override
        public DriverInfoRes createFromParcel(Parcel source) {
            return new DriverInfoRes(source);
        }

        // Returns an array of the requested size with every slot null; Parcel fills it when
        // reading typed arrays.
        @Override
        public DriverInfoRes[] newArray(int size) {
            return new DriverInfoRes[size];
        }
    };
}
