/*
 * Turns successful account-related API responses into typed result data and keeps the locally
 * stored user in step with them. onResponseSuccess reads the request's action id and hands the
 * response to one parser per action. Each parser reads the raw JSON from getNetOriginalData,
 * usually only when the result code is 0, and hands its product back through setResultData. Many
 * parsers also read the cached UserInfo from UserDataStore, change some fields and save it back,
 * so login, profile and address actions all share that one stored user. Login and logout also
 * notify an analytics service found through the router.
 */
package app.account.response;

import android.text.TextUtils;

import app.core.crash.Logger;
import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;
import app.db.MessageDbHelper;
import app.localstore.CommonDataStore;
import app.localstore.RefreshTimeCache;
import app.model.pair.KeyValuePair;
import app.router.ARouterHelper;
import app.user.auth.UserApi;
import app.userdata.UserDataStore;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.third.service.umeng.analytics.UmengAnalyticsApiService;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.baselib.bean.must.AuthFlags;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.mp.account.model.AddressInfo;
import com.welvaza.baselib.mp.account.model.CityInfo;
import com.welvaza.baselib.mp.account.model.CityListInfo;
import com.welvaza.baselib.mp.account.model.CommunityInfo;
import com.welvaza.baselib.mp.account.model.HotCityInfo;
import com.welvaza.baselib.mp.account.model.HotCityListInfo;
import com.welvaza.baselib.mp.account.model.VerifyCodeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 登录/注册统一处理
 * 
 */
public class AccountResponseHandler extends BaseApiRequestHandler {

    /**
     * Obtains the handler through BaseRequest.getInstance, keyed by this class.
     */
    public static AccountResponseHandler getInstance() {
        return BaseRequest.getInstance(AccountResponseHandler.class);
    }

    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        // Returns UserApi as the handler class; every action id compared in onResponseSuccess is a
        // UserApi constant.
        return UserApi.class;
    }

    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        int actionId = request.getActionId();
        // CLEAR_ACCOUNT sits in its own if rather than in the chain below, so the clearing runs
        // first and the same action id is then still compared against every branch of the chain.
        if (actionId == UserApi.CLEAR_ACCOUNT) {
            clearAccount(request, response);
        }
        if (actionId == UserApi.LOGIN) {
            // Only a result code of 0 triggers the login bookkeeping; any other code leaves the
            // response as it came.
            if (response.getResultCode() == 0) {
                deliverResponse(request, response);
            }
        } else if (actionId == UserApi.SET_DEFAULT_ADDRESS) {
            updateAddress(request, response);
        } else if (actionId == UserApi.LOGOUT) {
            reportProfileSignOff(response);
        } else if (actionId == UserApi.FIND_COMMUNITY || actionId == UserApi.FIND_MY_COMMUNITY || actionId == UserApi.QUERY_COMMUNITY_LIST) {
            // Three community lookups share one parser because each yields the same list of
            // CommunityInfo.
            parseCommunityList(response);
        } else if (actionId == UserApi.GET_ADDRESS) {
            parseAddressList(response);
        } else if (actionId == UserApi.GET_USER_INFO) {
            updateUserInfo(response);
        } else if (actionId == UserApi.DELETE_ADDRESS) {
            deleteAddress(request, response);
        } else if (actionId == UserApi.VOICE_SMS) {
            // 无需处理
        } else if (actionId == UserApi.NEW_ADDRESS || actionId == UserApi.UPDATE_ADDRESS) {
            updateDefaultAddress(request, response);
        } else if (actionId == UserApi.IMG_CODE) {
            parseVerifyCode(response);
        } else if (actionId == UserApi.BIZ_CONFIG) {
            parseBlackList(response);
        } else if (actionId == UserApi.PROFILE) {
            updateUserProfile(request, response);
        } else if (actionId == UserApi.UPDATE_USER_INFO) {
            // The response body is not read here; only a flag in CommonDataStore is raised,
            // marking user info as needing a refresh.
            setPrivacyFlag();
        } else if (actionId == UserApi.CITY_LIST) {
            // CITY_LIST is parsed by deliverResult into a CityListInfo.
            deliverResult(request, response);
        } else if (actionId == UserApi.CITY_COMMUNITY_LIST) {
            parseHotCityList(request, response);
        } else if (actionId == UserApi.QUERY_AUTH_INFO) {
            parseUserInfo(response);
        } else if (actionId == UserApi.GET_TEL_BY_TOKEN) {
            parseTel(response);
        } else if (actionId == UserApi.WX_LOGIN) {
            parseOpenId(response);
        } else if (actionId == UserApi.QUERY_USER_CONDITION) {
            parseResultString(response);
        } else if (actionId == UserApi.AUTO_INSERT_AUTH_USER) {
            // The raw body is only logged; no result data is set for this action.
            Logger.log("lijitiyan", response.getNetOriginalData().toString());
        }
    }

    /**
     * <功能描述> 获取用户的条件标志
     *
     * @param response
     */
    private void parseResultString(IResponse response) {
        // Only a code-0 JSONObject body that has a data object yields a result, namely data.result
        // as text, defaulting to empty when absent; in every other case the result data is left as
        // it was.
        if (response.getResultCode() == 0) {
            if (response.getNetOriginalData() instanceof JSONObject) {
                JSONObject jsonResult = (JSONObject)response.getNetOriginalData();
                JSONObject jsonObject = jsonResult.optJSONObject("data");
                if (jsonObject != null) {
                    String result = jsonObject.optString("result", "");
                    response.setResultData(result);
                }
            }
        }
    }

    private void parseOpenId(IResponse response) {
        JSONObject jsonResult = (JSONObject) response.getNetOriginalData();
        // Both 0 and 31001 are accepted as codes that carry data. The cast to JSONObject comes
        // before this check, so the raw body must be a JSONObject whatever the code.
        if (response.getResultCode() == 0 || 31001 == response.getResultCode()) {
            // The has and non-empty optString test skips a missing or empty data; optJSONObject
            // then returns null when data is a string or array, so only an object reaches openId.
            if (jsonResult.has("data") && !TextUtils.isEmpty(jsonResult.optString("data"))) {
                JSONObject json = jsonResult.optJSONObject("data");
                if (json != null) {
                    response.setResultData(json.optString("openId", ""));
                }
            }
        }
    }

    /**
     * 获取手机号
     *
     * @param response
     */
    private void parseTel(IResponse response) {
        JSONObject jsonResult = (JSONObject) response.getNetOriginalData();
        if (response.getResultCode() == 0 || 31001 == response.getResultCode()) {
            // Same gate as parseOpenId, including the 31001 code, but the field read is tel.
            if (jsonResult.has("data") && !TextUtils.isEmpty(jsonResult.optString("data"))) {
                JSONObject json = jsonResult.optJSONObject("data");
                if (json != null) {
                    response.setResultData(json.optString("tel", ""));
                }
            }
        }
    }

    /**
     * Builds an AuthFlags from the data object's menuAuth array and userInfo object and stores it
     * on the cached user; it runs only for code 0 with a non-empty data value.
     */
    private void parseUserInfo(IResponse response) {
        JSONObject jo = (JSONObject) response.getNetOriginalData();
        if (response.getResultCode() == 0) {
            if (jo.has("data") && !TextUtils.isEmpty(jo.optString("data"))) {
                UserDataStore store = UserDataStore.getInstance();
                UserInfo user = store.getUser();
                // A fresh AuthFlags replaces the user's previous one below, so any field not
                // filled here keeps the value a new AuthFlags starts with rather than the old
                // cached value.
                AuthFlags auth = new AuthFlags();
                JSONObject data = jo.optJSONObject("data");
                if (data != null) {
                    if (data.has("menuAuth")) {
                        JSONArray menuArr = data.optJSONArray("menuAuth");
                        if (menuArr != null && menuArr.length() > 0) {
                            // A set drops duplicate menu entries; for example, ["a","b","a"]
                            // stores two entries. An empty or missing array leaves menuAuth
                            // unassigned.
                            Set<String> menuAuths = new HashSet<String>();
                            for (int i = 0; i < menuArr.length(); i++) {
                                menuAuths.add(menuArr.optString(i));
                                auth.menuAuth = menuAuths;
                            }
                        }
                    }
                    if (data.has("userInfo")) {
                        JSONObject jb = data.optJSONObject("userInfo");
                        if (jb != null) {
                            auth.communityId = jb.optInt("communityId", 0);
                            auth.enterpriseId = jb.optInt("enterpriseId", 0);
                            auth.enterpriseName = jb.optString("enterpriseName", "");
                            auth.enterpriseUserId = jb.optInt("enterpriseUserId", 0);
                            auth.isAdmin = jb.optInt("isAdmin", 0);
                            auth.organId = jb.optInt("organId", 0);
                            auth.propId = jb.optInt("propId", 0);
                            auth.status = jb.optInt("status", 0);
                            // Any key at all in userInfo counts as having user info; for example,
                            // {} gives hasUserInfo false while {"status":1} gives true, even
                            // though the ids read above fall to 0 in both.
                            if (jb.length() > 0) {
                                auth.hasUserInfo = true;
                            } else {
                                auth.hasUserInfo = false;
                            }
                        } else {
                            auth.hasUserInfo = false;
                        }
                        // Result data is set only when a userInfo key exists; with menuAuth alone
                        // the flags are still saved on the user but the response carries none.
                        response.setResultData(auth);
                    }
                }
                // This runs whenever data is a non-empty value, even when it is not an object, in
                // which case an empty AuthFlags overwrites the stored one.
                user.authFlags = auth;
                store.saveUser(user);
            }
        }
    }

    /**
     * Reads the currently cached user from UserDataStore without making any request.
     */
    public UserInfo getUserInfo() {
        return UserDataStore.getInstance().getUser();
    }

    /**
     * Stores the login phone number and the remembered password on the cached user after a login.
     * For loginType "2" the password from CommonDataStore is kept only when the sent tel equals
     * the cached one; otherwise it becomes empty, so logging in with type 2 under a different
     * number wipes it. Every other loginType, including none, takes the stored password. Any
     * exception, such as request data that is not a Map, is caught and the method returns without
     * further steps.
     */
    private void saveLoginTel(IRequest request) {
        String password = "";
        try {
            UserDataStore store = UserDataStore.getInstance();
            UserInfo user = store.getUser();
            Map map = (Map) request.getRequestData();
            String loginType = (String) map.get("loginType");
            if (!TextUtils.isEmpty(loginType) && "2".equals(loginType)) {
                if (user.tel.equals(map.get("tel"))) {
                    password = CommonDataStore.getInstance().getLoginPassword();
                }
            } else {
                password = CommonDataStore.getInstance().getLoginPassword();
            }
            user.password = password;
            user.tel = (String) map.get("tel");
            store.saveUser(user);
        } catch (Exception ex) {

        }
    }

    /**
     * 登录成功，缓存手机号并上报用户ID
     */
    private void deliverResponse(IRequest request, IResponse response) {
        // The tel is cached before the body is parsed, so it is stored even when the body has no
        // userId.
        saveLoginTel(request);
        JSONObject jo = (JSONObject) response.getNetOriginalData();

        if (jo.has("data")) {
            JSONObject data = jo.optJSONObject("data");
            if (data != null && data.has("userId")) {
                // The same userId is reported to analytics and becomes the result data; a missing
                // userId key or a data value that is not an object leaves both undone.
                reportProfileSignIn(data.optString("userId", ""));
                response.setResultData(data.optString("userId", ""));
            }
        }
    }

    /**
     * 清除账户
     */
    private void clearAccount(IRequest request, IResponse response) {
        // The result code is forced to 0 so the response reads as a success whatever the server
        // answered.
        response.setResultCode(0);
        UserDataStore store = UserDataStore.getInstance();
        store.clear();
        // clear user info
        UserInfo user = store.getUser();
        // The user read back after clear is given userId "-1" and type -1 and saved, so the stored
        // user carries these sentinel values instead of the previous account's id and type.
        user.userId = "-1";
        user.type = -1;
        store.saveUser(user);
    }

    private void parseCommunityList(IResponse response) {
        // With code 0, an empty or missing data array still yields an empty list, so the result
        // data is a list rather than left unset.
        if (response.getResultCode() == 0) {
            JSONObject jo = (JSONObject) response.getNetOriginalData();
            JSONArray ja = jo.optJSONArray("data");
            ArrayList<CommunityInfo> list = new ArrayList<CommunityInfo>();
            CommunityInfo comm = null;
            if (ja != null && ja.length() > 0) {
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject item = ja.optJSONObject(i);
                    comm = new CommunityInfo();
                    // optInt falls back to 0 and optString to empty text for missing keys.
                    comm.id = item.optInt("communityId");
                    comm.name = item.optString("communityName");
                    comm.city = item.optString("cityName");
                    list.add(comm);
                }
            }
            response.setResultData(list);
        }
    }

    /**
     * Parses data.cityList into a CityListInfo. The info is set as result data even when cityList
     * is absent or empty, in which case its cityList field keeps its initial value. A missing
     * level defaults to 1 and other missing numbers to 0.
     */
    private void deliverResult(IRequest request, IResponse response) {
        if (response.getResultCode() == 0) {
            JSONObject jsonResult = (JSONObject) response.getNetOriginalData();
            if (jsonResult.has("data") && !TextUtils.isEmpty(jsonResult.optString("data"))) {
                CityListInfo info = new CityListInfo();
                JSONObject json = jsonResult.optJSONObject("data");
                if (null != json) {
                    if (json.has("cityList")) {
                        ArrayList<CityInfo> cityLst = new ArrayList<CityInfo>();
                        CityInfo cityItem = null;
                        JSONArray joArray = json.optJSONArray("cityList");
                        if (joArray != null && joArray.length() > 0) {
                            for (int i = 0; i < joArray.length(); i++) {
                                JSONObject object = joArray.optJSONObject(i);
                                cityItem = new CityInfo();
                                cityItem.regionId = object.optInt("regionId", 0);
                                cityItem.level = object.optInt("level", 1);
                                cityItem.name = object.optString("name", "");
                                cityItem.pySname = object.optString("pySname", "");
                                cityItem.code = object.optString("code", "");
                                cityItem.status = object.optInt("status", 0);
                                cityLst.add(cityItem);
                            }
                            info.cityList = cityLst;
                        }
                    }
                    response.setResultData(info);
                }
            }
        }
    }

    /**
     * Unlike deliverResult, result data is set only when data has a communityList key; if that
     * array is empty the HotCityListInfo is still returned with its list left unset.
     */
    private void parseHotCityList(IRequest request, IResponse response) {
        if (response.getResultCode() == 0) {
            JSONObject jsonResult = (JSONObject) response.getNetOriginalData();
            if (jsonResult.has("data") && !TextUtils.isEmpty(jsonResult.optString("data"))) {
                HotCityListInfo info = new HotCityListInfo();
                JSONObject json = jsonResult.optJSONObject("data");
                if (null != json && json.has("communityList")) {
                    ArrayList<HotCityInfo> cityLst = new ArrayList<HotCityInfo>();
                    HotCityInfo cityItem = null;
                    JSONArray joArray = json.optJSONArray("communityList");
                    if (joArray != null && joArray.length() > 0) {
                        for (int i = 0; i < joArray.length(); i++) {
                            JSONObject object = joArray.optJSONObject(i);
                            cityItem = new HotCityInfo();
                            cityItem.communityId = object.optInt("communityId");
                            cityItem.communityName = object.optString("communityName");
                            cityLst.add(cityItem);
                        }
                        info.communityList = cityLst;
                    }
                    response.setResultData(info);
                }
            }
        }
    }

    /**
     * 更新个人信息
     */
    private void updateUserProfile(IRequest request, IResponse response) {
        // Copies the profile fields of data onto the cached user, saves it and resets state tied
        // to the previous account. The old tel, jobCommunity and userId are captured first because
        // the assignments below overwrite them and the comparisons at the end need the earlier
        // values.
        if (response.getResultCode() == 0) {
            UserDataStore store = UserDataStore.getInstance();
            UserInfo user = store.getUser();
            String oldTel = user.tel;
            String oldJobCommunity = user.jobCommunity;
            String oldUserId = user.userId;

            JSONObject object = (JSONObject) response.getNetOriginalData();
            JSONObject data = object.optJSONObject("data");
            if (data != null) {
                user.userId = data.optString("userId");
                user.tel = data.optString("tel");
                user.desc = data.optString("desc");
                user.isDoor = data.optString("isDoor");
                user.nickname = data.optString("nickname");
                user.jobCommunity = data.optString("jobCommunity");
                user.communityName = data.optString("communityName");
                user.communityId = data.optString("communityId");
                user.accessToken = data.optString("accessToken");
                user.type = data.optInt("type");
                user.ico = data.optString("ico");
                user.sign = data.optString("sign");
                user.level = data.optString("level");
                user.growth = data.optString("growth");
                user.levelUrl = data.optString("levelUrl");
                user.authType = data.optInt("authType");
                user.addressId = data.optInt("addressId");
                user.defaultAddress = data.optString("defaultAddress");
                user.houseId = data.optInt("houseId");
                user.houseName = data.optString("houseName");
                user.regionId = data.optString("regionId");
                user.region = data.optString("region");
                user.cityId = data.optString("cityId");
                user.city = data.optString("city");
                user.provinceId = data.optString("provinceId");
                user.province = data.optString("province");
                user.communityTel = data.optString("communityTel");
                user.custId = data.optString("custId");
                // The flag is turned into an int: "OK" maps to 0 and anything else, including a
                // missing key, maps to 1.
                user.communitySignExpress = data.optString("isCommunitySignExpress").equals("OK") ? 0 : 1;
                user.sendExpressServiceTel = data.optString("sendExpressServiceTel");
                // submitAuthFlag defaults to "0" when absent, unlike the other strings here which
                // default to empty.
                user.submitAuthFlag = data.optString("submitAuthFlag", "0");
                user.sex = data.optString("sex");
                user.job = data.optString("job");
                user.jobName = data.optString("jobName");
                user.profileFinishFlag = data.optString("profileFinishFlag");

                // 调试模式下手机号变更时清空密码
                if (AppConfig.isDebug() && !user.tel.equals(oldTel)) {
                    user.password = "";
                }
                store.saveUser(user);
                //存储登录用户的信息
                store.saveLoginUserInfo(data.toString());
                // The house list is stored as the JSON text of the array.
                if (data.has("houseList")) {
                    JSONArray jo = data.optJSONArray("houseList");
                    UserDataStore.getInstance().saveOwnerHouseList(jo.toString());
                }
                if (!user.jobCommunity.equals(oldJobCommunity) || !user.userId.equals(oldUserId)) {
                    // A change of job community or user id calls MessageDbHelper.peekInstance;
                    // when both are unchanged the call is skipped.
                    MessageDbHelper.peekInstance();
                }

                // 账号信息变更，清空请求时间的缓存
                RefreshTimeCache.getInstance().clearInstance();
            }
            // With code 0 the cached user becomes the result data, updated or unchanged when data
            // was missing.
            if (user != null) {
                response.setResultData(user);
            }
        }
    }

    /**
     * 新增地址成功，如为默认地址则缓存
     */
    private void updateDefaultAddress(IRequest request, IResponse response) {
        // Handles both NEW_ADDRESS and UPDATE_ADDRESS, but only NEW_ADDRESS produces a result: the
        // new id from data.id, where an absent id defaults to -1 and is ignored. When the
        // request's isDefault is the string "1", that id and the request's addressInfo become the
        // cached default address; for example, id 57 with isDefault "1" sets addressId 57.
        if (response.getResultCode() == 0) {
            JSONObject jsonResponse = (JSONObject) response.getNetOriginalData();
            JSONObject jo = jsonResponse.optJSONObject("data");
            if (jo != null) {
                HashMap map = (HashMap) request.getRequestData();
                if (request.getActionId() == UserApi.NEW_ADDRESS) {
                    int id = jo.optInt("id", -1);
                    if (-1 != id) {
                        response.setResultData(id);
                        if ("1".equals(map.get("isDefault"))) {
                            UserInfo user = UserDataStore.getInstance().getUser();
                            user.addressId = id;
                            user.defaultAddress = (String) map.get("addressInfo");
                            UserDataStore.getInstance().saveUser(user);
                        }
                    }
                }
            }
        }
    }

    /**
     * 修改用户地址信息
     */
    private void updateAddress(IRequest request, IResponse response) {
        // Copies the id and addressInfo sent in the request, not values from the response, onto
        // the cached user as its default address. The id must be a numeric string in the request
        // map, since Integer.valueOf throws on anything else.
        if (null != response && response.getResultCode() == 0) {
            HashMap map = (HashMap) request.getRequestData();
            UserInfo user = UserDataStore.getInstance().getUser();
            user.addressId = Integer.valueOf((String) map.get("id"));
            user.defaultAddress = (String) map.get("addressInfo");
            UserDataStore.getInstance().saveUser(user);
        }
    }

    /**
     * 删除地址，如果是删除默认地址，则重新清空默认地址.
     *
     */
    private void deleteAddress(IRequest request, IResponse response) {
        if (response.getResultCode() == 0) {
            HashMap map = (HashMap) request.getRequestData();
            UserInfo user = UserDataStore.getInstance().getUser();
            // The id comes from the request, because the delete response body is not read.
            int id = Integer.valueOf((String) map.get("id"));
            // 默认地址被删除时，清空默认地址信息
            if (id == user.addressId) {
                // Only deleting the current default clears it; for example, deleting id 12 while
                // addressId is 12 resets it to 0 with an empty address, while deleting 13 leaves
                // the user unsaved.
                user.addressId = 0;
                user.defaultAddress = "";
                UserDataStore.getInstance().saveUser(user);
            }
            // The deleted id is returned as result data in either case.
            response.setResultData(id);
        }
    }

    /**
     * Wraps the image code and its randomToken in one VerifyCodeInfo so both are handed back
     * together; a missing data object sets no result.
     */
    private void parseVerifyCode(IResponse response) {
        if (response.getResultCode() == 0) {
            JSONObject jresult = (JSONObject) response.getNetOriginalData();
            JSONObject dataObject = jresult.optJSONObject("data");
            if (dataObject != null) {
                VerifyCodeInfo verifyCode = new VerifyCodeInfo();
                verifyCode.imgCode = dataObject.optString("imgCode", "");
                verifyCode.randomToken = dataObject.optString("randomToken", "");
                response.setResultData(verifyCode);
            }
        }
    }

    /**
     * Builds the address list and syncs the cached default address from it. Unlike
     * parseCommunityList, an empty or missing array sets no result data. Each entry with
     * defaultType 1 is saved as the default when it is reached, so if several are flagged the last
     * one wins.
     */
    private void parseAddressList(IResponse response) {
        if (response.getResultCode() == 0) {
            JSONObject json = (JSONObject) response.getNetOriginalData();
            JSONArray ja = json.optJSONArray("data");
            if (ja != null && ja.length() > 0) {
                ArrayList<AddressInfo> list = new ArrayList<AddressInfo>();
                AddressInfo addr = null;
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject jo = ja.optJSONObject(i);
                    addr = new AddressInfo();
                    addr.id = jo.optInt("id");
                    addr.addressInfo = jo.optString("userAddress");
                    addr.isDefault = jo.optInt("defaultType");
                    addr.consignee = jo.optString("contactName");
                    addr.consigneePhone = jo.optString("contactPhone");
                    list.add(addr);
                    if (addr.isDefault == 1) {
                        UserInfo user = UserDataStore.getInstance().getUser();
                        user.addressId = addr.id;
                        user.defaultAddress = addr.addressInfo;
                        UserDataStore.getInstance().saveUser(user);
                    }
                }
                response.setResultData(list);
            }
        }
    }

    /**
     * Maps useBlackList to the pair's key and selfApprove to its value, saves the pair as the
     * approve config and returns it. A data value that is non-empty but not an object ends the
     * method before anything is saved.
     */
    private void parseBlackList(IResponse response) {
        if (response.getResultCode() == 0) {
            JSONObject res = (JSONObject) response.getNetOriginalData();
            JSONObject result = null;

            // 获取真正的data数据
            boolean hasData = res.has("data");
            if (hasData && !TextUtils.isEmpty(res.optString("data"))) {
                result = res.optJSONObject("data");
                if (result == null) {
                    return;
                }
                KeyValuePair config = new KeyValuePair();
                config.key = result.optString("useBlackList");
                config.value = result.optString("selfApprove");
                UserDataStore.getInstance().saveApproveConfig(config);
                response.setResultData(config);
            }
        }
    }

    /**
     * 更新个人信息接口返回
     */
    private void updateUserInfo(IResponse response) {
        // Refreshes the cached user from a response whose keys differ from the profile ones; for
        // example, icon feeds ico, nickName feeds nickname and address feeds defaultAddress. Only
        // these fields change, so others such as accessToken keep their cached values.
        if (response.getResultCode() == 0) {
            JSONObject json = (JSONObject) response.getNetOriginalData();
            JSONObject data = json.optJSONObject("data");
            if (data == null) {
                return;
            }
            UserInfo userInfo = UserDataStore.getInstance().getUser();

            userInfo.ico = data.optString("icon");
            userInfo.nickname = data.optString("nickName");
            userInfo.tel = data.optString("tel");
            userInfo.desc = data.optString("userDesc");
            userInfo.type = data.optInt("userType");
            userInfo.messageCount = data.optInt("messageCount");
            userInfo.cardCount = data.optInt("cardCount");
            userInfo.orderCount = data.optInt("orderCount");
            userInfo.addressId = data.optInt("addressId");
            userInfo.defaultAddress = data.optString("address");
            userInfo.levelUrl = data.optString("levelUrl");
            userInfo.level = data.optString("level");
            userInfo.growth = data.optString("growth");
            userInfo.submitAuthFlag = data.optString("submitAuthFlag", "0");
            UserDataStore.getInstance().saveUser(userInfo);
            if (data.has("houseList")) {
                JSONArray jo = data.optJSONArray("houseList");
                UserDataStore.getInstance().saveOwnerHouseList(jo.toString());
            }
            response.setResultData(userInfo);
        }
    }

    /**
     * 隐私设置保存接口返回值处理
     *
     */
    private void setPrivacyFlag() {
        CommonDataStore.getInstance().setNeedRefreshUserInfo(true);
    }

    /**
     * <功能详细描述> 用户登录成功上报个人信息
     *
     * @param userId
     */
    private void reportProfileSignIn(String userId) {
        // The analytics service is looked up by router path on each call; if the route yields
        // nothing, the sign-in is not reported.
        UmengAnalyticsApiService service = (UmengAnalyticsApiService) ARouterHelper.getRouter().
                build("/third_service/umeng_analytics/api").navigation();
        if (null != service) {
            service.onProfileSignIn(userId);
        }
    }

    /**
     * 退出登录，清空请求时间的缓存并上报登出
     *
     * @param response
     */
    private void reportProfileSignOff(IResponse response) {
        // The request-time cache is cleared first, so it is cleared even when no analytics service
        // is found.
        RefreshTimeCache.getInstance().clearInstance();
        UmengAnalyticsApiService service = (UmengAnalyticsApiService) ARouterHelper.getRouter().
                build("/third_service/umeng_analytics/api").navigation();
        if (null != service) {
            service.onProfileSignOff();
        }
    }
}
