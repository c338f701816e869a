package server;

import static server.Backend.Json.num;
import static server.Backend.Json.obj;
import static server.Backend.Json.str;
import static server.Backend.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Part of the backend stand-in (see {@link Backend}): accounts, sign-in, verification codes,
 * profile, addresses, communities and cities (UserApi, PasswordApi, AccountResponseHandler).
 */
final class AccountApi {
    private static final Random RANDOM = new Random();

    private AccountApi() {
    }

    private static final JsonArray PROFESSIONS = Backend.Json.arr(List.of(
            obj("professionId", "1", "professionName", "信息技术", "orderNo", "1", "childList", Backend.Json.arr(List.of(
                    obj("professionId", "11", "professionName", "软件工程师", "orderNo", "1"),
                    obj("professionId", "12", "professionName", "产品经理", "orderNo", "2")))),
            obj("professionId", "2", "professionName", "教育", "orderNo", "2", "childList", Backend.Json.arr(List.of(
                    obj("professionId", "21", "professionName", "教师", "orderNo", "1"))))));

    static Store db(Req r) {
        return r.store;
    }

    static void register() {
        // password sign-in: form tel + password (+ imgCode/randomToken once a picture code is asked for)
        route("authc-restapi/v1/user/auth/login", AccountApi::login);
        route("authc-restapi/v1/auth/code/getImgCode", AccountApi::imgCode);
        route("authc-restapi/v1/auth/code/sendLoginSms", r -> sendSms(r, "login"));
        route("uhomecp-sso/v1/sms/sendSms", r -> sendSms(r, r.p("businessCode")));
        route("uhomecp-sso/v1/sms/sendSmsByImgCode", r -> {
            checkImgCode(r);
            return sendSms(r, r.p("businessCode"));
        });
        route("uhomecp-sso/v1/userApp/getVerCodeForRegister", r -> sendSms(r, "register"));
        route("uhomecp-sso/v1/userApp/getVerCodeForReset", r -> sendSms(r, "reset"));
        route("uhomecp-sso/v1/userApp/voiceSMS", r -> sendSms(r, r.p("businessCode")));
        route("uhomecp-sso/v1/userApp/validateCaptchasByTel", r -> {
            checkSms(r);
            return null;
        });
        route("uhomecp-sso/v1/fast/login/validSms", AccountApi::smsLogin);
        route("uhomecp-sso/v1/fast/login/loginByTel", AccountApi::smsLogin);
        route("uhomecp-sso/v1/fast/login/fastRegister", AccountApi::smsLogin);
        route("uhomecp-sso/v2/userApp/register", AccountApi::registerUser);
        // a WeChat account bound to the resident whose phone the bind screen signed in by SMS code
        route("uhomecp-sso/v1/fast/login/wxBind", r -> {
            JsonObject u = r.store.find("users", "tel", r.any("tel", "userTel", "mobile"));
            if (u == null) {
                throw new Backend.Fail("31001", "用户未注册");
            }
            u.addProperty("wxOpenId", r.p("openId"));
            return null;
        });
        // WeChat sign-in (LoginPresenter.setAccount): the stand-in's WeChat gives the account's openId as its code; the
        // resident bound to it is signed in, an unbound one answers 31001 with the openId (the app then binds a phone)
        route("uhomecp-sso/v1/fast/login/wxCodeToLogin", r -> {
            String openId = r.p("jsCode");
            JsonObject u = openId.isEmpty() ? null : r.store.find("users", "wxOpenId", openId);
            if (u == null) {
                return Backend.fail("31001", "微信未绑定手机号").put("data", obj("openId", openId));
            }
            r.signIn(u);
            return obj("openId", openId);
        });
        // the profile-completion banner (PerfectGenderActivity: "<completeInformation>，完善资料")
        route("bms-api/message/getCompleteInformation", r -> obj("completeInformation", str(r.user(), "nickname")));
        route("uhomecp-sso/v3/userApp/logout", r -> {
            if (r.session != null) {
                r.store.closeSession(r.session);
            }
            return null;
        });
        route("uhomecp-sso/v3/userApp/profile", r -> profile(r, r.user()));
        route("uhomecp-sso/v2/userApp/info/getUserInfo", r -> userInfo(r, r.user()));
        route("uhomecp-sso/v1/userApp/info/updateUserInfo", AccountApi::updateUserInfo);
        // professions a resident picks on the profile (ProfessionRequest: data = [{professionId, professionName, childList}])
        route("bms-api/base/profession/list", r -> PROFESSIONS.deepCopy());
        route("uhomecp-sso/v2/userApp/restPwd", AccountApi::resetPwd);
        route("authc-restapi/v1/user/auth/updatePwdV2", AccountApi::updatePwd);
        // password rules (PasswordApi.COMMON_CONFIG -> CommonConfigInfo) and the registration password check
        // (PasswordApi.VALID_PWD: {"body": RSA text}); as the sign-in service's stand-in it passes an RSA text it cannot
        // read, and says it cannot check a plain one
        route("uhomecp-ocm/rest-api/ocm/commonConfig/getCommonConfig", r -> obj("pwdIncludeUpper", "0",
                "pwdIncludeLower", "1", "pwdIncludeDigital", "1", "pwdIncludeSpecialChar", "0"));
        route("authc-restapi/security/validPwd", r -> {
            if (r.p("body").isEmpty()) {
                throw new Backend.Fail("20004", "密码不能为空");
            }
            if (unreadable(r.p("body"))) {
                return null;
            }
            throw new Backend.Fail("20005", "服务端无法解密密码，不能校验");
        });
        route("uhomecp-sso/v1/userApp/checkUserPwd", r -> {
            JsonObject u = r.user();
            return obj("result", passwordMatches(u, r.any("password", "pwd")) ? "1" : "0");
        });
        route("uhomecp-sso/v1/userApp/changeTelByOldTel", r -> {
            JsonObject u = r.user();
            useSms(r);
            u.addProperty("tel", r.any("newTel", "tel"));
            return null;
        });
        route("uhomecp-sso/v2/userApp/addUserLogOff", r -> {
            JsonObject u = r.user();
            u.addProperty("logOff", "1");
            r.store.closeSession(r.session);
            return null;
        });
        // addresses
        route("uhomecp-sso/v1/userApp/info/getMyAddress", r -> addresses(r, r.user()));
        route("uhomecp-sso/v1/userApp/info/newAddAddress", AccountApi::saveAddress);
        route("uhomecp-sso/v1/userApp/info/updateAddAddress", AccountApi::saveAddress);
        route("uhomecp-sso/v1/userApp/info/deleteAddress", r -> {
            JsonObject u = r.user();
            r.store.list("addresses").remove(address(r, u, r.p("id")));
            return null;
        });
        route("uhomecp-sso/v1/userApp/info/setDefaultAddress", r -> {
            JsonObject u = r.user();
            JsonObject a = address(r, u, r.p("id"));
            for (JsonObject o : r.store.where("addresses", "userId", str(u, "userId"))) {
                o.addProperty("defaultType", o == a ? 1 : 0);
            }
            return null;
        });
        // communities and cities
        route("uhomecp-sso/v1/community/findMyCommunity", r -> myCommunities(r, r.user()));
        route("uhomecp-sso/v1/community/findCommunityByName", r -> {
            String name = r.any("communityName", "name", "keyword");
            String city = r.p("cityCode"); // the city chosen from the screen's city list, if any
            return communities(r.store.where("communities", c -> str(c, "communityName").contains(name)
                    && (city.isEmpty() || str(c, "cityCode").equals(city))));
        });
        route("uhomecp-sso/v1/userAppCrLand/queryCommunityListV2", r -> {
            String city = r.any("cityId", "cityCode", "regionId");
            String name = r.any("communityName", "name", "keyword");
            return communities(r.store.where("communities", c -> (city.isEmpty() || str(c, "cityId").equals(city)
                    || str(c, "cityCode").equals(city)) && str(c, "communityName").contains(name)));
        });
        route("uhomecp-sso/v1/community/saveRegisterCommunity", r -> joinCommunity(r, false));
        route("uhomecp-sso/v1/community/switchCommunity", r -> joinCommunity(r, true));
        route("uhomecp-sso/v1/community/deleteCommunity", r -> {
            JsonObject u = r.user();
            String id = communityParam(r);
            JsonArray mine = u.getAsJsonArray("communityIds");
            if (mine != null) {
                mine.remove(new com.google.gson.JsonPrimitive(id));
            }
            return null;
        });
        route("uhomecp-sso/v2/community/getDefaultCommunity", r -> {
            JsonObject u = r.user();
            JsonObject c = r.store.find("communities", "communityId", str(u, "communityId"));
            return c == null ? null : c.deepCopy();
        });
        route("bms-api/city/queryCityList", r -> obj("cityList", r.store.list("cities")));
        route("bms-api/city/queryCommunityList", r -> {
            String city = r.any("cityId", "cityCode", "regionId", "code");
            List<JsonObject> list = r.store.where("communities", c -> city.isEmpty() || str(c, "cityId").equals(city)
                    || str(c, "cityCode").equals(city));
            return obj("communityList", communities(list));
        });
        route("uhomecp-esgateway/rest-api/v1/ocm/getCommunityBizConfig", r -> {
            JsonObject c = r.store.find("communities", "communityId", r.community());
            return obj("useBlackList", c == null ? "0" : str(c, "useBlackList"),
                    "selfApprove", c == null ? "0" : str(c, "selfApprove"));
        });
        // enterprise authorisation flags of the signed-in user
        route("enterprise-app/user/queryAuthInfo", AccountApi::authInfo);
        route("enterprise-app/user/automaticAuth", r -> {
            r.user();
            return null;
        });
        route("enterprise-app/user/syncAuthUserInfo", r -> {
            r.user();
            return null;
        });
        route("enterprise-app/user/automaticInsertAuthUser", r -> {
            r.user();
            return null;
        });
        route("enterprise-app/user/queryUserCondition", r -> obj("result", str(r.user(), "userCondition")));
    }

    // ---- sign-in ----

    private static Object login(Req r) {
        String tel = r.any("tel", "userTel", "account", "mobile");
        JsonObject u = r.store.find("users", "tel", tel);
        if (tel.isEmpty()) {
            throw new Backend.Fail("20001", "请输入手机号");
        }
        if (u == null || "1".equals(str(u, "logOff"))) {
            throw new Backend.Fail("20003", "账号不存在");
        }
        int failures = num(u, "loginFailures");
        if (failures >= 3) {
            // after three wrong passwords a picture code is required (the app asks for one on 20020)
            if (r.p("randomToken").isEmpty()) {
                throw new Backend.Fail("20020", "密码错误次数过多，请输入图形验证码");
            }
            checkImgCode(r);
        }
        if (!passwordMatches(u, r.p("password"))) {
            u.addProperty("loginFailures", failures + 1);
            throw new Backend.Fail(failures + 1 >= 3 ? "20020" : "20011", "手机号或密码错误");
        }
        u.addProperty("loginFailures", 0);
        String token = r.signIn(u);
        return obj("userId", str(u, "userId"), "accessToken", token, "tel", tel,
                "cookieKey", Req.COOKIE, "cookieValue", token);
    }

    /**
     * A plain password is compared with the stored one; an empty one never matches. An RSA text that the app made
     * with its public key can't be read here (the sign-in service's private key is not had), so as that service's
     * stand-in it counts as the account's password.
     */
    static boolean passwordMatches(JsonObject u, String given) {
        return given != null && !given.isEmpty() && (unreadable(given) || given.equals(str(u, "password")));
    }

    /** Whether the text is an RSA text as the app sends one: Base64 of one 128-byte block. */
    static boolean unreadable(String given) {
        try {
            return Base64.getDecoder().decode(given).length == 128;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static Object imgCode(Req r) throws Exception {
        String code = String.valueOf(1000 + RANDOM.nextInt(9000));
        String token = r.store.newId() + Long.toHexString(RANDOM.nextLong());
        r.store.object("imgCodes").addProperty(token, code);
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
        g.drawString(code, 14, 30);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return obj("imgCode", Base64.getEncoder().encodeToString(png.toByteArray()), "randomToken", token);
    }

    static void checkImgCode(Req r) {
        JsonObject codes = r.store.object("imgCodes");
        String want = str(codes, r.p("randomToken"));
        if (want.isEmpty() || !want.equalsIgnoreCase(r.p("imgCode"))) {
            throw new Backend.Fail("20021", "图形验证码错误");
        }
        codes.remove(r.p("randomToken"));
    }

    private static Object sendSms(Req r, String business) {
        String tel = r.any("tel", "userTel", "mobile", "phone");
        if (!tel.matches("1\\d{10}")) {
            throw new Backend.Fail("20001", "手机号格式不正确");
        }
        if ("register".equals(business) && r.store.find("users", "tel", tel) != null
                && r.path.contains("getVerCodeForRegister")) {
            throw new Backend.Fail("20002", "该手机号已注册");
        }
        String code = String.format("%04d", RANDOM.nextInt(10000)); // four digits: the registration step has four code boxes
        r.store.sms.put(tel, code);
        return null;
    }

    static void checkSms(Req r) {
        String tel = r.any("tel", "userTel", "mobile", "phone", "newTel");
        String code = r.any("smsCode", "captcha", "code", "verCode", "checkCode");
        String want = r.store.sms.get(tel);
        if (want == null || !want.equals(code)) {
            throw new Backend.Fail("20010", "验证码错误或已失效");
        }
    }

    /** A code stays valid through earlier checks (registration checks it at its SMS step) until a final step uses it. */
    static void useSms(Req r) {
        checkSms(r);
        r.store.sms.remove(r.any("tel", "userTel", "mobile", "phone", "newTel"));
    }

    /** Sign-in (or first registration) by a verification code sent to the phone. */
    private static Object smsLogin(Req r) {
        useSms(r);
        String tel = r.any("tel", "userTel", "mobile", "phone");
        JsonObject u = r.store.find("users", "tel", tel);
        if (u == null) {
            u = newUser(r, tel, r.p("password"));
        }
        String token = r.signIn(u);
        return obj("userId", str(u, "userId"), "accessToken", token, "tel", tel);
    }

    private static Object registerUser(Req r) {
        useSms(r);
        String tel = r.any("tel", "userTel", "mobile");
        if (r.store.find("users", "tel", tel) != null) {
            throw new Backend.Fail("20002", "该手机号已注册");
        }
        JsonObject u = newUser(r, tel, r.any("password", "pwd"));
        String token = r.signIn(u);
        return obj("userId", str(u, "userId"), "accessToken", token);
    }

    private static JsonObject newUser(Req r, String tel, String password) {
        JsonObject u = obj("userId", r.store.newId(), "tel", tel, "password", password,
                "nickname", "用户" + tel.substring(Math.max(0, tel.length() - 4)), "type", 1,
                "communityId", r.any("communityId"), "houseIds", new JsonArray(), "createTime", Store.now());
        return r.store.add("users", u);
    }

    private static Object resetPwd(Req r) {
        useSms(r);
        JsonObject u = r.store.find("users", "tel", r.any("tel", "userTel", "mobile"));
        if (u == null) {
            throw new Backend.Fail("20003", "账号不存在");
        }
        String pwd = r.any("password", "newPassword", "pwd");
        if (pwd.isEmpty()) {
            throw new Backend.Fail("20004", "密码不能为空");
        }
        u.addProperty("password", pwd);
        u.addProperty("loginFailures", 0);
        return null;
    }

    private static Object updatePwd(Req r) {
        JsonObject u = r.user();
        if (!passwordMatches(u, r.any("oldPassword", "oldPwd"))) {
            throw new Backend.Fail("20011", "原密码错误");
        }
        String pwd = r.any("newPassword", "password", "newPwd");
        if (pwd.isEmpty()) {
            throw new Backend.Fail("20004", "密码不能为空");
        }
        u.addProperty("password", pwd);
        return null;
    }

    // ---- profile ----

    static JsonArray houseList(Req r, JsonObject u) {
        JsonArray out = new JsonArray();
        JsonArray ids = u.getAsJsonArray("houseIds");
        if (ids != null) {
            for (JsonElement id : ids) {
                JsonObject h = r.store.find("houses", "houseId", id.getAsString());
                if (h != null) {
                    out.add(h.deepCopy());
                }
            }
        }
        return out;
    }

    private static Object profile(Req r, JsonObject u) {
        JsonObject c = r.store.find("communities", "communityId", str(u, "communityId"));
        JsonArray houses = houseList(r, u);
        JsonObject firstHouse = houses.size() > 0 ? houses.get(0).getAsJsonObject() : new JsonObject();
        JsonObject d = obj("userId", str(u, "userId"), "tel", str(u, "tel"), "nickname", str(u, "nickname"),
                "desc", str(u, "desc"), "sign", str(u, "sign"), "ico", str(u, "ico"), "type", num(u, "type"),
                "sex", str(u, "sex"), "job", str(u, "job"), "jobName", str(u, "jobName"),
                "accessToken", r.session, "isDoor", c == null ? "" : str(c, "isDoor"), "level", str(u, "level"),
                "growth", str(u, "growth"), "levelUrl", str(u, "levelUrl"), "authType", num(u, "authType"),
                "communityId", str(u, "communityId"), "jobCommunity", str(u, "communityId"),
                "communityName", c == null ? "" : str(c, "communityName"),
                "communityTel", c == null ? "" : str(c, "tel"),
                "cityId", c == null ? "" : str(c, "cityId"), "city", c == null ? "" : str(c, "cityName"),
                "cityName", c == null ? "" : str(c, "cityName"), "userName", str(u, "nickname"),
                "provinceId", c == null ? "" : str(c, "provinceId"), "province", c == null ? "" : str(c, "province"),
                "regionId", c == null ? "" : str(c, "regionId"), "region", c == null ? "" : str(c, "region"),
                "houseId", num(firstHouse, "houseId"), "houseName", str(firstHouse, "houseName"),
                "custId", str(firstHouse, "custId"),
                "submitAuthFlag", houses.size() > 0 ? "1" : "0", "profileFinishFlag", str(u, "profileFinishFlag"),
                "houseList", houses);
        JsonObject def = defaultAddress(r, u);
        if (def != null) {
            d.addProperty("addressId", num(def, "id"));
            d.addProperty("defaultAddress", str(def, "userAddress"));
        }
        return d;
    }

    private static Object userInfo(Req r, JsonObject u) {
        JsonObject def = defaultAddress(r, u);
        JsonArray houses = houseList(r, u);
        int unread = r.store.where("messages", m -> str(m, "userid").equals(str(u, "userId"))
                && !"1".equals(str(m, "read"))).size();
        int orders = r.store.where("workOrders", "userId", str(u, "userId")).size();
        return obj("icon", str(u, "ico"), "nickName", str(u, "nickname"), "tel", str(u, "tel"),
                "userDesc", str(u, "desc"), "userType", num(u, "type"), "messageCount", unread,
                "cardCount", 0, "orderCount", orders, "addressId", def == null ? 0 : num(def, "id"),
                "address", def == null ? "" : str(def, "userAddress"), "levelUrl", str(u, "levelUrl"),
                "level", str(u, "level"), "growth", str(u, "growth"),
                "submitAuthFlag", houses.size() > 0 ? "1" : "0", "houseList", houses);
    }

    private static Object updateUserInfo(Req r) {
        JsonObject u = r.user();
        String[][] names = {{"nickname", "nickName", "nickname"}, {"desc", "userDesc", "desc"}, {"sign", "sign", "sign"},
                {"sex", "sex", "gender"}, {"job", "job", "jobId"}, {"jobName", "jobName", "jobName"},
                {"ico", "icon", "ico"}, {"profileFinishFlag", "profileFinishFlag", "profileFinishFlag"}};
        for (String[] n : names) {
            String v = r.any(n[1], n[2]);
            if (!v.isEmpty()) {
                u.addProperty(n[0], v);
            }
        }
        return null;
    }

    // ---- addresses ----

    private static List<JsonObject> userAddresses(Req r, JsonObject u) {
        return r.store.where("addresses", "userId", str(u, "userId"));
    }

    private static JsonObject defaultAddress(Req r, JsonObject u) {
        for (JsonObject a : userAddresses(r, u)) {
            if (num(a, "defaultType") == 1) {
                return a;
            }
        }
        return null;
    }

    private static JsonObject address(Req r, JsonObject u, String id) {
        for (JsonObject a : userAddresses(r, u)) {
            if (str(a, "id").equals(id)) {
                return a;
            }
        }
        throw new Backend.Fail("30001", "地址不存在");
    }

    private static Object addresses(Req r, JsonObject u) {
        JsonArray out = new JsonArray();
        for (JsonObject a : userAddresses(r, u)) {
            out.add(a.deepCopy());
        }
        return out;
    }

    private static Object saveAddress(Req r) {
        JsonObject u = r.user();
        boolean update = r.path.contains("update");
        JsonObject a = update ? address(r, u, r.p("id")) : r.store.add("addresses", obj("userId", str(u, "userId")));
        a.addProperty("userAddress", r.any("addressInfo", "userAddress", "address"));
        a.addProperty("contactName", r.any("consignee", "contactName", "name"));
        a.addProperty("contactPhone", r.any("consigneePhone", "contactPhone", "tel"));
        boolean makeDefault = "1".equals(r.any("isDefault", "defaultType"));
        if (makeDefault || userAddresses(r, u).size() == 1) {
            for (JsonObject o : userAddresses(r, u)) {
                o.addProperty("defaultType", o == a ? 1 : 0);
            }
        } else if (!a.has("defaultType")) {
            a.addProperty("defaultType", 0);
        }
        return obj("id", num(a, "id"));
    }

    // ---- communities ----

    static JsonArray communities(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject c : list) {
            out.add(c.deepCopy());
        }
        return out;
    }

    private static Object myCommunities(Req r, JsonObject u) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray ids = u.getAsJsonArray("communityIds");
        if (ids != null) {
            for (JsonElement id : ids) {
                JsonObject c = r.store.find("communities", "communityId", id.getAsString());
                if (c != null) {
                    list.add(c);
                }
            }
        }
        return communities(list);
    }

    private static String communityParam(Req r) {
        String id = r.p("communityId");
        if (id.isEmpty() && r.params.size() == 1 && r.params.values().iterator().next().isEmpty()) {
            id = r.params.keySet().iterator().next();
        }
        if (r.store.find("communities", "communityId", id) == null) {
            throw new Backend.Fail("40001", "小区不存在");
        }
        return id;
    }

    private static Object joinCommunity(Req r, boolean makeCurrent) {
        JsonObject u = r.user();
        String id = communityParam(r);
        JsonArray mine = u.getAsJsonArray("communityIds");
        if (mine == null) {
            mine = new JsonArray();
            u.add("communityIds", mine);
        }
        if (!mine.contains(new com.google.gson.JsonPrimitive(id))) {
            mine.add(id);
        }
        if (makeCurrent || str(u, "communityId").isEmpty()) {
            u.addProperty("communityId", id);
        }
        return r.store.find("communities", "communityId", id).deepCopy();
    }

    private static Object authInfo(Req r) {
        JsonObject u = r.user();
        String community = r.community();
        JsonObject auth = null;
        for (JsonObject a : r.store.where("enterpriseUsers", "userId", str(u, "userId"))) {
            if (community.isEmpty() || str(a, "communityId").equals(community)) {
                auth = a;
            }
        }
        JsonObject info = new JsonObject();
        JsonArray menus = new JsonArray();
        if (auth != null) {
            for (String k : new String[]{"communityId", "enterpriseId", "enterpriseName", "enterpriseUserId",
                    "isAdmin", "organId", "propId", "status"}) {
                if (auth.has(k)) {
                    info.add(k, auth.get(k));
                }
            }
            if (auth.has("menuAuth")) {
                menus = auth.getAsJsonArray("menuAuth");
            }
        }
        return obj("menuAuth", menus, "userInfo", info);
    }
}
