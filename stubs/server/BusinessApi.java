/*
 * Serves rent and sale listings, merchants, wallet balances and share records from the shared
 * Store's seed and saved records. Listings that users publish wait in review until approve is
 * called.
 */
package server;

import static server.Backend.Json.num;
import static server.Backend.Json.obj;
import static server.Backend.Json.str;
import static server.Backend.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the backend stand-in (see {@link Backend}): the endpoints of rent and sale listings
 * (RentalRequest: bms-api/rental/..., bms-api/parking/..., help-find), the business circle
 * (MerchantActionType: community-service-web/communityMerchant/app/...), the wallet's red bags and
 * coupons (IntegralRequestConfig balanceHbAction, CouponBalanceRequest) and share-the-app
 * (ShareRequestConfig). Points themselves (integral-api/...) are served by {@link IntegralApi}.
 * Listings a user publishes are stored as "待审核" (releaseType 2) and appear in the public lists
 * once staff approve them ({@link #approve}); balances come from stored records.
 */
final class BusinessApi {
    /** releaseType of a listing: 1 draft, 2 awaiting review, 3 rejected, 4 published, 5 taken down. */
    static final int PENDING = 2;
    static final int PUBLISHED = 4;
    static final int OFFLINE = 5;

    private BusinessApi() {
    }

    static void register() {
        // rent and sale
        route("bms-api/rental/queryDictList", r -> {
            List<String> types = Arrays.asList(r.p("type").split(","));
            return obj("dictList", r.store.where("rentalDicts", d -> types.contains(str(d, "type"))));
        });
        route("bms-api/city/queryRegionByCode", r -> obj("regionList",
                r.store.where("regions", "cityCode", r.p("cityCode"))));
        route("bms-api/rental/rentalList", r -> listPage(r, "rentals", "rentalList", false));
        route("bms-api/parking/rentalList", r -> listPage(r, "parkings", "parkingRentalList", true));
        route("bms-api/rental/detailLease", r -> detail(r, "rentals"));
        route("bms-api/rental/detailSell", r -> detail(r, "rentals"));
        route("bms-api/parking/detailParking", r -> detail(r, "parkings"));
        route("bms-api/rental/querySimilarRental", r -> {
            List<JsonObject> all = r.store.where("rentals", o -> num(o, "releaseType") == PUBLISHED
                    && str(o, "rentalType").equals(r.p("rentalType"))
                    && (r.p("cityId").isEmpty() || str(o, "cityId").equals(r.p("cityId"))));
            return obj("rentalList", Store.page(newest(all), 1, 5));
        });
        route("bms-api/rental/queryMyRental", r -> obj("myRentalList", mine(r, "rentals")));
        route("bms-api/parking/queryMyRental", r -> obj("myParkingRentalList", mine(r, "parkings")));
        for (String kind : new String[]{"rental", "parking"}) {
            String list = kind.equals("rental") ? "rentals" : "parkings";
            route("bms-api/" + kind + "/offline", r -> {
                own(r, list).addProperty("releaseType", OFFLINE);
                return null;
            });
            route("bms-api/" + kind + "/shine", r -> {
                JsonObject o = own(r, list);
                if (num(o, "releaseType") != PUBLISHED) {
                    throw new Backend.Fail("90003", "已发布的房源才能擦亮");
                }
                if (num(o, "shineStatus") == 1) {
                    throw new Backend.Fail("90004", "每天只能擦亮一次");
                }
                o.addProperty("shineStatus", 1);
                o.addProperty("releaseTime", System.currentTimeMillis() / 1000);
                return null;
            });
            route("bms-api/" + kind + "/delete", r -> {
                r.store.list(list).remove(own(r, list));
                return null;
            });
        }
        route("bms-api/rental/saveOrUpdateLease", r -> save(r, "rentals"));
        route("bms-api/rental/saveOrUpdateSell", r -> save(r, "rentals"));
        route("bms-api/parking/saveOrUpdateRental", r -> save(r, "parkings"));
        route("bms-api/helpFind/saveHelpFind", r -> {
            JsonObject u = r.user();
            if (r.p("findContent").trim().isEmpty() || r.p("contactTel").trim().isEmpty()) {
                throw new Backend.Fail("90005", "请填写需求和联系电话");
            }
            r.store.add("helpFinds", obj("userId", str(u, "userId"), "communityId", r.community(),
                    "findContent", r.p("findContent"), "contactName", r.p("contactName"),
                    "contactTel", r.p("contactTel"), "createTime", Store.now()));
            return null;
        });

        // business circle
        route("community-service-web/communityMerchant/app/merchant-list", r -> cursorPage(r, "merchants",
                m -> merchantBrief(m)));
        route("community-service-web/communityMerchant/app/item-list", r -> cursorPage(r, "merchantItems",
                i -> itemBrief(r, i)));
        route("community-service-web/communityMerchant/app/merchant-detail", r -> {
            JsonObject m = r.store.find("merchants", "sid", r.p("merchantSid"));
            if (m == null) {
                throw new Backend.Fail("91001", "商家不存在");
            }
            JsonObject out = m.deepCopy();
            out.add("itemList", Backend.Json.arr(r.store.where("merchantItems", "merchantSid", str(m, "sid"))));
            return out;
        });
        route("community-service-web/communityMerchant/app/item-detail", r -> {
            JsonObject i = r.store.find("merchantItems", "sid", r.p("itemSid"));
            if (i == null) {
                throw new Backend.Fail("91002", "优惠不存在");
            }
            JsonObject out = i.deepCopy();
            out.add("merchantInfo", r.store.find("merchants", "sid", str(i, "merchantSid")));
            return out;
        });

        // points and wallet
        route("uhomecp-sso/v1/balalce/getBalanceForHb", r -> Backend.Json.arr(
                r.store.where("redBags", "userId", str(r.user(), "userId"))));
        route("uhomecp-sso/v1/balalce/getBanalces.json", r -> {
            String user = str(r.user(), "userId");
            return Backend.Json.arr(r.store.where("coupons", c -> str(c, "userId").equals(user)
                    && (r.p("serviceProvider").isEmpty() || str(c, "serviceProvider").equals(r.p("serviceProvider")))));
        });
        // share the app
        route("uhomecp-app/share-api/v1/shareEntryInfo.json", r -> {
            JsonObject e = r.store.object("shareEntry").deepCopy();
            String user = str(r.user(), "userId");
            e.addProperty("shareCode", "U" + user);
            e.addProperty("total", r.store.where("shareRecords", "userId", user).size());
            return e;
        });
        route("uhomecp-app/share-api/v1/shareRecordList.json", r -> {
            List<JsonObject> all = r.store.where("shareRecords", "userId", str(r.user(), "userId"));
            int size = r.pageSize();
            return obj("records", Store.page(all, r.pageNo(), size), "totalSize", all.size(), "pageNo", r.pageNo(),
                    "pageSize", size, "totalPage", (all.size() + size - 1) / size,
                    "thisweek", all.size(), "lastweek", 0, "thismonth", all.size(), "lastmonth", 0);
        });
        route("uhomecp-app/share-api/v1/submitPhoneByCharge.json", r -> {
            JsonObject u = r.user();
            JsonObject win = r.store.find("shareRecords", "winId", r.p("winId"));
            if (win == null || !str(win, "userId").equals(str(u, "userId"))) {
                throw new Backend.Fail("93001", "奖品不存在");
            }
            if (!r.p("phone").matches("1\\d{10}")) {
                throw new Backend.Fail("93002", "请输入正确的手机号");
            }
            String now = Store.now();
            win.addProperty("chargePhone", r.p("phone"));
            win.addProperty("applyTime", now);
            win.addProperty("winStatus", 1);
            return obj("applyTime", now);
        });
        route("uhomecp-app/share-api/v1/submitShareQcode.json", r -> null);
    }

    /** Staff review of a listing (a test's own call): approved listings are published. */
    static void approve(Store store, String list, String rentalId, boolean ok) {
        JsonObject o = store.find(list, "rentalId", rentalId);
        o.addProperty("releaseType", ok ? PUBLISHED : 3);
    }

    private static List<JsonObject> newest(List<JsonObject> all) {
        all.sort(Comparator.comparingLong((JsonObject o) -> o.get("releaseTime") == null ? 0 : o.get("releaseTime").getAsLong())
                .reversed());
        return all;
    }

    /** A public list: published listings matching the filters the app sends ("" or "0": any). */
    private static Object listPage(Req r, String list, String key, boolean parking) {
        List<JsonObject> all = newest(r.store.where(list, o -> num(o, "releaseType") == PUBLISHED
                && any(r.p("rentalType"), str(o, "rentalType"))
                && any(r.p("houseType"), str(o, "houseType"))
                && any(r.p("regionId"), str(o, "regionId"))
                && any(r.p("cityCode"), str(o, "cityCode"))));
        int size = r.i("pageLimit", 20);
        int pages = (all.size() + size - 1) / size;
        JsonArray rows = new JsonArray();
        for (JsonObject o : Store.page(all, r.pageNo(), size)) {
            rows.add(o);
        }
        return obj(key, rows, "paginator", obj("pageNo", r.pageNo(), "pageLimit", size, "totalCount", all.size(),
                "totalPages", pages));
    }

    private static boolean any(String wanted, String value) {
        return wanted.isEmpty() || wanted.equals("0") || wanted.equals("null") || wanted.equals(value);
    }

    private static JsonObject detail(Req r, String list) {
        JsonObject o = r.store.find(list, "rentalId", r.p("rentalId"));
        JsonObject u = r.userOrNull();
        if (o == null || (num(o, "releaseType") != PUBLISHED
                && (u == null || !str(o, "userId").equals(str(u, "userId"))))) {
            throw new Backend.Fail("90001", "房源不存在或已下架");
        }
        return o;
    }

    private static List<JsonObject> mine(Req r, String list) {
        return newest(r.store.where(list, "userId", str(r.user(), "userId")));
    }

    private static JsonObject own(Req r, String list) {
        JsonObject o = r.store.find(list, "rentalId", r.p("rentalId"));
        if (o == null || !str(o, "userId").equals(str(r.user(), "userId"))) {
            throw new Backend.Fail("90002", "房源不存在");
        }
        return o;
    }

    /** Publish (new when rentalId is absent or "0") or edit one's own listing; either goes to review. */
    private static Object save(Req r, String list) {
        JsonObject u = r.user();
        String id = r.p("rentalId");
        JsonObject o;
        if (id.isEmpty() || id.equals("0")) {
            o = new JsonObject();
            o.addProperty("rentalId", Long.parseLong(r.store.newId()));
            o.addProperty("userId", str(u, "userId"));
            r.store.list(list).add(o);
        } else {
            o = own(r, list);
        }
        if (r.p("rentalTitle").trim().isEmpty() || r.p("price").trim().isEmpty()) {
            throw new Backend.Fail("90006", "请填写标题和价格");
        }
        for (java.util.Map.Entry<String, String> e : r.params.entrySet()) {
            if (!e.getKey().equals("rentalId") && !e.getKey().equals("userId")) {
                o.addProperty(e.getKey(), e.getValue());
            }
        }
        JsonObject c = r.store.find("communities", "communityId", r.community());
        if (c != null) {
            o.addProperty("communityId", str(c, "communityId"));
            o.addProperty("communityName", str(c, "communityName"));
            o.addProperty("cityId", str(c, "cityId"));
            o.addProperty("cityCode", str(c, "cityCode"));
            o.addProperty("regionId", str(c, "regionId"));
            o.addProperty("regionName", str(c, "region"));
        }
        o.addProperty("rentalType", num(o, "rentalType"));
        o.addProperty("releaseType", PENDING);
        o.addProperty("shineStatus", 0);
        o.addProperty("releaseTime", System.currentTimeMillis() / 1000);
        o.addProperty("advisoryTel", str(u, "tel"));
        return obj("rentalId", str(o, "rentalId"));
    }

    private interface View {
        JsonObject of(JsonObject o);
    }

    /**
     * Business circle lists: newest first, 10 a page; a load-more sends the "moreTime" cursor that
     * the previous page handed out (updatedDt of its last row).
     */
    private static Object cursorPage(Req r, String list, View view) {
        String type = r.p("merchantType");
        List<JsonObject> all = r.store.where(list, o -> type.isEmpty() || type.equals(str(o, "merchantType")));
        all.sort(Comparator.comparing((JsonObject o) -> str(o, "updatedDt")).reversed());
        int pages = (all.size() + 9) / 10;
        String cursor = r.p("moreTime");
        List<JsonObject> rest = new ArrayList<>();
        for (JsonObject o : all) {
            if (cursor.isEmpty() || str(o, "updatedDt").compareTo(cursor) < 0) {
                rest.add(o);
            }
        }
        List<JsonObject> page = Store.page(rest, 1, 10);
        JsonArray rows = new JsonArray();
        for (JsonObject o : page) {
            rows.add(view.of(o));
        }
        String more = page.isEmpty() ? "" : str(page.get(page.size() - 1), "updatedDt");
        return obj("result", rows, "pagination", obj("totalPage", pages), "requestTime", Store.now(), "moreTime",
                rest.size() > page.size() ? more : "");
    }

    private static JsonObject merchantBrief(JsonObject m) {
        return obj("sid", num(m, "sid"), "name", str(m, "name"), "pic1", str(m, "pic1"), "address", str(m, "address"),
                "updatedDt", str(m, "updatedDt"));
    }

    private static JsonObject itemBrief(Req r, JsonObject i) {
        JsonObject out = i.deepCopy();
        JsonObject m = r.store.find("merchants", "sid", str(i, "merchantSid"));
        out.add("merchantInfo", obj("sid", m == null ? 0 : num(m, "sid"), "address", m == null ? "" : str(m, "address")));
        return out;
    }



}
