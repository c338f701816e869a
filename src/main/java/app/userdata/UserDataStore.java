/*
 * Persists the signed-in user's profile, auth flags and a few standalone values in the preference
 * store named user_data, and rebuilds a UserInfo from them. saveUser writes each field under a
 * fixed key and getUser reads the same keys back into one cached UserInfo, so the two must be
 * changed together when a field is added or renamed. Other helpers store strings under keys built
 * from a caller's prefix or the current community id, and the owner house list is kept as raw JSON
 * text that is parsed again on every read.
 */
package app.userdata;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.model.pair.KeyValuePair;
import app.prefs.BasePrefs;
import app.prefs.EncryptedPrefs;

import com.welvaza.baselib.bean.must.AuthFlags;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.mp.house.model.HouseInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserDataStore extends EncryptedPrefs {

    /**
     * Single UserInfo handed out by getUser; each call overwrites its fields from storage, so
     * every holder of this reference sees the refreshed values.
     */
    private UserInfo user;

    @Override
    protected String getStoreName() {
        return "user_data";
    }

    /**
     * Returns the instance BasePrefs.getInstance keeps for this class, cast to UserDataStore.
     */
    public static UserDataStore getInstance() {
        return (UserDataStore) BasePrefs.getInstance(UserDataStore.class);
    }

    /**
     * 存储用户信息
     * @param userInfo
     */
    public void saveUser(UserInfo userInfo) {
        // Each key written here must match the key getUser reads, or the value comes back as that
        // getter's default.
        put("user_account", userInfo.tel);
        put("user_nickname", userInfo.nickname);
        put("user_password", userInfo.password);
        put("user_id", userInfo.userId);
        put("community_name", userInfo.communityName);
        put("community_id", userInfo.communityId);
        put("user_token", userInfo.accessToken);
        put("user_type", userInfo.type);
        put("user_head", userInfo.ico);
        put("user_desc", userInfo.desc);
        put("isdoor", userInfo.isDoor);
        put("addressId", userInfo.addressId);
        put("addressName", userInfo.defaultAddress);
        put("key_user_sign", userInfo.sign);
        put("province_code", userInfo.provinceId);
        put("region_code", userInfo.regionId);
        put("city_code", userInfo.cityId);
        put("key_user_level", userInfo.level);
        put("key_user_levelurl", userInfo.levelUrl);
        put("key_user_growth", userInfo.growth);
        put("key_user_authtype", userInfo.authType);
        put("houseId", userInfo.houseId);
        put("houseName", userInfo.houseName);
        put("region", userInfo.region);
        put("city", userInfo.city);
        put("province", userInfo.province);
        put("community_tel", userInfo.communityTel);
        put("isHasExpress", userInfo.communitySignExpress);
        put("send_express_service_tel", userInfo.sendExpressServiceTel);
        put("cust_id", userInfo.custId);
        put("key_gender", userInfo.sex);
        put("key_profession_id", userInfo.job);
        put("key_profession_name", userInfo.jobName);
        put("key_parent_profession_position", userInfo.professionId);
        put("key_submit_auth_flag", userInfo.submitAuthFlag);
        put("key_profile_finish_flag", userInfo.profileFinishFlag);
        // userInfo.authFlags must be non-null, since its fields are read directly. This
        // communityId key holds the auth-flag community id, kept apart from the profile's
        // community_id key above.
        put("communityId", userInfo.authFlags.communityId);
        put("enterpriseId", userInfo.authFlags.enterpriseId);
        put("enterpriseName", userInfo.authFlags.enterpriseName);
        put("enterpriseUserId", userInfo.authFlags.enterpriseUserId);
        put("isAdmin", userInfo.authFlags.isAdmin);
        put("organId", userInfo.authFlags.organId );
        put("propId", userInfo.authFlags.propId);
        put("status",userInfo.authFlags.status);
        // hasUserInfo is stored under the key isSubmitApprove, which getUser reads back as a
        // boolean.
        put("isSubmitApprove", userInfo.authFlags.hasUserInfo);
        // Stored as a string set and read back with getStringSet.
        put("menu_auth_code", userInfo.authFlags.menuAuth);
    }

    /** 同 getUser */
    @NonNull
    public UserInfo getUserInfo() { return getUser(); }

    @NonNull
    public UserInfo getUser() {
        // The UserInfo is created once and then refreshed in place on every later call.
        if (user == null) {
            user = new UserInfo();
        }
        user.tel = getString("user_account", "");
        // One stored nickname fills three alias fields, so nickname, nickName and userName always
        // match after a read.
        user.nickname = user.nickName = user.userName = getString("user_nickname", "");
        user.password = getString("user_password", "");
        user.userId = getString("user_id", "");
        user.communityName = getString("community_name", "");
        user.communityId = getString("community_id", "");
        // token and accessToken both receive the one stored user_token value.
        user.accessToken = user.token = getString("user_token", "");
        // With nothing stored, both userType and type read as -1, unlike most ints here, which
        // default to 0.
        user.userType = user.type = getInt("user_type", -1);
        user.ico = getString("user_head", "");
        user.desc = getString("user_desc", "");
        // isDoor and signStatus share the one stored isdoor string.
        user.isDoor = user.signStatus = getString("isdoor", "");
        user.addressId = getInt("addressId", 0);
        user.defaultAddress = getString("addressName", "");
        user.sign = getString("key_user_sign", "");
        user.provinceId = getString("province_code", "");
        user.regionId = getString("region_code", "");
        user.cityId = getString("city_code", "");
        user.level = getString("key_user_level", "");
        user.levelUrl = getString("key_user_levelurl", "");
        user.growth = getString("key_user_growth", "");
        user.authType = getInt("key_user_authtype", 0);
        user.houseId = getInt("houseId", 0);
        user.houseName = user.roomName = getString("houseName", "");
        user.region = user.regionName = user.areaName = getString("region", "");
        user.city = user.cityName = getString("city", "");
        user.province = getString("province", "");
        user.communityTel = getString("community_tel", "");
        // isHasExpress defaults to 1 when absent, not 0.
        user.communitySignExpress = getInt("isHasExpress", 1);
        user.sendExpressServiceTel = getString("send_express_service_tel", "");
        user.custId = getString("cust_id", "");
        user.sex = getString("key_gender", "");
        user.job = getString("key_profession_id", "");
        user.jobName = getString("key_profession_name", "");
        user.professionId = getString("key_parent_profession_position", "");
        user.submitAuthFlag = getString("key_submit_auth_flag", "");
        user.profileFinishFlag = getString("key_profile_finish_flag", "");
        // authFlags is created only when missing, so the same flags object is reused across reads.
        if (user.authFlags == null)
            user.authFlags = new AuthFlags();
        user.authFlags.propId = (getInt("propId", 0));
        user.authFlags.organId = (getInt("organId", 0));
        // isAdmin defaults to 2 when nothing has been stored.
        user.authFlags.isAdmin = (getInt("isAdmin", 2));
        user.authFlags.enterpriseUserId = (getInt("enterpriseUserId", 0));
        user.authFlags.enterpriseName = (getString("enterpriseName", ""));
        user.authFlags.enterpriseId = (getInt("enterpriseId", 0));
        user.authFlags.communityId = (getInt("communityId", 0));
        user.authFlags.status = (getInt("status", 0));
        user.authFlags.hasUserInfo = (getBoolean("isSubmitApprove", false));
        // With no saved menu codes the result is an empty set, never null.
        user.authFlags.menuAuth = (getStringSet("menu_auth_code", new HashSet<String>(0)));
        return user;
    }

    /**
     * 存储充值提交时间
     * @param memo
     * @param time
     */
    public void saveRechargeTime(String memo, String time) {
        // The key is the memo prefix followed by a fixed suffix, so memo "A1" uses
        // "A1submit_recharge_time" and each memo keeps its own time; getRechargeTime builds the
        // same key.
        put(memo + "submit_recharge_time", time);
    }

    /**
     * @param memo
     * @param winId
     */
    public void saveWinId(String memo, String winId) {
        // Same prefixing scheme as the recharge time: memo "A1" stores under "A1winId", read back
        // by getWinId.
        put(memo + "winId", winId);
    }

    public String getRechargeTime(String memo) {
        // Returns "" when nothing was saved for this memo.
        return getString(memo + "submit_recharge_time", "");
    }

    public String getWinId(String memo) {
        return getString(memo + "winId", "");
    }
    public void saveLoginUserInfo(String info) {
        // Stored as the raw string given; nothing here parses it.
        put("loginUserInfo", info);
    }

    public String getLoginUserInfo() {
        return getString("loginUserInfo", "");
    }

    /**
     * Parses the saved JSON text into a new list on every call. A missing or empty string gives an
     * empty list, and malformed text also gives an empty list, because the JSONArray constructor
     * throws before any entry is added.
     */
    public List<HouseInfo> getOwnerHouseList() {
        List<HouseInfo> houseInfoList = new ArrayList<>();
        String houseInfoListStr = getString("key_owner_house_list", "");
        if (!TextUtils.isEmpty(houseInfoListStr)) {
            try {
                JSONArray houseInfoListJs = new JSONArray(houseInfoListStr);
                if (houseInfoListJs.length() > 0) {
                    for (int i = 0; i < houseInfoListJs.length(); i++) {
                        JSONObject houseInfoJs = houseInfoListJs.optJSONObject(i);
                        HouseInfo houseInfo = new HouseInfo();
                        houseInfo.houseId = houseInfoJs.optInt("houseId", 0);
                        houseInfo.houseName = houseInfoJs.optString("houseName", "");
                        houseInfo.communityId = houseInfoJs.optInt("communityId", 0);
                        houseInfo.communityName = houseInfoJs.optString("communityName", "");
                        houseInfo.buildId = houseInfoJs.optInt("buildId", 0);
                        houseInfo.unitId = houseInfoJs.optInt("unitId", 0);
                        houseInfo.roomNo = houseInfoJs.optString("roomNo", "");
                        houseInfo.custId = houseInfoJs.optString("custId", "");
                        houseInfo.custType = houseInfoJs.optString("custType", "");
                        // Display text is the community name and house name joined with no
                        // separator, so "Park" and "3-201" give "Park3-201".
                        houseInfo.houseInfo = houseInfo.communityName + houseInfo.houseName;
                        houseInfoList.add(houseInfo);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return houseInfoList;
    }

    /**
     * 存储业主的房屋信息
     * @param houseInfoListStr
     */
    public void saveOwnerHouseList(String houseInfoListStr) {
        // Stored verbatim; getOwnerHouseList expects it to be a JSON array of house objects.
        put("key_owner_house_list", houseInfoListStr);
    }

    /**
     * 存储任务弹窗的时间
     * @param time
     */
    public void saveTaskPopDismissDay(Long time) {
        put("task_pop_dismiss_current_day", time);
    }

    /**
     * 存储审批配置
     * @param kv
     */
    public void saveApproveConfig(KeyValuePair kv) {
        // Both keys end with the current user's community id, so each community keeps its own
        // config; for community id "88" kv.key goes to "use_black_list88" and kv.value to
        // "self_approve88".
        UserInfo userInfo = getUser();
        put("use_black_list" + userInfo.communityId, kv.key);
        put("self_approve" + userInfo.communityId, kv.value);
    }

    /**
     * 获取审批配置
     * @return
     */
    @NonNull
    public KeyValuePair getApproveConfig() {
        // getUser is called on each read, so the latest saved community id picks the keys; a
        // community with nothing saved reads "0" for both values.
        KeyValuePair kv = new KeyValuePair();
        UserInfo userInfo = getUser();
        kv.key = getString("use_black_list" + userInfo.communityId, "0");
        kv.value = getString("self_approve" + userInfo.communityId, "0");
        return kv;
    }
}
