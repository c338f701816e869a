/*
 * Holds a materials list on its own, as produced by AttrValueG.toAttrValueL. It is serialized as
 * an object holding a partsItem array with the same per-item keys AttrValueG writes. It is
 * displayed as a count of selected parts, summing their quantities.
 */
package com.framework.template.model.value;

import android.text.TextUtils;

import com.framework.lib.util.NumberUtils;
import com.framework.template.model.other.PartsItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 物料列表
 */
public class AttrValueL implements AttrValue, ShowValue {

    /**
     * 物料列表
     */
    public ArrayList<PartsItem> partsItems;

    @Override
    public String toJsonStr() {

        // An empty or null list, or a JSONException, returns null here rather than "".
        if (partsItems != null && partsItems.size() > 0) {
            try {
                JSONObject result = new JSONObject();
                //物料列表
                JSONArray partsItemArray = new JSONArray();
                for (PartsItem item : partsItems) {
                    JSONObject partsItemJson = new JSONObject();
                    partsItemJson.put("ugRelId", item.ugRelId);
                    partsItemJson.put("price", String.valueOf(item.price));
                    partsItemJson.put("sgRelId", item.sgRelId);
                    partsItemJson.put("goodsBrand", item.goodsBrand);
                    partsItemJson.put("useCount", Double.toString(item.useCount));
                    partsItemJson.put("goodsName", item.goodsName);
                    partsItemJson.put("goodsModel", item.goodsModel);
                    partsItemJson.put("verificationType", Integer.toString(item.verificationType));
                    // A blank unit is sent as the default 件.
                    partsItemJson.put("unit", TextUtils.isEmpty(item.unit) ? "件" : item.unit);
                    partsItemJson.put("goodsCode", item.goodsCode);
                    partsItemJson.put("useTime", item.useTime);
                    partsItemArray.put(partsItemJson);
                }
                result.put("partsItem", partsItemArray);
                return result.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    @Override
    public String showContent() {
        // A null list is reported as zero parts; an empty list reaches the loop and also sums to
        // 0.
        if (partsItems == null) {
            return "已选配件（0个）";
        }
        double total = 0;
        for (PartsItem item : partsItems) {
            // Sums quantities, not line items, so parts with useCount 2 and 1.5 report 3.5, passed
            // to formatDouble.
            total += item.useCount;
        }
        return "已选配件（" + NumberUtils.formatDouble(total) + "个）";
    }
}
