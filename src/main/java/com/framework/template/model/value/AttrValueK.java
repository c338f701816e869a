/*
 * A choice of one item with optional multi-select child options: the item id and the chosen option
 * ids are serialized, while display uses the option names or, with none, the item name.
 */
package com.framework.template.model.value;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多类型控件
 */
public class AttrValueK implements AttrValue, ShowValue {

    public String id;
    public String name;
    /**
     * 是否必须选择子项
     */
    public boolean mustChooseChild;
    /**
     * 子选项  -- 多选
     */
    public ArrayList<String> optionIds;
    public ArrayList<String> optionNames;

    @Override
    public String toJsonStr() {
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        try {
            JSONObject saveJson = new JSONObject();
            saveJson.put("id", id);
            // Ids and names are read independently: ids go to JSON and names go to display.
            if (optionIds != null && optionIds.size() > 0) {
                JSONArray optionArray = new JSONArray();
                for (String option : optionIds) {
                    optionArray.put(option);
                }
                // With no options and mustChooseChild false, the output holds only the id key.
                saveJson.put("option", optionArray);
            } else if (mustChooseChild) {
                //必须选择子项却未选择
                return "";
            }
            return saveJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String showContent() {
        if (optionNames != null && optionNames.size() > 0) {
            String value = "";
            for (int i = 0; i < optionNames.size(); i++) {
                value += optionNames.get(i);
                // The separator goes between names only, e.g. ["A","B","C"] gives "A，B，C".
                if (i != optionNames.size() - 1) {
                    value += "，";
                }
            }
            return value;
        }
        // Falls back to the item name, which may be null because no default is set.
        return name;
    }
}
