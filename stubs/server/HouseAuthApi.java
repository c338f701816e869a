package server;

import static server.Backend.Json.num;
import static server.Backend.Json.obj;
import static server.Backend.Json.str;
import static server.Backend.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

/**
 * Part of the backend stand-in (see {@link Backend}): house authentication and members
 * (HouseAuthSsoAction, HouseUserSsoAction). The owners on record are seed "customers" (per house);
 * an owner authenticates with a code sent to the phone on record and gets the house at once; a
 * manual application ("houseApplications") stays pending until {@link #approve} (a test's own
 * call, standing in for the property staff).
 */
public final class HouseAuthApi {
    private HouseAuthApi() {
    }

    static void register() {
        route("portal-sso/v1/userHouse/myHouseList", r -> {
            JsonObject u = r.user();
            JsonArray out = new JsonArray();
            JsonArray ids = u.getAsJsonArray("houseIds");
            for (int i = 0; ids != null && i < ids.size(); i++) {
                JsonObject h = r.store.find("houses", "houseId", ids.get(i).getAsString());
                if (h != null) {
                    out.add(houseView(r, h, 4, i == 0, str(u, "userId"))); // authFlag as ApproveHouseStatusEnums: 4 approved, 1 under review, 2 refused
                }
            }
            for (JsonObject a : r.store.where("houseApplications", p -> str(p, "userId").equals(str(u, "userId"))
                    && !"approved".equals(str(p, "status")))) {
                JsonObject h = r.store.find("houses", "houseId", str(a, "houseId"));
                if (h != null) {
                    out.add(houseView(r, h, "rejected".equals(str(a, "status")) ? 2 : 1, false, str(u, "userId")));
                }
            }
            return obj("houseList", out);
        });
        route("portal-sso/v1/userHouse/setDefaultHouse", r -> {
            JsonObject u = r.user();
            JsonPrimitive id = new JsonPrimitive(Long.parseLong(ownHouse(r, u)));
            JsonArray ids = u.getAsJsonArray("houseIds");
            for (int i = 0; i < ids.size(); i++) {
                if (ids.get(i).getAsString().equals(id.getAsString())) {
                    ids.remove(i);
                    break;
                }
            }
            JsonArray reordered = new JsonArray();
            reordered.add(id);
            reordered.addAll(ids);
            u.add("houseIds", reordered);
            return null;
        });
        route("portal-sso/v1/userHouse/userListByHouseId", r -> obj("userList", members(r, ownHouse(r, r.user()))));
        route("portal-app/digital/userHouse/getHouseUserList.json", r -> members(r, ownHouse(r, r.user())));
        route("portal-sso/v1/userHouse/delHouseUserByUserId", HouseAuthApi::removeMember);
        route("portal-app/digital/userHouse/delHouseUserByUserId.json", HouseAuthApi::removeMember);
        route("portal-sso/v2/userHouse/queryCustomerListByHouseId", r -> {
            r.user();
            JsonArray out = new JsonArray();
            for (JsonObject c : r.store.where("customers", "houseId", r.p("houseId"))) {
                JsonObject v = c.deepCopy();
                String tel = str(c, "custTel");
                v.addProperty("custTel", tel.length() == 11 ? tel.substring(0, 3) + "****" + tel.substring(7) : tel);
                out.add(v);
            }
            return obj("resultList", out);
        });
        route("portal-sso/v2/userHouse/queryCustomerTelExist", r -> {
            r.user();
            JsonObject c = customer(r);
            return obj("isExist", c == null ? 0 : 1);
        });
        route("portal-sso/v1/sms/sendSmsCodeNoImgCode", r -> {
            r.user();
            JsonObject c = customer(r);
            String tel = c != null ? str(c, "custTel") : r.p("tel");
            for (JsonObject k : r.store.where("customers", x -> true)) { // the owner's phone as the app shows it: 138****0003
                String t = str(k, "custTel");
                if (c == null && t.length() == 11 && tel.equals(t.substring(0, 3) + "****" + t.substring(7))) {
                    tel = t;
                }
            }
            if (!tel.matches("1\\d{10}")) {
                throw new Backend.Fail("20001", "手机号格式不正确");
            }
            r.store.sms.put(tel, String.format("%04d", new java.util.Random().nextInt(10000))); // VerifyCodeDialog takes four digits
            return null;
        });
        route("portal-sso/v2/userHouse/submitPropertyOwnerAtuh", r -> {
            JsonObject u = r.user();
            JsonObject c = customer(r);
            if (c == null) {
                throw new Backend.Fail("50010", "未找到该房屋的业主信息");
            }
            // the code went to the phone on record (the app sends it masked), or to the new phone the owner gave (ChangePhoneActivity)
            String tel = r.p("tel").matches("1\\d{10}") ? r.p("tel") : str(c, "custTel");
            String want = r.store.sms.get(tel);
            if (want == null || !want.equals(r.p("smsCode"))) {
                throw new Backend.Fail("20010", "验证码错误或已失效");
            }
            r.store.sms.remove(tel);
            grant(r.store, u, str(c, "houseId"), "owner");
            return null;
        });
        route("portal-sso/v2/userHouse/submitArtificialAuth", HouseAuthApi::apply);
        route("portal-sso/v1/userHouse/submitUserAtuh", r -> { // a resident names the house's owner: right at once, else -1 (manual review)
            JsonObject u = r.user();
            String owner = r.p("name").replace("*", "").trim();
            if (owner.isEmpty() || r.store.where("customers", c -> str(c, "houseId").equals(r.p("houseId"))
                    && str(c, "custName").equals(owner)).isEmpty()) {
                throw new Backend.Fail("-1", "业主信息不匹配");
            }
            grant(r.store, u, r.p("houseId"), "family");
            return null;
        });
        route("portal-sso/v1/userHouse/submitFailUserAtuh", HouseAuthApi::apply);
        route("portal-sso/v2/userHouse/submitOwnerAtuhApproval", r -> { // the house's owner decides on an application (HouseHoldApplyCheckActivity)
            JsonObject a = ownersApplication(r);
            if (!"pending".equals(str(a, "status"))) {
                throw new Backend.Fail("50014", "该申请已处理");
            }
            boolean pass = "1".equals(r.p("isPass"));
            a.addProperty("status", pass ? "approved" : "rejected");
            if (pass) {
                String type = r.p("userType").isEmpty() ? str(a, "userType") : r.p("userType");
                grant(r.store, r.store.find("users", "userId", str(a, "userId")), str(a, "houseId"),
                        "1000".equals(type) ? "owner" : "1001".equals(type) ? "family" : "2000".equals(type) ? "tenant" : "tenantFamily");
            }
            return null;
        });
        route("portal-sso/v2/userHouse/queryIsAuth", r -> {
            JsonObject u = r.user();
            return obj("isAuth", AccountApi.houseList(r, u).size() > 0 ? 1 : 0);
        });
        route("portal-sso/v3/userHouse/queryHouseIsOwnerAuth", r -> {
            JsonObject u = r.user();
            boolean owner = r.store.where("houseMembers", m -> str(m, "houseId").equals(r.p("houseId"))
                    && str(m, "userId").equals(str(u, "userId")) && "owner".equals(str(m, "type"))).size() > 0;
            return obj("isOwnerAuth", owner ? 1 : 0);
        });
        route("portal-sso/v2/userHouse/queryAuthDetail", r -> {
            JsonObject u = r.user();
            JsonObject a = r.store.find("houseApplications", "relId", r.p("relId"));
            if (a == null || !str(a, "userId").equals(str(u, "userId"))) {
                a = ownersApplication(r); // or the owner of the house reviews it
            }
            JsonObject h = r.store.find("houses", "houseId", str(a, "houseId"));
            return obj("result", obj("relId", str(a, "relId"), "communityId", str(h, "communityId"),
                    "communityName", str(h, "communityName"), "houseName", str(h, "houseName"), "nickName", str(u, "nickname"),
                    "tel", str(a, "tel"), "userType", str(a, "userType"), "inTime", str(a, "inTime"),
                    "outTime", str(a, "outTime"), "gender", str(a, "gender"), "name", str(a, "name")));
        });
        route("portal-sso/v2/userHouse/queryAuthPic", r -> {
            JsonObject a = r.store.find("houseApplications", "relId", r.p("relId"));
            if (a == null) {
                throw new Backend.Fail("50011", "认证记录不存在");
            }
            return obj("result", obj("relId", str(a, "relId"), "pic1", str(a, "pic1"), "pic2", str(a, "pic2")));
        });
        route("portal-sso/user/manager/v2/getDictList", r -> obj("resultList",
                r.store.where("dictionaries", "type", r.any("dictType", "type", "code"))));
    }

    private static JsonObject houseView(Req r, JsonObject h, int authFlag, boolean isDefault, String userId) {
        JsonObject m = null;
        for (JsonObject x : r.store.where("houseMembers", "houseId", str(h, "houseId"))) {
            if (str(x, "userId").equals(userId)) {
                m = x;
            }
        }
        return obj("relId", m == null ? "" : str(m, "relId"), "houseId", str(h, "houseId"), "houseName", str(h, "houseName"),
                "buildId", num(h, "buildId"), "buildName", str(h, "buildName"), "unitId", num(h, "unitId"),
                "unitName", str(h, "unitName"), "roomNo", str(h, "roomNo"), "communityId", str(h, "communityId"),
                "communityName", str(h, "communityName"), "authFlag", authFlag, "defaultFlag", isDefault ? "1" : "0",
                "userCount", String.valueOf(r.store.where("houseMembers", "houseId", str(h, "houseId")).size()),
                "type", m == null ? "" : role(str(m, "type")), "custType", str(h, "custType"), "userType", m == null ? "" : str(m, "type"));
    }

    private static String ownHouse(Req r, JsonObject u) {
        String id = r.p("houseId");
        JsonObject h = r.store.find("houses", "houseId", id);
        if (h == null || !AccountApi.houseList(r, u).contains(h)) {
            throw new Backend.Fail("50001", "房屋不存在或未认证");
        }
        return id;
    }

    private static JsonArray members(Req r, String houseId) {
        JsonArray out = new JsonArray();
        for (JsonObject m : r.store.where("houseMembers", "houseId", houseId)) {
            JsonObject u = r.store.find("users", "userId", str(m, "userId"));
            out.add(obj("userId", str(m, "userId"), "communityId", str(m, "communityId"), "houseId", houseId,
                    "nickName", u == null ? "" : str(u, "nickname"), "name", str(m, "name"), "userIco", u == null ? "" : str(u, "ico"),
                    "tel", u == null ? "" : str(u, "tel"), "type", role(str(m, "type")), "houseRelation", relation(str(m, "type"))));
        }
        return out;
    }

    /** The member's role as the app reads it: "2" the owner (who manages the members), "1" anyone else. */
    private static String role(String type) {
        return "owner".equals(type) ? "2" : "1";
    }

    /** The member's relation as the app's HouseRelationEnums numbers it: owner 1000, owner's family 1001, tenant 2000, tenant's family 2001. */
    private static int relation(String type) {
        return "owner".equals(type) ? 1000 : "family".equals(type) ? 1001 : "tenant".equals(type) ? 2000 : 2001;
    }

    /** An application to a house the caller owns. */
    private static JsonObject ownersApplication(Req r) {
        JsonObject u = r.user();
        JsonObject a = r.store.find("houseApplications", "relId", r.p("relId"));
        if (a == null || r.store.where("houseMembers", m -> str(m, "houseId").equals(str(a, "houseId"))
                && str(m, "userId").equals(str(u, "userId")) && "owner".equals(str(m, "type"))).isEmpty()) {
            throw new Backend.Fail("50011", "认证记录不存在");
        }
        return a;
    }

    private static Object removeMember(Req r) {
        JsonObject u = r.user();
        String houseId = ownHouse(r, u);
        boolean owner = r.store.where("houseMembers", m -> str(m, "houseId").equals(houseId)
                && str(m, "userId").equals(str(u, "userId")) && "owner".equals(str(m, "type"))).size() > 0;
        String target = r.p("userId");
        if (!owner && !target.equals(str(u, "userId"))) {
            throw new Backend.Fail("50012", "只有业主可以移除成员");
        }
        r.store.list("houseMembers").remove(r.store.where("houseMembers", m -> str(m, "houseId").equals(houseId)
                && str(m, "userId").equals(target)).stream().findFirst().orElseThrow(() -> new Backend.Fail("50013", "成员不存在")));
        JsonObject t = r.store.find("users", "userId", target);
        if (t != null && t.has("houseIds")) {
            JsonArray ids = t.getAsJsonArray("houseIds");
            for (int i = 0; i < ids.size(); i++) {
                if (ids.get(i).getAsString().equals(houseId)) {
                    ids.remove(i);
                    break;
                }
            }
        }
        return null;
    }

    private static JsonObject customer(Req r) {
        List<JsonObject> l = r.store.where("customers", c -> str(c, "houseId").equals(r.p("houseId"))
                && (r.p("custId").isEmpty() || str(c, "custId").equals(r.p("custId"))));
        return l.isEmpty() ? null : l.get(0);
    }

    private static Object apply(Req r) {
        JsonObject u = r.user();
        JsonObject h = r.store.find("houses", "houseId", r.p("houseId"));
        if (h == null) {
            throw new Backend.Fail("50001", "房屋不存在");
        }
        JsonObject a = r.store.add("houseApplications", obj("relId", r.store.newId(), "userId", str(u, "userId"),
                "houseId", r.p("houseId"), "name", r.any("name", "custName", "userName"), "tel", r.any("tel", "userTel", "custTel"),
                "userType", r.any("userType", "custType", "type"), "gender", r.any("gender", "custGender", "sex"),
                "inTime", r.any("inTime", "startTime"), "outTime", r.any("outTime", "endTime"),
                "pic1", r.p("pic1"), "pic2", r.p("pic2"), "status", "pending", "createTime", Store.now()));
        return obj("relId", str(a, "relId"));
    }

    static void grant(Store s, JsonObject u, String houseId, String type) {
        JsonArray ids = u.getAsJsonArray("houseIds");
        if (ids == null) {
            ids = new JsonArray();
            u.add("houseIds", ids);
        }
        boolean has = false;
        for (JsonElement e : ids) {
            has |= e.getAsString().equals(houseId);
        }
        if (!has) {
            ids.add(Long.parseLong(houseId));
        }
        JsonObject h = s.find("houses", "houseId", houseId);
        s.add("houseMembers", obj("relId", s.newId(), "houseId", houseId, "userId", str(u, "userId"),
                "communityId", str(h, "communityId"), "type", type, "name", str(u, "nickname")));
        if (str(u, "communityId").isEmpty()) {
            u.addProperty("communityId", str(h, "communityId"));
        }
    }

    /** Approves (or rejects) a pending house application, as the property staff would; for tests. */
    public static boolean approve(Store s, String relId, boolean ok) {
        synchronized (s) {
            JsonObject a = s.find("houseApplications", "relId", relId);
            if (a == null || !"pending".equals(str(a, "status"))) {
                return false;
            }
            a.addProperty("status", ok ? "approved" : "rejected");
            if (ok) {
                grant(s, s.find("users", "userId", str(a, "userId")), str(a, "houseId"), str(a, "userType").isEmpty() ? "family" : str(a, "userType"));
            }
            return true;
        }
    }
}
