/*
 * Rating value of a template element. toJsonStr builds a JSON object with the chosen rating, plus
 * the reason only when one is required. showContent shows the rating's name.
 */
package com.framework.template.model.value;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回访评价：所选评价与差评原因
 */
public class AttrValueF implements AttrValue, ShowValue {
    /**
     * 所选评价项id与名称
     */
    public String evaluate;
    public String evaluateName;
    /**
     * 原因
     */
    public String message;
    /**
     * 低于四星时必须填写原因
     */
    public boolean mustFillMessage;

    @Override
    public String toJsonStr() {
        // Nothing chosen, or a low rating without a reason, saves "" so the required check fails.
        if (TextUtils.isEmpty(evaluate) || (mustFillMessage && TextUtils.isEmpty(message))) {
            return "";
        }
        // For example, evaluate "3" with mustFillMessage false gives {"evaluate":"3"}.
        JSONObject json = new JSONObject();
        try {
            json.put("evaluate", evaluate);
            // A reason typed while none is required is left out of the JSON.
            if (mustFillMessage) {
                json.put("message", message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public String showContent() {
        // A null name shows as "" rather than "null".
        return TextUtils.isEmpty(evaluateName) ? "" : evaluateName;
    }
}
