/*
 * Holds one vehicle record tied to a driver: dimensions, loads, fuel figures, identity numbers,
 * dates, ownership, carrier company and status, with a getter and setter for each field. It
 * implements Parcelable so a record can be passed between Android components. writeToParcel writes
 * all 31 fields in declaration order, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Every field except status is a String. status is an
 * int and the only value written with writeInt. The public no-argument constructor leaves the
 * strings null and status 0.
 */
package com.pelvatix.tms.module.response;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectByDriverRes implements Parcelable {

    /**
     * address : string
     * carHigh : string
     * carLoad : string
     * carLong : string
     * carPhoto : string
     * carWidth : string
     * carrierCompanyId : string
     * carrierCompanyName : string
     * chassisNumber : string
     * deadLoad : string
     * driverId : string
     * driverName : string
     * emptyFuelConsumption : string
     * engineNumber : string
     * expiryDate : string
     * fullFuelConsumption : string
     * groupId : string
     * id : 0
     * idIssued : string
     * issueDate : string
     * model : string
     * owner : string
     * plateNumber : string
     * registerDate : string
     * status : 0
     * statusStr : string
     * useCharacter : string
     * useCharacterStr : string
     * vehicleType : string
     * vin : string
     * volume : string
     */

    private String address;
    /**
     * carHigh, carLoad, carLong, carWidth and deadLoad are strings, so these measures are kept as
     * text. They need parsing before any comparison or arithmetic, and nothing here checks their
     * format.
     */
    private String carHigh;
    private String carLoad;
    private String carLong;
    /**
     * carPhoto is stored as a plain string. The class does not load or validate what it refers to.
     */
    private String carPhoto;
    private String carWidth;
    /**
     * carrierCompanyId and carrierCompanyName are separate fields. Setting one does not update the
     * other.
     */
    private String carrierCompanyId;
    private String carrierCompanyName;
    private String chassisNumber;
    private String deadLoad;
    private String driverId;
    private String driverName;
    /**
     * emptyFuelConsumption and fullFuelConsumption are strings as well, so the class applies no
     * unit or numeric range to them.
     */
    private String emptyFuelConsumption;
    private String engineNumber;
    /**
     * expiryDate, issueDate and registerDate are strings with no date format enforced here.
     * Ordering or comparing them needs parsing by the caller.
     */
    private String expiryDate;
    private String fullFuelConsumption;
    private String groupId;
    /**
     * id is a String, so any numeric id is stored as its text.
     */
    private String id;
    private String idIssued;
    private String issueDate;
    private String model;
    private String owner;
    private String plateNumber;
    private String registerDate;
    /**
     * status is an int while statusStr beside it is text. The class never derives one from the
     * other, so each must be set on its own if both are read.
     */
    private int status;
    private String statusStr;
    /**
     * useCharacter and useCharacterStr form a similar pair of independent strings. Setting one
     * leaves the other unchanged.
     */
    private String useCharacter;
    private String useCharacterStr;
    private String vehicleType;
    private String vin;
    private String volume;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCarHigh() {
        return carHigh;
    }

    public void setCarHigh(String carHigh) {
        this.carHigh = carHigh;
    }

    public String getCarLoad() {
        return carLoad;
    }

    public void setCarLoad(String carLoad) {
        this.carLoad = carLoad;
    }

    public String getCarLong() {
        return carLong;
    }

    public void setCarLong(String carLong) {
        this.carLong = carLong;
    }

    public String getCarPhoto() {
        return carPhoto;
    }

    public void setCarPhoto(String carPhoto) {
        this.carPhoto = carPhoto;
    }

    public String getCarWidth() {
        return carWidth;
    }

    /**
     * getStatus and setStatus sit between getCarWidth and setCarWidth. The position of accessors
     * has no effect on the Parcel order, which is fixed only by writeToParcel and the Parcel
     * constructor.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCarWidth(String carWidth) {
        this.carWidth = carWidth;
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

    public String getChassisNumber() {
        return chassisNumber;
    }

    public void setChassisNumber(String chassisNumber) {
        this.chassisNumber = chassisNumber;
    }

    public String getDeadLoad() {
        return deadLoad;
    }

    public void setDeadLoad(String deadLoad) {
        this.deadLoad = deadLoad;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getEmptyFuelConsumption() {
        return emptyFuelConsumption;
    }

    public void setEmptyFuelConsumption(String emptyFuelConsumption) {
        this.emptyFuelConsumption = emptyFuelConsumption;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getFullFuelConsumption() {
        return fullFuelConsumption;
    }

    public void setFullFuelConsumption(String fullFuelConsumption) {
        this.fullFuelConsumption = fullFuelConsumption;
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

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getUseCharacter() {
        return useCharacter;
    }

    public void setUseCharacter(String useCharacter) {
        this.useCharacter = useCharacter;
    }

    public String getUseCharacterStr() {
        return useCharacterStr;
    }

    public void setUseCharacterStr(String useCharacterStr) {
        this.useCharacterStr = useCharacterStr;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    /**
     * This constructor must be declared because the protected Parcel constructor removes Java's
     * implicit default one. New instances start with every string null and status 0.
     */
    public SelectByDriverRes() {
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 31 fields in declaration order. The flags argument is not consulted. A null
     * string is written as a null marker and reads back as null. Any change to this sequence must
     * be mirrored line for line in the Parcel constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeString(this.carHigh);
        dest.writeString(this.carLoad);
        dest.writeString(this.carLong);
        dest.writeString(this.carPhoto);
        dest.writeString(this.carWidth);
        dest.writeString(this.carrierCompanyId);
        dest.writeString(this.carrierCompanyName);
        dest.writeString(this.chassisNumber);
        dest.writeString(this.deadLoad);
        dest.writeString(this.driverId);
        dest.writeString(this.driverName);
        dest.writeString(this.emptyFuelConsumption);
        dest.writeString(this.engineNumber);
        dest.writeString(this.expiryDate);
        dest.writeString(this.fullFuelConsumption);
        dest.writeString(this.groupId);
        dest.writeString(this.id);
        dest.writeString(this.idIssued);
        dest.writeString(this.issueDate);
        dest.writeString(this.model);
        dest.writeString(this.owner);
        dest.writeString(this.plateNumber);
        dest.writeString(this.registerDate);
        // status is the twenty-fifth value and the only int. It must stay between registerDate and
        // statusStr on both sides. Moving it on one side only puts the remaining reads out of
        // step, so statusStr and every field after it come back wrong.
        dest.writeInt(status);
        dest.writeString(this.statusStr);
        dest.writeString(this.useCharacter);
        dest.writeString(this.useCharacterStr);
        dest.writeString(this.vehicleType);
        dest.writeString(this.vin);
        dest.writeString(this.volume);
    }

    /**
     * The constructor reads values in exactly the order writeToParcel wrote them. Parcel values
     * carry no names, so a missing, extra or reordered line shifts every later value into the
     * wrong field.
     */
    protected SelectByDriverRes(Parcel in) {
        this.address = in.readString();
        this.carHigh = in.readString();
        this.carLoad = in.readString();
        this.carLong = in.readString();
        this.carPhoto = in.readString();
        this.carWidth = in.readString();
        this.carrierCompanyId = in.readString();
        this.carrierCompanyName = in.readString();
        this.chassisNumber = in.readString();
        this.deadLoad = in.readString();
        this.driverId = in.readString();
        this.driverName = in.readString();
        this.emptyFuelConsumption = in.readString();
        this.engineNumber = in.readString();
        this.expiryDate = in.readString();
        this.fullFuelConsumption = in.readString();
        this.groupId = in.readString();
        this.id = in.readString();
        this.idIssued = in.readString();
        this.issueDate = in.readString();
        this.model = in.readString();
        this.owner = in.readString();
        this.plateNumber = in.readString();
        this.registerDate = in.readString();
        // readInt here pairs with the single writeInt above. Reading status with readString would
        // misalign the six string fields that follow.
        this.status = in.readInt();
        this.statusStr = in.readString();
        this.useCharacter = in.readString();
        this.useCharacterStr = in.readString();
        this.vehicleType = in.readString();
        this.vin = in.readString();
        this.volume = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances.
     * createFromParcel delegates to the protected constructor, and newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Parcelable.Creator<SelectByDriverRes> CREATOR = new Parcelable.Creator<SelectByDriverRes>() {
        @Override
        public SelectByDriverRes createFromParcel(Parcel source) {
            return new SelectByDriverRes(source);
        }

        @Override
        public SelectByDriverRes[] newArray(int size) {
            return new SelectByDriverRes[size];
        }
    };
}
