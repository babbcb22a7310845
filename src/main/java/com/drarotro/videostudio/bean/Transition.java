/*
 * Parcelable transition entry holding an int postion, an int mode and a chunk id. writeToParcel
 * and CREATOR must read and write the same fields in the same order.
 */
package com.drarotro.videostudio.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Transition implements Parcelable {
    /**
     * Has no accessor; it is set only by CREATOR and written only by writeToParcel.
     */
    private int postion;
    private int mode;
    private String chunkId;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getChunkId() {
        return chunkId;
    }

    public void setChunkId(String chunkId) {
        this.chunkId = chunkId;
    }


    /**
     * Writes postion, mode and chunkId in that order. createFromParcel reads them back in the same
     * order, so changing either side alone would mix up the fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(postion);
        dest.writeInt(getMode());
        dest.writeString(getChunkId());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires a static CREATOR; createFromParcel rebuilds the fields directly, and
     * newArray supplies typed arrays of the requested size.
     */
    public static final Parcelable.Creator<Transition> CREATOR =
            new Parcelable.Creator<Transition>() {
                public Transition createFromParcel(Parcel in) {
                    Transition transition = new Transition();
                    transition.postion= in.readInt();
                    transition.mode= in.readInt();
                    transition.chunkId=in.readString();
                    return transition;
                }

                public Transition[] newArray(int size) {
                    return new Transition[size];
                }
            };
}
