package server;

import static server.Backend.Json.arr;
import static server.Backend.Json.num;
import static server.Backend.Json.obj;
import static server.Backend.Json.str;
import static server.Backend.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Part of the backend stand-in (see {@link Backend}): resident services.
 * <ul>
 * <li>File uploads (UploadRequest / ListResultHandler, FaceRequest.checkAction): the file parts
 * are stored and their paths returned ("/upload/ID/NAME", served back by GET).</li>
 * <li>Suggestions (SuggestRequestActions): submitted, listed, detail with the replies, reply.</li>
 * <li>Parcels (ExpressAction / ExpressModel): ids+versions, list by ids, detail; seed "parcels".</li>
 * <li>Hotline (HotLineRequest) and the staff directory (TelsaraAction / TelsaraModel, praise
 * once per user); seed "stewards", "empeeActivities".</li>
 * </ul>
 */
final class ServicesApi {
    private ServicesApi() {
    }

    static void register() {
        // uploads: one file -> "path" (several joined by commas); several -> ["path", ...]
        for (String p : new String[]{"oneFileUpload.json", "multipartFileUpload.json", "multiUpload.json", "uploadMultipartFile.json"}) {
            route("uhomecp-app/common/" + p, r -> {
                r.user();
                List<String> paths = r.saveUploads();
                if (paths.isEmpty()) {
                    throw new Backend.Fail("40001", "请选择要上传的文件");
                }
                return r.path.endsWith("oneFileUpload.json") ? String.join(",", paths) : arr(paths);
            });
        }

        // suggestions
        String sug = "uhomecp-app/rest-api/v1/couster-suggest/";
        route(sug + "save.json", r -> {
            if (r.p("context").trim().isEmpty()) {
                throw new Backend.Fail("40101", "请输入内容");
            }
            JsonObject s = r.store.add("suggestions", obj("userId", r.userId(), "communityId", r.community(),
                    "context", r.p("context"), "sugType", r.p("sugType"), "createDate", Store.now(), "replies", new JsonArray()));
            s.add("sugId", s.get("id"));
            return obj("sugId", num(s, "id"));
        });
        route(sug + "list.json", r -> {
            List<JsonObject> list = r.store.where("suggestions", "userId", r.userId());
            list.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
            JsonArray out = new JsonArray();
            for (JsonObject s : list) {
                out.add(obj("sugId", num(s, "sugId"), "context", str(s, "context"), "createDate", str(s, "createDate")));
            }
            return obj("result", out);
        });
        route(sug + "detail.json", r -> {
            JsonObject s = suggestion(r);
            JsonObject v = obj("sugId", num(s, "sugId"), "context", str(s, "context"), "createDate", str(s, "createDate"));
            v.add("cousterSuggestReplys", s.get("replies"));
            return v;
        });
        route(sug + "replay.json", r -> {
            JsonObject s = suggestion(r);
            if (r.p("context").trim().isEmpty()) {
                throw new Backend.Fail("40101", "请输入内容");
            }
            s.getAsJsonArray("replies").add(obj("userId", r.userId(), "userType", 1, "context", r.p("context"),
                    "userName", str(SocialApi.userView(r, r.userId()), "nickName"), "createDate", Store.now()));
            return null;
        });

        // parcels
        String ex = "uhomecp-app/rest-api/v1/frontendExpress/";
        for (String kind : new String[]{"receive", "send"}) {
            route(ex + kind + "Ids.json", r -> {
                JsonArray out = new JsonArray();
                for (JsonObject e : parcels(r, kind)) {
                    out.add(obj("id", num(e, "expressSid"), "version", num(e, "version")));
                }
                return out;
            });
            route(ex + kind + "List.json", r -> {
                List<String> ids = List.of(r.p("ids").split(","));
                return arr(parcels(r, kind).stream().filter(e -> r.p("ids").isEmpty() || ids.contains(str(e, "expressSid"))).toList());
            });
            route(ex + kind + "Detail.json", r -> {
                for (JsonObject e : parcels(r, kind)) {
                    if (str(e, "expressSid").equals(r.p("expressSid"))) {
                        return e;
                    }
                }
                throw new Backend.Fail("40201", "快递不存在");
            });
        }

        // hotline
        route("bms-api/v1/customer/selectStewardPhone", r -> obj("list", r.store.where("stewards", "communityId", r.community())));
        route("basic-data-api/rest-api/v1/organApi/getServiceTel/*", r -> {
            JsonObject c = r.store.find("communities", "communityId", r.community());
            return c == null ? "" : str(c, "tel");
        });

        // staff directory (excellent employees)
        route("bms-api/empee/activityList", r -> {
            List<JsonObject> list = r.store.where("empeeActivities", a -> str(a, "communityId").isEmpty()
                    || str(a, "communityId").equals(r.community()));
            int size = r.pageSize();
            JsonArray items = new JsonArray();
            for (JsonObject a : Store.page(list, r.pageNo(), size)) {
                JsonObject v = a.deepCopy();
                JsonArray emps = new JsonArray();
                for (JsonElement e : a.getAsJsonArray("empeeList")) {
                    emps.add(empee(r, e.getAsJsonObject()));
                }
                v.add("empeeList", emps);
                items.add(v);
            }
            return obj("paginator", obj("pageNo", r.pageNo(), "pageLimit", size, "totalCount", list.size(),
                    "totalPages", (list.size() + size - 1) / size), "activityList", items);
        });
        route("bms-api/empee/detail", r -> empee(r, employee(r)));
        route("bms-api/empee/praise", r -> {
            JsonObject e = employee(r);
            JsonObject liked = r.store.object("empeePraises");
            String key = r.userId() + "|" + str(e, "excellentEmpeeId");
            if (liked.has(key)) {
                throw new Backend.Fail("40301", "您已点过赞");
            }
            liked.addProperty(key, Store.now());
            e.addProperty("likeNum", num(e, "likeNum") + 1);
            return obj("likeNum", num(e, "likeNum"));
        });
        // face photo (FaceRequest / FaceParser): the picture is checked to be an image, stored, and its path kept
        route("enterprise-app/faceDetection/checkFaceDetectionImage", r -> {
            r.user();
            for (List<byte[]> parts : r.fileData.values()) {
                for (byte[] b : parts) {
                    if (javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(b)) == null) {
                        throw new Backend.Fail("40401", "未检测到人脸，请重新拍摄");
                    }
                }
            }
            List<String> paths = r.saveUploads();
            if (paths.isEmpty()) {
                throw new Backend.Fail("40401", "未检测到人脸，请重新拍摄");
            }
            return paths.get(0);
        });
        route("portal-sso/v2/userApp/saveFacePath", r -> {
            if (r.store.upload(r.p("facePath")) == null) {
                throw new Backend.Fail("40402", "请先上传人脸照片");
            }
            r.user().addProperty("facePath", r.p("facePath"));
            return null;
        });
        route("portal-sso/v2/userApp/queryFacePath", r -> obj("facePath", str(r.user(), "facePath")));

        // elevators (ElevatorGroupApi / ElevatorGroupService) and cameras (MonitorApi / MonitorService)
        route("elevator-control-user-api/rest-api/v1/user-elev-group/queryElevGroupList", r -> {
            List<String> units = new java.util.ArrayList<>();
            for (JsonElement h : AccountApi.houseList(r, r.user())) {
                units.add(str(h.getAsJsonObject(), "unitId"));
            }
            return obj("resultList", r.store.where("elevatorGroups", g -> units.contains(str(g, "unitId"))));
        });
        route("elevator-control-user-api/rest-api/v1/user-elev-group/getElevGroupQrCode", r -> {
            String id = r.p("elevGroupId").isEmpty() && r.params.size() == 1 ? r.params.keySet().iterator().next() : r.p("elevGroupId");
            return obj("result", "ELEV:" + id + ":" + r.userId() + ":" + System.currentTimeMillis() / 1000);
        });
        route("monitor-user-api/rest-api/v1/monitorRest/queryMonitorVideoList", r -> {
            List<JsonObject> list = r.store.where("monitors", "communityId", r.community());
            int size = r.pageSize();
            return obj("paginator", obj("pageNo", String.valueOf(r.pageNo()), "pageLength", String.valueOf(size),
                    "totalCount", String.valueOf(list.size())), "resultList", Store.page(list, r.pageNo(), size));
        });
        route("monitor-user-api/rest-api/v1/monitorRest/getPreviewUrl", r -> {
            JsonObject m = r.store.find("monitors", "monitorId", r.p("monitorId"));
            if (m == null) {
                throw new Backend.Fail("40501", "监控点不存在");
            }
            return obj("url", str(m, "previewUrl"));
        });
    }

    private static JsonObject suggestion(Req r) {
        JsonObject s = r.store.find("suggestions", "sugId", r.p("sugId"));
        if (s == null || !str(s, "userId").equals(r.userId())) {
            throw new Backend.Fail("40102", "建议不存在");
        }
        return s;
    }

    private static List<JsonObject> parcels(Req r, String kind) {
        String tel = str(r.user(), "tel");
        return r.store.where("parcels", e -> str(e, "kind").equals(kind) && (str(e, "userId").equals(r.userId())
                || str(e, "send".equals(kind) ? "expressSendTel" : "expressReceiveTel").equals(tel)));
    }

    private static JsonObject employee(Req r) {
        for (JsonObject a : r.store.where("empeeActivities", a -> true)) {
            for (JsonElement e : a.getAsJsonArray("empeeList")) {
                if (str(e.getAsJsonObject(), "excellentEmpeeId").equals(r.p("excellentEmpeeId"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new Backend.Fail("40302", "员工不存在");
    }

    private static JsonObject empee(Req r, JsonObject e) {
        JsonObject v = e.deepCopy();
        JsonObject u = r.userOrNull();
        v.addProperty("likeStatus", u != null && r.store.object("empeePraises").has(str(u, "userId") + "|"
                + str(e, "excellentEmpeeId")) ? 0 : 1); // EmployeeDetailAdapter: 0 = 已赞, 1 = 赞
        return v;
    }
}
