/*
 * Holds a response made of an outbound organisation name and a list of per-container count
 * records, and lets both travel between Android components through a Parcel. writeToParcel writes
 * the name and then the list, and the Parcel constructor reads them back in that same order, so
 * the two must always change together. The nested TaskPackageMap does the same for one string and
 * nine doubles. Each CREATOR routes Android's createFromParcel and newArray calls to small helper
 * methods that call the Parcel constructor or allocate an array.
 */
package com.pelvatix.tms.module.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TaskPackageRes  implements Parcelable{

    private String outboundOrgName;
    private List<TaskPackageMap> detailList;

    public TaskPackageRes() {
    }


    public String getOutboundOrgName() {
        return outboundOrgName;
    }

    public void setOutboundOrgName(String outboundOrgName) {
        this.outboundOrgName = outboundOrgName;
    }

    public List<TaskPackageMap> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<TaskPackageMap> detailList) {
        this.detailList = detailList;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.outboundOrgName);
        // writeList writes each TaskPackageMap element through the Parcel's generic value writing,
        // which records the element's class so the list can be rebuilt on the other side.
        dest.writeList(this.detailList);
    }

    /**
     * Reads must follow the write order exactly: the string first, then the list.
     */
    protected TaskPackageRes(Parcel in) {
        this.outboundOrgName = in.readString();
        // A fresh ArrayList is assigned before readList fills it, so detailList is never null on
        // an unparcelled instance.
        this.detailList=new ArrayList<>();
        // readList needs TaskPackageMap's class loader to find and instantiate the element class
        // while rebuilding the list.
        in.readList(this.detailList,TaskPackageMap.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Nothing here holds file descriptors, so no content flags are reported.
        return 0;
    }

    /**
     * Android finds this public static field by its exact name CREATOR when rebuilding
     * TaskPackageRes objects from a Parcel.
     */
    public static final Parcelable.Creator<TaskPackageRes> CREATOR = new Creator<TaskPackageRes>() {
        public TaskPackageRes readFromParcel(Parcel source) {
            return new TaskPackageRes(source);
        }

        public TaskPackageRes[] newTaskPackageArray(int size) {
            return new TaskPackageRes[size];
        }

        @Override
        public TaskPackageRes createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public TaskPackageRes[] newArray(int size) {
            return newTaskPackageArray(size);
        }
    };

    /**
     * One container's counts, each stored as a double.
     */
    public static class TaskPackageMap implements Parcelable{

        private String containerName;
        private double pickNum;
        private double signNum;
        private double sendNum;
        private double rejectionNum;
        private double loseNum;
        private double backSignNum;
        private double backSendNum;
        private double backPickNum;
        private double backLoseNum;


        public String getContainerName() {
            return containerName;
        }

        public void setContainerName(String containerName) {
            this.containerName = containerName;
        }

        public double getPickNum() {
            return pickNum;
        }

        public void setPickNum(double pickNum) {
            this.pickNum = pickNum;
        }

        public double getSignNum() {
            return signNum;
        }

        public void setSignNum(double signNum) {
            this.signNum = signNum;
        }

        public double getSendNum() {
            return sendNum;
        }

        public void setSendNum(double sendNum) {
            this.sendNum = sendNum;
        }

        public double getRejectionNum() {
            return rejectionNum;
        }

        public void setRejectionNum(double rejectionNum) {
            this.rejectionNum = rejectionNum;
        }

        public double getLoseNum() {
            return loseNum;
        }

        public void setLoseNum(double loseNum) {
            this.loseNum = loseNum;
        }

        public double getBackSignNum() {
            return backSignNum;
        }

        public void setBackSignNum(double backSignNum) {
            this.backSignNum = backSignNum;
        }

        public double getBackSendNum() {
            return backSendNum;
        }

        public void setBackSendNum(double backSendNum) {
            this.backSendNum = backSendNum;
        }

        public double getBackPickNum() {
            return backPickNum;
        }

        public void setBackPickNum(double backPickNum) {
            this.backPickNum = backPickNum;
        }

        public double getBackLoseNum() {
            return backLoseNum;
        }

        public void setBackLoseNum(double backLoseNum) {
            this.backLoseNum = backLoseNum;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here is the wire format: the name, then nine doubles. The Parcel
            // constructor below must read them in the same order, and because all nine are
            // doubles, swapping two lines on one side only would silently swap values rather than
            // fail.
            dest.writeString(this.containerName);
            dest.writeDouble(this.pickNum);
            dest.writeDouble(this.signNum);
            dest.writeDouble(this.sendNum);
            dest.writeDouble(this.rejectionNum);
            dest.writeDouble(this.loseNum);
            dest.writeDouble(this.backSignNum);
            dest.writeDouble(this.backSendNum);
            dest.writeDouble(this.backPickNum);
            dest.writeDouble(this.backLoseNum);
        }

        /**
         * Leaves containerName null and every count at 0.0 until setters are called.
         */
        public TaskPackageMap() {
        }

        protected TaskPackageMap(Parcel in) {
            this.containerName = in.readString();
            this.pickNum = in.readDouble();
            this.signNum = in.readDouble();
            this.sendNum = in.readDouble();
            this.rejectionNum = in.readDouble();
            this.loseNum = in.readDouble();
            this.backSignNum = in.readDouble();
            this.backSendNum = in.readDouble();
            this.backPickNum = in.readDouble();
            this.backLoseNum = in.readDouble();
        }

        /**
         * Used by readList in the outer class, and by Android directly, to rebuild single
         * TaskPackageMap objects and arrays of them.
         */
        public static final Parcelable.Creator<TaskPackageMap> CREATOR = new Creator<TaskPackageMap>() {
            public TaskPackageMap readFromParcel(Parcel source) {
                return new TaskPackageMap(source);
            }

            public TaskPackageMap[] newTaskPackageMapArray(int size) {
                return new TaskPackageMap[size];
            }

            @Override
            public TaskPackageMap createFromParcel(Parcel source) {
                return readFromParcel(source);
            }

            @Override
            public TaskPackageMap[] newArray(int size) {
                return newTaskPackageMapArray(size);
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
