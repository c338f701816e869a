package server;

import static server.Backend.Json.num;
import static server.Backend.Json.obj;
import static server.Backend.Json.str;
import static server.Backend.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;
import java.util.Set;

/**
 * Part of the backend stand-in (see {@link Backend}): home services (homeservice.order.OrderApi /
 * HomeServiceResponseParser, community-app/homeservice-api/...). Providers, their goods and
 * booking hours come from "hsProviders" (prices in fen); an order is booked into a free hour,
 * waits for payment ({@link BillApi#newOrder}, settled only by a test), then for the provider
 * ({@link #providerConfirm}), and is confirmed, rated, cancelled, refunded or deleted by the user
 * in the states where the app offers that. Status codes as HomeServiceStatusEnums.
 */
public final class ShopApi {
    private static final String HS = "community-app/homeservice-api/v1/";
    private static final String[] HOURS = {"09:00-11:00", "14:00-16:00", "16:00-18:00"};

    private ShopApi() {
    }

    static void register() {
        route(HS + "provider/detail.json", r -> obj("providerInfo", provider(r, r.p("providerSid"))));
        route(HS + "provider/commentTags.json", r -> obj("tags", provider(r, r.p("providerSid")).get("tags")));
        route(HS + "category/categoryList.json", r -> obj("categoryList", r.store.where("hsReasons", c ->
                str(c, "typeCode").equals(r.p("categoryTypeCode")) || str(c, "typeName").equals(r.p("categoryTypeCode")))));
        route(HS + "project/goods/detail.json", r -> obj("goodsInfo", goods(r, r.p("providerSid"), r.any("goodsSid", "goodsSids"))));
        route(HS + "project/times.json", r -> {
            String providerSid = r.any("serviceProvider", "providerSid");
            provider(r, providerSid);
            JsonArray days = new JsonArray();
            for (int d = 1; d <= 3; d++) {
                String day = LocalDate.now().plusDays(d).toString();
                JsonArray hours = new JsonArray();
                for (int h = 0; h < HOURS.length; h++) {
                    int sid = d * 10 + h;
                    boolean taken = !r.store.where("hsOrders", o -> str(o, "providerSid").equals(providerSid)
                            && str(o, "serviceTime").startsWith(day) && str(o, "timesSid").equals(String.valueOf(sid))
                            && Set.of("1", "2", "3").contains(str(o, "orderStatus"))).isEmpty();
                    hours.add(obj("timesSid", sid, "serviceHour", HOURS[h], "status", taken ? 2 : 1)); // 2: full (SelectDateTimeFragment)
                }
                days.add(obj("serviceDay", day, "serviceHours", hours));
            }
            return obj("serviceTimes", days);
        });
        route(HS + "project/submitOrder.json", r -> {
            JsonObject p = provider(r, r.p("providerSid"));
            JsonObject g = goods(r, r.p("providerSid"), r.any("goodsSids", "goodsSid"));
            for (String k : new String[]{"timesSid", "serviceTime", "name", "address", "tel"}) {
                if (r.p(k).trim().isEmpty()) {
                    throw new Backend.Fail("70101", "请填写完整的预约信息");
                }
            }
            String day = r.p("serviceTime").substring(0, Math.min(10, r.p("serviceTime").length()));
            if (!r.store.where("hsOrders", o -> str(o, "providerSid").equals(str(p, "providerSid")) && str(o, "timesSid").equals(r.p("timesSid"))
                    && str(o, "serviceTime").startsWith(day) && Set.of("1", "2", "3").contains(str(o, "orderStatus"))).isEmpty()) {
                throw new Backend.Fail("70102", "该时段已约满，请选择其他时间");
            }
            int dis = 0;
            if (r.json != null && r.jsonObj().has("disList") && r.jsonObj().get("disList").isJsonArray()) {
                for (JsonElement e : r.jsonObj().getAsJsonArray("disList")) {
                    dis += num(e.getAsJsonObject(), "disAmount");
                }
            }
            String sid = "HS" + r.store.newId();
            JsonObject item = obj("goodsName", str(g, "goodsName"), "goodsSid", str(g, "goodsSid"), "serviceName", str(g, "serviceName"),
                    "servicePic", str(g, "smallPic"), "serviceSid", str(g, "serviceSid"), "smallPic", str(g, "smallPic"),
                    "salePrice", num(g, "salePrice"), "costPrice", num(g, "costPrice"));
            r.store.add("hsOrders", obj("orderSid", sid, "userId", r.userId(), "providerSid", str(p, "providerSid"),
                    "providerName", str(p, "name"), "brandName", str(p, "brandName"), "orderType", str(p, "categoryCode"),
                    "orderTime", String.valueOf(System.currentTimeMillis() / 1000), "serviceTime", r.p("serviceTime"), "timesSid", r.p("timesSid"),
                    "name", r.p("name"), "address", r.p("address"), "tel", r.p("tel"), "memo", r.p("remark"),
                    "totalAmount", Math.max(0, num(g, "salePrice") - dis), "couponAmount", dis, "saleDisAmount", 0, "purseDisAmount", 0,
                    "orderStatus", "1", "payStatus", "0", "payMethod", "", "payMehtodName", "", "returnStatus", -1,
                    "payDeadline", System.currentTimeMillis() + 15 * 60 * 1000, "orderItem", Backend.Json.arr(List.of(item))));
            return obj("orderSid", sid, "isPayFlag", 1);
        });
        route(HS + "order/myOrderList.json", r -> {
            String status = r.p("orderStatus");
            List<JsonObject> list = r.store.where("hsOrders", o -> str(o, "userId").equals(r.userId()) && !"-1".equals(str(o, "orderStatus"))
                    && (status.isEmpty() || str(o, "orderStatus").equals(status)));
            list.sort((a, b) -> str(b, "orderTime").compareTo(str(a, "orderTime")));
            int size = r.pageSize();
            int pages = (list.size() + size - 1) / size;
            return obj("orderList", Store.page(list, r.pageNo(), size).stream().map(ShopApi::view).toList(), "pageObj", obj("pageNo", r.pageNo(), "pageSize", size,
                    "totalPage", pages, "totalSize", list.size(), "hasMore", r.pageNo() < pages ? 1 : 0));
        });
        route(HS + "order/orderDetail.json", r -> {
            JsonObject v = view(order(r));
            v.addProperty("tips", "");
            return obj("orderInfo", v);
        });
        route(HS + "order/payMethodList.json", r -> obj("payeeId", str(r.store.object("billing"), "payeeId"),
                "mentodInfos", r.store.list("payMethods")));
        route(HS + "order/orderPay.json", r -> {
            JsonObject o = order(r);
            need(o, "1", "订单当前状态不能支付");
            JsonObject pay = BillApi.newOrder(r, "homeservice", str(o, "orderSid"),
                    String.format("%.2f", num(o, "totalAmount") / 100.0), r.p("payMethod"));
            JsonObject m = r.store.find("payMethods", "id", r.p("payMethod"));
            o.addProperty("payMethod", r.p("payMethod"));
            o.addProperty("payMehtodName", str(m, "name"));
            // The sign is only the hexadecimal hash code of the order id, and noncestr and
            // prepayid are the order id itself. WeChat Pay's app payment instead expects a prepay
            // id issued by WeChat and a sign computed over the sorted parameters with the
            // merchant's API key, so these values would not pass WeChat's own check.
            JsonObject trade = obj("appid", str(r.store.object("billing"), "wxAppId"), "noncestr", str(pay, "orderId"),
                    "package", "Sign=WXPay", "partnerid", str(r.store.object("billing"), "payeeId"), "prepayid", str(pay, "orderId"),
                    "sign", Integer.toHexString(str(pay, "orderId").hashCode()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            return obj("payMethod", r.p("payMethod"), "orderId", str(pay, "orderId"), "orderSid", str(o, "orderSid"),
                    "trade", trade.toString(), "extTrade", trade.toString());
        });
        Backend.PAID.put("homeservice", (s, pay) -> {
            JsonObject o = s.find("hsOrders", "orderSid", str(pay, "refId"));
            o.addProperty("orderStatus", "2");
            o.addProperty("payStatus", "1");
        });
        route(HS + "order/orderCancel.json", r -> {
            JsonObject o = order(r);
            need(o, "1|2", "订单当前状态不能取消");
            o.addProperty("orderStatus", "1".equals(str(o, "orderStatus")) ? "10" : "7"); // a paid order goes to refund
            o.addProperty("cancelReason", r.any("reason", "categoryCode", "returnReason"));
            return null;
        });
        route(HS + "project/orderReturn.json", r -> {
            JsonObject o = order(r);
            need(o, "2|3", "订单当前状态不能退款");
            o.addProperty("orderStatus", "7");
            o.addProperty("returnStatus", 1);
            o.addProperty("returnReason", r.any("reason", "categoryCode", "returnReason"));
            return null;
        });
        route(HS + "order/orderConfirm.json", r -> {
            JsonObject o = order(r);
            need(o, "3", "商家确认后才能确认完成");
            o.addProperty("orderStatus", "5");
            return null;
        });
        route(HS + "order/submitComment.json", r -> {
            JsonObject o = order(r);
            need(o, "5", "服务完成后才能评价");
            JsonObject p = provider(r, str(o, "providerSid"));
            JsonElement tags = r.jsonObj().get("tagDtos");
            if (tags != null && tags.isJsonArray()) {
                for (JsonElement t : tags.getAsJsonArray()) {
                    for (JsonElement have : p.getAsJsonArray("tags")) {
                        if (str(have.getAsJsonObject(), "tagCode").equals(str(t.getAsJsonObject(), "tagCode"))) {
                            have.getAsJsonObject().addProperty("tagSize", num(have.getAsJsonObject(), "tagSize") + 1);
                        }
                    }
                }
            }
            o.addProperty("orderStatus", "11");
            o.addProperty("commentDesc", r.p("commentDesc"));
            return null;
        });
        route(HS + "order/orderDel.json", r -> {
            JsonObject o = order(r);
            need(o, "0|9|10|11", "订单当前状态不能删除");
            o.addProperty("orderStatus", "-1");
            return null;
        });
    }

    /** The provider accepts a paid order (for a test): "2" -> "3". */
    public static boolean providerConfirm(Store s, String orderSid) {
        synchronized (s) {
            JsonObject o = s.find("hsOrders", "orderSid", orderSid);
            if (o == null || !"2".equals(str(o, "orderStatus"))) {
                return false;
            }
            o.addProperty("orderStatus", "3");
            return true;
        }
    }

    /** An order as the app reads it: endPayTime is the seconds left to pay (PayOrderActivity, HomeServiceOrderDetailActivity). */
    private static JsonObject view(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.remove("payDeadline");
        long left = o.has("payDeadline") && "1".equals(str(o, "orderStatus"))
                ? (o.get("payDeadline").getAsLong() - System.currentTimeMillis()) / 1000 : 0;
        v.addProperty("endPayTime", Math.max(0, left));
        return v;
    }

    private static void need(JsonObject o, String states, String message) {
        if (!List.of(states.split("\\|")).contains(str(o, "orderStatus"))) {
            throw new Backend.Fail("70103", message);
        }
    }

    private static JsonObject provider(Req r, String sid) {
        JsonObject p = r.store.find("hsProviders", "providerSid", sid);
        if (p == null) {
            throw new Backend.Fail("70104", "服务商不存在");
        }
        return p;
    }

    private static JsonObject goods(Req r, String providerSid, String goodsSid) {
        for (JsonElement e : provider(r, providerSid).getAsJsonArray("goods")) {
            if (str(e.getAsJsonObject(), "goodsSid").equals(goodsSid)) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                g.addProperty("providerSid", providerSid);
                g.addProperty("brandName", str(provider(r, providerSid), "brandName"));
                return g;
            }
        }
        throw new Backend.Fail("70105", "服务项目不存在或已下架");
    }

    private static JsonObject order(Req r) {
        JsonObject o = r.store.find("hsOrders", "orderSid", r.p("orderSid"));
        if (o == null || !str(o, "userId").equals(r.userId()) || "-1".equals(str(o, "orderStatus"))) {
            throw new Backend.Fail("70106", "订单不存在");
        }
        return o;
    }
}
