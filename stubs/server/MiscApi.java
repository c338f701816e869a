package server;

import static server.Backend.Json.obj;
import static server.Backend.Json.str;
import static server.Backend.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the backend stand-in (see {@link Backend}): dictionaries (findDictionaryInfo) and the
 * building / unit / room pickers of a community (HouseApi), with the house a user picks.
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
