/*
 * Initial scoring data carried as a Parcelable. It holds a list of user score items and a
 * score-unit string.
 */
package com.framework.template.model.init;

import android.os.Parcel;
import android.os.Parcelable;

import com.framework.template.model.score.UserScoreItem;

import java.util.List;

/**
 *
 * 初始化数据
 */
public class InitDataR implements InitData, Parcelable {

    /**
     * 用户评分数组
     */
    public List<UserScoreItem> userScoreItems;
    /**
     * 取分单位
     */
    public String showScore;


    public InitDataR(){
        super();
    }

    protected InitDataR(Parcel in) {
        // The list is read first and then the string, mirroring writeToParcel. Both methods must
        // change together.
        userScoreItems = in.createTypedArrayList(UserScoreItem.CREATOR);
        showScore = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null list is written in a way that createTypedArrayList turns back into null.
        parcel.writeTypedList(userScoreItems);
        parcel.writeString(showScore);
    }
    public static final Creator<InitDataR> CREATOR = new Creator<InitDataR>() {
        @Override
        public InitDataR createFromParcel(Parcel parcel) {
            return new InitDataR(parcel);
        }

        @Override
        public InitDataR[] newArray(int i) {
            return new InitDataR[i];
        }
    };
}
