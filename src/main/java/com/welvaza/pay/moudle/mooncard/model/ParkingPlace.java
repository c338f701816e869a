/*
 * Carries one parking place's six text fields and implements Parcelable so it can travel in an
 * Intent. writeToParcel and the Parcel constructor move the fields in one fixed order, and CREATOR
 * is what Android calls to rebuild single instances and arrays.
 */
package com.welvaza.pay.moudle.mooncard.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车位。在选择车位页面与月卡详情页之间通过 Intent 传递。
 */
public class ParkingPlace implements Parcelable {
    public String communityParkingSeq;
    public String description;
    public String placeAddr;
    public String placeCode;
    public String placeId;
    public String placeName;

    public ParkingPlace() {
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them; a field added or moved in
     * one method but not the other shifts every later value into the wrong field.
     */
    protected ParkingPlace(Parcel in) {
        communityParkingSeq = in.readString();
        description = in.readString();
        placeAddr = in.readString();
        placeCode = in.readString();
        placeId = in.readString();
        placeName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(communityParkingSeq);
        dest.writeString(description);
        dest.writeString(placeAddr);
        dest.writeString(placeCode);
        dest.writeString(placeId);
        dest.writeString(placeName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ParkingPlace> CREATOR = new Creator<ParkingPlace>() {
        @Override
        public ParkingPlace createFromParcel(Parcel in) {
            return new ParkingPlace(in);
        }

        @Override
        public ParkingPlace[] newArray(int size) {
            return new ParkingPlace[size];
        }
    };
}
