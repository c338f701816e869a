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

/**
 * Stores the logged-in user's profile and related settings in the encrypted "user_data" store.
 */
public class UserDataStore extends EncryptedPrefs {

    private UserInfo user;

    @Override
    protected String getStoreName() {
        return "user_data";
    }

    public static UserDataStore getInstance() {
        return (UserDataStore) BasePrefs.getInstance(UserDataStore.class);
    }

    /**
     * 存储用户信息
     * @param userInfo
     */
    public void saveUser(UserInfo userInfo) {
        put("user_account", userInfo.y);
        put("user_nickname", userInfo.i);
        put("user_password", userInfo.j);
        put("user_id", userInfo.a);
        put("community_name", userInfo.p);
        put("community_id", userInfo.l);
        put("user_token", userInfo.k);
        put("user_type", userInfo.x);
        put("user_head", userInfo.A);
        put("user_desc", userInfo.b);
        put("isdoor", userInfo.c);
        put("addressId", userInfo.F);
        put("addressName", userInfo.G);
        put("key_user_sign", userInfo.f);
        put("province_code", userInfo.D);
        put("region_code", userInfo.E);
        put("city_code", userInfo.C);
        put("key_user_level", userInfo.H);
        put("key_user_levelurl", userInfo.J);
        put("key_user_growth", userInfo.I);
        put("key_user_authtype", userInfo.B);
        put("houseId", userInfo.g);
        put("houseName", userInfo.h);
        put("region", userInfo.w);
        put("city", userInfo.v);
        put("province", userInfo.u);
        put("community_tel", userInfo.t);
        put("isHasExpress", userInfo.d);
        put("send_express_service_tel", userInfo.e);
        put("cust_id", userInfo.K);
        put("key_gender", userInfo.z);
        put("key_profession_id", userInfo.n);
        put("key_profession_name", userInfo.o);
        put("key_parent_profession_position", userInfo.m);
        put("key_submit_auth_flag", userInfo.M);
        put("key_profile_finish_flag", userInfo.L);
        put("communityId", userInfo.N.d);
        put("enterpriseId", userInfo.N.f);
        put("enterpriseName", userInfo.N.e);
        put("enterpriseUserId", userInfo.N.a);
        put("isAdmin", userInfo.N.g);
        put("organId", userInfo.N.b );
        put("propId", userInfo.N.c);
        put("status",userInfo.N.h);
        put("isSubmitApprove", userInfo.N.i);
        put("menu_auth_code", userInfo.N.j);
    }

    @NonNull
    public UserInfo getUser() {
        if (user == null) {
            user = new UserInfo();
        }
        user.y = getString2("user_account", "");
        user.i = getString2("user_nickname", "");
        user.j = getString2("user_password", "");
        user.a = getString2("user_id", "");
        user.p = getString2("community_name", "");
        user.l = getString2("community_id", "");
        user.k = getString2("user_token", "");
        // Defaults differ by key: user_type is -1, isHasExpress is 1 and isAdmin is 2 when the
        // value was never stored.
        user.x = getInt("user_type", -1);
        user.A = getString2("user_head", "");
        user.b = getString2("user_desc", "");
        user.c = getString2("isdoor", "");
        user.F = getInt("addressId", 0);
        user.G = getString2("addressName", "");
        user.f = getString2("key_user_sign", "");
        user.D = getString2("province_code", "");
        user.E = getString2("region_code", "");
        user.C = getString2("city_code", "");
        user.H = getString2("key_user_level", "");
        user.J = getString2("key_user_levelurl", "");
        user.I = getString2("key_user_growth", "");
        user.B = getInt("key_user_authtype", 0);
        user.g = getInt("houseId", 0);
        user.h = getString2("houseName", "");
        user.w = getString2("region", "");
        user.v = getString2("city", "");
        user.u = getString2("province", "");
        user.t = getString2("community_tel", "");
        user.d = getInt("isHasExpress", 1);
        user.e = getString2("send_express_service_tel", "");
        user.K = getString2("cust_id", "");
        user.z = getString2("key_gender", "");
        user.n = getString2("key_profession_id", "");
        user.o = getString2("key_profession_name", "");
        user.m = getString2("key_parent_profession_position", "");
        user.M = getString2("key_submit_auth_flag", "");
        user.L = getString2("key_profile_finish_flag", "");
        // Reuses the existing AuthFlags object and overwrites all of its fields.
        if (user.N == null)
            user.N = new AuthFlags();
        user.N.c = (getInt("propId", 0));
        user.N.b = (getInt("organId", 0));
        user.N.g = (getInt("isAdmin", 2));
        user.N.a = (getInt("enterpriseUserId", 0));
        user.N.e = (getString2("enterpriseName", ""));
        user.N.f = (getInt("enterpriseId", 0));
        user.N.d = (getInt("communityId", 0));
        user.N.h = (getInt("status", 0));
        user.N.i = (getBoolean("isSubmitApprove", false));
        user.N.j = (getStringSet2("menu_auth_code", new HashSet<String>(0)));
        return user;
    }

    /**
     * 存储充值提交时间
     * @param memo
     * @param time
     */
    public void saveRechargeTime(String memo, String time) {
        put(memo + "submit_recharge_time", time);
    }

    /**
     * @param memo
     * @param winId
     */
    public void saveWinId(String memo, String winId) {
        put(memo + "winId", winId);
    }

    public String getRechargeTime(String memo) {
        return getString2(memo + "submit_recharge_time", "");
    }

    public String getWinId(String memo) {
        return getString2(memo + "winId", "");
    }
    public void saveLoginUserInfo(String info) {
        put("loginUserInfo", info);
    }

    public String getLoginUserInfo() {
        return getString2("loginUserInfo", "");
    }

    /**
     * Returns an empty list when nothing is stored or the stored text is not a JSON array.
     */
    public List<HouseInfo> getOwnerHouseList() {
        List<HouseInfo> houseInfoList = new ArrayList<>();
        String houseInfoListStr = getString2("key_owner_house_list", "");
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
                        // The display text joins community and house name with no separator;
                        // "Park" and "3-101" give "Park3-101".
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
        UserInfo userInfo = getUser();
        put("use_black_list" + userInfo.l, kv.key);
        put("self_approve" + userInfo.l, kv.value);
    }

    /**
     * 获取审批配置
     * @return
     */
    @NonNull
    public KeyValuePair getApproveConfig() {
        KeyValuePair kv = new KeyValuePair();
        UserInfo userInfo = getUser();
        kv.key = getString2("use_black_list" + userInfo.l, "0");
        kv.value = getString2("self_approve" + userInfo.l, "0");
        return kv;
    }
}
