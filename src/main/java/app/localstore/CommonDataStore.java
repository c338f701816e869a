/*
 * Wraps one private SharedPreferences file, reached through a lazily created singleton, with typed
 * getters and setters for app-wide settings: cached version info, first-use and guide flags, login
 * state, tab flags and small strings. Each setter opens a fresh editor and writes at once. Most
 * use commit, which blocks until the write is stored; setNeedAutoLogin, setHasShareTab,
 * setHasUgcTab and setMustRefreshActSignData use apply, which writes in the background. The
 * register and login success keys are prefixed with the user id captured when the singleton was
 * built.
 */
package app.localstore;

import android.content.Context;
import android.content.SharedPreferences;

import app.prefs.AesCodec;
import app.userdata.UserDataStore;
import com.framework.initializer.AppInitializer;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.mp.version.VersionInfo;
import com.welvaza.baselib.utils.DeviceInfo;

/**
 * 公共信息存储
 *
 */
public class CommonDataStore {

    private SharedPreferences prefs;

    private Context context;

    /**
     * Read once in the constructor and never replaced, so it prefixes the per-user keys for the
     * whole life of the singleton.
     */
    private UserInfo userInfo;

    private static CommonDataStore instance;

    /**
     * The app version code is part of the key. After a version change the guide flag is read from
     * a new key and falls back to true until setNeedGuide stores a value for that version.
     */
    private static final String NEED_GUIDE_KEY = DeviceInfo.getVersionCode() + "need_guide3";

    private CommonDataStore(Context context) {
        userInfo = UserDataStore.getInstance().getUser();
        this.context = context;
        prefs = this.context.getSharedPreferences("segi_uhome_common_data", Context.MODE_PRIVATE);
    }

    public static CommonDataStore getInstance() {
        if (instance == null) {
            // Created on first use from the application context held by AppInitializer.
            instance = new CommonDataStore(AppInitializer.getContext());
        }
        return instance;
    }

    /**
     * 保存版本信息
     */
    public void saveVersionInfo(VersionInfo info) {
        // A null info is ignored, and the stored version fields stay as they were.
        if (info != null) {
            // Every field is its own edit and commit, so saving is eight separate synchronous
            // writes rather than one combined update.
            prefs.edit().putInt("versionId", info.versionId).commit();
            prefs.edit().putString("versionName", info.versionName).commit();
            prefs.edit().putString("versionMsg", info.message).commit();
            prefs.edit().putString("downloadUrl", info.url).commit();
            prefs.edit().putInt("mustUpdate", info.must).commit();
            prefs.edit().putInt("clientType", info.clientType).commit();
            prefs.edit().putString("updateNewsUrl", info.updateNewsUrl).commit();
            prefs.edit().putInt("updatetype", info.updateType).commit();
        }
    }

    /**
     * 获取版本信息
     */
    public VersionInfo getVersionInfo() {
        // Always returns a new object, even when nothing has been saved. An unsaved store yields
        // versionId -1, must 0, clientType and updateType 1, and empty strings.
        VersionInfo info = new VersionInfo();
        info.versionId = prefs.getInt("versionId", -1);
        info.message = prefs.getString("versionMsg", "");
        info.versionName = prefs.getString("versionName", "");
        info.url = prefs.getString("downloadUrl", "");
        info.must = prefs.getInt("mustUpdate", 0);
        info.clientType = prefs.getInt("clientType", 1);
        info.updateNewsUrl = prefs.getString("updateNewsUrl", "");
        info.updateType = prefs.getInt("updatetype", 1);

        return info;
    }

    /**
     *       判断是否第一次点击加号
     */
    public Boolean isFirstAct() {
        // Defaults to true, so this reports a first use until setFirstAct(false) is stored.
        return prefs.getBoolean("isfirstact", true);
    }

    public void setFirstAct(Boolean isFirst) {
        prefs.edit().putBoolean("isfirstact", isFirst).commit();
    }

    /**
     *       判断是否第一次骑车
     */
    public Boolean isFirstRide() {
        return prefs.getBoolean("isfirstride", true);
    }

    public void setFirstRide(Boolean isFirst) {
        prefs.edit().putBoolean("isfirstride", isFirst).commit();
    }

    /**
     * 标记第一次登陆
     *
     * @param isFirst
     */
    public void setFirstLogin(boolean isFirst) {
        prefs.edit().putBoolean("is_first_login", isFirst).commit();
    }

    /**
     * 记录打开地址
     *
     * @param turnToActivity .
     */
    public void setTurnToActivity(String turnToActivity) {
        prefs.edit().putString("turn_to_activity", turnToActivity).commit();
    }

    /**
     * 获取打开的地址
     * @return .
     */
    public String getTurnToActivity() {
        return prefs.getString("turn_to_activity", "");
    }

    /**
     * Generic boolean flags keyed by the caller. These keys share this file with the named keys,
     * so a caller key equal to one of them reads and writes that entry.
     */
    public void setFlag(String key, boolean flag) {
        prefs.edit().putBoolean(key, flag).commit();
    }

    /**
     * An unset key reads as true. setFlagFalse(key) performs the same write as setFlag(key,
     * false).
     */
    public boolean getFlag(String key) {
        return prefs.getBoolean(key, true);
    }

    public void setFlagFalse(String key) {
        prefs.edit().putBoolean(key, false).commit();
    }

    public void setLastVersionCode(int lastId) {
        prefs.edit().putInt("key_last_version_code", lastId).commit();
    }

    public int getLastVersionCode() {
        return prefs.getInt("key_last_version_code", 0);
    }

    public void setUgcTopLineObjId(String UgcTopLineObjId) {
        prefs.edit().putString("ugc_top_line_obj_id", UgcTopLineObjId).commit();
    }

    public String getUgcTopLineObjId() {
        return prefs.getString("ugc_top_line_obj_id", "");
    }

    public void setUgcTopLineObjType(String UgcTopLineObjType) {
        prefs.edit().putString("ugc_top_line_obj_type", UgcTopLineObjType).commit();
    }

    public String getUgcTopLineObjType() {
        return prefs.getString("ugc_top_line_obj_type", "");
    }

    public boolean isRegisterSuccess() {
        // The key has no separator: user id "u1" gives "u1register_success". isLoginSuccess builds
        // its key the same way.
        return prefs.getBoolean(userInfo.userId + "register_success", false);
    }

    public void setRegisterSuccess(boolean isRegisterSuccess) {
        prefs.edit().putBoolean(userInfo.userId + "register_success", isRegisterSuccess).commit();
    }

    public void setLoginPassword(String password) {
        // The value is stored as AesCodec.encrypt returns it and read back through
        // AesCodec.decrypt, so reading the raw key directly does not give the value passed here.
        prefs.edit().putString("login_password", AesCodec.encrypt(password)).commit();
    }

    public String getLoginPassword() {
        return AesCodec.decrypt(prefs.getString("login_password", ""));
    }

    public boolean isLoginSuccess() {
        return prefs.getBoolean(userInfo.userId + "login_success", false);
    }

    public void setLoginSuccess(boolean isLoginSuccess) {
        prefs.edit().putBoolean(userInfo.userId + "login_success", isLoginSuccess).commit();
    }

    /**
     * 判断是否需要首页的引导页
     *
     * @return .
     */
    public boolean isNeedGuide() {
        // Defaults to true, so the guide shows until setNeedGuide(false) is saved for the current
        // version code.
        return prefs.getBoolean(NEED_GUIDE_KEY, true);
    }

    /**
     * 设置是否需要引导页
     *
     * @param needGuide .
     */
    public void setNeedGuide(boolean needGuide) {
        prefs.edit().putBoolean(NEED_GUIDE_KEY, needGuide).commit();
    }

    public void setDeviceId(String deviceId) {
        prefs.edit().putString("key_device_id", deviceId).commit();
    }

    public String getDeviceId() {
        return prefs.getString("key_device_id", "");
    }

    /**
     * 存闲置列表tag
     *
     * @param tag .
     */
    public void setIdleListTag(String tag) {
        prefs.edit().putString("idle_list_tag", tag).commit();
    }


    public String getIdleListTag() {
        // Unlike the other strings here, this one defaults to "2" rather than empty.
        return prefs.getString("idle_list_tag", "2");
    }

    public void setNeedRefreshUserInfo(boolean isNeedRefresh) {
        prefs.edit().putBoolean("is_need_refresh_user_info", isNeedRefresh).commit();
    }

    public boolean isNeedRefreshUserInfo() {
        return prefs.getBoolean("is_need_refresh_user_info", false);
    }

    public boolean isPerfectDataEntrance() {
        return prefs.getBoolean("perfect_data_entrance", false);
    }

    public void setPerfectDataEntrance(boolean perfectDataEntrance) {
        prefs.edit().putBoolean("perfect_data_entrance", perfectDataEntrance).commit();
    }

    public void setInfoPerfectReward(String rewardNums) {
        prefs.edit().putString("info_perfect_reward", rewardNums).commit();
    }

    public String getInfoPerfectReward() {
        return prefs.getString("info_perfect_reward", "");
    }

    /**
     * 设置开门声音
     *
     * @param type .
     */
    public void setOpenDoorSound(int type) {
        prefs.edit().putInt("set_open_door_sound", type).commit();
    }

    public int getOpenDoorSound() {
        // Defaults to 0. Whether a choice was made is tracked separately through
        // setOpenDoorSoundSet, because this getter alone cannot tell an explicit 0 from an unset
        // value.
        return prefs.getInt("set_open_door_sound", 0);
    }


    public void setOpenDoorSoundSet(boolean isSet) {
        prefs.edit().putBoolean("ishas_set_open_door_sound", isSet).commit();
    }

    public boolean hasSetOpenDoorSound() {
        return prefs.getBoolean("ishas_set_open_door_sound", false);
    }

    public void setRegisterSearchCommunityFail(boolean isRegisterSearchCommunityFail) {
        prefs.edit().putBoolean("is_register_search_community_fail", isRegisterSearchCommunityFail).commit();
    }

    public Boolean isRegisterSearchCommunityFail() {
        return prefs.getBoolean("is_register_search_community_fail", false);
    }

    public void setHasMessageTab(boolean isHasMessageTab) {
        prefs.edit().putBoolean("is_has_message_tab", isHasMessageTab).commit();
    }

    public boolean hasMessageTab() {
        return prefs.getBoolean("is_has_message_tab", false);
    }

    public void setUgcListNeedRefresh(boolean isNeedRefresh) {
        prefs.edit().putBoolean("is_ugc_list_need_refresh", isNeedRefresh).commit();
    }

    public Boolean isUgcListNeedRefresh() {
        return prefs.getBoolean("is_ugc_list_need_refresh", false);
    }

    public void setShareAppPacketOpen(String key, boolean shareAppPacketOpen) {
        // The caller key is used as a prefix, so key "k" becomes "kisopen_shareapp_packet". Unset
        // keys read as true.
        prefs.edit().putBoolean(key + "isopen_shareapp_packet", shareAppPacketOpen).commit();
    }

    public boolean isShareAppPacketOpen(String key) {
        return prefs.getBoolean(key + "isopen_shareapp_packet", true);
    }


    public void setIsHasUgcPublish(boolean isClickUgcPublish) {
        prefs.edit().putBoolean("is_click_ugc_publish", isClickUgcPublish).commit();
    }

    /**
     * Alias of setIsHasUgcPublish. Both write the "is_click_ugc_publish" key that
     * isClickUgcPublish reads.
     */
    public void setClickUgcPublish(boolean isClickUgcPublish) { setIsHasUgcPublish(isClickUgcPublish); }

    public boolean isClickUgcPublish() {
        return prefs.getBoolean("is_click_ugc_publish", false);
    }

    public void setPrivacyVersionCode(String privacyVersionCode) {
        prefs.edit().putString("privacy_version_code", privacyVersionCode).commit();
    }

    public String getPrivacyVersionCode() {
        return prefs.getString("privacy_version_code", "");
    }

    public void setUgcCommentCardGuide(boolean ugcCommentCardGuide) {
        prefs.edit().putBoolean("ugc_comment_card_guide", ugcCommentCardGuide).commit();
    }

    public boolean isUgcCommentCardGuide() {
        // Defaults to true. isShowCardGuide and setShowCardGuide are aliases over this same key.
        return prefs.getBoolean("ugc_comment_card_guide", true);
    }

    public void setShowCardGuide(boolean showCardGuide) { setUgcCommentCardGuide(showCardGuide); }

    public boolean isShowCardGuide() { return isUgcCommentCardGuide(); }

    public void setNeedAutoLogin(boolean isNeedAutoLogin) {
        // Uses apply, so reads on this prefs object see the value at once while it reaches storage
        // in the background.
        prefs.edit().putBoolean("is_need_auto_login", isNeedAutoLogin).apply();
    }

    public boolean isNeedAutoLogin() {
        return prefs.getBoolean("is_need_auto_login", false);
    }

    /**
     * 主动拉取广告的间隔
     *
     * @param advertIntervalTime .
     */
    public void setAdvertIntervalTime(int advertIntervalTime) {
        prefs.edit().putInt("advert_interval_time", advertIntervalTime).commit();
    }

    /**
     * 当前app是否有分享的标签页
     *
     * @param hasShareTab .
     */
    public void setHasShareTab(boolean hasShareTab) {
        prefs.edit().putBoolean("is_has_share_tab", hasShareTab).apply();
    }

    public boolean hasShareTab() {
        return prefs.getBoolean("is_has_share_tab", false);
    }


    /**
     * 当前app是否有UGC的标签页
     *
     * @param hasUgcTab .
     */
    public void setHasUgcTab(boolean hasUgcTab) {
        prefs.edit().putBoolean("is_has_ugc_tab", hasUgcTab).apply();
    }

    public boolean hasUgcTab() {
        return prefs.getBoolean("is_has_ugc_tab", false);
    }

    public void setMustRefreshActSignData(boolean mustRefreshActSignData) {
        prefs.edit().putBoolean("must_refresh_actsign_data", mustRefreshActSignData).apply();
    }


    public boolean isMustRefreshActSignData() {
        return prefs.getBoolean("must_refresh_actsign_data", false);
    }
}
