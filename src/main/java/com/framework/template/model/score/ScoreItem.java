/*
 * Describes one scoring entry with its name, unit, score and count, plus the review values kept
 * for re-checks. It can be built from JSON or restored from a Parcel. The JSON constructor reads
 * only the base fields, so dataType, reviewScore and modifyCount keep their defaults of 0, -1.0
 * and -1.0f there and must be set by the caller when needed. compareTo orders entries by dataType,
 * which puts regular entries before special ones.
 */
package com.framework.template.model.score;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class ScoreItem implements Parcelable,Comparable<ScoreItem> {
    //扣分项细项id
    public int scoreDetailId;
    //评分标准id
    public String serviceScoreId;
    //评分名称
    public String scoreName;
    //单位
    public String unit;
    //单位类型
    public int unitType;
    //分数
    public double score = 0.0;
    //评分描述
    public String scoreDesc;
    //备注
    public String remark;
    //评分名称详情
    public String scoreNameDetail;
    //数量
    public float useCount = 0.0f;
    //评分类别
    public String scoreType;

    //分类名称
    public String catalogName;
    /**
     * Has no explicit default, so it is 0.0 until set. The JSON constructor makes it NaN when
     * revScore is missing.
     */
    public double revScore;
    public double revUseCount = 0.0;
    //0-默认 1-特殊扣分项
    public int dataType;

    /**
     * The value -1.0 here, and -1.0f on the next line, mean not set. The JSON constructor never
     * assigns them, and ReviewUserScoreItem assigns them only when the key is present.
     */
    public double reviewScore = -1.0;//复查扣分
    public float modifyCount = -1.0f;//修改完成后数量

    public ScoreItem() {
    }

    /**
     * dataType is written first and scoreDetailId near the end, which differs from the field
     * declaration order. The Parcel constructor must keep this exact sequence and these types,
     * float for useCount and modifyCount, or later reads shift.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.dataType);
        dest.writeString(this.serviceScoreId);
        dest.writeString(this.scoreName);
        dest.writeString(this.unit);
        dest.writeInt(this.unitType);
        dest.writeDouble(this.score);
        dest.writeString(this.scoreDesc);
        dest.writeString(this.remark);
        dest.writeString(this.scoreNameDetail);
        dest.writeFloat(this.useCount);
        dest.writeString(this.scoreType);
        dest.writeString(this.catalogName);
        dest.writeDouble(this.revUseCount);
        dest.writeDouble(this.revScore);

        dest.writeInt(this.scoreDetailId);
        dest.writeDouble(this.reviewScore);
        dest.writeFloat(this.modifyCount);
    }

    /**
     * A null json leaves every default in place.
     */
    public ScoreItem(JSONObject json) {
        if (json != null) {
            this.serviceScoreId = json.optString("serviceScoreId");
            this.scoreName = json.optString("scoreName");
            this.unit = json.optString("unit");
            this.unitType = json.optInt("unitType");
            // optDouble returns NaN for a missing key and replaces the 0.0 default. useCount below
            // is guarded, so it stays 0.0f instead.
            this.score = json.optDouble("score");
            this.scoreDesc = json.optString("scoreDesc");
            this.remark = json.optString("remark");
            this.scoreNameDetail = json.optString("scoreNameDetail");
            if (json.has("useCount")) {
                this.useCount = (float) json.optDouble("useCount");
            } else {
                this.useCount = 0.0f;
            }
            this.scoreType = json.optString("scoreType");
            this.catalogName = json.optString("catalogName");
            // Both rev values become NaN when their keys are absent, since they have no guard like
            // useCount's.
            this.revUseCount = json.optDouble("revUseCount");
            this.revScore = json.optDouble("revScore");
            this.scoreDetailId = json.optInt("scoreDetailId");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected ScoreItem(Parcel in) {
        this.dataType = in.readInt();
        this.serviceScoreId = in.readString();
        this.scoreName = in.readString();
        this.unit = in.readString();
        this.unitType = in.readInt();
        this.score = in.readDouble();
        this.scoreDesc = in.readString();
        this.remark = in.readString();
        this.scoreNameDetail = in.readString();
        this.useCount = in.readFloat();
        this.scoreType = in.readString();
        this.catalogName = in.readString();
        this.revUseCount = in.readDouble();
        this.revScore = in.readDouble();

        // reviewScore and modifyCount are restored from the parcel, so -1 sentinel values survive
        // the round trip.
        this.scoreDetailId = in.readInt();
        this.reviewScore = in.readDouble();
        this.modifyCount = in.readFloat();
    }

    public static final Parcelable.Creator<ScoreItem> CREATOR = new Parcelable.Creator<ScoreItem>() {
        @Override
        public ScoreItem createFromParcel(Parcel source) {
            return new ScoreItem(source);
        }

        @Override
        public ScoreItem[] newArray(int size) {
            return new ScoreItem[size];
        }
    };

    /**
     * Subtracts the dataType values. A regular item (0) compared with a special one (1) gives 0 -
     * 1 = -1, so sorting places regular items first and special deduction items at the end.
     */
    @Override
    public int compareTo(@NonNull ScoreItem o) {
        return this.dataType - o.dataType;
    }
}
