/*
 * Stores two menu JSON texts for each user and community in a private SharedPreferences file: the
 * full menu list as raw text, and the common menu list, which getCommonMenu parses with Gson into
 * NewMenuInfo objects. The file name joins a fixed prefix with the current user's userId and
 * communityId, so each user/community pair keeps its own values. The one-line methods at the end
 * only forward to the main methods under other names.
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

public final class CommonMenuCache {
    private static CommonMenuCache instance;
    private SharedPreferences prefs;

    private CommonMenuCache() {
        UserInfo user = UserDataStore.getInstance().getUser();
        // The user is read from UserDataStore at construction, so a null user throws here before
        // any preference file is opened.
        prefs = AppInitializer.getContext().getSharedPreferences("common_menu_file_name" + user.userId + user.communityId, Context.MODE_PRIVATE);
    }

    public static synchronized CommonMenuCache getInstance() {
        // Each call builds a new instance and reopens the file, so the file always matches the
        // user and community current at the moment of the call; the static field is simply
        // overwritten.
        instance = new CommonMenuCache();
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
        // apply writes to disk in the background, while saveCommonMenu below uses commit, which
        // writes synchronously and blocks until the write is done.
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
        edit.commit();
    }


    /**
     * 判断是否存在常用菜单
     */
    public boolean hasCommonMenu() {
        // A missing key reads as the empty default, so an absent value and a saved empty string
        // both count as having no common menu.
        String commonMenu = prefs.getString("common_menu_key", "");
        Logger.debug("常用菜单 = " + commonMenu);
        if (TextUtils.isEmpty(commonMenu)) {
            Logger.warn("常用菜单 = 为空");
            return false;
        } else {
            Logger.warn("常用菜单不 == 为空");
            return true;
        }
    }

    /**
     * 获取所有菜单
     */
    public String getAllMenu() {
        String data = prefs.getString("all_menu_key", "");
        Logger.debug("获取更多菜单 = " + data);
        return data;
    }

    /**
     * 获取常用菜单
     */
    public List<NewMenuInfo> getCommonMenu() {
        List<NewMenuInfo> list = new ArrayList<NewMenuInfo>();
        String commonMenu = prefs.getString("common_menu_key", "");
        Logger.debug("常用菜单 = " + commonMenu);
        if (TextUtils.isEmpty(commonMenu)) {
            // When nothing is stored, an empty mutable list is returned rather than null, so
            // callers can iterate without a null check.
            return list;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<NewMenuInfo>>() {
        }.getType();
        // Malformed stored text makes Gson throw here, and that exception propagates out of this
        // method.
        list.addAll((List<NewMenuInfo>) gson.fromJson(commonMenu, type));
        return list;
    }

    // Names the menu handler calls these by.
    public String getCommonMenuJson() { return getAllMenu(); }
    public void saveCommonMenuJson(String json) { saveAllMenu(json); }
    public List<NewMenuInfo> getSelectedMenus() { return getCommonMenu(); }
    public boolean hasSelectedMenus() { return hasCommonMenu(); }
    public void saveSelectedMenuJson(String json) { saveCommonMenu(json); }
}
