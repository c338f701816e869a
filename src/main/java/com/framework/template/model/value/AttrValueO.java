/*
 * Review-score (回查分) counterpart of the per-user score value; it serializes reviewUserScoreItems
 * to JSON and gives a display string. Every ScoreItem goes into the "scoreItem" array whatever its
 * dataType. Each item also carries the review fields revScore, revUseCount and reviewScore, and
 * modifyCount only when it is positive. reviewMode is written only when it is non-empty. Grand
 * totals are recomputed by summing the per-user totals, and showContent formats the score only
 * when the summed item count is above zero.
 */
package com.framework.template.model.value;

import android.text.TextUtils;

import com.framework.template.model.score.ReviewUserScoreItem;
import com.framework.template.model.score.ScoreItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//回查分
public class AttrValueO implements AttrValue, ShowValue {
    public double totalScore;   //总的扣分
    public int totalItem; // 总的扣分项目数
    //点评及扣分的详细信息
    public ArrayList<ReviewUserScoreItem> reviewUserScoreItems;

    public AttrValueO() {
        totalScore = 0;
        totalItem = 0;
    }

    /**
     * Sums totalItem over all review users. Null or empty gives 0; counts 1, 4 and 0 give 5.
     */
    private int caclTotalItem() {
        int total = 0;

        if (reviewUserScoreItems != null && reviewUserScoreItems.size() > 0) {
            for (ReviewUserScoreItem item : reviewUserScoreItems) {
                total += item.totalItem;
            }
        }

        return total;
    }

    /**
     * The local variable hides the field, which stays untouched. User totals 2.5 and 1.0 give 3.5.
     */
    private double caclTotalScore() {
        double totalScore = 0;

        if (reviewUserScoreItems != null && reviewUserScoreItems.size() > 0) {
            for (ReviewUserScoreItem item : reviewUserScoreItems) {
                totalScore += item.totalScore;
            }
        }

        return totalScore;
    }

    @Override
    public String toJsonStr() {

        // All JSON building is inside one try; any JSONException prints its trace and leads to the
        // null return at the end.
        try {
            JSONObject reviewJson = new JSONObject();
            JSONArray userScoreArr = new JSONArray();
            if (reviewUserScoreItems != null && reviewUserScoreItems.size() > 0) {
                for (ReviewUserScoreItem item : reviewUserScoreItems) {
                    JSONObject jsonUserScore = new JSONObject();
                    jsonUserScore.put("dealClass", Integer.toString(item.dealClass));
                    jsonUserScore.put("scoreOrderId", item.scoreOrderId);
                    jsonUserScore.put("totalItem", Integer.toString(item.totalItem));
                    jsonUserScore.put("totalScore", Double.toString(item.totalScore));
                    jsonUserScore.put("userId", item.userId);
                    jsonUserScore.put("userName", item.userName);
                    // A null or empty reviewMode leaves the key out altogether, so receivers must
                    // accept its absence.
                    if (!TextUtils.isEmpty(item.reviewMode)) {
                        jsonUserScore.put("reviewMode", item.reviewMode);
                    }
                    JSONArray scoreItemArr = new JSONArray();

                    if (item.scoreItems != null && item.scoreItems.size() > 0) {
                        for (ScoreItem scoreItem : item.scoreItems) {
                            JSONObject jsonScoreItem = new JSONObject();

                            //    <!-- revScore:16点评后的分值 revUseCount:被点评的数量 reviewScore:总扣分 modifyCount:点评后的数量 -->
                            if (scoreItem.scoreDetailId > 0) {
                                // Positive IDs are sent as text; zero or negative IDs fall back to
                                // "0" in the else branch.
                                jsonScoreItem.put("scoreDetailId", Integer.toString(scoreItem.scoreDetailId));
                            } else {
                                jsonScoreItem.put("scoreDetailId", "0");
                            }
                            jsonScoreItem.put("serviceScoreId", scoreItem.serviceScoreId);
                            jsonScoreItem.put("score", Double.toString(scoreItem.score));
                            // scoreType, catalogName and the other string fields are passed
                            // through as they are stored.
                            jsonScoreItem.put("scoreType", scoreItem.scoreType);
                            jsonScoreItem.put("catalogName", scoreItem.catalogName);
                            jsonScoreItem.put("scoreName", scoreItem.scoreName);
                            jsonScoreItem.put("unit", scoreItem.unit);
                            jsonScoreItem.put("useCount", Double.toString(scoreItem.useCount));
                            jsonScoreItem.put("scoreDesc", scoreItem.scoreDesc);
                            jsonScoreItem.put("remark", scoreItem.remark);

                            // Review values are sent as strings built with Double.toString, so 2
                            // becomes "2.0".
                            jsonScoreItem.put("revScore", Double.toString(scoreItem.revScore));
                            jsonScoreItem.put("revUseCount", Double.toString(scoreItem.revUseCount));
                            jsonScoreItem.put("reviewScore", Double.toString(scoreItem.reviewScore));
                            // modifyCount appears only when it is greater than 0. A zero or
                            // negative count looks the same as no count.
                            if (scoreItem.modifyCount > 0) {
                                jsonScoreItem.put("modifyCount", Double.toString(scoreItem.modifyCount));
                            }

                            scoreItemArr.put(jsonScoreItem);
                        }
                    }

                    jsonUserScore.put("scoreItem", scoreItemArr);

                    userScoreArr.put(jsonUserScore);
                }
            }

            // The per-user totals are summed again rather than taken from the public totalScore
            // and totalItem fields.
            reviewJson.put("totalScore", Double.toString(caclTotalScore()));
            reviewJson.put("totalItem", Integer.toString(caclTotalItem()));
            reviewJson.put("userScores", userScoreArr);

            return reviewJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String showContent() {
        // "" when there are no users or their item counts sum to 0. Otherwise a total such as 1.0
        // shows as "1.0 分".
        if (reviewUserScoreItems != null && reviewUserScoreItems.size() > 0 && caclTotalItem() > 0) {
            return String.format("%.1f", caclTotalScore()) + " 分";
        } else {
            return "";
        }
    }
}
