package server;

import static server.Backend.Json.num;
import static server.Backend.Json.obj;
import static server.Backend.Json.str;
import static server.Backend.route;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Part of the backend stand-in (see {@link Backend}): points ("coins") and growth
 * (AnalyseBehaviorAction / IntegralApi, IntegralRequestConfig / IntegralResponseParser).
 * A reported behaviour earns what its rule in "integralRules" says (once a day where the rule
 * says "daily"); each change is a line in the user's ledger ("coinLog"), from which the
 * statistics and the notices are worked out. Products ("integralProducts") are exchanged for
 * points while stock and balance last.
 */
final class IntegralApi {
    private IntegralApi() {
    }

    static void register() {
        route("integral-api/behavior/analyseBehavior", r -> {
            JsonObject got = earn(r, r.p("code"));
            if (got == null) {
                return obj("isShow", "0", "alert", "", "growth", 0, "xcc", 0);
            }
            return obj("isShow", "1", "showName", str(got, "showName"), "alert", str(got, "alert"),
                    "growth", num(got, "growth"), "xcc", num(got, "xcc"), "remark", str(got, "remark"));
        });
        route("integral-api/integral/ordinaryCoin/statistics", r -> {
            String today = day(0);
            String yesterday = day(-1);
            int t = 0;
            int y = 0;
            for (JsonObject l : r.store.where("coinLog", "userId", r.userId())) {
                t += str(l, "time").startsWith(today) ? num(l, "xcc") : 0;
                y += str(l, "time").startsWith(yesterday) ? num(l, "xcc") : 0;
            }
            return obj("today", String.valueOf(t), "yesterday", String.valueOf(y), "all", String.valueOf(balance(r)));
        });
        route("integral-api/integral/ordinaryCoin/notice", r -> {
            List<JsonObject> list = r.store.where("coinLog", "userId", r.userId());
            list.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
            return SocialApi.page(r, list, "notices", l -> obj("alert", str(l, "alert"), "icon", str(l, "showName"),
                    "time", str(l, "stamp"), "userId", str(l, "userId")));
        });
        route("integral-api/v2/app/product/confirm", r -> {
            JsonObject p = product(r);
            return obj("imgUrl", str(p, "imgUrl"), "name", str(p, "name"), "coins", num(p, "coins"),
                    "distribution", num(p, "distribution"), "stock", num(p, "stock"));
        });
        route("integral-api/v2/app/product/judgeQuantity", r -> {
            check(r, product(r), r.i("quantity", 1));
            return null;
        });
        route("integral-api/v2/app/product/exchange", r -> {
            JsonObject p = product(r);
            int quantity = Math.max(1, r.i("quantity", 1));
            check(r, p, quantity);
            if (num(p, "distribution") == 1 && r.p("addressId").isEmpty() && r.p("tel").isEmpty()) {
                throw new Backend.Fail("90104", "请填写收货信息");
            }
            p.addProperty("stock", num(p, "stock") - quantity);
            int cost = num(p, "coins") * quantity;
            JsonObject order = r.store.add("integralOrders", obj("userId", r.userId(), "productId", str(p, "id"),
                    "name", str(p, "name"), "quantity", quantity, "coins", cost, "addressId", r.p("addressId"),
                    "tel", r.p("tel"), "time", Store.now(), "status", "0"));
            log(r, -cost, 0, "兑换" + str(p, "name"), "积分兑换");
            return Backend.ok(obj("orderId", str(order, "id"))).put("message", "兑换成功").put("msg", "兑换成功");
        });
    }

    /**
     * Credits the signed-in user with what the rule of the behaviour code gives; null when there
     * is no such rule, no user, or a daily rule already paid out today.
     */
    static JsonObject earn(Req r, String code) {
        JsonObject u = r.userOrNull();
        JsonObject rule = r.store.find("integralRules", "code", code);
        if (u == null || rule == null) {
            return null;
        }
        String userId = str(u, "userId");
        if ("1".equals(str(rule, "daily")) && !r.store.where("coinLog", l -> str(l, "userId").equals(userId)
                && str(l, "code").equals(code) && str(l, "time").startsWith(day(0))).isEmpty()) {
            return null;
        }
        JsonObject line = log(r, num(rule, "xcc"), num(rule, "growth"), str(rule, "alert"), str(rule, "showName"));
        line.addProperty("code", code);
        u.addProperty("growth", String.valueOf(num(u, "growth") + num(rule, "growth")));
        return rule;
    }

    static int balance(Req r) {
        return r.store.where("coinLog", "userId", r.userId()).stream().mapToInt(l -> num(l, "xcc")).sum();
    }

    private static JsonObject log(Req r, int xcc, int growth, String alert, String showName) {
        return r.store.add("coinLog", obj("userId", r.userId(), "xcc", xcc, "growth", growth, "alert", alert,
                "showName", showName, "time", Store.now(), "stamp", System.currentTimeMillis()));
    }

    private static JsonObject product(Req r) {
        JsonObject p = r.store.find("integralProducts", "id", r.any("id", "productId"));
        if (p == null) {
            throw new Backend.Fail("90101", "商品不存在或已下架");
        }
        return p;
    }

    private static void check(Req r, JsonObject p, int quantity) {
        if (quantity > num(p, "stock")) {
            throw new Backend.Fail("90102", "库存不足");
        }
        if (num(p, "coins") * quantity > balance(r)) {
            throw new Backend.Fail("90103", "积分不足");
        }
    }

    private static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }
}
