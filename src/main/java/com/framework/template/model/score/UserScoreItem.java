/*
 * Holds one user's score record, with a dealFlag and the ScoreItem entries under it, built from
 * JSON or from a Parcel. The JSON constructor passes each scoreItem entry to ScoreItem's JSON
 * constructor. It then appends one extra item from an optional other object, marked with dataType
 * 1 so that ScoreItem.compareTo sorts it after the regular entries. writeToParcel and the Parcel
 * constructor use one shared field order, with the list last.
 */
package com.framework.template.model.score;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserScoreItem implements Parcelable {

    public int dealClass;//记录类型
    public int dealFlag;//处置标记
    public String userId;//用户id
    public String userName;//用户姓名
    public double totalScore = 0.0;//合计扣分
    public int totalItem = 0;//扣分项总数
    /**
     * Never null after the JSON constructor runs with a non-null json, because the list is created
     * before parsing. After the Parcel constructor it is null only if a null list was written.
     */
    public List<ScoreItem> scoreItems;//扣分条目

    public UserScoreItem() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.dealClass);
        dest.writeInt(this.dealFlag);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeDouble(this.totalScore);
        dest.writeInt(this.totalItem);
        // Each item is written with ScoreItem.writeToParcel, which includes dataType, so the
        // special item keeps its marker across the parcel.
        dest.writeTypedList(this.scoreItems);
    }

    public UserScoreItem(JSONObject json) {
        if (json != null) {
            this.dealClass = json.optInt("dealClass");
            this.dealFlag = json.optInt("dealFlag");
            this.userId = json.optString("userId");
            this.userName = json.optString("userName");
            // optDouble returns NaN when totalScore is missing.
            this.totalScore = json.optDouble("totalScore");
            this.totalItem = json.optInt("totalItem");
            // Created before the array check so that the special item below can still be added
            // when scoreItem is missing or empty.
            this.scoreItems = new ArrayList<>();
            JSONArray scoreItems = json.optJSONArray("scoreItem");
            if (scoreItems != null && scoreItems.length() > 0) {
                // Replaced with a fresh list when the array has entries. The earlier list is still
                // empty at this point, so nothing is lost.
                this.scoreItems = new ArrayList<>();
                for (int i = 0; i < scoreItems.length(); i++) {
                    JSONObject o = scoreItems.optJSONObject(i);
                    if (o != null) {
                        // ScoreItem's JSON constructor leaves reviewScore and modifyCount at -1
                        // and dataType at 0.
                        ScoreItem item = new ScoreItem(o);
                        this.scoreItems.add(item);
                    }
                }
            }
            //专门处理特殊扣分项
            JSONObject other = json.optJSONObject("other");
            if(other != null){
                ScoreItem item = new ScoreItem();
                // useCount 1 and dataType 1 set this item apart from the parsed entries.
                item.useCount = 1;
                item.dataType = 1;
                item.scoreName= other.optString("msg");
                item.score = other.optDouble("score");
                // Added when either a score or a name is present. For example, {"msg":"late"} with
                // no score adds an item whose score is NaN, while {} gives an empty name and a NaN
                // score and adds nothing.
                if(!Double.isNaN(item.score) || !TextUtils.isEmpty(item.scoreName)) {
                    this.scoreItems.add(item);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected UserScoreItem(Parcel in) {
        this.dealClass = in.readInt();
        this.dealFlag = in.readInt();
        this.userId = in.readString();
        this.userName = in.readString();
        this.totalScore = in.readDouble();
        this.totalItem = in.readInt();
        // Items are rebuilt through ScoreItem.CREATOR, which restores dataType, so the special
        // item stays marked.
        this.scoreItems = in.createTypedArrayList(ScoreItem.CREATOR);
    }

    public static final Creator<UserScoreItem> CREATOR = new Creator<UserScoreItem>() {
        @Override
        public UserScoreItem createFromParcel(Parcel source) {
            return new UserScoreItem(source);
        }

        @Override
        public UserScoreItem[] newArray(int size) {
            return new UserScoreItem[size];
        }
    };
}
