/*
 * Holds the ids of assigned staff for serialization as a JSON string array, plus a separately set
 * list of names used only for display.
 */
package com.framework.template.model.value;

import java.util.ArrayList;

import lombok.NoArgsConstructor;

import org.json.JSONArray;

/**
 * 订单指派
 */
@NoArgsConstructor
public class AttrValueD implements AttrValue, ShowValue {
    /**
     * 订单指派的人员ID
     */
    public ArrayList<String> ids;

    public AttrValueD(ArrayList<String> ids) {
        this.ids = ids;
    }

    public AttrValueD(String id) {
        ids = new ArrayList<>();
        // The single id is added even if null, giving a one-element list.
        ids.add(id);
    }

    public AttrValueD(String[] seqidConstant) {
        // A null or empty array leaves ids null, which toJsonStr treats the same as no selection.
        if (seqidConstant != null && seqidConstant.length > 0) {
            ids = new ArrayList<>();
            for (String temp : seqidConstant) {
                ids.add(temp);
            }
        }
    }

    @Override
    public String toJsonStr() {
        if (ids != null && ids.size() > 0) {
            JSONArray arr = new JSONArray();
            for (String id : ids) {
                arr.put(id);
            }
            return arr.toString();
        }
        return "";
    }

    /**
     * 已选择的人员名称
     */
    public ArrayList<String> names;

    /**
     * 以“，”连接的名称
     */
    @Override
    public String showContent() {
        String content = "";
        if (names != null && names.size() > 0) {
            for (String name : names) {
                content += name + "，";
            }
            // Removes the trailing full-width comma, e.g. ["A","B"] builds "A，B，" and then becomes
            // "A，B".
            if (content.length() > 0) {
                content = content.substring(0, content.length() - 1);
            }
        }
        return content;
    }
}
