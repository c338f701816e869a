/*
 * Parcelable holder for one rule string, so it can be carried in an Intent or Bundle.
 */
package com.welvaza.mp.integral.shareapp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RulesInfo implements Parcelable {

    public String rule;

    /**
     * Reads back the single string that writeToParcel writes; if fields are added, reads and
     * writes must stay in the same order or values land in the wrong fields.
     */
    public static final Creator<RulesInfo> CREATOR = new Creator<RulesInfo>() {
        @Override
        public RulesInfo createFromParcel(Parcel parcel) {
            RulesInfo info = new RulesInfo();
            info.rule = parcel.readString();
            return info;
        }

        @Override
        public RulesInfo[] newArray(int size) {
            return new RulesInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rule);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are set.
        return 0;
    }
}
