package server;

import static server.Backend.Json.num;
import static server.Backend.Json.obj;
import static server.Backend.Json.str;
import static server.Backend.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/**
 * Part of the backend stand-in (see {@link Backend}): the home page data — menus and navigation
 * (MenuListUrlRequest, NavigateUrlRequest), advert configuration and the app's own adverts
 * (AdvertRequest), notices and owner guides (AppInfoActionIds, HotLineRequest, UserApi
 * NOTICE_DETAILS), the version check and the message box (GetMessageRequest).
 */
final class HomeApi {
    private HomeApi() {
    }

    static void register() {
        // menus: records of seed "menus"; a request lists the children of settingsId ("0": the bottom tabs)
        route("bms-api/menu-api/menuList2", r -> {
            String parent = r.p("settingsId").isEmpty() ? "0" : r.p("settingsId");
            List<JsonObject> list = r.store.where("menus", m -> str(m, "parentSettingsId").equals(parent)
                    && visible(r, m));
            list.sort(Comparator.comparingInt(m -> num(m, "rn")));
            return Backend.Json.arr(list);
        });
        route("bms-api/menu-api/commonMenuList", r -> Backend.Json.arr(r.store.where("menus",
                m -> num(m, "isCommonMenu") == 1 && visible(r, m))));
        route("terrace-service-app/navigate/selectNavigateByAppId", r -> obj("navigate", r.store.object("navigate")));
        route("terrace-service-app/terracePage/selectByPageId", r -> {
            JsonObject page = r.store.find("pages", "pageId", r.p("pageId"));
            if (page == null) {
                throw new Backend.Fail("40004", "页面不存在");
            }
            return obj("page", page);
        });
        // adverts: groups configure the ad SDK slots; the app's own adverts are records of "adverts"
        route("cms-api/advList", r -> obj("advList", r.store.list("advertGroups")));
        route("cms-api/isShowAdvert", r -> {
            JsonObject g = r.store.find("advertGroups", "code", r.p("code"));
            return obj("isShow", g == null ? 0 : 1, "intervalTime", g == null ? 0 : num(g, "intervalTime"));
        });
        route("cms-api/isShowAdvertLocation", r -> {
            JsonObject g = r.store.find("advertGroups", "code", r.any("code", "location"));
            return obj("isShow", g == null ? 0 : 1);
        });
        route("uhomecp-app/advertising/advlist.json", r -> {
            String position = r.any("positionType", "position");
            if (position.isEmpty() && r.params.size() > 0) {
                position = r.params.keySet().iterator().next();
            }
            String pos = position;
            String community = r.community();
            return Backend.Json.arr(r.store.where("adverts", a -> (pos.isEmpty() || str(a, "positionType").equals(pos))
                    && (str(a, "communityId").isEmpty() || str(a, "communityId").equals(community))));
        });
        route("uhomecp-app/advertising/submitAdvertingStatisicClickTimes.json", r -> {
            JsonObject a = r.store.find("adverts", "advertisingId", r.any("advertisingId", "advertId", "id"));
            if (a != null) {
                a.addProperty("clickTimes", num(a, "clickTimes") + 1);
            }
            return null;
        });
        // notices (property information) of the community, newest first, paged
        route("bms-api/info/queryAppInfoPage", r -> {
            List<JsonObject> list = notices(r, "");
            int size = r.p("pageLimit").isEmpty() ? r.pageSize() : r.i("pageLimit", 10);
            return obj("infoList", Store.page(list, r.pageNo(), size), "totalCount", list.size(),
                    "pageNo", r.pageNo(), "pageLimit", size);
        });
        route("bms-api/info/queryInfoListBySortCode", r -> {
            List<JsonObject> list = notices(r, r.any("sortCode", "code"));
            return obj("infoList", Store.page(list, r.pageNo(), r.pageSize()), "totalCount", list.size());
        });
        route("cms-api/notice/appNoticeDetails", r -> {
            JsonObject n = r.store.find("notices", "infoId", r.any("infoId", "noticeId", "id"));
            if (n == null) {
                throw new Backend.Fail("40004", "公告不存在");
            }
            n.addProperty("readCount", num(n, "readCount") + 1);
            return n.deepCopy();
        });
        route("bms-api/bms/version/api/inspect", r -> r.store.object("appVersion"));
        // the user's message box
        route("portal-sso/v1/msg/getMsgV3", r -> {
            JsonObject u = r.user();
            String since = r.any("updateTime", "lastTime", "time");
            JsonArray out = new JsonArray();
            for (JsonObject m : r.store.where("messages", m -> (str(m, "userid").equals(str(u, "userId"))
                    || str(m, "userid").isEmpty()) && str(m, "createTime").compareTo(since) > 0)) {
                out.add(m.deepCopy());
            }
            return out;
        });
    }

    private static boolean visible(Req r, JsonObject m) {
        String c = str(m, "communityId");
        return c.isEmpty() || c.equals(r.community());
    }

    /** Notices of the caller's community (or for all communities), top ones first, then newest. */
    static List<JsonObject> notices(Req r, String sortCode) {
        String community = r.community();
        List<JsonObject> list = r.store.where("notices", n -> (str(n, "communityId").isEmpty()
                || str(n, "communityId").equals(community)) && (sortCode.isEmpty() || str(n, "sortCode").equals(sortCode)));
        list.sort(Comparator.comparing((JsonObject n) -> str(n, "topFlg")).reversed()
                .thenComparing(Comparator.comparing((JsonObject n) -> str(n, "createTime")).reversed()));
        return list;
    }
}
