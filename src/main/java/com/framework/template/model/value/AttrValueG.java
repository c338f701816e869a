/*
 * Models the services charged and the materials used, with a running total kept in totalFee.
 * amountTotalPrice must be called after the lists change, because toJsonStr and showTotalPrice
 * read totalFee rather than recomputing it. Services count their price once; materials count price
 * times quantity only when verificationType is 2. The divisions by 100 before formatting show that
 * prices and totals are stored at 100 times the displayed 元 amount.
 */
package com.framework.template.model.value;

import android.text.TextUtils;

import com.framework.lib.util.NumberUtils;
import com.framework.template.model.other.PartsItem;
import com.framework.template.model.other.ServiceItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务费用及物料
 */
public class AttrValueG implements AttrValue, ShowValueG {

    public AttrValueG() {

    }

    /**
     * Stale until amountTotalPrice runs; nothing else in this class updates it.
     */
    public double totalFee;

    /**
     * 服务|费用
     */
    public ArrayList<ServiceItem> serviceItems;

    /**
     * 物料列表
     */
    public ArrayList<PartsItem> partsItems;

    /**
     * 是否必填 有费用-服务|费用
     */
    public boolean mustContainService;


    public void amountTotalPrice() {
        // Reset first so repeated calls do not accumulate.
        totalFee = 0;
        //服务 | 费用
        if (serviceItems != null && serviceItems.size() > 0) {
            for (ServiceItem item : serviceItems) {
                totalFee += item.price;
            }
        }
        //物料只计算 verificationType 为 2 的
        if (partsItems != null && partsItems.size() > 0) {
            for (PartsItem item : partsItems) {

                if (item.verificationType == 2) {
                    // E.g. price 500 and useCount 2 add 1000; the same part with another
                    // verificationType adds nothing.
                    totalFee += item.price * item.useCount;
                }
            }
        }
    }

    @Override
    public String showContent() {
        if (serviceItems != null && serviceItems.size() > 0) {
            StringBuilder builder = new StringBuilder();
            // The service total is recomputed here rather than read from totalFee, so it excludes
            // materials; e.g. prices 1000 and 2550 list both names and format 35.5.
            long total = 0;
            for (int i = 0; i < serviceItems.size(); i++) {
                ServiceItem item = serviceItems.get(i);
                total += item.price;
                builder.append(item.serviceName);
                if (i != serviceItems.size() - 1) {
                    builder.append("，");
                }
            }
            return builder.append("\r\n共计：").append(NumberUtils.formatDouble(total / 100.0)).append("元").toString();

        }
        return "";
    }

    @Override
    public String toJsonStr() {
        JSONObject result = new JSONObject();
        try {
            if (serviceItems != null && serviceItems.size() > 0) {
                JSONArray serviceItemArray = new JSONArray();
                for (ServiceItem item : serviceItems) {
                    JSONObject serviceByUserJson = new JSONObject();
                    serviceByUserJson.put("seqid", item.seqid);
                    serviceByUserJson.put("servicePayId", item.servicePayId);
                    serviceByUserJson.put("parentId", item.parentId);
                    serviceByUserJson.put("serviceName", item.serviceName);
                    serviceByUserJson.put("price", Long.toString(item.price));

                    serviceItemArray.put(serviceByUserJson);
                }
                result.put("serviceItem", serviceItemArray);
            } else if (mustContainService) {
                return "";
            }

            if (partsItems != null && partsItems.size() > 0) {
                //物料列表
                JSONArray partsItemArray = new JSONArray();
                for (PartsItem item : partsItems) {
                    JSONObject partsItemJson = new JSONObject();
                    partsItemJson.put("ugRelId", item.ugRelId);
                    // Numeric fields are written as strings, matching the format AttrValueL uses
                    // for the same material keys.
                    partsItemJson.put("price", String.valueOf(item.price));
                    partsItemJson.put("sgRelId", item.sgRelId);
                    partsItemJson.put("goodsBrand", item.goodsBrand);
                    partsItemJson.put("useCount", Double.toString(item.useCount));
                    partsItemJson.put("goodsName", item.goodsName);
                    partsItemJson.put("goodsModel", item.goodsModel);
                    partsItemJson.put("verificationType", Integer.toString(item.verificationType));
                    partsItemJson.put("unit", TextUtils.isEmpty(item.unit) ? "件" : item.unit);
                    partsItemJson.put("goodsCode", item.goodsCode);
                    partsItemJson.put("useTime", item.useTime);
                    partsItemArray.put(partsItemJson);
                }
                result.put("partsItem", partsItemArray);
            }
            // Written even with no services or parts, so an empty value gives an object holding
            // only totalFee.
            result.put("totalFee", String.valueOf(totalFee));
        } catch (JSONException e) {
            // On a JSONException the partly built object is still returned.
            e.printStackTrace();
        }
        return result.toString();
    }

    @Override
    public String showMaterielContent() {
        if (partsItems != null && partsItems.size() > 0) {
            StringBuilder builder = new StringBuilder();
            double total = 0;
            for (int i = 0; i < partsItems.size(); i++) {
                PartsItem item = partsItems.get(i);
                if (item.verificationType == 2) {
                    // Quantities of every part are listed, but only verificationType 2 parts add
                    // to the shown total, consistent with amountTotalPrice.
                    total += item.price * item.useCount;
                }
                builder.append(item.goodsName);
                builder.append(" x").append(item.useCount);
                if (i != partsItems.size() - 1) {
                    builder.append("，");
                }
            }
            return builder.append("\r\n共计：").append(NumberUtils.formatDouble(total / 100.0)).append("元").toString();
        }
        return "";
    }

    @Override
    public String showTotalPrice() {
        // Shows the value stored by the last amountTotalPrice call.
        return NumberUtils.formatDouble(totalFee / 100.0) + "元";
    }

    /**
     * 转换为 物料信息 的 物料列表
     */
    public AttrValueL toAttrValueL() {
        AttrValueL valueL = new AttrValueL();
        // The list is shared, not copied, so edits made through either object are seen by both.
        valueL.partsItems = partsItems;
        return valueL;
    }
}
