// Stand-in for lzy ImagePicker 0.6.x, customised fork (not served): called members only.
package com.lzy.imagepicker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One picked or shown image. Travels between screens as a Serializable or a Parcelable extra.
 */
public class ImageItem implements Serializable, Parcelable {

    /** Local file path of a picked image, or the address of an image already on the server. */
    public String path;
    /**
     * The fork's extra flag: true when {@link #path} is an address of an image already on the
     * server, so it is shown from there and not uploaded again.
     */
    public boolean isRemote;

    public ImageItem() {
    }

    protected ImageItem(Parcel in) {
        this.path = in.readString();
        this.isRemote = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeByte(this.isRemote ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<ImageItem> CREATOR = new Parcelable.Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel source) {
            return new ImageItem(source);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };
}
