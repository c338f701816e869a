/*
 * Keeps the full menu JSON and the common menu JSON in a private SharedPreferences file for each
 * user and community, and parses the common list with Gson into NewMenuInfo objects. It also
 * records whether the common category has been viewed, as a flag that starts true and is cleared
 * by setFirstVisitDone. Each getInstance call builds a fresh instance for the current user.
 */
package com.welvaza.baselib.mp.dynamicui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.framework.initializer.AppInitializer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.bean.must.UserInfo;
import app.core.crash.Logger;
import app.userdata.UserDataStore;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 菜单数据本地持久化存储管理类；
 */
public final class MenuPreferenceStore {
    private static MenuPreferenceStore instance;
    private SharedPreferences prefs;

    private MenuPreferenceStore() {
        UserInfo user = UserDataStore.getInstance().getUser();
        // The keys are the same as in CommonMenuCache, but the file-name prefix differs, so the
        // two classes read and write separate files.
        prefs = AppInitializer.getContext().getSharedPreferences(
                "sany_common_menu_file_140" + user.userId + user.communityId, Context.MODE_PRIVATE);
    }

    public static synchronized MenuPreferenceStore getInstance() {
        // Each call rebuilds the instance, so the file always follows the user and community
        // current at that moment.
        instance = new MenuPreferenceStore();
        return instance;
    }

    /**
     * 保存所有菜单
     *
     * @param json 菜单数据Json文本
     */
    public void saveAllMenu(String json) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("all_menu_key", json);
        Logger.info("保存更多菜单 = " + json);
        edit.apply();
    }

    /**
     * 保存常用菜单
     *
     * @param json 菜单数据Json文本
     */
    public void saveCommonMenu(String json) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("common_menu_key", json);
        Logger.info("保存常用菜单 = " + json);
        // commit blocks until the write is done, unlike the apply used for the full menu and for
        // the visit flag.
        edit.commit();
    }

    /**
     * 是否第一次访问常用分类
     */
    public boolean isFirstVisitCommonMenu() {
        // Defaults to true, so a new file, or a new user/community pair, reads as a first visit
        // until setFirstVisitDone runs.
        return prefs.getBoolean("is_first_visit_common_menu", true);
    }

    /**
     * 已经第一次查看后，需要保存此值，为false;
     */
    public void setFirstVisitDone() {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("is_first_visit_common_menu", false);
        edit.apply();
    }

    /**
     * 获取所有菜单数据的Json文本
     */
    public String getAllMenu() {
        return prefs.getString("all_menu_key", "");
    }

    /**
     * 获取常用菜单
     */
    public List<NewMenuInfo> getCommonMenu() {
        List<NewMenuInfo> list = new ArrayList<NewMenuInfo>();
        String commonMenu = prefs.getString("common_menu_key", "");
        Logger.debug("常用菜单 = " + commonMenu);
        if (TextUtils.isEmpty(commonMenu)) {
            return list;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<NewMenuInfo>>() {
        }.getType();
        // Malformed stored text makes Gson throw, and the exception propagates out of this method.
        list.addAll((List<NewMenuInfo>) gson.fromJson(commonMenu, type));
        return list;
    }

    // Names the menu handler calls these by.
    public String getGroupMenuJson() { return getAllMenu(); }
    public List<NewMenuInfo> getGroupList() { return getCommonMenu(); }
}
