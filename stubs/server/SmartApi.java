package server;

import static server.Backend.Json.obj;
import static server.Backend.Json.str;
import static server.Backend.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Part of the backend stand-in (see {@link Backend}): the smart-device cloud that the device SDK
 * (com.branoro.msmartsdk) signs in to and the B2B gateway service. The account is the resident's
 * (users: tel and password). Sign-in is two steps: a one-time login id, then the password the
 * client derives from it, SHA-256(loginId + SHA-256(password) + appKey), checked against the stored
 * password; the session's data key goes back AES-encrypted with the app's key (AES/ECB, key =
 * MD5 of the key text, hex). Houses are the resident's; gateways, their appliances and the app keys
 * come from server/seed-doors.json. Answers: {errorCode, msg, result} (gateway appliance list:
 * {errorCode, msg, data}).
 */
final class SmartApi {
    private SmartApi() {
    }

    static void register() {
        route("v1/user/login/id/get", r -> {
            app(r);
            JsonObject u = r.store.find("users", "tel", r.p("loginAccount"));
            if (u == null) {
                return fail(3101, "账号不存在");
            }
            String loginId = UUID.randomUUID().toString().replace("-", "");
            r.store.object("smartLoginIds").addProperty(r.p("loginAccount"), loginId);
            return ok(obj("loginId", loginId));
        });
        route("v1/user/login", r -> {
            String appKey = str(app(r), "appKey");
            JsonObject u = r.store.find("users", "tel", r.p("loginAccount"));
            JsonElement loginId = r.store.object("smartLoginIds").remove(r.p("loginAccount"));
            if (u == null || loginId == null) {
                return fail(3101, "账号不存在");
            }
            String expected = sha256(loginId.getAsString() + sha256(str(u, "password")) + appKey);
            if (!expected.equals(r.p("password"))) {
                return fail(3102, "密码错误");
            }
            String dataKey = UUID.randomUUID().toString().replace("-", "");
            JsonObject s = r.store.add("smartSessions", obj("sessionId", UUID.randomUUID().toString().replace("-", ""),
                    "userId", str(u, "userId"), "dataKey", dataKey));
            return ok(obj("userId", str(u, "userId"), "nickName", str(u, "nickname"), "loginAccount", str(u, "tel"),
                    "sessionId", str(s, "sessionId"), "cipherKey", aes(dataKey, appKey)));
        });
        route("v1/user/info/get", r -> {
            JsonObject u = user(r);
            return u == null ? sessionFail() : ok(obj("userId", str(u, "userId"), "nickName", str(u, "nickname"),
                    "sex", str(u, "sex"), "mobile", str(u, "tel"), "address", "", "email", ""));
        });
        route("v1/appliance/type/list/get", r -> user(r) == null ? sessionFail()
                : ok(obj("items", DoorApi.seed(r.store).getAsJsonArray("applianceTypes"))));
        // the appliances bound to the account itself (not through a gateway)
        route("v1/appliance/user/list/get", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return sessionFail();
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : appliances(r.store)) {
                JsonObject a = e.getAsJsonObject();
                if (str(a, "gatewayId").isEmpty() && str(a, "userId").equals(str(u, "userId"))) {
                    out.add(obj("deviceId", str(a, "applianceId"), "name", str(a, "name"), "type", str(a, "type"),
                            "subtype", str(a, "subtype"), "familyId", str(u, "userId"), "description", "",
                            "enabledFlag", "1", "hiddenFlag", str(a, "hiddenFlag"), "wanOnlineFlag", str(a, "online"),
                            "encryptedSn", aes(str(a, "sn"), dataKey(r))));
                }
            }
            return ok(obj("devices", out));
        });
        route("v2/b2bgateway/house/list", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return sessionFail();
            }
            JsonArray out = new JsonArray();
            for (JsonElement h : AccountApi.houseList(r, u)) {
                JsonObject house = h.getAsJsonObject();
                out.add(obj("houseid", str(house, "houseId"), "housename", str(house, "communityName") + str(house, "houseName"),
                        "userid", str(u, "userId")));
            }
            return ok(obj("houseinfos", out));
        });
        route("v2/b2bgateway/gateway/info", r -> {
            JsonObject u = user(r);
            if (u == null) {
                return sessionFail();
            }
            String houseId = str(data(r), "houseid");
            boolean mine = false;
            for (JsonElement h : AccountApi.houseList(r, u)) {
                mine |= str(h.getAsJsonObject(), "houseId").equals(houseId);
            }
            if (!mine) {
                return fail(1, "has no family");
            }
            JsonObject gw = gateway(r.store, "houseId", houseId);
            return gw == null ? fail(2, "has no gateway")
                    : ok(obj("gatewayid", str(gw, "gatewayId"), "gatewayname", str(gw, "gatewayName")));
        });
        route("v2/b2bgateway/transport", r -> {
            JsonObject gw = user(r) == null ? null : gateway(r.store, "gatewayId", r.p("applianceid"));
            if (gw == null || !"/gateway/get_status".equals(r.p("topic")) || !"true".equals(str(gw, "online"))) {
                return fail(4608, "send data timeout");
            }
            return ok(obj("guard", str(gw, "guard"), "devnum", onGateway(r.store, str(gw, "gatewayId")).size()));
        });
        route("v2/b2bgateway/gateway/appliance/list", r -> {
            if (user(r) == null) {
                return sessionFail();
            }
            JsonArray items = new JsonArray();
            for (JsonElement e : onGateway(r.store, str(data(r), "gatewayid"))) {
                JsonObject a = e.getAsJsonObject();
                items.add(obj("id", str(a, "applianceId"), "name", str(a, "name"), "type", str(a, "type"),
                        "subtype", str(a, "subtype"), "wanFlag", str(a, "online"), "encryptedSn", aes(str(a, "sn"), dataKey(r))));
            }
            return new Backend.Reply(obj("errorCode", 0, "msg", "", "data", obj("items", items)));
        });
    }

    /** The registered app the call names (appId), with its key. */
    private static JsonObject app(Req r) {
        for (JsonElement e : DoorApi.seed(r.store).getAsJsonArray("smartApps")) {
            if (str(e.getAsJsonObject(), "appId").equals(r.p("appId"))) {
                return e.getAsJsonObject();
            }
        }
        throw new Backend.Fail("3001", "app not registered");
    }

    private static JsonObject session(Req r) {
        return r.store.find("smartSessions", "sessionId", r.p("sessionId"));
    }

    /** The user of the call's sessionId, or null. */
    private static JsonObject user(Req r) {
        JsonObject s = session(r);
        return s == null ? null : r.store.find("users", "userId", str(s, "userId"));
    }

    private static String dataKey(Req r) {
        return str(session(r), "dataKey");
    }

    private static JsonObject data(Req r) {
        JsonElement d = r.jsonObj().get("data");
        return d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject();
    }

    private static JsonObject gateway(Store store, String key, String value) {
        for (JsonElement e : DoorApi.seed(store).getAsJsonArray("gateways")) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray appliances(Store store) {
        return DoorApi.seed(store).getAsJsonArray("appliances");
    }

    private static JsonArray onGateway(Store store, String gatewayId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : appliances(store)) {
            if (!gatewayId.isEmpty() && str(e.getAsJsonObject(), "gatewayId").equals(gatewayId)) {
                out.add(e);
            }
        }
        return out;
    }

    private static Backend.Reply ok(JsonObject result) {
        return new Backend.Reply(obj("errorCode", 0, "msg", "", "result", result));
    }

    private static Backend.Reply fail(int code, String msg) {
        return new Backend.Reply(obj("errorCode", code, "msg", msg));
    }

    private static Backend.Reply sessionFail() {
        return fail(3106, "session invalid");
    }

    static String sha256(String text) throws Exception {
        return hex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** AES/ECB/PKCS5 with the MD5 of the key text, as hex: how the protocol carries keys and serial numbers. */
    static String aes(String plain, String key) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "AES"));
        return hex(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
