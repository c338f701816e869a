/*
 * Initial data for the review-score form, carried as a Parcelable. It holds totals plus a list of
 * per-user review items.
 */
package com.framework.template.model.init;

import android.os.Parcel;
import android.os.Parcelable;

import com.framework.template.model.score.ReviewUserScoreItem;

import java.util.List;

/**
 * 好评表单初始化数据
 */
public class InitDataQ implements InitData, Parcelable {

    /**
     * 累计发放积分
     */
    public int totalItem = 0;
    /**
     * 累计获得积分
     */
    public double totalScore = 0.0;

    /**
     * This list may be null. A null list is written by writeTypedList and read back as null, so it
     * survives the round trip.
     */
    public List<ReviewUserScoreItem> reviewUserScoreItems;


    public InitDataQ(){
        super();
    }

    protected InitDataQ(Parcel in) {
        totalItem = in.readInt();
        totalScore = in.readDouble();
        // The list is rebuilt through the item type's own CREATOR. That keeps the order int,
        // double, list, which matches writeToParcel.
        reviewUserScoreItems = in.createTypedArrayList(ReviewUserScoreItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(totalItem);
        parcel.writeDouble(totalScore);
        parcel.writeTypedList(reviewUserScoreItems);
    }
    public static final Creator<InitDataQ> CREATOR = new Creator<InitDataQ>() {
        @Override
        public InitDataQ createFromParcel(Parcel parcel) {
            return new InitDataQ(parcel);
        }

        @Override
        public InitDataQ[] newArray(int i) {
            return new InitDataQ[i];
        }
    };
}
