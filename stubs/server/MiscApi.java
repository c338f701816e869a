package server;

import static server.Backend.Json.obj;
import static server.Backend.Json.str;
import static server.Backend.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the backend stand-in (see {@link Backend}): dictionaries (findDictionaryInfo), the
 * building / unit / room pickers of a community (HouseApi), with the house a user picks, and the
 * community's property service number.
 */
final class MiscApi {
    private MiscApi() {
    }

    static void register() {
        route("uhomecp-app/common/findDictionaryInfo.json", r -> obj("result",
                r.store.where("dictionaries", "type", r.any("code", "type"))));
        route("uhomecp-app/userInfo/getCommunityBuildList.json", r -> {
            String community = r.community();
            Map<String, JsonObject> builds = new LinkedHashMap<>();
            for (JsonObject h : r.store.where("houses", "communityId", community)) {
                builds.putIfAbsent(str(h, "buildId"), obj("buildId", str(h, "buildId"), "name", str(h, "buildName"),
                        "sortNo", builds.size() + 1, "isUnit", str(h, "unitId").isEmpty() ? 0 : 1));
            }
            return Backend.Json.arr(builds.values());
        });
        route("uhomecp-app/userInfo/queryUnitByBuildId.json", r -> {
            Map<String, JsonObject> units = new LinkedHashMap<>();
            for (JsonObject h : r.store.where("houses", "buildId", r.p("buildId"))) {
                units.putIfAbsent(str(h, "unitId"), obj("unitId", str(h, "unitId"), "unit", str(h, "unitName")));
            }
            return Backend.Json.arr(units.values());
        });
        route("uhomecp-app/userInfo/queryHouseByUnitById.json", r -> {
            JsonArray out = new JsonArray();
            String key = r.p("unitId").isEmpty() ? "buildId" : "unitId";
            for (JsonObject h : r.store.where("houses", key, r.any("unitId", "buildId"))) {
                out.add(obj("houseId", str(h, "houseId"), "roomNo", str(h, "roomNo"), "unit", str(h, "unitName")));
            }
            return out;
        });
        route("uhomecp-app/userInfo/saveUserHouse.json", r -> {
            JsonObject u = r.user();
            String id = r.p("houseId");
            if (id.isEmpty() && r.params.size() == 1) {
                id = r.params.keySet().iterator().next();
            }
            JsonObject h = r.store.find("houses", "houseId", id);
            if (h == null) {
                throw new Backend.Fail("50001", "房屋不存在");
            }
            u.addProperty("selectedHouseId", id);
            return null;
        });
        // the community's property service number (PropertyServiceApi: baseInfo -> ServiceNumberInfo, menuList ->
        // its menus); its message group is "fixedGroup<communityId>|<userId>" (MessageHandler)
        route("bms-api/servicenbr/baseInfo", r -> {
            JsonObject c = r.store.find("communities", "communityId", r.community());
            if (c == null) {
                return null;
            }
            return obj("serviceNumberId", "fixedGroup" + str(c, "communityId"), "serviceNbr", str(c, "tel"),
                    "serviceNumberName", str(c, "communityName") + "物业服务中心", "status", "1",
                    "communityId", str(c, "communityId"), "communityName", str(c, "communityName"),
                    "createdDate", "1718668800", "serviceNumberLogo", "");
        });
        route("bms-api/servicenbr/menuList", r -> Backend.Json.arr(r.store.where("serviceNbrMenus", "communityId", r.community())));
        // senders of a message group (MessageUserInfoLoader: data = {userId: {userId, nickName, icon, sex, level}})
        route("bms-api/message/userMessage", r -> {
            JsonObject out = new JsonObject();
            for (String id : r.p("ids").split(",")) {
                JsonObject u = r.store.find("users", "userId", id);
                if (u != null) {
                    out.add(id, obj("userId", id, "nickName", str(u, "nickname"), "icon", str(u, "ico"),
                            "sex", str(u, "sex"), "level", str(u, "level"), "isAuth", "1"));
                }
            }
            return out;
        });
        route("enterprise-app/base/selectHouse", r -> {
            JsonObject u = r.user();
            JsonArray out = new JsonArray();
            for (com.google.gson.JsonElement e : AccountApi.houseList(r, u)) {
                JsonObject h = e.getAsJsonObject();
                out.add(obj("houseId", str(h, "houseId"), "houseName", str(h, "houseName"), "unitId", str(h, "unitId"),
                        "unitName", str(h, "unitName"), "buildId", str(h, "buildId"), "buildName", str(h, "buildName")));
            }
            return obj("data", out);
        });
    }
}
