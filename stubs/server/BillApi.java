/*
 * Serves the property bill, discount and payment endpoints from records in the shared Store rather
 * than from a billing or payment system. Whether a bill counts as owed or future is judged against
 * the seed value billing.currentCycle, not the real date. Payment orders are created unpaid, and
 * nothing here contacts a payment provider.
 */
package server;

import static server.Backend.Json.num;
import static server.Backend.Json.obj;
import static server.Backend.Json.str;
import static server.Backend.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the backend stand-in (see {@link Backend}): property bills, discounts, payment orders and
 * payment records (PaymentApiRequest, PayRequest). Bills are records of seed "bills" (one fee item
 * of one house and one billing cycle, "state" unpaid/paid); the clock for "owed" versus "future" is
 * seed "billing.currentCycle". A payment order made by the app stays unpaid: only
 * {@link #settle(Store, String)} — a test's own call — marks its bills paid and writes the record.
 */
public final class BillApi {
    private BillApi() {
    }

    static void register() {
        route("charging-api/rest-api/v3/ysPaymentApiController/owesBillV2", r -> arrears(r, false));
        route("charging-api/rest-api/v3/ysPaymentApiController/futureBillV2", r -> arrears(r, true));
        route("charging-api/rest-api/v3/ysPaymentApiController/monthBillV2", BillApi::monthBills);
        route("charging-api/rest-api/v3/ysPaymentApiController/discRuleMatch", BillApi::ruleMatch);
        route("charging-api/rest-api/v3/ysPaymentApiController/discRuleQuery", BillApi::ruleQuery);
        route("charging-api/rest-api/v3/ysPaymentApiController/getPayLogByApp", BillApi::payLogs);
        route("charging-api/rest-api/v3/ysPaymentApiController/getPayLogDetailByApp", BillApi::payLogDetail);
        route("charging-user-api/rest-api/v1/nopaper/getNoPaperConfig", r -> {
            r.user();
            JsonObject h = house(r);
            return obj("isSet", num(h, "noPaperSet"), "isAccept", num(h, "noPaper"),
                    "isSupportPartPay", num(r.store.object("billing"), "isSupportPartPay"),
                    "appPartFeetypePay", num(r.store.object("billing"), "appPartFeetypePay"));
        });
        route("uhomecp-esgateway/rest-api/v1/nopaper/setNoPaperByHouseId.json", r -> {
            r.user();
            for (String id : r.any("houseIds", "houseId").split(",")) {
                JsonObject h = r.store.find("houses", "houseId", id.trim());
                if (h != null) {
                    h.addProperty("noPaperSet", 1);
                    h.addProperty("noPaper", "1".equals(r.p("noPaperFlag")) ? 1 : 0); // BillProtocolActivity: agree "1", refuse "2"
                }
            }
            return null;
        });
        // payment methods and payment orders
        route("charging-api/rest-api/v3/ysPaymentApiController/payMethodList", BillApi::payMethods);
        route("uhomecp-app/rest-api/v1/payment/payMethodList.json", BillApi::payMethods);
        route("uhomecp-app/rest-api/v1/payment/pollByPayMethodResult.json", BillApi::payMethods);
        route("order-user-api/rest-api/v5/order/paid/getPayMethodList.json", BillApi::payMethods);
        route("uhomecp-app/flashbox-api/v1/payMethodList.json", BillApi::payMethods);
        route("uhomecp-app/v1/thirdOrder/payMethodList.json", BillApi::payMethods);
        route("car-payment-api/rest-api/v1/parkingPayRestApiController/getPayMethodList.json", BillApi::payMethods);
        route("charging-api/rest-api/v3/ysPaymentApiController/getPayConfirmByApp", BillApi::payConfirm);
        route("charging-api/rest-api/v3/ysPaymentApiController/pollByPayMethodResult", BillApi::payMethods); // the bill pay screen reads the method list here
        route("uhomecp-app/rest-api/v1/payment/pollByPaymenetResult.json", BillApi::orderTrade);
        route("uhomecp-app/rest-api/v1/acct-item/checkAcctItemPaymentStatus.json", BillApi::payStatus);
        // the Youzan shop's sign-in of the resident (YouZanDetailActivity, LoginApi.ACTION_LOGIN): the shop's login cookie
        route("cms-api/api/v4/yzLogin", r -> obj("accessToken", "yz-token-" + r.userId(), "cookieKey", "yz_session",
                "cookieValue", "yz-" + r.userId()));
        // a work order's fee (ServiceOrderPayMethodActivity, OrderPayRequest): methods, then an unpaid payment order
        route("order-user-api/rest-api/v5/order/paid/getPayMethod.json", r -> obj("methods", Backend.Json.arr(java.util.List.of(
                obj("payMethod", "3", "code", "WXORI_APP_WEIXIN", "name", "微信支付", "alaisName", "weixin", "iconUrl", ""),
                obj("payMethod", "2", "code", "MERGE", "name", "账单合并", "alaisName", "merge", "iconUrl", "")))));
        // a third-party shop's order paid from its web page (WebH5Activity, uhomeoc://thirdparty.goPayList): an unpaid
        // payment order, and its trade for the pay SDK
        route("uhomecp-app/v1/thirdOrder/orderPay.json", r -> {
            if (r.p("orderId").isEmpty()) {
                throw new Backend.Fail("50007", "订单不存在");
            }
            JsonObject o = newOrder(r, "thirdorder", r.p("orderId"), "", r.p("payMethod"));
            return trade(r, str(o, "orderId"), str(o, "payMethod"));
        });
        // MERGE: the resident signs to have the work order's fee put on the property bill (ServicePayMethodPresenterImpl.submitSign)
        route("order-user-api/rest-api/v5/order/paid/underLinePay.json", r -> {
            if (r.p("serviceOrderId").isEmpty() || r.p("sign").isEmpty()) {
                throw new Backend.Fail("70002", "请先签名");
            }
            return r.store.add("signedPays", obj("serviceOrderId", r.p("serviceOrderId"), "organId", r.p("organId"),
                    "trackId", r.p("trackId"), "payMethod", r.p("payMethod"), "sign", r.p("sign"), "userId", r.userId(),
                    "createTime", Store.now()));
        });
        route("order-user-api/rest-api/v5/order/paid/servicePayV3.json", r -> {
            JsonObject in = r.jsonObj();
            String orderId = r.any("serviceOrderId").isEmpty() ? str(in, "serviceOrderId") : r.p("serviceOrderId");
            if (orderId.isEmpty()) {
                throw new Backend.Fail("70001", "工单不存在");
            }
            JsonObject o = newOrder(r, "serviceorder", orderId, "", str(in, "payMethod").isEmpty() ? r.p("payMethod") : str(in, "payMethod"));
            return obj("payInfo", str(trade(r, str(o, "orderId"), str(o, "payMethod")), "trade"));
        });
        Backend.PAID.put("serviceorder", (st, o) -> {
            JsonObject w = st.find("workOrders", "serviceOrderId", str(o, "refId"));
            if (w != null) {
                w.addProperty("payState", "paid");
                if ("NODE_DS_PAID_NEW".equals(str(w, "resultCode"))) { // paid: the job is done, to be rated
                    WorkOrderApi.advance(st, str(w, "serviceOrderId"), "FINISHED", "已完成");
                }
            }
        });
    }

    static JsonObject house(Req r) {
        String id = r.any("houseId", "houseIds");
        JsonObject u = r.user();
        JsonObject h = r.store.find("houses", "houseId", id.split(",")[0].trim());
        if (h == null || !AccountApi.houseList(r, u).contains(h)) {
            throw new Backend.Fail("50001", "房屋不存在或未认证");
        }
        return h;
    }

    private static String currentCycle(Store s) {
        return str(s.object("billing"), "currentCycle");
    }

    private static List<JsonObject> bills(Req r, String houseId, String state) {
        List<JsonObject> list = r.store.where("bills", b -> str(b, "houseId").equals(houseId)
                && (state == null || str(b, "state").equals(state)));
        list.sort((a, b) -> str(a, "billingCycle").compareTo(str(b, "billingCycle")));
        return list;
    }

    private static BigDecimal dec(JsonObject o, String key) {
        String v = str(o, key);
        return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    /** Amounts are in fen (分): the app shows them through NumberFormatUtil.formatYuan, which divides by 100. */
    private static String money(BigDecimal d) {
        return d.setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static JsonObject feeItem(JsonObject b) {
        boolean paid = "paid".equals(str(b, "state"));
        return obj("acctItemStr", str(b, "acctItemId"), "acctBeginTime", str(b, "acctBeginTime"),
                "acctEndTime", str(b, "acctEndTime"), "fee", str(b, "fee"), "lfree", str(b, "lfree").isEmpty() ? "0" : str(b, "lfree"),
                "feeItemTypeId", str(b, "feeItemTypeId"), "feeItemTypeName", str(b, "feeItemTypeName"),
                "paidFee", paid ? str(b, "fee") : "0", "paidLfree", paid ? (str(b, "lfree").isEmpty() ? "0" : str(b, "lfree")) : "0",
                "payLimitId", str(b, "payLimitId"), "payLimitName", str(b, "payLimitName"),
                "taxFee", str(b, "taxFee"), "taxRate", str(b, "taxRate"),
                "billPayState", paid ? "1" : "0", "lfreePayState", paid ? "1" : "0");
    }

    private static BigDecimal total(JsonObject b) {
        return dec(b, "fee").add(dec(b, "lfree"));
    }

    /**
     * Unpaid bills of the house up to the current cycle (arrears) or after it (future), by cycle. A prepayment
     * (future, realCalcMethod "1") bills instead the months that realTimeCalc asks for, per fee item, from the
     * fee item's monthly amount ({@link #prepayBills}).
     */
    private static Object arrears(Req r, boolean future) {
        JsonObject h = house(r);
        String now = currentCycle(r.store);
        Map<String, List<JsonObject>> byCycle = new TreeMap<>();
        JsonObject in = r.jsonObj();
        if (future && in.has("realTimeCalc") && in.get("realTimeCalc").isJsonArray()) {
            for (JsonElement e : in.getAsJsonArray("realTimeCalc")) {
                JsonObject calc = e.getAsJsonObject();
                for (JsonObject b : prepayBills(r.store, h, str(calc, "feeItemTypeId"), str(calc, "startBillingCycle"),
                        str(calc, "endBillingCycle"))) {
                    byCycle.computeIfAbsent(str(b, "billingCycle"), k -> new ArrayList<>()).add(b);
                }
            }
        } else {
            for (JsonObject b : bills(r, str(h, "houseId"), "unpaid")) {
                boolean isFuture = str(b, "billingCycle").compareTo(now) > 0;
                if (isFuture == future) {
                    byCycle.computeIfAbsent(str(b, "billingCycle"), k -> new ArrayList<>()).add(b);
                }
            }
        }
        BigDecimal sum = BigDecimal.ZERO;
        JsonArray months = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : byCycle.entrySet()) {
            BigDecimal m = BigDecimal.ZERO;
            JsonArray items = new JsonArray();
            for (JsonObject b : e.getValue()) {
                m = m.add(total(b));
                items.add(feeItem(b));
            }
            sum = sum.add(m);
            String c = e.getKey();
            months.add(obj("billingCycle", c, "billingStr", c.length() == 6 ? c.substring(0, 4) + "年" + c.substring(4) + "月" : c,
                    "cycleAmount", money(m), "monthDetail", items));
        }
        JsonArray disInfo = new JsonArray();
        JsonArray disFee = new JsonArray();
        BigDecimal dis = BigDecimal.ZERO;
        for (JsonObject rule : rules(r, str(h, "houseId"))) {
            disFee.add(rule);
            dis = dis.add(dec(rule, "disFee"));
        }
        if (disFee.size() > 0) {
            disInfo.add(obj("houseId", str(h, "houseId"), "disFee", disFee));
        }
        return obj("acctAmount", money(sum), "disAmount", money(dis), "payAmount", money(sum.subtract(dis).max(BigDecimal.ZERO)),
                "ruleName", disFee.size() > 0 ? str(disFee.get(0).getAsJsonObject(), "ruleName") : "",
                "ruleId", disFee.size() > 0 ? str(disFee.get(0).getAsJsonObject(), "ruleId") : "",
                "billDetail", months, "disInfo", disInfo);
    }

    /**
     * The bills of one fee item of the house for the cycles from..to (yyyyMM): the stored unpaid bill of a cycle,
     * else one billed now from the fee item's monthly amount (id "PRE" + house + "_" + fee item + "_" + cycle, kept
     * only once paid, see {@link #settle}); paid cycles are left out. Unknown fee item or bad cycles: none.
     */
    static List<JsonObject> prepayBills(Store s, JsonObject h, String feeItemTypeId, String from, String to) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject item = null;
        for (JsonObject f : s.where("feeItems", "houseId", str(h, "houseId"))) {
            if (str(f, "feeItemTypeId").equals(feeItemTypeId)) {
                item = f;
            }
        }
        if (item == null || !from.matches("\\d{6}") || !to.matches("\\d{6}")) {
            return out;
        }
        for (java.time.YearMonth m = java.time.YearMonth.parse(from, CYCLE), end = java.time.YearMonth.parse(to, CYCLE);
                !m.isAfter(end); m = m.plusMonths(1)) {
            String cycle = m.format(CYCLE);
            List<JsonObject> have = s.where("bills", b -> str(b, "houseId").equals(str(h, "houseId"))
                    && str(b, "feeItemTypeId").equals(feeItemTypeId) && str(b, "billingCycle").equals(cycle));
            if (!have.isEmpty()) {
                if ("unpaid".equals(str(have.get(0), "state"))) {
                    out.add(have.get(0));
                }
                continue;
            }
            out.add(obj("acctItemId", "PRE" + str(h, "houseId") + "_" + feeItemTypeId + "_" + cycle, "houseId", num(h, "houseId"),
                    "communityId", num(h, "communityId"), "custId", str(h, "custId"), "billingCycle", cycle,
                    "feeItemTypeId", feeItemTypeId, "feeItemTypeName", str(item, "feeItemTypeName"), "fee", str(item, "monthlyFee"),
                    "lfree", "0", "acctBeginTime", m.atDay(1).toString(), "acctEndTime", m.atEndOfMonth().toString(), "state", "unpaid"));
        }
        return out;
    }

    private static final java.time.format.DateTimeFormatter CYCLE = java.time.format.DateTimeFormatter.ofPattern("yyyyMM");

    /** A bill by id: a stored one, or a month a prepayment bills ("PRE<house>_<fee item>_<cycle>"), else null. */
    private static JsonObject bill(Store s, JsonObject h, String id) {
        JsonObject b = s.find("bills", "acctItemId", id);
        String[] pre = id.startsWith("PRE") ? id.substring(3).split("_") : new String[0];
        if (b == null && pre.length == 3 && pre[0].equals(str(h, "houseId"))) {
            List<JsonObject> l = prepayBills(s, h, pre[1], pre[2], pre[2]);
            b = l.isEmpty() ? null : l.get(0);
        }
        return b;
    }

    /** Discount rules of the community whose minimum number of owed cycles the house reaches. */
    private static List<JsonObject> rules(Req r, String houseId) {
        JsonObject h = r.store.find("houses", "houseId", houseId);
        long owedCycles = bills(r, houseId, "unpaid").stream().map(b -> str(b, "billingCycle")).distinct().count();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rule : r.store.where("discountRules", "communityId", str(h, "communityId"))) {
            if (owedCycles >= num(rule, "minCycles")) {
                JsonObject c = rule.deepCopy();
                c.addProperty("houseId", houseId);
                out.add(c);
            }
        }
        return out;
    }

    private static Object monthBills(Req r) {
        JsonObject h = house(r);
        String from = r.p("billingCycle");
        String to = r.p("endCycleId");
        Map<String, List<JsonObject>> byCycle = new TreeMap<>();
        for (JsonObject b : bills(r, str(h, "houseId"), null)) {
            String c = str(b, "billingCycle");
            if ((from.isEmpty() || c.compareTo(from) >= 0) && (to.isEmpty() || c.compareTo(to) <= 0)) {
                byCycle.computeIfAbsent(c, k -> new ArrayList<>()).add(b);
            }
        }
        JsonArray cycles = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : byCycle.entrySet()) {
            BigDecimal all = BigDecimal.ZERO;
            BigDecimal paid = BigDecimal.ZERO;
            JsonArray items = new JsonArray();
            for (JsonObject b : e.getValue()) {
                all = all.add(total(b));
                if ("paid".equals(str(b, "state"))) {
                    paid = paid.add(total(b));
                }
                items.add(feeItem(b));
            }
            String state = paid.compareTo(all) == 0 ? "1" : paid.signum() == 0 ? "0" : "2";
            cycles.add(obj("billCycle", e.getKey(), "cyclePayState", state, "payFlag", state, "acctAmount", money(all),
                    "accctPaidAmount", money(paid), "acctDisAmount", "0.00", "acctUnAmount", money(all.subtract(paid)),
                    "detail", items));
        }
        return obj("cycleInfo", cycles);
    }

    private static Object ruleMatch(Req r) {
        JsonObject in = r.jsonObj();
        if (r.any("houseId", "houseIds").isEmpty() && in.has("disInfo") && in.get("disInfo").isJsonArray()
                && in.getAsJsonArray("disInfo").size() > 0) { // the arrears screen sends the house inside disInfo
            r.params.put("houseId", str(in.getAsJsonArray("disInfo").get(0).getAsJsonObject(), "houseId"));
        }
        JsonObject h = house(r);
        List<JsonObject> rules = rules(r, str(h, "houseId"));
        if (rules.isEmpty()) {
            return obj("ruleId", "", "ruleName", "", "disFee", "0", "disLfree", "0");
        }
        JsonObject best = rules.get(0);
        return obj("ruleId", str(best, "ruleId"), "ruleName", str(best, "ruleName"), "disFee", str(best, "disFee"),
                "disLfree", str(best, "disLfree").isEmpty() ? "0" : str(best, "disLfree"));
    }

    private static Object ruleQuery(Req r) {
        JsonObject h = house(r);
        Map<String, JsonObject> types = new LinkedHashMap<>();
        // the fee items billed monthly (seed "feeItems"), each prepaid from the month after its last bill (owed or paid)
        // and after the current cycle
        String next = java.time.YearMonth.parse(currentCycle(r.store), CYCLE).plusMonths(1).format(CYCLE);
        List<JsonObject> all = bills(r, str(h, "houseId"), null);
        for (JsonObject f : r.store.where("feeItems", "houseId", str(h, "houseId"))) {
            String first = next;
            for (JsonObject b : all) {
                String after = java.time.YearMonth.parse(str(b, "billingCycle"), CYCLE).plusMonths(1).format(CYCLE);
                if (str(b, "feeItemTypeId").equals(str(f, "feeItemTypeId")) && after.compareTo(first) > 0) {
                    first = after;
                }
            }
            types.put(str(f, "feeItemTypeId"), obj("feeItemTypeId", str(f, "feeItemTypeId"), "feeItemTypeName", str(f, "feeItemTypeName"),
                    "minUnpayCycle", first, "maxUnpayCycle", first, "instId", str(f, "instId")));
        }
        return obj("feeItemTypeInfo", Backend.Json.arr(types.values()), "billDetail", Backend.Json.arr(rules(r, str(h, "houseId"))));
    }

    private static Object payLogs(Req r) {
        JsonObject u = r.user();
        String houseId = r.any("houseId");
        List<JsonObject> list = r.store.where("payLogs", p -> str(p, "userId").equals(str(u, "userId"))
                && (houseId.isEmpty() || str(p, "houseId").equals(houseId)));
        list.sort((a, b) -> str(b, "payDate").compareTo(str(a, "payDate")));
        return obj("payLog", Store.page(list, r.pageNo(), r.pageSize()), "totalCount", list.size());
    }

    private static Object payLogDetail(Req r) {
        JsonObject u = r.user();
        JsonObject log = r.store.find("payLogs", "paySerialNbr", r.any("paySerialNbr", "transNo", "serialNbr"));
        if (log == null || !str(log, "userId").equals(str(u, "userId"))) {
            throw new Backend.Fail("50002", "缴费记录不存在");
        }
        Map<String, List<JsonObject>> byCycle = new TreeMap<>();
        for (JsonObject b : r.store.where("bills", "paySerialNbr", str(log, "paySerialNbr"))) {
            byCycle.computeIfAbsent(str(b, "billingCycle"), k -> new ArrayList<>()).add(b);
        }
        JsonArray detail = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : byCycle.entrySet()) {
            BigDecimal m = BigDecimal.ZERO;
            JsonArray items = new JsonArray();
            for (JsonObject b : e.getValue()) {
                m = m.add(total(b));
                items.add(feeItem(b));
            }
            detail.add(obj("billingCycle", e.getKey(), "feeAmount", money(m), "billDetail", items));
        }
        return obj("detail", detail);
    }

    static Object payMethods(Req r) {
        return obj("payeeId", str(r.store.object("billing"), "payeeId"), "mentodInfos", r.store.list("payMethods"));
    }

    /** Creates a payment order for the chosen bills; the order stays unpaid until settled. */
    private static Object payConfirm(Req r) {
        JsonObject u = r.user();
        JsonObject h = house(r);
        List<String> ids = new ArrayList<>(Arrays.asList(r.any("acctItemIds", "acctItemStr").split("[,-]"))); // the arrears screen joins them with "-"
        ids.removeIf(String::isEmpty);
        if (ids.isEmpty()) {
            throw new Backend.Fail("50003", "请选择要缴纳的账单");
        }
        BigDecimal sum = BigDecimal.ZERO;
        JsonArray prepaid = new JsonArray();
        for (String id : ids) {
            JsonObject b = bill(r.store, h, id.trim());
            if (b == null || !str(b, "houseId").equals(str(h, "houseId"))) {
                throw new Backend.Fail("50004", "账单不存在: " + id);
            }
            if (!"unpaid".equals(str(b, "state"))) {
                throw new Backend.Fail("50005", "账单已缴费: " + id);
            }
            sum = sum.add(total(b));
            if (r.store.find("bills", "acctItemId", id.trim()) == null) {
                prepaid.add(b);
            }
        }
        String payMethod = r.p("payMethod");
        if (r.store.find("payMethods", "id", payMethod) == null) {
            throw new Backend.Fail("50006", "不支持的支付方式");
        }
        String orderId = "P" + r.store.newId();
        BigDecimal dis = r.p("disAmount").isEmpty() ? BigDecimal.ZERO : new BigDecimal(r.p("disAmount"));
        r.store.add("payOrders", obj("orderId", orderId, "userId", str(u, "userId"), "houseId", str(h, "houseId"),
                "acctItemIds", Backend.Json.arr(ids), "amount", money(sum.subtract(dis).max(BigDecimal.ZERO)),
                "payMethod", payMethod, "status", "unpaid", "createTime", Store.now(), "prepaidBills", prepaid));
        return trade(r, orderId, payMethod);
    }

    /** What the app hands to the pay SDK for an order ("trade" for WeChat, "extTrade" otherwise). */
    private static JsonObject trade(Req r, String orderId, String payMethod) {
        // The fields match the set that WeChat Pay's app payment expects, but the values do not.
        // With WeChat, prepayid is issued by its unified-order call, noncestr is random, and sign
        // is a keyed signature over the fields. Here all three are derived from the order id, so
        // the WeChat SDK cannot complete a real payment with this trade.
        JsonObject trade = obj("appid", str(r.store.object("billing"), "wxAppId"), "noncestr", orderId,
                "package", "Sign=WXPay", "partnerid", str(r.store.object("billing"), "payeeId"),
                "prepayid", orderId, "sign", Integer.toHexString(orderId.hashCode()),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        return obj("payMethod", payMethod, "orderId", orderId, "requestId", orderId,
                "trade", trade.toString(), "extTrade", trade.toString());
    }

    /** The pay screen polls an order it made (month card, service order) for its trade, to hand to the pay SDK. */
    private static Object orderTrade(Req r) {
        r.user();
        String id = r.any("requestId", "orderId");
        if (id.isEmpty() && r.params.size() == 1) {
            id = r.params.keySet().iterator().next();
        }
        JsonObject o = r.store.find("payOrders", "orderId", id);
        if (o == null) {
            throw new Backend.Fail("50007", "支付订单不存在");
        }
        return trade(r, str(o, "orderId"), str(o, "payMethod"));
    }

    private static Object payStatus(Req r) {
        r.user();
        String id = r.any("requestId", "orderId", "tradeNo");
        if (id.isEmpty() && r.params.size() == 1) {
            id = r.params.keySet().iterator().next();
        }
        JsonObject o = r.store.find("payOrders", "orderId", id);
        if (o == null) {
            throw new Backend.Fail("50007", "支付订单不存在");
        }
        if (!"paid".equals(str(o, "status"))) {
            throw new Backend.Fail("-1", "支付结果确认中");
        }
        return obj("payStatus", "1", "orderId", id, "amount", str(o, "amount"));
    }

    /**
     * Settles a payment order, as the payment provider's notice would: its bills become paid and a
     * payment record is written. Only a test calls this. Returns false for an unknown or paid order.
     */
    public static boolean settle(Store s, String orderId) {
        synchronized (s) {
            JsonObject o = s.find("payOrders", "orderId", orderId);
            if (o == null || "paid".equals(str(o, "status"))) {
                return false;
            }
            if (o.has("kind")) { // an order of another area (month card, home service, shop)
                o.addProperty("status", "paid");
                Backend.PAID.get(str(o, "kind")).accept(s, o);
                return true;
            }
            String serial = "S" + s.newId();
            if (o.has("prepaidBills")) { // months a prepayment billed: kept from now on
                for (JsonElement b : o.getAsJsonArray("prepaidBills")) {
                    if (s.find("bills", "acctItemId", str(b.getAsJsonObject(), "acctItemId")) == null) {
                        s.list("bills").add(b.getAsJsonObject().deepCopy());
                    }
                }
            }
            for (com.google.gson.JsonElement id : o.getAsJsonArray("acctItemIds")) {
                JsonObject b = s.find("bills", "acctItemId", id.getAsString());
                b.addProperty("state", "paid");
                b.addProperty("paySerialNbr", serial);
            }
            o.addProperty("status", "paid");
            JsonObject h = s.find("houses", "houseId", str(o, "houseId"));
            JsonObject m = s.find("payMethods", "id", str(o, "payMethod"));
            s.add("payLogs", obj("paySerialNbr", serial, "userId", str(o, "userId"), "houseId", str(o, "houseId"),
                    "payMethod", num(o, "payMethod"), "payMethodName", m == null ? "" : str(m, "name"),
                    "payAmont", str(o, "amount"), "amount", str(o, "amount"), "payDate", Store.now(),
                    "transNo", orderId, "address", h == null ? "" : str(h, "communityName") + str(h, "houseName")));
            return true;
        }
    }

    /**
     * A payment order of another area ("kind" names the hook in {@link Backend#PAID} that a
     * settlement runs); unpaid until a test settles it. Returns the order.
     */
    static JsonObject newOrder(Req r, String kind, String refId, String amount, String payMethod) {
        if (r.store.find("payMethods", "id", payMethod) == null) {
            throw new Backend.Fail("50006", "不支持的支付方式");
        }
        return r.store.add("payOrders", obj("orderId", "P" + r.store.newId(), "kind", kind, "refId", refId,
                "userId", r.userId(), "amount", amount, "payMethod", payMethod, "status", "unpaid", "createTime", Store.now()));
    }

    /** The newest payment order of the user, or null (for a test to settle). */
    public static String lastOrder(Store s, String userId) {
        List<JsonObject> l = s.where("payOrders", "userId", userId);
        return l.isEmpty() ? null : str(l.get(l.size() - 1), "orderId");
    }
}
