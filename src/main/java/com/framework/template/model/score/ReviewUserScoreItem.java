/*
 * Holds one user's review-score record and the ScoreItem entries under it, built either from a
 * JSON object or from a Parcel so it can be passed between Android components. The JSON
 * constructor parses each entry of the scoreItem array by hand instead of using ScoreItem's own
 * JSON constructor, which lets it pick up the review-only reviewScore and modifyCount values.
 * writeToParcel and the Parcel constructor must write and read the fields in the same order, with
 * the item list last, so that CREATOR rebuilds an equal object.
 */
package com.framework.template.model.score;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReviewUserScoreItem implements Parcelable {

    public int dealClass;//记录类型
    public String userId;//用户id
    public String userName;//用户姓名
    /**
     * Starts at 0.0, but the JSON constructor overwrites it with optDouble's result, which is NaN
     * when totalScore is absent.
     */
    public double totalScore = 0.0;//合计扣分
    public int totalItem = 0;//扣分项总数
    /**
     * Stays null, not empty, when the JSON array is missing or empty, so readers must check for
     * null before iterating.
     */
    public List<ScoreItem> scoreItems;//扣分条目
    public String scoreOrderId;//评分单id
    /**
     * Stays null when the JSON has no reviewMode key. The constructor only calls optString, which
     * would return an empty string, when the key exists.
     */
    public String reviewMode;//评分模式

    public ReviewUserScoreItem() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.dealClass);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeDouble(this.totalScore);
        dest.writeInt(this.totalItem);
        dest.writeString(this.scoreOrderId);
        dest.writeString(this.reviewMode);
        // Written last, after the scalar fields, and the Parcel constructor reads it last as well.
        // A null list is written as a null marker and comes back as null.
        dest.writeTypedList(this.scoreItems);
    }

    /**
     * A null json leaves every field at its default: zeros, null strings and a null list.
     */
    public ReviewUserScoreItem(JSONObject json) {
        if (json != null) {
            this.dealClass = json.optInt("dealClass");
            this.userId = json.optString("userId");
            this.userName = json.optString("userName");
            this.totalScore = json.optDouble("totalScore");
            this.totalItem = json.optInt("totalItem");
            this.scoreOrderId = json.optString("scoreOrderId");
            if(json.has("reviewMode")){
                this.reviewMode = json.optString("reviewMode");
            }
            // The key is the singular scoreItem, even though the field name is plural.
            JSONArray scoreItems = json.optJSONArray("scoreItem");
            if (scoreItems != null && scoreItems.length() > 0) {
                this.scoreItems = new ArrayList<>();
                for (int i = 0; i < scoreItems.length(); i++) {
                    JSONObject o = scoreItems.optJSONObject(i);
                    // Entries that are not JSON objects are skipped, so scoreItems can end up
                    // shorter than the array, or even empty but not null.
                    if (o != null) {
                        // Filled field by field. unitType and scoreNameDetail are not read here,
                        // and a missing useCount becomes NaN instead of the 0 that ScoreItem's
                        // JSON constructor would give.
                        ScoreItem item = new ScoreItem();
                        item.scoreDetailId = o.optInt("scoreDetailId");
                        item.serviceScoreId = o.optString("serviceScoreId");
                        item.scoreType = o.optString("scoreType");
                        item.catalogName = o.optString("catalogName");
                        item.scoreName = o.optString("scoreName");
                        item.unit = o.optString("unit");
                        item.score = o.optDouble("score");
                        item.useCount = (float) o.optDouble("useCount");
                        item.scoreDesc = o.optString("scoreDesc");
                        item.remark = o.optString("remark");
                        item.revScore = o.optDouble("revScore");
                        item.revUseCount = o.optDouble("revUseCount");
                        // Without the key, reviewScore keeps ScoreItem's -1.0 default, which marks
                        // it as not set. modifyCount below works the same way with -1.0f, and
                        // dataType stays 0 for every parsed item.
                        if(o.has("reviewScore")){//复查分
                            item.reviewScore = o.optDouble("reviewScore");
                        }
                        if(o.has("modifyCount")){//修改后的值
                            item.modifyCount = (float) o.optDouble("modifyCount");
                        }
                        this.scoreItems.add(item);
                    }
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A field added to writeToParcel must be read here at the same position. Otherwise every later
     * read shifts and returns wrong values.
     */
    protected ReviewUserScoreItem(Parcel in) {
        this.dealClass = in.readInt();
        this.userId = in.readString();
        this.userName = in.readString();
        this.totalScore = in.readDouble();
        this.totalItem = in.readInt();
        this.scoreOrderId = in.readString();
        this.reviewMode = in.readString();
        // Each element is rebuilt through ScoreItem.CREATOR, so ScoreItem's own write order and
        // read order must also match.
        this.scoreItems = in.createTypedArrayList(ScoreItem.CREATOR);
    }

    public static final Creator<ReviewUserScoreItem> CREATOR = new Creator<ReviewUserScoreItem>() {
        @Override
        public ReviewUserScoreItem createFromParcel(Parcel source) {
            return new ReviewUserScoreItem(source);
        }

        @Override
        public ReviewUserScoreItem[] newArray(int size) {
            return new ReviewUserScoreItem[size];
        }
    };
}
