/*
 * Models one work-order track node and builds it from a server JSON object through fromJson.
 * Scalar fields are copied with optString, so missing keys become empty strings or the stated
 * defaults instead of exceptions. Current users and task variables come as flat arrays, while paid
 * services and materials come nested under catalog groups and are flattened so each item carries
 * its group's catalog name and type. The lists start empty, so an absent array leaves an empty
 * list.
 */
package com.welvaza.worksheet.module.service.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 工单轨迹记录（服务端 trackList 的一项）
 */
public class OrderTrackInfoNew implements Serializable {
    private static final long serialVersionUID = 1L;
    public String trackId;
    //节点编码，如 NODE_DS_DEAL、NODE_DS_OVER
    public String trackCode;
    //节点名称
    public String trackName;
    //"0"处理中，"1"已完成
    public String trackStatus;
    //操作人类型，"2"为系统
    public String opUserType;
    //评价值
    public String evalue;
    //"1"同意
    public String isAgree;
    //处理意见
    public String dealAdvise;
    //费用（分）
    public String charge;
    //创建时间（时间戳）
    public String createDate;
    //当前处理人
    public List<User> currentUser = new ArrayList<>();
    //任务项
    public List<Variable> variables = new ArrayList<>();
    //有偿服务项
    public ArrayList<PayServicesInfoV2> payServices = new ArrayList<>();
    //使用的物料
    public ArrayList<MaterielsInfoV2> materiels = new ArrayList<>();

    /**
     * 轨迹上的处理人
     */
    public static class User implements Serializable {
        private static final long serialVersionUID = 1L;
        public String userId;
        public String userName;
        //"1"为客户
        public String userType;
    }

    /**
     * 轨迹上填写的任务项（文字、照片、录音、文件）
     */
    public static class Variable implements Serializable {
        private static final long serialVersionUID = 1L;
        //标题
        public String title;
        //控件类型：text、photo、record、file
        public String widgetType;
        //取值（照片/录音/文件为 JSON 数组原文）
        public String attrValue;
    }

    /**
     * Builds one record from its JSON object; null for a null object. Paid services and materials come
     * grouped by catalog ("serviceList"/"goodsList" inside each group) as in the fee detail, and are
     * flattened here with the same total rule (price * useCount / 100).
     */
    public static OrderTrackInfoNew fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        OrderTrackInfoNew info = new OrderTrackInfoNew();
        // optString without a fallback yields an empty string for a missing key, so these fields
        // are not left null after parsing.
        info.trackId = json.optString("trackId");
        info.trackCode = json.optString("trackCode");
        info.trackName = json.optString("trackName");
        info.trackStatus = json.optString("trackStatus");
        info.opUserType = json.optString("opUserType");
        // evalue and createDate fall back to "0" when the key is missing, so code that parses them
        // as numbers gets zero instead of an empty string.
        info.evalue = json.optString("evalue", "0");
        info.isAgree = json.optString("isAgree");
        info.dealAdvise = json.optString("dealAdvise");
        info.charge = json.optString("charge");
        info.createDate = json.optString("createDate", "0");

        // A missing or non-array currentUser key gives null here and the block is skipped, leaving
        // the list empty; array entries that are not objects are skipped one by one.
        JSONArray users = json.optJSONArray("currentUser");
        if (users != null) {
            for (int i = 0; i < users.length(); i++) {
                JSONObject u = users.optJSONObject(i);
                if (u == null) continue;
                User user = new User();
                user.userId = u.optString("userId");
                user.userName = u.optString("userName");
                user.userType = u.optString("userType");
                info.currentUser.add(user);
            }
        }

        JSONArray vars = json.optJSONArray("variables");
        if (vars != null) {
            for (int i = 0; i < vars.length(); i++) {
                JSONObject v = vars.optJSONObject(i);
                if (v == null) continue;
                Variable var = new Variable();
                var.title = v.optString("title");
                // A variable without widgetType defaults to text.
                var.widgetType = v.optString("widgetType", "text");
                var.attrValue = v.optString("attrValue");
                info.variables.add(var);
            }
        }

        JSONArray services = json.optJSONArray("payServices");
        if (services != null) {
            for (int i = 0; i < services.length(); i++) {
                JSONObject group = services.optJSONObject(i);
                // A group that is not an object, or that has no serviceList array, is skipped as a
                // whole.
                JSONArray list = group == null ? null : group.optJSONArray("serviceList");
                if (list == null) continue;
                for (int j = 0; j < list.length(); j++) {
                    JSONObject item = list.optJSONObject(j);
                    PayServicesInfoV2 s = new PayServicesInfoV2();
                    // Each flattened service copies catalogName and type from its enclosing group,
                    // so items from one group share them; a missing catalogName becomes an empty
                    // string.
                    s.catalogName = group.optString("catalogName", "");
                    s.type = group.optInt("type");
                    s.serviceName = item.optString("serviceName");
                    s.price = item.optLong("price");
                    s.unit = item.optString("unit", "");
                    s.useCount = (float) item.optDouble("useCount", 0);
                    s.model = item.optString("model", "");
                    // The total is price times useCount divided by 100, and 0 when that product is
                    // 0. The product is a float because useCount is a float. Example: price 1250
                    // with useCount 2 gives 2500 / 100 = 25.0.
                    s.totalPrice = s.price * s.useCount == 0 ? 0 : s.price * s.useCount / 100.0F;
                    info.payServices.add(s);
                }
            }
        }

        // Materials use the same grouped layout as services, but their items are read from
        // goodsList.
        JSONArray materiels = json.optJSONArray("materiels");
        if (materiels != null) {
            for (int i = 0; i < materiels.length(); i++) {
                JSONObject group = materiels.optJSONObject(i);
                JSONArray list = group == null ? null : group.optJSONArray("goodsList");
                if (list == null) continue;
                for (int j = 0; j < list.length(); j++) {
                    JSONObject item = list.optJSONObject(j);
                    MaterielsInfoV2 m = new MaterielsInfoV2();
                    m.catalogName = group.optString("catalogName", "");
                    m.type = group.optInt("type");
                    m.goodsBrand = item.optString("goodsBrand", "");
                    m.goodsModel = item.optString("goodsModel", "");
                    m.goodsName = item.optString("goodsName", "");
                    m.price = item.optLong("price");
                    m.useCount = (float) item.optDouble("useCount", 0);
                    m.unit = item.optString("unit", "");
                    m.verificationType = item.optString("verificationType", "");
                    // Materials with verificationType "1" total 0 whatever their price. Otherwise
                    // the same rule as services applies: price 800 fen with useCount 1.5 gives
                    // 1200 / 100 = 12.0 yuan.
                    m.totalPrice = "1".equals(m.verificationType) || m.price * m.useCount == 0 ? 0
                            : m.price * m.useCount / 100.0F;
                    info.materiels.add(m);
                }
            }
        }
        return info;
    }
}
