package server;

import static server.Backend.Json.obj;
import static server.Backend.Json.str;
import static server.Backend.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Part of the backend stand-in (see {@link Backend}): visitor passes (VisitorApi) and the door
 * list they name. A pass is stored with its visitor, house, doors and allowed entries, listed back
 * in the visit log, and shared by its share code.
 */
final class VisitorApi {
    private VisitorApi() {
    }

    static void register() {
        route("uhomecp-visitor/rest-api/v4/adminuser/saveVistCustList", VisitorApi::save);
        route("uhomecp-visitor/rest-api/v4/adminuser/getVistCustLogByXCSH", VisitorApi::log);
        route("uhomecp-visitor/rest-api/v4/adminuser/shareVistCustPassPort", r -> {
            JsonObject u = r.user();
            JsonObject pass = r.store.find("visitorPasses", "vistLogid", r.p("vistLogid"));
            if (pass == null || !str(pass, "userId").equals(str(u, "userId"))) {
                throw new Backend.Fail("60002", "通行证不存在");
            }
            pass.addProperty("shared", "1");
            JsonArray out = new JsonArray();
            out.add(passView(r, pass));
            return out;
        });
        route("uhomecp-app/visitor/sumitShare.json", r -> {
            r.user();
            JsonObject pass = r.store.find("visitorPasses", "vistLogid", r.any("vistLogid", "id"));
            if (pass != null) {
                pass.addProperty("shared", "1");
            }
            return null;
        });
        route("door-restapi/v1/userapp/doorList", r -> {
            r.user();
            return Backend.Json.arr(doors(r, r.community()));
        });
    }

    static List<JsonObject> doors(Req r, String community) {
        return r.store.where("doors", "communityId", community);
    }

    private static Object save(Req r) {
        JsonObject u = r.user();
        JsonObject in = r.jsonObj();
        String info = r.p("vistCustsInfo");
        if (!info.isEmpty()) {
            JsonElement e = JsonParser.parseString(info);
            if (e.isJsonObject()) {
                in = e.getAsJsonObject();
            }
        }
        String organId = str(in, "organId").isEmpty() ? r.community() : str(in, "organId");
        String houseId = str(in, "houseId");
        if (!houseId.isEmpty()) {
            JsonObject h = r.store.find("houses", "houseId", houseId);
            if (h == null || !AccountApi.houseList(r, u).contains(h)) {
                throw new Backend.Fail("50001", "房屋不存在或未认证");
            }
        }
        JsonArray custs = in.has("vistCusts") && in.get("vistCusts").isJsonArray() ? in.getAsJsonArray("vistCusts") : new JsonArray();
        if (custs.size() == 0) {
            throw new Backend.Fail("60001", "请填写访客信息");
        }
        String doorIds = str(in, "doorsIds");
        if (doorIds.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (JsonObject d : doors(r, organId)) {
                sb.append(sb.length() > 0 ? "," : "").append(str(d, "doorId"));
            }
            doorIds = sb.toString();
        }
        JsonArray out = new JsonArray();
        for (JsonElement ce : custs) {
            JsonObject c = ce.getAsJsonObject();
            if (str(c, "custName").isEmpty() || str(c, "tel").isEmpty()) {
                throw new Backend.Fail("60001", "请填写访客姓名和电话");
            }
            String id = r.store.newId();
            JsonObject h = r.store.find("houses", "houseId", houseId);
            JsonObject pass = r.store.add("visitorPasses", obj("vistLogid", id, "userId", str(u, "userId"),
                    "organId", organId, "houseId", houseId, "doorIds", doorIds,
                    "visitorName", str(c, "custName"), "visitorTel", str(c, "tel"), "visitorCarCode", str(c, "carNbr"),
                    "allowableNum", str(c, "allowableNum").isEmpty() ? "1" : str(c, "allowableNum"), "hasNum", "0",
                    "ownAddr", h == null ? "" : str(h, "communityName") + str(h, "houseName"),
                    "createTime", Store.now(), "vistDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                    "shareCode", String.format("%06d", Math.abs(id.hashCode()) % 1000000), "isValid", "1"));
            out.add(passView(r, pass));
        }
        return out;
    }

    private static JsonObject passView(Req r, JsonObject pass) {
        JsonArray doors = new JsonArray();
        for (String id : str(pass, "doorIds").split(",")) {
            JsonObject d = r.store.find("doors", "doorId", id.trim());
            if (d != null) {
                JsonObject v = d.deepCopy();
                v.addProperty("allowableNum", str(pass, "allowableNum"));
                v.addProperty("hasNum", str(pass, "hasNum"));
                v.addProperty("qrCodeUrl", "visitor://" + str(pass, "shareCode") + "/" + id.trim());
                doors.add(v);
            }
        }
        JsonObject v = pass.deepCopy();
        v.add("visitorDoors", doors);
        v.add("visitorInitDoors", doors.deepCopy());
        v.addProperty("effectiveStr", str(pass, "vistDate") + " 当日有效");
        v.addProperty("shareUrl", "visitor/share?code=" + str(pass, "shareCode"));
        v.addProperty("qcodeUrl", "visitor://" + str(pass, "shareCode"));
        return v;
    }

    private static Object log(Req r) {
        JsonObject u = r.user();
        String organ = r.any("organId", "communityId");
        List<JsonObject> list = r.store.where("visitorPasses", p -> str(p, "userId").equals(str(u, "userId"))
                && (organ.isEmpty() || str(p, "organId").equals(organ)));
        list.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")) != 0
                ? str(b, "createTime").compareTo(str(a, "createTime")) : Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        int size = r.pageSize();
        JsonArray page = new JsonArray();
        for (JsonObject p : Store.page(list, r.pageNo(), size)) {
            page.add(passView(r, p));
        }
        return obj("pageNo", r.pageNo(), "pageLength", size, "totalPage", (list.size() + size - 1) / size,
                "totalCount", list.size(), "result", page);
    }
}
