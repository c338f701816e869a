package server;

import static server.Backend.Json.num;
import static server.Backend.Json.obj;
import static server.Backend.Json.str;
import static server.Backend.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Part of the backend stand-in (see {@link Backend}): activities.
 * <ul>
 * <li>Neighbours' activities (ActivityUrls, ActivityRequestHandler / ActivityActionHandler,
 * uhomecp-app/activity/...): create, edit, stop or delete, list by id+version, detail, sign up
 * with a number of persons, withdraw, the list of who signed up. Seed: "neighbourActivities".</li>
 * <li>Marketing activities (ActivityApiRequest / WelraTiaDataParser, act-api/...): list, detail,
 * praise/browse/share counts, off-line sign-up with its invitation, daily check-in, lottery
 * with the user's draws left, prizes won (UserApi winner records). Seed: "acts" (each with its
 * "offline", "lottery" or "signAwards").</li>
 * </ul>
 * Points for joining are not given here: the app reports the behaviour itself (analyseBehavior).
 */
final class ActApi {
    private static final String N = "uhomecp-app/activity/";
    private static final String A = "act-api/";

    private ActApi() {
    }

    static void register() {
        // ---- neighbours' activities
        route(N + "refresh-ids.json", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : r.store.where("neighbourActivities", a -> str(a, "communityId").equals(r.community())
                    && num(a, "status") != 1)) {
                out.add(obj("id", num(a, "serviceId"), "version", num(a, "version")));
            }
            return out;
        });
        route(N + "new-list.json", r -> {
            List<String> ids = List.of(r.p("ids").split(","));
            return summaries(r, r.store.where("neighbourActivities", a -> ids.contains(str(a, "serviceId"))));
        });
        route(N + "myList.json", r -> summaries(r, r.store.where("neighbourActivities", a ->
                str(a, "issuePerson").equals(r.userId()) && num(a, "status") != 1)));
        route(N + "listForPage.json", r -> summaries(r, r.store.where("neighbourActivities", a ->
                attendance(r, a) != null && num(a, "status") != 1)));
        route(N + "detail.json", r -> {
            JsonObject a = neighbourAct(r);
            JsonObject v = summary(r, a);
            JsonObject issuer = r.store.find("users", "userId", str(a, "issuePerson"));
            v.addProperty("contact", issuer == null ? "" : str(issuer, "tel"));
            v.addProperty("contactIcon", issuer == null ? "" : str(issuer, "ico"));
            return v;
        });
        route(N + "saveActivity.json", r -> {
            String date = Store.now();
            JsonObject a = r.store.add("neighbourActivities", obj("serviceId", Long.parseLong(r.store.newId()),
                    "communityId", r.community(), "issuePerson", r.userId(), "issueTime", date, "updateTime", date,
                    "status", 2, "version", 1));
            a.add("id", a.get("serviceId"));
            edit(r, a);
            return obj("serviceId", str(a, "serviceId"), "date", date);
        });
        route(N + "update.json", r -> {
            JsonObject a = ownAct(r);
            edit(r, a);
            return obj("serviceId", str(a, "serviceId"), "date", str(a, "updateTime"));
        });
        route(N + "updateActivity.json", r -> {
            JsonObject a = neighbourAct(r);
            if (str(a, "issuePerson").equals(r.userId())) {
                a.addProperty("status", r.i("status", num(a, "status"))); // 1 deleted, 4 sign-up stopped
            } else if (!r.store.list("attendances").remove(attendance(r, a))) {
                throw new Backend.Fail("60103", "您未报名该活动");
            }
            bump(a);
            return obj("serviceId", str(a, "serviceId"), "date", str(a, "updateTime"));
        });
        route(N + "checkActivityPersonNum.json", r -> {
            checkRoom(r, neighbourAct(r), r.i("personNum", 1));
            return null;
        });
        route(N + "save.json", r -> {
            JsonObject a = neighbourAct(r);
            if (num(a, "status") != 2) {
                throw new Backend.Fail("60102", "活动已停止报名");
            }
            if (attendance(r, a) != null) {
                throw new Backend.Fail("60104", "您已报名该活动");
            }
            int persons = Math.max(1, r.i("personNum", 1));
            checkRoom(r, a, persons);
            JsonObject bill = r.store.add("attendances", obj("serviceId", str(a, "serviceId"), "userId", r.userId(),
                    "personNum", persons, "time", Store.now()));
            bump(a);
            return obj("billId", num(bill, "id"));
        });
        route(N + "queryActivityUser.json", r -> {
            JsonArray users = new JsonArray();
            for (JsonObject t : r.store.where("attendances", "serviceId", str(neighbourAct(r), "serviceId"))) {
                JsonObject v = SocialApi.userView(r, str(t, "userId"));
                users.add(obj("userId", str(t, "userId"), "nickName", str(v, "nickName"), "userIcon", str(v, "icon"),
                        "personNum", num(t, "personNum")));
            }
            return obj("result", users);
        });

        // ---- marketing activities
        route(A + "activityInfo/queryActivitys", r -> {
            boolean mine = "1".equals(r.p("isMine"));
            List<JsonObject> list = r.store.where("acts", a -> (str(a, "communityId").isEmpty()
                    || str(a, "communityId").equals(r.community())) && (!mine || joined(r, a))
                    && (r.p("isRecommend").isEmpty() || str(a, "isRecommend").equals(r.p("isRecommend"))));
            int size = r.pageSize();
            JsonArray items = new JsonArray();
            for (JsonObject a : Store.page(list, r.pageNo(), size)) {
                items.add(actView(r, a));
            }
            return obj("paginator", obj("page", r.pageNo(), "limit", size, "totalPages", (list.size() + size - 1) / size,
                    "totalCount", list.size()), "list", items);
        });
        // the read is counted by the page's view record (browseSharePraise, actionType 1)
        route(A + "activityInfo/queryActivityById", r -> obj("act", actView(r, act(r))));
        route(A + "activityInfo/check", r -> {
            if (!"2".equals(actStatus(act(r)))) {
                throw new Backend.Fail("-3", "活动未开始或已结束");
            }
            return null;
        });
        route(A + "actvityBehavior/browseSharePraise", r -> {
            JsonObject a = act(r);
            String key = r.userId() + "|" + str(a, "actId");
            switch (r.p("actionType")) { // 1 view, 2 like, 3 share (WelraTiaDetailPresenter, ActivityBehaviorReporter)
                case "2":
                    JsonObject praised = r.store.object("actPraises");
                    if (!praised.has(key)) {
                        praised.addProperty(key, Store.now());
                        a.addProperty("praiseCount", num(a, "praiseCount") + 1);
                    }
                    break;
                case "3":
                    a.addProperty("shareCount", num(a, "shareCount") + 1);
                    break;
                default:
                    a.addProperty("readCount", num(a, "readCount") + 1);
            }
            return obj("likeCount", String.valueOf(num(a, "praiseCount"))); // QuizResponseHandler.parseLikeCount
        });
        route(A + "actvityBehavior/event", r -> {
            r.store.add("actEvents", obj("userId", r.userId(), "eventName", r.p("eventName"),
                    "eventValue", r.p("eventValue"), "time", Store.now()));
            return null;
        });
        // off-line sign-up
        route(A + "activityInfo/queryOffLinePerCountById", r -> {
            JsonObject a = act(r);
            JsonObject apply = r.store.find("offlineApplies", "key", r.userId() + "|" + str(a, "actId"));
            int left = placesLeft(r, a);
            return obj("perCount", left, "applyAuditStatus", apply != null ? str(apply, "auditStatus")
                    : !"2".equals(actStatus(a)) || left <= 0 ? "5" : "4");
        });
        route(A + "actvityBehavior/offLineApply", r -> {
            JsonObject a = act(r);
            String key = r.userId() + "|" + str(a, "actId");
            if (r.store.find("offlineApplies", "key", key) != null) {
                throw new Backend.Fail("60201", "您已报名");
            }
            int count = Math.max(1, r.i("applyCount", 1));
            if (!"2".equals(actStatus(a)) || count > placesLeft(r, a)) {
                throw new Backend.Fail("60202", "报名名额不足");
            }
            if (r.p("userName").isEmpty() || r.p("userTel").isEmpty()) {
                throw new Backend.Fail("60203", "请填写姓名和电话");
            }
            r.store.add("offlineApplies", obj("key", key, "actId", str(a, "actId"), "userId", r.userId(),
                    "userName", r.p("userName"), "userSex", r.p("userSex"), "userTel", r.p("userTel"),
                    "applyCount", count, "remark", r.p("remark"), "houseIds", r.p("houseIds"),
                    "auditStatus", "2", "inviteCode", String.valueOf(100000 + Long.parseLong(r.store.newId()) % 900000),
                    "time", Store.now()));
            a.addProperty("joinCount", num(a, "joinCount") + 1);
            return null;
        });
        route(A + "activityInfo/queryInvitation", r -> {
            JsonObject a = act(r);
            JsonObject apply = r.store.find("offlineApplies", "key", r.userId() + "|" + str(a, "actId"));
            if (apply == null) {
                throw new Backend.Fail("60204", "您还未报名");
            }
            JsonObject off = a.getAsJsonObject("offline");
            return obj("invitation", obj("giftName", str(off, "giftName"), "inviteCode", str(apply, "inviteCode"),
                    "nickName", str(SocialApi.userView(r, r.userId()), "nickName"), "offlineAddr", str(off, "offlineAddr"),
                    "offlineName", str(off, "offlineName"), "offlineTime", num(off, "offlineTime"),
                    "bckPic", str(off, "bckPic"), "preCount", num(apply, "applyCount")));
        });
        // daily check-in
        route(A + "activityInfo/isSignShow", r -> {
            JsonObject a = signAct(r);
            return a == null ? obj("isHome", "0") : obj("actId", num(a, "actId"), "isHome", "1",
                    "isSign", signedOn(r, a, today()) ? "1" : "0");
        });
        route(A + "activityInfo/querySignById", r -> {
            JsonObject a = r.p("signId").isEmpty() ? act(r) : r.store.find("acts", "actObj", r.p("signId")); // signId: the act's actObj
            if (a == null) {
                throw new Backend.Fail("-3", "活动已下线");
            }
            return obj("hadSign", signedOn(r, a, today()) ? "1" : "0", "continuousDays", streak(r, a),
                    "signAwards", a.has("signAwards") ? a.get("signAwards") : new JsonArray());
        });
        route(A + "actvityBehavior/sign", r -> {
            JsonObject a = act(r);
            if (signedOn(r, a, today())) {
                throw new Backend.Fail("60301", "今天已签到");
            }
            r.store.add("signs", obj("userId", r.userId(), "actId", str(a, "actId"), "day", today()));
            return obj("continuousDays", streak(r, a));
        });
        // lottery
        route(A + "activityInfo/queryLotteryById", r -> {
            JsonObject a = lotteryAct(r);
            JsonObject l = a.getAsJsonObject("lottery");
            JsonArray prizes = new JsonArray();
            for (JsonElement e : l.getAsJsonArray("prizes")) {
                if (!"0".equals(str(e.getAsJsonObject(), "prizeType"))) {
                    JsonObject p = e.getAsJsonObject().deepCopy();
                    p.remove("weight");
                    prizes.add(p);
                }
            }
            List<JsonObject> draws = r.store.where("lotteryDraws", "lotteryId", str(l, "lotteryId"));
            JsonArray users = new JsonArray();
            for (JsonObject d : draws) {
                if (!str(d, "prizeName").isEmpty()) {
                    users.add(obj("userId", num(d, "userId"), "nickName", str(SocialApi.userView(r, str(d, "userId")), "nickName"),
                            "lotteryTime", num(d, "lotteryTime"), "prizeName", str(d, "prizeName"), "userPic", ""));
                }
            }
            return obj("lotteryDetailInfo", obj("freeLotterys", drawsLeft(r, l), "lotteryTimes", myDraws(r, l),
                    "lotteryType", str(l, "lotteryType"), "price", num(l, "price"), "notLotteryPic", str(l, "notLotteryPic"),
                    "lotteryUserNum", draws.stream().map(d -> str(d, "userId")).distinct().count(),
                    "prizes", prizes, "lotteryUsers", users, "lotteryUsersSort", users));
        });
        route(A + "actvityBehavior/userLottery", r -> {
            JsonObject a = lotteryAct(r);
            JsonObject l = a.getAsJsonObject("lottery");
            if (!"2".equals(actStatus(a))) {
                throw new Backend.Fail("60401", "活动未开始或已结束");
            }
            if (drawsLeft(r, l) <= 0) {
                throw new Backend.Fail("60402", "您的抽奖次数已用完");
            }
            JsonObject prize = draw(r, l.getAsJsonArray("prizes"));
            boolean won = !"0".equals(str(prize, "prizeType"));
            long now = System.currentTimeMillis() / 1000;
            r.store.add("lotteryDraws", obj("lotteryId", str(l, "lotteryId"), "userId", r.userId(),
                    "lotteryTime", now, "prizeName", won ? str(prize, "prizeName") : ""));
            long winnerId = 0;
            if (won) {
                JsonObject w = r.store.add("winnerRecords", obj("userId", r.userId(), "actId", str(a, "actId"),
                        "actName", str(a, "actName"), "prizeName", str(prize, "prizeName"), "prizeType", str(prize, "prizeType"),
                        "sendStatus", "0", "winnerTime", now, "prizeTime", num(a, "endTime"), "isInvalid", 0)); // claimable until the act ends (seconds)
                winnerId = w.get("id").getAsLong();
                w.addProperty("winnerId", winnerId);
            }
            a.addProperty("joinCount", num(a, "joinCount") + 1);
            JsonObject out = prize.deepCopy();
            out.addProperty("notLotteryMsg", won ? "" : str(l, "notLotteryMsg"));
            out.addProperty("notLotteryPic", str(l, "notLotteryPic"));
            out.addProperty("freeLotterys", drawsLeft(r, l));
            out.addProperty("lotteryTimes", myDraws(r, l));
            out.addProperty("winnerId", winnerId);
            return obj("lotteryResult", out);
        });
        // prizes won (UserApi)
        route(A + "activityInfo/queryWinnerRecordByUser", r -> {
            List<JsonObject> list = r.store.where("winnerRecords", "userId", r.userId());
            list.sort((x, y) -> Long.compare(y.get("id").getAsLong(), x.get("id").getAsLong()));
            int size = r.pageSize();
            int pages = (list.size() + size - 1) / size;
            return obj("winnerRecords", Store.page(list, r.pageNo(), size), "paginator", obj("page", r.pageNo(),
                    "limit", size, "totalCount", list.size(), "totalPages", pages, "firstPage", r.pageNo() == 1,
                    "lastPage", r.pageNo() >= pages, "hasNextPage", r.pageNo() < pages, "hasPrePage", r.pageNo() > 1,
                    "nextPage", Math.min(pages, r.pageNo() + 1), "prePage", Math.max(1, r.pageNo() - 1)));
        });
        route(A + "activityInfo/queryWinnerRecordDetail", r -> obj("winnerDetail", winner(r)));
        route(A + "actvityBehavior/submitRechargeTel", r -> {
            JsonObject w = winner(r);
            w.addProperty("rechargeTel", r.p("rechargeTel"));
            w.addProperty("sendStatus", "1");
            return null;
        });
        route(A + "actvityBehavior/updateAddr", r -> {
            JsonObject w = winner(r);
            for (String k : new String[]{"reciveName", "reciveTel", "reciveAddr"}) {
                w.addProperty(k, r.p(k));
            }
            w.addProperty("sendStatus", "1");
            return null;
        });
    }

    // ---- neighbours' activities

    private static JsonObject neighbourAct(Req r) {
        JsonObject a = r.store.find("neighbourActivities", "serviceId", r.p("serviceId"));
        if (a == null || num(a, "status") == 1) {
            throw new Backend.Fail("60100", "活动不存在或已删除");
        }
        return a;
    }

    private static JsonObject ownAct(Req r) {
        JsonObject a = neighbourAct(r);
        if (!str(a, "issuePerson").equals(r.userId())) {
            throw new Backend.Fail("60105", "只有发起人可以修改活动");
        }
        return a;
    }

    private static void edit(Req r, JsonObject a) {
        for (String k : new String[]{"name", "description", "startDate", "endDate", "place", "activityGroup", "pic1"}) {
            if (r.params.containsKey(k)) {
                a.addProperty(k, r.p(k));
            }
        }
        if (str(a, "name").trim().isEmpty()) {
            throw new Backend.Fail("60106", "请填写活动名称");
        }
        a.addProperty("personNum", r.i("personNum", num(a, "personNum")));
        bump(a);
    }

    private static void bump(JsonObject a) {
        a.addProperty("version", num(a, "version") + 1);
        a.addProperty("updateTime", Store.now());
    }

    private static JsonObject attendance(Req r, JsonObject a) {
        JsonObject u = r.userOrNull();
        return u == null ? null : r.store.where("attendances", t -> str(t, "serviceId").equals(str(a, "serviceId"))
                && str(t, "userId").equals(str(u, "userId"))).stream().findFirst().orElse(null);
    }

    private static int attendees(Req r, JsonObject a) {
        return r.store.where("attendances", "serviceId", str(a, "serviceId")).stream().mapToInt(t -> num(t, "personNum")).sum();
    }

    private static void checkRoom(Req r, JsonObject a, int persons) {
        if (num(a, "personNum") > 0 && attendees(r, a) + persons > num(a, "personNum")) {
            throw new Backend.Fail("60101", "人数已满");
        }
    }

    private static JsonObject summary(Req r, JsonObject a) {
        JsonObject v = a.deepCopy();
        v.addProperty("isAttend", attendance(r, a) != null ? 1 : 0);
        v.addProperty("activityNum", attendees(r, a));
        return v;
    }

    private static JsonArray summaries(Req r, List<JsonObject> list) {
        JsonArray out = new JsonArray();
        list.sort((x, y) -> num(y, "top") != num(x, "top") ? num(y, "top") - num(x, "top")
                : str(y, "issueTime").compareTo(str(x, "issueTime")));
        for (JsonObject a : list) {
            out.add(summary(r, a));
        }
        return out;
    }

    // ---- marketing activities

    private static JsonObject act(Req r) {
        JsonObject a = r.store.find("acts", "actId", r.any("actId", "id"));
        if (a == null) {
            throw new Backend.Fail("-3", "活动已下线");
        }
        return a;
    }

    /** 1 not begun, 2 running, 3 ended (startTime/endTime in seconds). */
    static String actStatus(JsonObject a) {
        long now = System.currentTimeMillis() / 1000;
        return now < num(a, "startTime") ? "1" : now > num(a, "endTime") ? "3" : "2";
    }

    private static boolean joined(Req r, JsonObject a) {
        String id = str(a, "actId");
        String u = r.userId();
        return r.store.find("offlineApplies", "key", u + "|" + id) != null
                || !r.store.where("winnerRecords", w -> str(w, "actId").equals(id) && str(w, "userId").equals(u)).isEmpty()
                || !r.store.where("signs", s -> str(s, "actId").equals(id) && str(s, "userId").equals(u)).isEmpty();
    }

    private static JsonObject actView(Req r, JsonObject a) {
        JsonObject v = a.deepCopy();
        v.remove("lottery");
        v.remove("offline");
        v.remove("signAwards");
        v.addProperty("actStatus", actStatus(a));
        JsonObject u = r.userOrNull();
        v.addProperty("isLikeed", u != null && r.store.object("actPraises").has(str(u, "userId") + "|" + str(a, "actId")) ? "1" : "2"); // 2: not liked yet
        return v;
    }

    private static int placesLeft(Req r, JsonObject a) {
        int taken = r.store.where("offlineApplies", "actId", str(a, "actId")).stream().mapToInt(x -> num(x, "applyCount")).sum();
        return Math.max(0, num(a.getAsJsonObject("offline"), "maxCount") - taken);
    }

    private static JsonObject signAct(Req r) {
        for (JsonObject a : r.store.where("acts", a -> a.has("signAwards") && "2".equals(actStatus(a)))) {
            return a;
        }
        return null;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static boolean signedOn(Req r, JsonObject a, String day) {
        String u = r.userId();
        return !r.store.where("signs", s -> str(s, "actId").equals(str(a, "actId")) && str(s, "userId").equals(u)
                && str(s, "day").equals(day)).isEmpty();
    }

    /** Days signed in a row up to today (or yesterday, when today is not signed yet). */
    private static int streak(Req r, JsonObject a) {
        long day = 24L * 3600 * 1000;
        long t = System.currentTimeMillis();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        if (!signedOn(r, a, f.format(new Date(t)))) {
            t -= day;
        }
        int n = 0;
        while (signedOn(r, a, f.format(new Date(t)))) {
            n++;
            t -= day;
        }
        return n;
    }

    private static JsonObject lotteryAct(Req r) {
        String lotteryId = r.p("lotteryId");
        for (JsonObject a : r.store.where("acts", a -> a.has("lottery"))) {
            if (str(a.getAsJsonObject("lottery"), "lotteryId").equals(lotteryId) || str(a, "actId").equals(r.p("actId"))) {
                return a;
            }
        }
        throw new Backend.Fail("60400", "抽奖活动不存在");
    }

    private static int myDraws(Req r, JsonObject l) {
        String u = r.userId();
        return r.store.where("lotteryDraws", d -> str(d, "lotteryId").equals(str(l, "lotteryId")) && str(d, "userId").equals(u)).size();
    }

    private static int drawsLeft(Req r, JsonObject l) {
        return Math.max(0, num(l, "freeLotterys") - myDraws(r, l));
    }

    /** Draws a prize by the weights in the seed; the store's random source is seeded, so runs repeat. */
    private static JsonObject draw(Req r, JsonArray prizes) {
        List<JsonObject> list = new ArrayList<>();
        int total = 0;
        for (JsonElement e : prizes) {
            list.add(e.getAsJsonObject());
            total += Math.max(0, num(e.getAsJsonObject(), "weight"));
        }
        int pick = r.store.random().nextInt(Math.max(1, total));
        for (JsonObject p : list) {
            pick -= Math.max(0, num(p, "weight"));
            if (pick < 0) {
                JsonObject out = p.deepCopy();
                out.remove("weight");
                return out;
            }
        }
        return obj("prizeId", 0, "prizeName", "", "prizeType", "0");
    }

    private static JsonObject winner(Req r) {
        JsonObject w = r.store.find("winnerRecords", "winnerId", r.any("winnerId", "recordId"));
        if (w == null || !str(w, "userId").equals(r.userId())) {
            throw new Backend.Fail("60501", "中奖记录不存在");
        }
        return w;
    }
}
