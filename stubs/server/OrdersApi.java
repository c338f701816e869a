package server;

import static server.Backend.Json.num;
import static server.Backend.Json.obj;
import static server.Backend.Json.str;
import static server.Backend.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Part of the backend stand-in (see {@link Backend}): the estate shop and ride sharing.
 * <ul>
 * <li>Group buying and convenience goods (GroupBuyActions / GroupBuyDetailManager,
 * ConveniencePurchaseActions / GroupBuyListManager): list (newest first, "moreTime" pages on),
 * detail by id in the path; goods, specs and stock from server/seed-orders.json.</li>
 * <li>Cart (CartRequest / CartResponseHandler): add (same spec adds up, limited by stock and the
 * per-user maximum), list by seller, change quantity, delete, count.</li>
 * <li>Orders (OrderRequest / OrdersProcessor): confirm (cart lines or a direct buy), submit (one
 * order per seller, cart lines removed, stock taken), lists by state, detail, cancel (unpaid),
 * confirm receipt, return, delete. An order stays unpaid until a test settles it with
 * {@link #settle}; {@link #ship} is the seller shipping it.</li>
 * <li>Convenience pages (ConvenientAction): the community's phone book from the seed.</li>
 * <li>Ride sharing (TelronoRequest / TelronoDataLoader): routes of the community (filters, paging),
 * my routes, detail with the riders who joined, create / update / delete my route, join another's.</li>
 * </ul>
 */
public final class OrdersApi {
    private static final String EC = "ecommerce/";
    private static final String RIDE = "portal-app/telrono/";

    private OrdersApi() {
    }

    static void register() {
        // goods
        route(EC + "groupPurchase/list.json", r -> goodsList(r, g -> true));
        route(EC + "groupPurchase/*", r -> goodsView(good(r, idIn(r.tail()))));
        route(EC + "conveniencePurchase/list.json", r -> goodsList(r, g -> num(g, "gbType") == 1));
        route(EC + "conveniencePurchase/*", r -> goodsView(good(r, idIn(r.tail()))));

        // cart
        route(EC + "shoppingCart/add.json", r -> {
            JsonObject g = good(r, r.p("gbId"));
            JsonObject spec = spec(g, r.p("specId"));
            int nums = r.i("nums", 0);
            JsonObject line = null;
            for (JsonObject c : cart(r)) {
                if (str(c, "specId").equals(str(spec, "specId"))) {
                    line = c;
                }
            }
            int total = nums + (line == null ? 0 : num(line, "nums"));
            checkQuantity(spec, total);
            if (line == null) {
                r.store.add("cartLines", obj("oid", Long.parseLong(r.store.newId()), "userId", r.userId(), "gbId", num(g, "gbId"),
                        "specId", num(spec, "specId"), "nums", total));
            } else {
                line.addProperty("nums", total);
            }
            return new Backend.Reply(obj("code", "0", "message", "已加入购物车"));
        });
        route(EC + "shoppingCart/delete.json", r -> {
            for (String oid : r.p("oids").split(",")) {
                JsonObject c = cartLine(r, oid.trim());
                r.store.list("cartLines").remove(c);
            }
            return new Backend.Reply(obj("code", "0", "message", "已删除"));
        });
        route(EC + "shoppingCart.json", r -> {
            JsonObject c = cartLine(r, r.p("oid"));
            checkQuantity(spec(good(r, str(c, "gbId")), str(c, "specId")), r.i("nums", 0));
            c.addProperty("nums", r.i("nums", 0));
            return new Backend.Reply(obj("code", "0", "message", "修改成功"));
        });
        route(EC + "shoppingCart/shopping-count.json", r -> {
            int n = 0;
            for (JsonObject c : cart(r)) {
                n += num(c, "nums");
            }
            return n;
        });
        route(EC + "shoppingCart/my-carts.json", r -> obj("result", bySeller(r, cart(r))));
        route(EC + "shoppingCart/confirm.json", r -> {
            List<JsonObject> lines = new ArrayList<>();
            if (!r.p("oids").isEmpty()) {
                for (String oid : r.p("oids").split(",")) {
                    lines.add(cartLine(r, oid.trim()));
                }
            } else {
                lines.add(directLine(r));
            }
            return obj("result", bySeller(r, lines));
        });

        // orders
        route(EC + "order/submit.json", r -> {
            address(r);
            List<JsonObject> lines = new ArrayList<>();
            for (String oid : r.p("oids").split(",")) {
                lines.add(cartLine(r, oid.trim()));
            }
            Map<String, String> desc = new LinkedHashMap<>();
            for (int k = 0; !r.p("orderDTO[" + k + "].sellerId").isEmpty(); k++) {
                desc.put(r.p("orderDTO[" + k + "].sellerId"), r.p("orderDTO[" + k + "].desc"));
            }
            Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
            for (JsonObject c : lines) {
                checkQuantity(spec(good(r, str(c, "gbId")), str(c, "specId")), num(c, "nums"));
                groups.computeIfAbsent(str(good(r, str(c, "gbId")), "sellerId"), k -> new ArrayList<>()).add(c);
            }
            for (Map.Entry<String, List<JsonObject>> e : groups.entrySet()) {
                newOrder(r, e.getValue(), desc.getOrDefault(e.getKey(), ""));
            }
            for (JsonObject c : lines) {
                r.store.list("cartLines").remove(c);
            }
            return new Backend.Reply(obj("code", "0", "message", "下单成功"));
        });
        route(EC + "order/submitForFast.json", r -> {
            address(r);
            JsonObject line = directLine(r);
            checkQuantity(spec(good(r, str(line, "gbId")), str(line, "specId")), num(line, "nums"));
            newOrder(r, List.of(line), r.p("exp"));
            return new Backend.Reply(obj("code", "0", "message", "下单成功"));
        });
        route(EC + "order/list.json", r -> {
            String type = r.p("queryStatusType");
            Predicate<JsonObject> state = o -> {
                boolean open = num(o, "status") == 1;
                boolean paid = num(o, "payStatus") == 1;
                switch (type) {
                    case "7": return open && !paid;
                    case "8": return open && paid && num(o, "lpStatus") == 0;
                    case "9": return open && paid && num(o, "lpStatus") == 1;
                    default: return true;
                }
            };
            List<JsonObject> list = r.store.where("shopOrders", o -> str(o, "userId").equals(r.userId()) && num(o, "status") != 5 && state.test(o));
            return timed(list, r.p("moreTime"), 10);
        });
        route(EC + "order/updateStatus.json", r -> {
            JsonObject o = order(r, r.p("orderId"));
            String to = r.p("status");
            boolean received = num(o, "payStatus") == 1 && num(o, "lpStatus") == 1 && num(o, "status") == 1;
            if ("2".equals(to) && received) {
                o.addProperty("status", 2);
            } else if ("7".equals(to) && (received || num(o, "status") == 2)) {
                o.addProperty("status", 7);
                o.addProperty("returnId", r.p("returnId"));
            } else if ("5".equals(to) && (num(o, "status") == 2 || num(o, "status") == 4)) {
                o.addProperty("status", 5);
            } else {
                throw new Backend.Fail("80103", "订单当前状态不能进行此操作");
            }
            return new Backend.Reply(obj("code", "0", "message", "操作成功"));
        });
        route(EC + "order/*", r -> {
            JsonObject o = order(r, idIn(r.tail()));
            if ("DELETE".equals(r.method) || !r.p("returnId").isEmpty()) { // cancel an unpaid order (with its reason): closed, stock back
                if (num(o, "status") != 1 || num(o, "payStatus") != 0) {
                    throw new Backend.Fail("80103", "订单当前状态不能取消");
                }
                o.addProperty("status", 4);
                o.addProperty("returnId", r.p("returnId").replaceAll("\\D", ""));
                for (JsonElement e : o.getAsJsonArray("orderItemList")) {
                    JsonObject spec = spec(good(r, str(e.getAsJsonObject(), "offerId")), str(e.getAsJsonObject(), "specId"));
                    spec.addProperty("stocks", num(spec, "stocks") + num(e.getAsJsonObject(), "ofrQuantity"));
                }
                return new Backend.Reply(obj("code", "0", "message", "订单已取消"));
            }
            return o;
        });
        route("uhomecp-app/rest-api/v1/payment/checkOrderPaymentStatus.json", r -> {
            JsonObject o = order(r, r.p("orderId"));
            if (num(o, "payStatus") == 1) {
                throw new Backend.Fail("80104", "订单已支付");
            }
            if (num(o, "status") != 1) {
                throw new Backend.Fail("80103", "订单已关闭");
            }
            return null;
        });

        // convenience pages (ConvenientAction / ConvenientService): the community's phone book, ids then pages by ids
        route("community-app/convenient/refresh-ids.json", r -> {
            seed(r.store);
            JsonArray ids = new JsonArray();
            for (JsonObject c : r.store.where("convenients", c -> str(c, "communityId").equals(r.community()))) {
                ids.add(obj("id", num(c, "convenientId"), "version", num(c, "version")));
            }
            return ids;
        });
        route("community-app/convenient/newlist.json", r -> {
            seed(r.store);
            List<String> wanted = List.of(r.p("ids").split(","));
            return obj("data", r.store.where("convenients", c -> wanted.contains(str(c, "convenientId"))));
        });

        // ride sharing
        route(RIDE + "list.json", OrdersApi::routeList);
        route(RIDE + "refreshList.json", OrdersApi::routeList);
        route(RIDE + "moreList.json", OrdersApi::routeList);
        route(RIDE + "myListForPage.json", r -> {
            List<JsonObject> mine = r.store.where("routes", x -> str(x, "issuePerson").equals(r.userId()));
            mine.sort(Comparator.comparingLong((JsonObject x) -> x.get("serviceId").getAsLong()).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject x : Store.page(mine, r.pageNo(), r.i("pagination.pageSize", r.pageSize()))) {
                out.add(routeView(r, x));
            }
            return out;
        });
        route(RIDE + "detail.json", r -> {
            JsonObject x = ride(r, r.p("serviceId"));
            JsonObject v = routeView(r, x);
            JsonObject issuer = SocialApi.userView(r, str(x, "issuePerson"));
            v.addProperty("nickName", str(issuer, "nickName"));
            v.addProperty("userIcon", str(issuer, "icon"));
            JsonArray users = new JsonArray();
            for (JsonElement id : x.getAsJsonArray("related")) {
                JsonObject u = SocialApi.userView(r, id.getAsString());
                users.add(obj("userId", id.getAsString(), "nickName", str(u, "nickName"), "userIcon", str(u, "icon")));
            }
            v.add("userList", users);
            return v;
        });
        route(RIDE + "insert.json", r -> {
            checkRoute(r);
            long id = Long.parseLong(r.store.newId());
            r.store.add("routes", obj("serviceId", id, "issuePerson", Long.parseLong(r.userId()), "communityId", r.community(),
                    "name", r.p("name"), "brief", r.p("brief"), "description", r.p("description"), "isHaveCare", r.i("isHaveCare", 0),
                    "startDate", r.p("startDate"), "pic1", r.p("pic1"), "createTime", Store.now(), "updateTime", Store.now(),
                    "related", new JsonArray()));
            return obj("serviceId", id);
        });
        route(RIDE + "update.json", r -> {
            JsonObject x = myRoute(r);
            checkRoute(r);
            for (String k : new String[]{"name", "brief", "description", "startDate", "pic1"}) {
                x.addProperty(k, r.p(k));
            }
            x.addProperty("isHaveCare", r.i("isHaveCare", 0));
            x.addProperty("updateTime", Store.now());
            return null;
        });
        route(RIDE + "delete.json", r -> {
            r.store.list("routes").remove(myRoute(r));
            return null;
        });
        route(RIDE + "insertRelated.json", r -> {
            JsonObject x = ride(r, r.p("serviceId"));
            if (str(x, "issuePerson").equals(r.userId())) {
                throw new Backend.Fail("80202", "不能加入自己发布的行程");
            }
            if (!joined(x, r.userId())) {
                x.getAsJsonArray("related").add(r.userId());
            }
            return null;
        });
    }

    /** The payment notice for a shop order (a test's own call): the order becomes paid. */
    public static boolean settle(Store s, String orderId) {
        synchronized (s) {
            JsonObject o = s.find("shopOrders", "orderId", orderId);
            if (o == null || num(o, "payStatus") == 1 || num(o, "status") != 1) {
                return false;
            }
            o.addProperty("payStatus", 1);
            return true;
        }
    }

    /** The seller ships a paid order (a test's own call). */
    public static boolean ship(Store s, String orderId) {
        synchronized (s) {
            JsonObject o = s.find("shopOrders", "orderId", orderId);
            if (o == null || num(o, "payStatus") != 1 || num(o, "lpStatus") != 0) {
                return false;
            }
            o.addProperty("lpStatus", 1);
            return true;
        }
    }

    /** The user's orders, newest first (for a test's checks). */
    public static List<JsonObject> orders(Store s, String userId) {
        synchronized (s) {
            seed(s);
            List<JsonObject> l = s.where("shopOrders", "userId", userId);
            l.sort(Comparator.comparingLong((JsonObject o) -> o.get("id").getAsLong()).reversed());
            return l;
        }
    }

    private static void seed(Store s) {
        synchronized (s) {
            if (s.data.has("ordersSeeded")) {
                return;
            }
            s.data.addProperty("ordersSeeded", true);
            JsonObject seed;
            try (InputStream in = OrdersApi.class.getResourceAsStream("/server/seed-orders.json")) {
                String text = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
                        : new String(Files.readAllBytes(new File("stubs/server/seed-orders.json").toPath()), StandardCharsets.UTF_8);
                seed = JsonParser.parseString(text).getAsJsonObject();
            } catch (Exception e) {
                throw new IllegalStateException("seed-orders.json not found", e);
            }
            for (String k : seed.keySet()) {
                s.list(k).addAll(seed.getAsJsonArray(k));
            }
        }
    }

    // ---- goods

    private static String idIn(String tail) {
        String t = java.net.URLDecoder.decode(tail, StandardCharsets.UTF_8); // "{123.json" from a map-shaped path
        return t.replaceAll("\\.json.*$", "").replaceAll("\\D", "");
    }

    private static JsonObject good(Req r, String gbId) {
        seed(r.store);
        JsonObject g = r.store.find("goods", "gbId", gbId);
        if (g == null) {
            throw new Backend.Fail("80101", "商品不存在或已下架");
        }
        return g;
    }

    private static JsonObject spec(JsonObject g, String specId) {
        for (JsonElement e : g.getAsJsonArray("purchasePricings")) {
            if (str(e.getAsJsonObject(), "specId").equals(specId)) {
                return e.getAsJsonObject();
            }
        }
        throw new Backend.Fail("80101", "商品规格不存在");
    }

    private static void checkQuantity(JsonObject spec, int nums) {
        if (nums <= 0) {
            throw new Backend.Fail("80102", "购买数量必须大于0");
        }
        if (nums > num(spec, "stocks")) {
            throw new Backend.Fail("80102", "库存不足，仅剩" + num(spec, "stocks") + "件");
        }
        if (num(spec, "maximum") > 0 && nums > num(spec, "maximum")) {
            throw new Backend.Fail("80102", "每人限购" + num(spec, "maximum") + "件");
        }
    }

    private static Object goodsList(Req r, Predicate<JsonObject> kind) {
        seed(r.store);
        String community = r.community();
        List<JsonObject> list = r.store.where("goods", g -> kind.test(g) && (community.isEmpty() || str(g, "communityId").equals(community)));
        JsonArray out = new JsonArray();
        for (JsonObject g : list) {
            JsonObject first = g.getAsJsonArray("purchasePricings").get(0).getAsJsonObject();
            out.add(obj("gbId", num(g, "gbId"), "gbName", str(g, "gbName"), "gbType", num(g, "gbType"), "classId", str(g, "classId"),
                    "mainImage", str(g, "mainImage"), "marketPrice", str(first, "marketPrice"), "salePrice", str(first, "salePrice"),
                    "saleNums", saleNum(g), "startDate", str(g, "startDate"), "endDate", str(g, "endDate"), "oprDate", str(g, "oprDate"),
                    "seq", num(g, "seq")));
        }
        List<JsonObject> items = new ArrayList<>();
        out.forEach(e -> items.add(e.getAsJsonObject()));
        items.sort(Comparator.comparingInt((JsonObject g) -> num(g, "seq")).reversed());
        String more = r.p("moreTime");
        if (!more.isEmpty()) {
            items.removeIf(g -> num(g, "seq") >= Integer.parseInt(more.replaceAll("\\D", "0")));
        }
        List<JsonObject> page = Store.page(items, 1, r.i("pageSize", 10));
        return obj("result", page, "requestTime", Store.now(),
                "moreTime", page.isEmpty() ? "" : String.valueOf(num(page.get(page.size() - 1), "seq")), "deleteIds", new JsonArray());
    }

    private static int saleNum(JsonObject g) {
        int n = 0;
        for (JsonElement e : g.getAsJsonArray("purchasePricings")) {
            n += num(e.getAsJsonObject(), "saleNums");
        }
        return n;
    }

    private static JsonObject goodsView(JsonObject g) {
        JsonObject v = g.deepCopy();
        v.addProperty("saleNum", saleNum(g));
        v.addProperty("buType", num(g, "gbType"));
        return v;
    }

    // ---- cart

    private static List<JsonObject> cart(Req r) {
        seed(r.store);
        return r.store.where("cartLines", "userId", r.userId());
    }

    private static JsonObject cartLine(Req r, String oid) {
        for (JsonObject c : cart(r)) {
            if (str(c, "oid").equals(oid)) {
                return c;
            }
        }
        throw new Backend.Fail("80105", "购物车中没有该商品");
    }

    /** A direct buy's line (gbId, specId, nums), not stored in the cart. */
    private static JsonObject directLine(Req r) {
        JsonObject g = good(r, r.p("gbId"));
        JsonObject spec = spec(g, r.p("specId"));
        return obj("oid", 0, "userId", r.userId(), "gbId", num(g, "gbId"), "specId", num(spec, "specId"), "nums", r.i("nums", 0));
    }

    private static JsonArray bySeller(Req r, List<JsonObject> lines) {
        Map<String, JsonObject> sellers = new LinkedHashMap<>();
        for (JsonObject c : lines) {
            JsonObject g = good(r, str(c, "gbId"));
            JsonObject spec = spec(g, str(c, "specId"));
            JsonObject seller = sellers.computeIfAbsent(str(g, "sellerId"), k -> obj("sellerId", num(g, "sellerId"),
                    "supplierId", num(g, "supplierId"), "nickName", str(g.getAsJsonObject("trader"), "nickName"), "shoppingCarts", new JsonArray()));
            seller.getAsJsonArray("shoppingCarts").add(obj("oid", num(c, "oid"), "gbId", num(g, "gbId"), "gbName", str(g, "gbName"),
                    "gbType", num(g, "gbType"), "nums", num(c, "nums"), "salePrice", str(spec, "salePrice"), "mainImage", str(g, "mainImage"),
                    "specId", num(spec, "specId"), "specName", str(spec, "specName"), "classId", num(g, "classId")));
        }
        return Backend.Json.arr(sellers.values());
    }

    // ---- orders

    private static void address(Req r) {
        if (r.p("address").trim().isEmpty() || r.p("consignee").trim().isEmpty() || r.p("phone").trim().isEmpty()) {
            throw new Backend.Fail("80106", "请填写收货地址");
        }
    }

    private static void newOrder(Req r, List<JsonObject> lines, String desc) {
        JsonArray items = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        JsonObject first = good(r, str(lines.get(0), "gbId"));
        for (JsonObject c : lines) {
            JsonObject g = good(r, str(c, "gbId"));
            JsonObject spec = spec(g, str(c, "specId"));
            int n = num(c, "nums");
            spec.addProperty("stocks", num(spec, "stocks") - n);
            spec.addProperty("saleNums", num(spec, "saleNums") + n);
            total = total.add(new BigDecimal(str(spec, "salePrice")).multiply(BigDecimal.valueOf(n)));
            items.add(obj("orderItemId", Long.parseLong(r.store.newId()), "offerId", num(g, "gbId"), "offerName", str(g, "gbName"),
                    "ofrQuantity", n, "salePrice", str(spec, "salePrice"), "mainImage", str(g, "mainImage"), "gbType", num(g, "gbType"),
                    "specId", num(spec, "specId"), "specName", str(spec, "specName")));
        }
        String id = r.store.newId();
        r.store.add("shopOrders", obj("id", Long.parseLong(id), "orderId", id, "userId", r.userId(), "orderDate", Store.now(),
                "totalFee", total.doubleValue(), "deductible", 0, "status", 1, "payStatus", 0, "lpStatus", 0,
                "sellerId", num(first, "sellerId"), "nickName", str(first.getAsJsonObject("trader"), "nickName"),
                "address", r.p("address"), "consignee", r.p("consignee"), "phone", r.p("phone"), "exp", desc, "auditReply", "",
                "autoHandleTime", "", "orderItemList", items));
    }

    private static JsonObject order(Req r, String orderId) {
        JsonObject o = r.store.find("shopOrders", "orderId", orderId);
        if (o == null || !str(o, "userId").equals(r.userId()) || num(o, "status") == 5) {
            throw new Backend.Fail("80107", "订单不存在");
        }
        return o;
    }

    /** Newest first by id; "moreTime" (the last id shown) pages on. */
    private static JsonObject timed(List<JsonObject> list, String moreTime, int size) {
        list.sort(Comparator.comparingLong((JsonObject o) -> o.get("id").getAsLong()).reversed());
        if (!moreTime.isEmpty()) {
            long before = Long.parseLong(moreTime.replaceAll("\\D", "0"));
            list.removeIf(o -> o.get("id").getAsLong() >= before);
        }
        List<JsonObject> page = Store.page(list, 1, size);
        return obj("result", page, "requestTime", Store.now(), "moreTime", page.isEmpty() ? "" : str(page.get(page.size() - 1), "id"),
                "deleteIds", new JsonArray());
    }

    // ---- ride sharing

    private static JsonObject ride(Req r, String serviceId) {
        seed(r.store);
        JsonObject x = r.store.find("routes", "serviceId", serviceId);
        if (x == null) {
            throw new Backend.Fail("80201", "行程不存在或已删除");
        }
        return x;
    }

    private static JsonObject myRoute(Req r) {
        JsonObject x = ride(r, r.p("serviceId"));
        if (!str(x, "issuePerson").equals(r.userId())) {
            throw new Backend.Fail("80203", "只能修改自己发布的行程");
        }
        return x;
    }

    private static void checkRoute(Req r) {
        if (r.p("name").trim().isEmpty() || r.p("brief").trim().isEmpty() || r.p("startDate").trim().isEmpty()) {
            throw new Backend.Fail("80204", "请填写标题、路线和出发时间");
        }
    }

    private static boolean joined(JsonObject x, String userId) {
        for (JsonElement e : x.getAsJsonArray("related")) {
            if (e.getAsString().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject routeView(Req r, JsonObject x) {
        JsonObject v = x.deepCopy();
        v.remove("related");
        v.addProperty("isAttend", joined(x, r.userId()) ? 1 : 0);
        v.addProperty("personTotal", x.getAsJsonArray("related").size());
        return v;
    }

    /** Routes of the community; isAttend=1: those I joined; isHaveCare / days filter; moreTime pages on. */
    private static Object routeList(Req r) {
        seed(r.store);
        String me = r.userId();
        String community = r.community();
        boolean attended = "1".equals(r.p("isAttend"));
        String care = r.p("isHaveCare");
        int days = r.i("days", 0);
        String until = java.time.LocalDateTime.now().plusDays(days).toString().replace('T', ' ');
        List<JsonObject> list = r.store.where("routes", x -> str(x, "communityId").equals(community)
                && (!attended || joined(x, me))
                && (care.isEmpty() || str(x, "isHaveCare").equals(care))
                && (days <= 0 || str(x, "startDate").compareTo(until) <= 0));
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject x : list) {
            JsonObject v = routeView(r, x);
            v.addProperty("id", x.get("serviceId").getAsLong());
            views.add(v);
        }
        return timed(views, r.p("moreTime"), r.i("pagination.pageSize", 15));
    }
}
