/*
 * Stores each user's bottom-menu data in the bottom_menu SharedPreferences file: the raw menu list
 * JSON, the menuSid and settingsId of each item whose action has a tab, and the tab menu JSON and
 * page origin for each menuSid. Every write goes through the single shared Editor and is committed
 * at once. loadMenuList parses the stored list and writes each item's action entries again as it
 * goes, which refreshes what getMenuSid and getSettingsId read. Lookups of absent entries return
 * an empty string.
 */
package com.welvaza.baselib.mp.dynamicui.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.core.crash.Logger;
import app.userdata.UserDataStore;

import com.framework.initializer.AppInitializer;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.bean.must.UserInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 底部导航栏缓存
 */

public class BottomMenuCache {

    /**
     * Every key starts with the user id, so each user gets separate entries in the bottom_menu
     * file. The user is read again each time a key is built.
     */
    private static BottomMenuCache instance;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    /**
     * This is set from the current user when the instance is created and is overwritten by each
     * userKey call.
     */
    private UserInfo appConfig = UserDataStore.getInstance().getUser();

    private BottomMenuCache(Context context) {
        this.prefs = context.getSharedPreferences("bottom_menu", Context.MODE_PRIVATE);
        this.editor = prefs.edit();
    }

    /**
     * The id is joined with no separator, so user 42 stores its list under 42bottom_menu.
     */
    private String userKey() {
        appConfig = UserDataStore.getInstance().getUser();
        return appConfig.userId;
    }

    /**
     * The instance is created on the first call from the context AppInitializer provides, then
     * reused.
     */
    public static BottomMenuCache getInstance() {
        if (instance == null) {
            instance = new BottomMenuCache(AppInitializer.getContext());
        }
        return instance;
    }

    public void saveMenuList(String menuList, ArrayList<NewMenuInfo> infoList) {
        // The whole list is stored first, and saveMenuItem then adds action entries only for items
        // that pass its tab check.
        editor.putString(userKey() + "bottom_menu", menuList).commit();
        for (int i = 0; i < infoList.size(); i++) {
            saveMenuItem(infoList.get(i));
        }
    }

    /**
     * Page origins have their own userId + menuSid + "_pageOrigin" key, apart from the tab menu
     * that getTabMenu reads for the same menuSid.
     */
    public String getPageOrigin(String menuSid) {
        return prefs.getString(userKey() + menuSid + "_pageOrigin", "");
    }

    /**
     * Returns an empty string for an empty action, an action without a tab, or an action with
     * nothing stored.
     */
    public String getSettingsId(String action) {
        if (!TextUtils.isEmpty(action)) {
            if (NewMenuInfo.isHasTab(action)) {
                return prefs.getString(userKey() + action + "_settingsId", "");
            }
        }
        return "";
    }


    public ArrayList<NewMenuInfo> loadMenuList() {
        ArrayList<NewMenuInfo> menuList = new ArrayList<>();
        try {
            // With nothing stored, the JSONArray constructor rejects the empty string; the
            // JSONException is caught and the empty list is returned.
            String jsonString = prefs.getString(userKey() + "bottom_menu", "");
            JSONArray menuListJson = new JSONArray(jsonString);
            if (menuListJson.length() > 0) {
                for (int i = 0; i < menuListJson.length(); i++) {
                    JSONObject menuJson = menuListJson.optJSONObject(i);
                    NewMenuInfo menuInfo = NewMenuInfo.fromJson(menuJson);
                    saveMenuItem(menuInfo);
                    menuList.add(menuInfo);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return menuList;
    }

    public String getMenuSid(String action) {
        if (!TextUtils.isEmpty(action)) {
            if (NewMenuInfo.isHasTab(action)) {
                return prefs.getString(userKey() + action + "_menuSid", "");
            }
        }
        return "";
    }

    public void saveMenuItem(NewMenuInfo info) {
        if (info != null && !TextUtils.isEmpty(info.action) && NewMenuInfo.isHasTab(info.action)) {
            // Both keys use the same user id; for user 42 and action A they are 42A_menuSid and
            // 42A_settingsId.
            String user = userKey();
            editor.putString(user + info.action + "_menuSid", info.menuSid).commit();
            editor.putString(user + info.action + "_settingsId", info.settingsId).commit();
        }
    }

    public void saveTabMenu(String menuSid, JSONArray menuTabList) {
        Logger.debug("saveTabMenu menuSid = " + menuSid);
        if (menuTabList != null && !TextUtils.isEmpty(menuSid)) {
            // The tab menu key is the user id followed directly by menuSid, with no suffix. A null
            // list or an empty menuSid writes nothing.
            editor.putString(userKey() + menuSid, menuTabList.toString()).commit();
        }
    }

    public String getTabMenu(String menuSid) {
        return prefs.getString(userKey() + menuSid, "");
    }

    public void savePageOrigin(String menuSid, String pageOrigin) {
        // A null or empty origin or an empty menuSid writes nothing, so any earlier origin stays
        // in place.
        if (pageOrigin != null && !TextUtils.isEmpty(menuSid) && !TextUtils.isEmpty(pageOrigin)) {
            editor.putString(userKey() + menuSid + "_pageOrigin", pageOrigin).commit();
        }
    }

    // Names the menu handler calls these by.
    public ArrayList<NewMenuInfo> getBottomMenus() { return loadMenuList(); }
    public String getMenuJson(String menuSid) { return getTabMenu(menuSid); }
    public String getTabSettingsId(String action) { return getSettingsId(action); }
    public void saveBottomMenus(String menuList, ArrayList<NewMenuInfo> infoList) { saveMenuList(menuList, infoList); }
    public void saveMenus(String menuSid, JSONArray menuTabList) { saveTabMenu(menuSid, menuTabList); }
}
