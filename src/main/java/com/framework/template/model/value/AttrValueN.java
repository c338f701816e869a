/*
 * Holds per-user score deductions and turns them into a JSON payload and a short display string.
 * toJsonStr walks each UserScoreItem and its ScoreItems, putting items whose dataType is 0 into a
 * "scoreItem" array and folding any other item into a single "other" object per user. It then adds
 * a grand total score and item count, both recomputed by summing the user list. showContent shows
 * the recomputed score to one decimal, but only when the summed item count is above zero.
 */
package com.framework.template.model.value;

import com.framework.template.model.score.ScoreItem;
import com.framework.template.model.score.UserScoreItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttrValueN implements AttrValue, ShowValue {
    public double totalScore;   //总的扣分
    public int totalItem; // 总的扣分项目数
    /**
     * May be null; every method here treats null the same as an empty list.
     */
    public ArrayList<UserScoreItem> userScoreItems;
    //主界面显示值
    public String showScore;

    public AttrValueN() {
        totalScore = 0;
        totalItem = 0;
        showScore = "";
    }

    /**
     * Adds up each user's totalItem. A null or empty list gives 0; users with 2 and 3 items give
     * 5.
     */
    private int caclTotalItem() {
        int total = 0;

        if (userScoreItems != null && userScoreItems.size() > 0) {
            for (UserScoreItem item : userScoreItems) {
                total += item.totalItem;
            }
        }

        return total;
    }

    /**
     * The local totalScore hides the field of the same name, so the field is neither read nor
     * changed here. Users with 1.5 and 2.0 give 3.5.
     */
    private double caclTotalScore() {
        double totalScore = 0;

        if (userScoreItems != null && userScoreItems.size() > 0) {
            for (UserScoreItem item : userScoreItems) {
                totalScore += item.totalScore;
            }
        }

        return totalScore;
    }

    @Override
    public String toJsonStr() {
        JSONObject jsonMain = new JSONObject();
        try {
            JSONArray userScoreArr = new JSONArray();
            if (userScoreItems != null && userScoreItems.size() > 0) {
                for (UserScoreItem item : userScoreItems) {
                    JSONObject userScoreJson = new JSONObject();
                    userScoreJson.put("userId", item.userId);
                    userScoreJson.put("userName", item.userName);
                    // Numbers are written as strings through toString, so the payload carries "2"
                    // rather than 2.
                    userScoreJson.put("dealClass", Integer.toString(item.dealClass));
                    userScoreJson.put("dealFlag", Integer.toString(item.dealFlag));
                    userScoreJson.put("totalScore", Double.toString(item.totalScore));
                    userScoreJson.put("totalItem", Integer.toString(item.totalItem));

                    JSONArray scoreItemArr = new JSONArray();
                    // One "other" object per user. Each item with a non-zero dataType overwrites
                    // msg and score, so only the last such item is kept.
                    JSONObject otherItemJson = new JSONObject();
                    if (item.scoreItems != null && item.scoreItems.size() > 0) {
                        for (ScoreItem scoreItem : item.scoreItems) {
                            JSONObject scoreItemJson = new JSONObject();
                            if (0 == scoreItem.dataType) {
                                // A scoreDetailId of zero or below is always sent as "0".
                                if (scoreItem.scoreDetailId > 0) {
                                    scoreItemJson.put("scoreDetailId", Integer.toString(scoreItem.scoreDetailId));
                                } else {
                                    scoreItemJson.put("scoreDetailId", "0");
                                }

                                scoreItemJson.put("serviceScoreId", scoreItem.serviceScoreId);
                                scoreItemJson.put("score", Double.toString(scoreItem.score));
                                scoreItemJson.put("scoreName", scoreItem.scoreName);
                                scoreItemJson.put("unit", scoreItem.unit);
                                scoreItemJson.put("useCount", Double.toString(scoreItem.useCount));
                                scoreItemJson.put("scoreDesc", scoreItem.scoreDesc);
                                scoreItemJson.put("remark", scoreItem.remark);
                                scoreItemJson.put("unitType", Integer.toString(scoreItem.unitType));
                                scoreItemJson.put("scoreNameDetail", scoreItem.scoreNameDetail);

                                scoreItemArr.put(scoreItemJson);
                            } else {
                                otherItemJson.put("msg", scoreItem.scoreName);
                                otherItemJson.put("score", Double.toString(scoreItem.score));
                            }
                        }
                    }
                    userScoreJson.put("scoreItem", scoreItemArr);
                    // If no non-zero dataType item was seen, msg and score are set to empty
                    // strings so "other" always has both keys.
                    if (otherItemJson.length() <= 0) {
                        otherItemJson.put("msg", "");
                        otherItemJson.put("score", "");
                    }

                    userScoreJson.put("other", otherItemJson);
                    userScoreArr.put(userScoreJson);
                }
            }

            // Totals come from summing userScoreItems, not from the public totalScore and
            // totalItem fields.
            jsonMain.put("totalScore", Double.toString(caclTotalScore()));
            jsonMain.put("totalItem", Integer.toString(caclTotalItem()));
            jsonMain.put("userScores", userScoreArr);

            return jsonMain.toString();
        } catch (JSONException e) {
            // On JSONException the trace is printed and the method falls through to return null,
            // so callers must handle null.
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public String showContent() {
        // Returns "" when there are no users or their item counts sum to 0. A total of 3.0 gives
        // "3.0 分", with the decimal mark taken from the default locale.
        if (userScoreItems != null && userScoreItems.size() > 0 && caclTotalItem() > 0) {
            return String.format("%.1f", caclTotalScore()) + " 分";
        } else {
            return "";
        }
    }
}
