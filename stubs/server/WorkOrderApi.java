package server;

import static server.Backend.Json.num;
import static server.Backend.Json.obj;
import static server.Backend.Json.str;
import static server.Backend.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Part of the backend stand-in (see {@link Backend}): repair / complaint / service work orders
 * (OrderApiRequest, ServiceOrderParser) and the door fault report (DoorApi workorder/submit).
 * Service templates, their forms and the booking periods come from the seed ("serviceTemplates",
 * "serviceForms", "bespeakOptions"); a submitted order is stored with its form answers and a track
 * of what happened to it, listed back in the history, and can be cancelled or evaluated.
 */
public final class WorkOrderApi {
    private static final String BASE = "order-user-api/rest-api/v5/order/";

    private WorkOrderApi() {
    }

    static void register() {
        route(BASE + "template/queryServiceList.json", r -> {
            String community = r.community();
            String category = r.any("categoryId", "templateType");
            return Backend.Json.arr(r.store.where("serviceTemplates", t -> (str(t, "communityId").isEmpty()
                    || str(t, "communityId").equals(community)) && (category.isEmpty() || str(t, "categoryId").equals(category))));
        });
        route(BASE + "template/queryServFormList.json", r -> {
            JsonObject f = r.store.find("serviceForms", "templateId", r.any("templateId", "templateInstId"));
            if (f == null) {
                f = r.store.find("serviceForms", "templateId", "default");
            }
            return f == null ? new JsonArray() : f.getAsJsonArray("forms");
        });
        route(BASE + "common/getBespeakOption.json", r -> r.store.list("bespeakOptions"));
        route(BASE + "handle/submitOrder.json", WorkOrderApi::submit);
        route("door-restapi/v1/userapp/workorder/submit", WorkOrderApi::submit);
        route(BASE + "query/queryCustHisSubmitOrder.json", r -> {
            JsonObject u = r.user();
            String status = r.any("resultCode", "status");
            List<JsonObject> list = r.store.where("workOrders", o -> str(o, "userId").equals(str(u, "userId"))
                    && (status.isEmpty() || str(o, "resultCode").equals(status)));
            list.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
            int size = r.pageSize();
            return obj("resultList", Store.page(list, r.pageNo(), size),
                    "paginator", obj("pageNo", String.valueOf(r.pageNo()), "pageLength", String.valueOf(size),
                            "totalCount", String.valueOf(list.size())));
        });
        route(BASE + "query/queryOrderBaseInfo.json", r -> order(r).deepCopy());
        route(BASE + "query/queryOrderDetail.json", r -> {
            JsonObject o = order(r);
            return o.has("variables") ? o.get("variables") : new JsonArray();
        });
        route(BASE + "query/queryTrackList.json", r -> {
            JsonArray t = order(r).getAsJsonArray("tracks");
            JsonArray out = new JsonArray();
            for (int i = t.size() - 1; i >= 0; i--) {
                out.add(t.get(i));
            }
            return out;
        });
        route(BASE + "query/queryActionForms.json", r -> {
            JsonObject o = order(r);
            JsonArray actions = new JsonArray();
            if ("1".equals(str(o, "canCancel"))) {
                actions.add(obj("actionCode", "CANCEL", "actionName", "取消工单", "formList", "[]"));
            }
            if ("NODE_DS_PAID_NEW".equals(str(o, "resultCode"))) { // charges to pay (ServiceDetailActivity opens the fee page)
                actions.add(obj("actionCode", "PAY", "actionName", "去支付", "formList", "[]"));
            }
            if ("FINISHED".equals(str(o, "resultCode")) && str(o, "evalue").isEmpty()) {
                actions.add(obj("actionCode", "EVALUATE", "actionName", "评价", "formList", "[]"));
            }
            return obj("trackId", str(o, "trackId"), "actionList", actions);
        });
        route(BASE + "handle/cancelOrder.json", r -> {
            JsonObject o = order(r);
            if (!"1".equals(str(o, "canCancel"))) {
                throw new Backend.Fail("70002", "工单当前状态不能取消");
            }
            setStatus(r, o, "CANCELED", "已取消", r.any("remark", "reason", "dealAdvise"));
            return null;
        });
        route(BASE + "handle/handleOrder.json", r -> {
            JsonObject o = order(r);
            String action = r.any("actionCode", "action");
            if ("CANCEL".equals(action)) {
                if (!"1".equals(str(o, "canCancel"))) {
                    throw new Backend.Fail("70002", "工单当前状态不能取消");
                }
                setStatus(r, o, "CANCELED", "已取消", r.any("remark", "dealAdvise"));
            } else {
                if (!"FINISHED".equals(str(o, "resultCode"))) {
                    throw new Backend.Fail("70003", "工单尚未完成，不能评价");
                }
                o.addProperty("evalue", r.any("evalue", "score", "star").isEmpty() ? "5" : r.any("evalue", "score", "star"));
                addTrack(r, o, "NODE_EVALUATE", "已评价", r.any("remark", "dealAdvise", "content"));
            }
            return null;
        });
        route(BASE + "paid/queryPayDetail.json", r -> {
            JsonObject o = order(r);
            JsonObject fee = o.has("fee") ? o.getAsJsonObject("fee").deepCopy() : obj("preferentialFee", "0",
                    "materiels", new JsonArray(), "payServices", new JsonArray());
            long total = 0; // fen: each charged material and service at price x count ("1": a free material)
            for (JsonElement g : fee.getAsJsonArray("materiels")) {
                for (JsonElement i : g.getAsJsonObject().getAsJsonArray("goodsList")) {
                    total += "1".equals(str(i.getAsJsonObject(), "verificationType")) ? 0 : charge(i.getAsJsonObject());
                }
            }
            for (JsonElement g : fee.getAsJsonArray("payServices")) {
                for (JsonElement i : g.getAsJsonObject().getAsJsonArray("serviceList")) {
                    total += charge(i.getAsJsonObject());
                }
            }
            fee.addProperty("totalFee", total);
            fee.addProperty("receivableFee", String.valueOf(Math.max(0, total - num(fee, "preferentialFee"))));
            return fee;
        });
        route("business-accept-web/rest-api/v1/service/busOrderCommon/queryBusOrderListByConditionAPP", r -> {
            JsonObject u = r.user();
            List<JsonObject> list = r.store.where("busOrders", "userId", str(u, "userId"));
            int size = r.pageSize();
            return obj("resultList", Store.page(list, r.pageNo(), size), "paginator", obj("pageNo", String.valueOf(r.pageNo()),
                    "pageLength", String.valueOf(size), "totalCount", String.valueOf(list.size())));
        });
    }

    private static long charge(JsonObject item) {
        return Math.round(num(item, "price") * Double.parseDouble(str(item, "useCount").isEmpty() ? "0" : str(item, "useCount")));
    }

    private static JsonObject order(Req r) {
        JsonObject u = r.user();
        String id = r.any("serviceOrderId", "orderId", "id");
        JsonObject o = r.store.find("workOrders", "serviceOrderId", id);
        if (o == null || !str(o, "userId").equals(str(u, "userId"))) {
            throw new Backend.Fail("70001", "工单不存在");
        }
        return o;
    }

    private static Object submit(Req r) {
        JsonObject u = r.user();
        JsonObject in = r.jsonObj();
        for (java.util.Map.Entry<String, String> e : r.params.entrySet()) {
            if (!in.has(e.getKey())) {
                in.addProperty(e.getKey(), e.getValue());
            }
        }
        String templateId = str(in, "templateId");
        JsonObject t = r.store.find("serviceTemplates", "templateId", templateId);
        if (t == null && r.path.startsWith("order-user-api")) {
            throw new Backend.Fail("70004", "服务模板不存在");
        }
        JsonArray vars = in.has("variables") && in.get("variables").isJsonArray() ? in.getAsJsonArray("variables") : new JsonArray();
        String remark = "";
        for (JsonElement v : vars) {
            if (v.isJsonObject() && remark.isEmpty()) {
                remark = str(v.getAsJsonObject(), "attrValue");
            }
        }
        if (remark.isEmpty()) {
            remark = str(in, "remark").isEmpty() ? str(in, "content") : str(in, "remark");
        }
        if (remark.isEmpty() && vars.size() == 0) {
            throw new Backend.Fail("70005", "请填写工单内容");
        }
        String id = r.store.newId();
        String busiTypeName = "";
        if (t != null && t.has("busiType")) {
            for (JsonElement b : t.getAsJsonArray("busiType")) {
                if (str(b.getAsJsonObject(), "busiTypeId").equals(str(in, "busiTypeId"))) {
                    busiTypeName = str(b.getAsJsonObject(), "busiName");
                }
            }
        }
        JsonObject h = r.store.find("houses", "houseId", str(in, "houseId"));
        String community = str(in, "communityId").isEmpty() ? r.community() : str(in, "communityId");
        JsonObject c = r.store.find("communities", "communityId", community);
        JsonObject o = r.store.add("workOrders", obj("serviceOrderId", id, "trackId", "T" + id, "userId", str(u, "userId"),
                "organId", community, "organName", c == null ? "" : str(c, "communityName"),
                "templateId", templateId, "templateInstId", str(in, "templateInstId"),
                "templateName", t == null ? "门禁报障" : str(t, "templateName"),
                "templateInstName", t == null ? "门禁报障" : str(t, "aliasName"),
                "templateType", t == null ? "door" : str(t, "templateType"), "categoryId", t == null ? 0 : num(t, "categoryId"),
                "busiTypeCode", str(in, "busiTypeId"), "busiTypeName", busiTypeName,
                "houseInfo", h != null ? str(h, "communityName") + str(h, "houseName") : str(in, "houseInfo"),
                "contactName", str(in, "contactName").isEmpty() ? str(u, "nickname") : str(in, "contactName"),
                "contactTel", str(in, "contactTel").isEmpty() ? str(u, "tel") : str(in, "contactTel"),
                "remark", remark, "bespeakDate", str(in, "bespeakDate"), "bespeakTimes", str(in, "bespeakTimes"),
                "chanel", "APP", "urgentLevel", 0, "supflag", 0, "suptype", "", "transportTypeId", 0,
                "createTime", String.valueOf(System.currentTimeMillis()), "createDate", System.currentTimeMillis(), // epoch millis (ServiceHistoryAdapter)
                "variables", vars,
                "tracks", new JsonArray()));
        setStatus(r, o, "NEW", "待受理", remark);
        return obj("serviceOrderId", id, "trackId", "T" + id);
    }

    static void setStatus(Req r, JsonObject o, String code, String name, String advise) {
        o.addProperty("resultCode", code);
        o.addProperty("resultName", name);
        o.addProperty("resultCodeName", name);
        o.addProperty("canCancel", "NEW".equals(code) ? "1" : "0");
        addTrack(r, o, "NODE_" + code, name, advise);
    }

    static void addTrack(Req r, JsonObject o, String code, String name, String advise) {
        o.getAsJsonArray("tracks").add(obj("trackId", str(o, "trackId"), "trackCode", code, "trackName", name,
                "trackStatus", str(o, "resultCode"), "opUserType", "1", "dealAdvise", advise, "evalue", str(o, "evalue"),
                "createDate", String.valueOf(System.currentTimeMillis()), "currentUser", new JsonArray()));
    }

    /** Moves an order on as the property staff would (for a test): e.g. "FINISHED", "已完成". */
    public static boolean advance(Store s, String serviceOrderId, String code, String name) {
        synchronized (s) {
            JsonObject o = s.find("workOrders", "serviceOrderId", serviceOrderId);
            if (o == null) {
                return false;
            }
            o.addProperty("resultCode", code);
            o.addProperty("resultName", name);
            o.addProperty("resultCodeName", name);
            o.addProperty("canCancel", "0");
            o.getAsJsonArray("tracks").add(obj("trackId", str(o, "trackId"), "trackCode", "NODE_" + code, "trackName", name,
                    "trackStatus", code, "opUserType", "2", "createDate", String.valueOf(System.currentTimeMillis())));
            return true;
        }
    }
}
