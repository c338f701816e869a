/*
 * Stores each user's navigation menu data in the park_module SharedPreferences file: the menu list
 * JSON, the menuSid and settingsId of each tab item, and page JSON for each menuSid. Keys take the
 * user from appConfig, which only getInstance refreshes, so every method uses the user who was
 * current at the last getInstance call. loadMenuList turns the stored JSON into menu entries
 * through Gson and NavigateMenuContainer.
 */
package com.welvaza.baselib.mp.dynamicui.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.core.crash.Logger;
import app.userdata.UserDataStore;

import com.framework.initializer.AppInitializer;
import com.google.gson.Gson;
import com.welvaza.baselib.bean.menu.NavigateMenuContainer;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.bean.must.UserInfo;

import java.util.ArrayList;

/**
 * 底部导航栏缓存
 */

public class ParkMenuCache {

    /**
     * Uses the park_module file. Keys put the prefix before the user id, unlike BottomMenuCache.
     * The user is read again each time the instance is fetched.
     */
    private static ParkMenuCache instance;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private UserInfo appConfig = UserDataStore.getInstance().getUser();

    private ParkMenuCache(Context context) {
        this.prefs = context.getSharedPreferences("park_module", Context.MODE_PRIVATE);
        this.editor = prefs.edit();
    }

    public static ParkMenuCache getInstance() {
        if (instance == null) {
            instance = new ParkMenuCache(AppInitializer.getContext());
        }
        instance.appConfig = UserDataStore.getInstance().getUser();
        return instance;
    }

    private String getBottomMenuJson() {
        // For user 42 this reads bottom_menu_42.
        return prefs.getString("bottom_menu_" + appConfig.userId, "");
    }

    public void saveMenuList(String menuList, ArrayList<NewMenuInfo> infoList) {
        editor.putString("bottom_menu_" + appConfig.userId, menuList).commit();
        for (int i = 0; i < infoList.size(); i++) {
            saveMenuItem(infoList.get(i));
        }
    }

    public void saveMenuItem(NewMenuInfo info) {
        if (info != null && !TextUtils.isEmpty(info.action) && NewMenuInfo.isHasTab(info.action)) {
            // For user 42 and action A the keys are menuSid_42A and settingsId_42A, each committed
            // separately.
            editor.putString("menuSid_" + appConfig.userId + info.action, info.menuSid).commit();
            editor.putString("settingsId_" + appConfig.userId + info.action, info.settingsId).commit();
        }
    }

    public String getSettingsId(String action) {
        if (!TextUtils.isEmpty(action)) {
            if (NewMenuInfo.isHasTab(action)) {
                return prefs.getString("settingsId_" + appConfig.userId + action, "");
            }
        }
        return "";
    }

    public ArrayList<NewMenuInfo> loadMenuList() {
        ArrayList<NewMenuInfo> menuList = new ArrayList<>();
        // When nothing is stored the list stays empty. Otherwise the JSON is read as a
        // NavigateMenuContainer, and toMenuInfos gives the entries, which are copied into a new
        // ArrayList.
        if (!TextUtils.isEmpty(getBottomMenuJson())) {
            menuList = new ArrayList<>(new Gson().fromJson(getBottomMenuJson(), NavigateMenuContainer.class).toMenuInfos());
        }
        return menuList;
    }

    public void savePageOrigin(String menuSid, String menuTabList) {
        // Only a null page or an empty menuSid is skipped; an empty page string is still stored.
        Logger.debug("saveTabMenu menuSid = " + menuSid);
        if (menuTabList != null && !TextUtils.isEmpty(menuSid)) {
            // This is the only key here with a separator: user 42 and menuSid 7 give
            // pageOrigin_42_7.
            editor.putString("pageOrigin_" + appConfig.userId + "_" + menuSid, menuTabList).commit();
        }
    }

    public String getPageOrigin(String menuSid) {
        // Returns an empty string when no page was saved for this user and menuSid.
        return prefs.getString("pageOrigin_" + appConfig.userId  + "_" + menuSid, "");
    }

    // Names the menu handler calls these by.
    public ArrayList<NewMenuInfo> getNavigateMenus() { return loadMenuList(); }
    public void saveNavigateMenus(String menuList, ArrayList<NewMenuInfo> infoList) { saveMenuList(menuList, infoList); }
    public void savePage(String menuSid, String pageOrigin) { savePageOrigin(menuSid, pageOrigin); }
    public String getPageJson(String menuSid) { return getPageOrigin(menuSid); }
    /** Pages are cached under their own id (the menuSid the page was requested with). */
    public String getPageKey(String pageId) { return pageId; }
}
