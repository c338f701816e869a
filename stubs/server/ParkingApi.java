package server;

import static server.Backend.Json.obj;
import static server.Backend.Json.str;
import static server.Backend.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.List;

/**
 * Part of the backend stand-in (see {@link Backend}): parking month cards (ParkingApiRequest /
 * MoonCardParkingManager, PayRequest.CAR_CONFIRM_PAYMENT_CHARGE). The user's cars and cards
 * come from "parkingCards"; the fee for n months is the monthly fee less the card's rule
 * discount; confirming makes an unpaid payment order ({@link BillApi#newOrder}); only when a
 * test settles it does the card run to the new expiry date and a payment record appear.
 */
final class ParkingApi {
    private static final String ADMIN = "car-parking-api/rest-api/v1/parkingAdminServiceController/";
    private static final String PAY = "car-payment-api/rest-api/v1/parkingPayRestApiController/";

    private ParkingApi() {
    }

    static void register() {
        route(ADMIN + "getCarNumbers.json", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : r.store.where("parkingCards", "userId", r.userId())) {
                out.add(obj("plateNo", str(c, "carNo"), "communityParkingSeq", str(c, "communityParkingSeq")));
            }
            return out;
        });
        route(ADMIN + "getPayLogList.json", r -> {
            List<JsonObject> logs = r.store.where("parkingPayLogs", "userId", r.userId());
            logs.sort((a, b) -> str(b, "payDate").compareTo(str(a, "payDate")));
            return Backend.Json.arr(logs);
        });
        route(PAY + "getCarInfo.json", r -> {
            JsonObject card = r.store.where("parkingCards", c -> str(c, "userId").equals(r.userId())
                    && (str(c, "carNo").equals(r.p("carNo")) || str(c, "communityParkingSeq").equals(r.p("communityParkingSeq"))))
                    .stream().findFirst().orElseThrow(() -> new Backend.Fail("50101", "未找到该车辆的月卡"));
            r.user().addProperty("parkingCard", str(card, "carNo")); // the card the next quote and payment are for
            JsonObject info = card.deepCopy();
            info.remove("places");
            for (JsonElement p : card.has("places") ? card.getAsJsonArray("places") : new JsonArray()) {
                if (str(p.getAsJsonObject(), "communityParkingSeq").equals(r.p("communityParkingSeq"))) { // the place chosen
                    info.addProperty("parkingName", str(p.getAsJsonObject(), "placeName"));
                }
            }
            return obj("firstParkingInfo", info, "parkingPlaceList", card.has("places") ? card.get("places") : new JsonArray());
        });
        route(PAY + "getPaymentCharge.json", r -> quote(r, card(r), r.i("cycleLength", 0)));
        route(PAY + "confirmPaymentCharge.json", r -> {
            JsonObject card = card(r);
            JsonObject q = quote(r, card, r.i("cycleLength", 0));
            if (!str(q, "paymentFee").equals(new BigDecimal(r.p("paymentFee").isEmpty() ? "-1" : r.p("paymentFee"))
                    .setScale(2, RoundingMode.HALF_UP).toPlainString())) {
                throw new Backend.Fail("50104", "缴费金额已变化，请重新计算");
            }
            JsonObject o = BillApi.newOrder(r, "mooncard", str(card, "carNo"), str(q, "paymentFee"), r.p("payMethod"));
            o.addProperty("newExpDate", str(q, "newExpDate"));
            return str(o, "orderId");
        });
        Backend.PAID.put("mooncard", (s, o) -> {
            JsonObject card = s.where("parkingCards", c -> str(c, "carNo").equals(str(o, "refId"))
                    && str(c, "userId").equals(str(o, "userId"))).get(0);
            card.addProperty("expiredate", str(o, "newExpDate"));
            s.add("parkingPayLogs", obj("userId", str(o, "userId"), "plateNo", str(card, "carNo"),
                    "payAmount", str(o, "amount"), "payDate", Store.now(), "orderId", str(o, "orderId")));
        });
    }

    private static JsonObject card(Req r) {
        String carNo = str(r.user(), "parkingCard");
        return r.store.where("parkingCards", c -> str(c, "userId").equals(r.userId()) && str(c, "carNo").equals(carNo))
                .stream().findFirst().orElseThrow(() -> new Backend.Fail("50102", "请先选择车辆"));
    }

    /** Fee for the months asked: monthly fee x months, less the best rule that applies. */
    private static JsonObject quote(Req r, JsonObject card, int months) {
        if (months <= 0) {
            throw new Backend.Fail("50103", "请选择缴费月数");
        }
        BigDecimal original = new BigDecimal(str(card, "monthlyfee")).multiply(BigDecimal.valueOf(months));
        BigDecimal rate = BigDecimal.ONE;
        for (JsonElement e : card.getAsJsonArray("ruleinfo")) {
            JsonObject rule = e.getAsJsonObject();
            if (months >= Integer.parseInt(str(rule, "minMonths")) && new BigDecimal(str(rule, "rate")).compareTo(rate) < 0) {
                rate = new BigDecimal(str(rule, "rate"));
            }
        }
        BigDecimal fee = original.multiply(rate).setScale(2, RoundingMode.HALF_UP);
        LocalDate old = LocalDate.parse(str(card, "expiredate"));
        LocalDate from = old.isBefore(LocalDate.now()) ? LocalDate.now() : old;
        return obj("paymentFee", fee.toPlainString(), "originalPaymentFee", original.setScale(2, RoundingMode.HALF_UP).toPlainString(),
                "disFee", original.subtract(fee).setScale(2, RoundingMode.HALF_UP).toPlainString(), "payMonths", String.valueOf(months),
                "chargeRate", rate.toPlainString(), "oldExpDate", old.toString(), "newExpDate", from.plusMonths(months).toString(),
                "acctItemTypeId", str(card, "acctitem"), "feeItemTypeId", str(card, "acctitemdetail"),
                "chargeparkingPayFieldRate", str(card, "parkingPayField"));
    }
}
