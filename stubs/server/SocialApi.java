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
 * Part of the backend stand-in (see {@link Backend}): neighbourhood posts (CmsRequestTask
 * SAVE_QUIZ, CmsApiRequest lists), comments and replies (CommentApi, CmsRequestTask COMMENT_SAVE),
 * praise. What is posted is stored and listed back, newest first, paged as the app asks.
 */
final class SocialApi {
    private SocialApi() {
    }

    static void register() {
        route("cms-api/quiz/saveQuiz", SocialApi::savePost);
        for (String p : new String[]{"cms-api/bbs/queryNeighborhoodMore", "cms-api/api/v2/queryNeighborhoodMore",
                "cms-api/api/v2/queryUGCByUserId", "cms-api/quiz/findMeQuizList", "cms-api/quiz/findQuizListByQuizType"}) {
            route(p, SocialApi::posts);
        }
        route("ugc-pgc/api/v4/queryNeighborhoodSingle", r -> {
            JsonObject p = post(r, r.any("objId", "quizId", "id"));
            p.addProperty("browseCount", num(p, "browseCount") + 1);
            return obj("neighborhood", Backend.Json.arr(List.of(postView(r, p))));
        });
        route("cms-api/bbs/forward", r -> { // a post sharing a pictorial (UGC detail: UgcResponseParser.parsePgcShare)
            JsonObject p = post(r, r.any("objId", "quizId"));
            SocialExtraApi.seed(r.store);
            JsonObject pic = r.store.find("pictorials", "pictorialId", str(p, "linkUrl"));
            JsonObject ch = pic == null ? null : r.store.find("channels", "channelId", str(pic, "channelId"));
            return obj("user", userView(r, str(p, "userId")), "model", obj("objId", str(p, "id"), "objType", str(p, "objType"),
                    "shareContent", str(p, "content"), "shareId", str(p, "linkUrl"), "shareTitle", pic == null ? str(p, "title")
                    : str(pic, "pictorialTitle"), "sharePicture", pic == null ? "" : str(pic, "newPictorialPic"),
                    "channelId", ch == null ? "" : str(ch, "channelId"), "channelName", ch == null ? "" : str(ch, "channelName"),
                    "communityName", str(p, "communityName"), "time", String.valueOf(p.get("time").getAsLong() / 1000),
                    "isPraise", praised(r, str(p, "objType"), str(p, "id")) ? 1 : 0, "praiseCount", num(p, "praiseCount")));
        });
        route("cms-api/comment/save", SocialApi::saveComment);
        // with quizContent: a post on a marketing activity (its comment or photo upload), listed by findPictorialQuizList
        route("cms-api/comment/api/save", r -> r.p("quizContent").isEmpty() ? saveComment(r) : saveActPost(r));
        // before a photo upload to a marketing activity: code "1" asks to confirm when the user already uploaded one
        route("cms-api/comment/api/check", r -> obj("code", r.store.where("posts", p -> str(p, "linkUrl").equals(r.p("objId"))
                && str(p, "userId").equals(r.userId()) && !str(p, "quizPic").isEmpty()).isEmpty() ? "0" : "1"));
        route("cms-api/bbs/queryComments", SocialApi::comments);
        route("cms-api/api/v2/queryComments", SocialApi::comments);
        route("cms-api/api/v2/hotComment", SocialApi::comments);
        route("cms-api/api/v2/childComments", r -> {
            String id = r.any("commentId", "parentId", "id");
            return obj("childComments", children(r, id));
        });
        // the user's own posts on a marketing activity (MineUploadActivity; WelraTiaDataParser reads commentDtoList)
        route("cms-api/comment/api/myComments", r -> {
            String me = str(r.user(), "userId");
            List<JsonObject> list = r.store.where("posts", p -> str(p, "userId").equals(me) && str(p, "linkUrl").equals(r.p("objId")));
            list.sort(Comparator.comparingLong((JsonObject p) -> p.get("time").getAsLong()).reversed());
            return page(r, list, "commentDtoList", p -> obj("quizId", num(p, "id"), "objId", r.i("objId", 0),
                    "quizContent", str(p, "content"), "quizPic", str(p, "quizPic"), "communityName", str(p, "communityName"),
                    "createDate", String.valueOf(p.get("time").getAsLong() / 1000), "isShow", 1, "status", 1)); // seconds
        });
        route("cms-api/bbs/deleteComment", r -> {
            JsonObject u = r.user();
            JsonObject c = r.store.find("comments", "id", r.any("commentId", "id", "objId")); // the app sends the comment id as objId
            if (c == null || !str(c, "userId").equals(str(u, "userId"))) {
                throw new Backend.Fail("80002", "评论不存在");
            }
            r.store.list("comments").remove(c);
            JsonObject p = r.store.find("posts", "id", str(c, "objId"));
            if (p != null) {
                p.addProperty("commentCount", Math.max(0, num(p, "commentCount") - 1));
            }
            return null;
        });
        route("cms-api/praiseAttent/save", r -> praise(r, null));
        route("cms-api/praiseAttent/cancelPraiseOrCollect", r -> praise(r, false)); // takes back a praise praiseAttent/save gave
        route("cms-api/bbs/deleteJoinHistory", r -> { // a resident deletes their own post
            JsonObject p = post(r, r.p("objId"));
            if (!str(p, "userId").equals(str(r.user(), "userId"))) {
                throw new Backend.Fail("80006", "只能删除自己发布的内容");
            }
            r.store.list("posts").remove(p);
            return null;
        });
        route("cms-api/report/reportAdd", r -> { // a report on a post, kept for the estate's staff
            if (r.p("byReportedContId").isEmpty() || r.p("reportReasonCode").isEmpty()) {
                throw new Backend.Fail("80007", "举报信息不完整");
            }
            r.store.add("reports", obj("informantId", str(r.user(), "userId"), "byReportedId", r.p("byReportedId"),
                    "byReportedContId", r.p("byReportedContId"), "byReportedContTypeCode", r.p("byReportedContTypeCode"),
                    "reportReasonCode", r.p("reportReasonCode"), "reportReasonName", r.p("reportReasonName"), "time", Store.now()));
            return null;
        });
        route("cms-api/dictionaryList", r -> obj("resultList", r.store.where("dictionaries", "type",
                r.any("type", "code", "dictType"))));
        // neighbours' address book (MessageApi mail* / ContactParser) and private messages (ChatProcessor)
        route("uhomecp-app/userInfo/findMailList.json", r -> obj("data", contacts(r, ""), "requestTime", Store.now()));
        route("uhomecp-app/userInfo/refreshMailList.json", r -> obj("data", contacts(r, r.p("issueTime")),
                "deleteIds", new JsonArray(), "requestTime", Store.now()));
        route("uhomecp-app/userInfo/userMailDetail.json", r -> {
            JsonObject u = r.store.find("users", "userId", r.p("userId"));
            if (u == null) {
                throw new Backend.Fail("80004", "用户不存在");
            }
            return contact(u);
        });
        route("cms-api/message/privateChat", r -> {
            if (r.store.find("users", "userId", r.p("userId")) == null && r.store.find("hsProviders", "providerSid", r.p("userId")) == null
                    || r.p("content").isEmpty()) { // to a resident, or to a home-service provider (type 100888)
                throw new Backend.Fail("80005", "消息发送失败");
            }
            JsonObject m = r.store.add("privateMessages", obj("fromUserId", r.userId(), "toUserId", r.p("userId"),
                    "content", r.p("content"), "contentType", r.p("contentType"), "type", r.p("type"), "groupId", r.p("groupId"),
                    "serviceId", r.p("serviceId"), "time", Store.now()));
            return obj("msgId", str(m, "id"));
        });
        route("cms-api/user/submitToken", r -> {
            r.user().addProperty("pushToken", r.any("token", "deviceToken", "registrationId"));
            return null;
        });
        route("bms-api/bms/message/api/getCTags", r -> obj("tags", r.store.list("chatTags")));
    }

    private static JsonObject contact(JsonObject u) {
        return obj("userId", str(u, "userId"), "nickname", str(u, "nickname"), "type", num(u, "type"), "tel", str(u, "tel"),
                "ico", str(u, "ico"), "desc", str(u, "desc"), "updateTime", str(u, "updateTime"));
    }

    /** The community's residents other than the caller, changed after "since" (all when empty). */
    private static JsonArray contacts(Req r, String since) {
        String me = r.userId();
        String community = r.community();
        JsonArray out = new JsonArray();
        for (JsonObject u : r.store.where("users", u -> !str(u, "userId").equals(me) && str(u, "communityId").equals(community)
                && (since.isEmpty() || str(u, "updateTime").compareTo(since) > 0))) {
            out.add(contact(u));
        }
        return out;
    }

    static JsonObject userView(Req r, String userId) {
        JsonObject u = r.store.find("users", "userId", userId);
        return obj("userId", userId, "nickName", u == null ? "" : str(u, "nickname"), "icon", u == null ? "" : str(u, "ico"),
                "sex", u == null ? "" : str(u, "sex"), "isAuth", u != null && AccountApi.houseList(r, u).size() > 0 ? 1 : 0,
                "level", u == null ? "" : str(u, "level"));
    }

    private static boolean praised(Req r, String objType, String objId) {
        JsonObject u = r.userOrNull();
        return u != null && r.store.object("praises").has(str(u, "userId") + "|" + objType + "|" + objId);
    }

    private static Object savePost(Req r) {
        JsonObject u = r.user();
        String content = r.any("quizContent", "content");
        if (content.trim().isEmpty()) {
            throw new Backend.Fail("80001", "请输入内容");
        }
        JsonArray pics = Backend.Json.arr(r.saveUploads());
        String id = r.store.newId();
        r.store.add("posts", obj("id", Long.parseLong(id), "quizId", id, "userId", str(u, "userId"),
                "objType", r.p("objType"), "quizTypeId", r.p("quizTypeId"), "title", r.p("linkTitle"),
                "content", content, "linkUrl", r.p("linkUrl"), "communityId", r.community(),
                "communityName", r.p("communityName"), "picture", pics, "quizPic", r.p("quizPic"), "time", System.currentTimeMillis(),
                "praiseCount", 0, "commentCount", 0, "browseCount", 0,
                "labelId", r.p("labelId"), "contact", r.p("contact"), "contactTel", r.p("contactTel"))); // a help request's
        return obj("quizId", Long.parseLong(id));
    }

    private static Object saveActPost(Req r) {
        JsonObject u = r.user();
        if (r.p("quizContent").trim().isEmpty()) {
            throw new Backend.Fail("80001", "请输入内容");
        }
        String id = r.store.newId();
        r.store.add("posts", obj("id", Long.parseLong(id), "quizId", id, "userId", str(u, "userId"), "objType", r.p("objType"),
                "quizTypeId", r.p("quizTypeId"), "content", r.p("quizContent"), "linkUrl", r.p("objId"), "communityId", r.community(),
                "communityName", r.p("communityName"), "picture", new JsonArray(), "quizPic", r.p("quizPic"),
                "time", System.currentTimeMillis(), "praiseCount", 0, "commentCount", 0, "browseCount", 0));
        return obj("quizId", Long.parseLong(id));
    }

    private static JsonObject post(Req r, String id) {
        JsonObject p = r.store.find("posts", "id", id);
        if (p == null) {
            throw new Backend.Fail("80003", "内容不存在或已删除");
        }
        return p;
    }

    /** Gives (true), takes back (false) or toggles (null) the user's praise of a post or comment, counting it on the target. */
    private static JsonObject praise(Req r, Boolean want) {
        String key = str(r.user(), "userId") + "|" + r.p("objType") + "|" + r.p("objId");
        JsonObject praised = r.store.object("praises");
        boolean had = praised.has(key);
        boolean on = want == null ? !had : want;
        if (on != had) {
            if (on) {
                praised.addProperty(key, Store.now());
            } else {
                praised.remove(key);
            }
            JsonObject target = r.store.find("posts", "id", r.p("objId"));
            if (target == null) {
                target = r.store.find("comments", "id", r.p("objId"));
            }
            if (target != null) {
                target.addProperty("praiseCount", Math.max(0, num(target, "praiseCount") + (on ? 1 : -1)));
            }
        }
        return obj("isPraise", on ? "1" : "0");
    }

    private static JsonObject postView(Req r, JsonObject p) {
        JsonObject model = p.deepCopy();
        model.addProperty("objId", str(p, "id"));
        model.addProperty("operationType", str(p, "objType")); // UGCTypeEnums: a question (2) is a help/chat post, a topic (5), a pictorial (1)
        model.addProperty("shareId", str(p, "linkUrl")); // the pictorial / topic a share or topic post links to
        model.addProperty("shareTitle", str(p, "title"));
        model.addProperty("time", p.get("time").getAsLong() / 1000); // seconds, as the UGC screens read it
        model.addProperty("commentCount", String.valueOf(num(p, "commentCount")));
        model.addProperty("isPraise", praised(r, str(p, "objType"), str(p, "id")) ? "1" : "0");
        JsonArray latest = new JsonArray(); // beside "model": content at the top for parseUgcItem, in "comment" for parseChildComments
        for (JsonObject c : topComments(r, str(p, "id"))) {
            if (latest.size() < 3) {
                latest.add(obj("content", str(c, "content"), "user", userView(r, str(c, "userId")),
                        "comment", obj("content", str(c, "content"), "id", str(c, "id")), "reviewUser", reviewUser(r, c)));
            }
        }
        return obj("user", userView(r, str(p, "userId")), "model", model, "comment", latest);
    }

    /** Whom a comment answers (the list's comment rows read "A 回复 B"); nobody for a comment on the post itself. */
    private static JsonObject reviewUser(Req r, JsonObject c) {
        JsonObject to = r.store.find("comments", "id", str(c, "parentId"));
        return to == null ? new JsonObject() : userView(r, str(c, "reviewUserId").isEmpty() ? str(to, "userId") : str(c, "reviewUserId"));
    }

    private static Object posts(Req r) {
        String byUser = r.path.contains("ByUserId") || r.path.contains("findMe")
                ? (r.p("userId").isEmpty() ? str(r.user(), "userId") : r.p("userId")) : "";
        String community = r.community();
        String type = r.any("quizTypeId", "objType");
        List<JsonObject> list = r.store.where("posts", p -> (byUser.isEmpty() ? (community.isEmpty()
                || str(p, "communityId").equals(community)) : str(p, "userId").equals(byUser))
                && (type.isEmpty() || r.path.contains("ByUserId") || str(p, "quizTypeId").equals(type) || str(p, "objType").equals(type)));
        list.sort(Comparator.comparingLong((JsonObject p) -> p.get("time").getAsLong()).reversed());
        JsonObject out = (JsonObject) page(r, list, "neighborhood", p -> postView(r, p));
        JsonArray quizzes = new JsonArray(); // the quiz lists' shape (QuizService: praise list), same page
        for (JsonObject p : Store.page(list, r.pageNo(), r.pageSize())) {
            JsonObject u = userView(r, str(p, "userId"));
            quizzes.add(obj("quizId", num(p, "id"), "quizContent", str(p, "content"), "quizTypeId", str(p, "quizTypeId"),
                    "linkTitle", str(p, "title"), "linkUrl", str(p, "linkUrl"), "quizPic", str(p, "quizPic"), "objType", str(p, "objType"),
                    "communityName", str(p, "communityName"), "userId", str(p, "userId"), "userName", str(u, "nickName"),
                    "ico", str(u, "icon"), "isAuth", num(u, "isAuth"), "praiseTotal", num(p, "praiseCount"),
                    "commentTotal", num(p, "commentCount"), "browseTotal", num(p, "browseCount"),
                    "createTime", String.valueOf(p.get("time").getAsLong()))); // epoch millis (PraiseDetailAdapter parses it)
        }
        out.add("quizList", quizzes);
        if (r.path.contains("v2/queryNeighborhoodMore") && r.pageNo() == 1) { // the day's holiday topic (UgcResponseParser puts it second)
            SocialExtraApi.seed(r.store);
            List<JsonObject> days = r.store.where("ugcTopics", t -> num(t, "status") == 1);
            if (!days.isEmpty()) {
                out.add("reComments", days.get(days.size() - 1));
            }
        }
        return out;
    }

    static JsonObject page(Req r, List<JsonObject> list, String key, java.util.function.Function<JsonObject, JsonObject> view) {
        int size = r.pageSize();
        JsonArray items = new JsonArray();
        for (JsonObject o : Store.page(list, r.pageNo(), size)) {
            items.add(view.apply(o));
        }
        return obj("pageNo", r.pageNo(), "pageSize", size, "totalPage", (list.size() + size - 1) / size,
                "totalSize", list.size(), key, items);
    }

    private static Object saveComment(Req r) {
        JsonObject u = r.user();
        String content = r.any("content", "commentContent");
        if (content.trim().isEmpty()) {
            throw new Backend.Fail("80001", "请输入评论内容");
        }
        String objId = r.any("objId", "quizId");
        String parent = r.any("sourceCommentId", "parentId", "commentId");
        JsonObject c = r.store.add("comments", obj("userId", str(u, "userId"), "objId", objId, "objType", r.p("objType"),
                "content", content, "parentId", parent, "reviewUserId", r.any("reviewUserId", "byReviewUserId"),
                "communityName", r.p("communityName"), "time", Store.now(), "praiseCount", 0));
        JsonObject p = r.store.find("posts", "id", objId);
        if (p != null) {
            p.addProperty("commentCount", num(p, "commentCount") + 1);
        }
        return obj("commentId", str(c, "id"), "id", str(c, "id"));
    }

    private static List<JsonObject> topComments(Req r, String objId) {
        List<JsonObject> list = r.store.where("comments", c -> str(c, "objId").equals(objId) && str(c, "parentId").isEmpty());
        list.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        return list;
    }

    private static JsonArray children(Req r, String parentId) {
        JsonArray out = new JsonArray();
        for (JsonObject c : r.store.where("comments", "parentId", parentId)) {
            out.add(obj("user", userView(r, str(c, "userId")),
                    "comment", obj("content", str(c, "content"), "id", str(c, "id"), "time", str(c, "time"),
                            "sourceCommentId", parentId),
                    "reviewUser", userView(r, str(c, "reviewUserId").isEmpty()
                            ? str(r.store.find("comments", "id", parentId), "userId") : str(c, "reviewUserId"))));
        }
        return out;
    }

    private static JsonObject commentView(Req r, JsonObject c) {
        JsonObject v = c.deepCopy();
        v.addProperty("isPraise", praised(r, "4", str(c, "id")) /* comment praises come as objType 4 (QUEST_ANSWER) */ ? "1" : "0");
        try { // epoch seconds, as ParentCommentAdapter reads it
            v.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(c, "time")).getTime() / 1000);
        } catch (java.text.ParseException notADate) {
            // kept as stored
        }
        v.add("childComment", children(r, str(c, "id")));
        return obj("user", userView(r, str(c, "userId")), "comment", v, "reviewUser", reviewUser(r, c));
    }

    private static Object comments(Req r) {
        List<JsonObject> list = topComments(r, r.any("objId", "quizId", "id"));
        if (r.path.contains("hotComment")) {
            list.sort(Comparator.comparingInt((JsonObject c) -> num(c, "praiseCount")).reversed());
        }
        return page(r, list, "comments", c -> commentView(r, c));
    }
}
