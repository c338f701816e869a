/*
 * Counts red-dot badges per menu-tree id in the "red_point" preferences, with every key prefixed
 * by "userId,communityId," taken from userInfo. processResCodes maps incoming resource codes to
 * menu-tree ids through MenuDao. A code that maps to nothing is parked in a comma-terminated
 * pending list, which clearAllRedPoints retries and which refresh triggers after re-reading the
 * user. addRedPoint raises a count, removeRedPoint drops the key and hasRedPoint tests whether the
 * key exists. The menu helpers copy that state onto NewMenuInfo trees as "1" or "0".
 */
package app.localstore;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.db.MenuDao;
import app.result.UpdateBusinessNoticeResult;
import app.userdata.UserDataStore;
import com.framework.initializer.AppInitializer;
import com.welvaza.baselib.bean.menu.MenuCategory;
import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.bean.must.GrowthIntegralBean;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.notice.enums.TypeAndResCodeEnum;
import com.welvaza.baselib.utils.EventDispatcher;

import java.util.ArrayList;

/**
 * 红点信息本地存储
 */
public class RedPointCache {
    private SharedPreferences prefs;

    private SharedPreferences.Editor editor;

    private static RedPointCache instance;

    /**
     * Captured in the constructor and replaced only by refresh. Until refresh runs, every key uses
     * the earlier user and community.
     */
    private UserInfo userInfo;


    private RedPointCache(Context context) {
        userInfo = UserDataStore.getInstance().getUser();
        prefs = context.getSharedPreferences("red_point", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static RedPointCache getInstance() {
        if (instance == null) {
            instance = new RedPointCache(AppInitializer.getContext());
        }
        return instance;
    }

    /**
     * 获取ResCode列表
     *
     * @return "," 分隔的字符串
     */
    private String getResCodeList() {
        // Each entry ends with a comma, for example "RES_A,RES_B,".
        return prefs.getString(userInfo.userId + "," + userInfo.communityId + ",res_code_list", "");
    }

    /**
     * 移除ResCode
     *
     * @param resCode maybe RES_XXX,
     */
    private void removeResCode(String resCode) {
        String resCodeList = getResCodeList();

        // Removes the entry by plain text replacement of the whole "code," token passed in.
        if (!TextUtils.isEmpty(resCodeList) && resCodeList.contains(resCode)) {
            resCodeList = resCodeList.replace(resCode, "");
            editor.putString(userInfo.userId + "," + userInfo.communityId + ",res_code_list", resCodeList).commit();
        }
    }

    /**
     * 增加缺失的ResCode，用于等下次更新时处理
     *
     * @param resCode maybe RES_XXX,
     */
    private void addResCode(String resCode) {
        String resCodeList = getResCodeList();

        // A code already in the list is not added twice, but the list is written back either way.
        if (!TextUtils.isEmpty(resCodeList)) {
            if (!resCodeList.contains(resCode)) {
                resCodeList += resCode;
            }
        } else {
            resCodeList = resCode;
        }
        editor.putString(userInfo.userId + "," + userInfo.communityId + ",res_code_list", resCodeList).commit();
    }

    /**
     * @param growthIntegralData .
     * @return 处理结果
     */
    public boolean clearTypeRedPoints(GrowthIntegralBean growthIntegralData) {
        if (growthIntegralData != null && !TextUtils.isEmpty(growthIntegralData.type)) {

            // toTagName may return several codes separated by commas.
            String resCodes = TypeAndResCodeEnum.toTagName(growthIntegralData.type);
            if (!TextUtils.isEmpty(resCodes)) {
                // Every resolved menu-tree id gets its count raised by one. If none resolve, the
                // split yields one empty string that addRedPoint ignores, and the method still
                // returns true.
                resCodes = processResCodes(resCodes.split(","));
                for (String resCode : resCodes.split(",")) {
                    addRedPoint(resCode);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 针对消息列表中的红点处理
     *
     * @param growthIntegralData .
     * @return 是否找到了对应的功能模块
     */
    public boolean clearMessageRedPoint(GrowthIntegralBean growthIntegralData) {
        if (growthIntegralData != null && !TextUtils.isEmpty(growthIntegralData.type)) {
            String type = growthIntegralData.type;
            String resCodes = TypeAndResCodeEnum.toTagName(type);
            if (!TextUtils.isEmpty(resCodes)) { // 找到对应的功能模块时处理红点
                // Type "100700" raises both the item-specific key built from relatedId and the
                // general property-service key.
                if ("100700".equals(type)) {
                    addRedPoint("RES_PROPERTY_SERVICE" + growthIntegralData.relatedId); // 此处表示处理该事项
                    addRedPoint("RES_PROPERTY_SERVICE");
                } else if ("C_NEIGHBORHOOD_NEWS".equals(type) && !UserDataStore.getInstance().getUser().userId.equals(growthIntegralData.senderId)) {
                    addRedPoint("RES_NEIGHBOR");
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 更新红点，当菜单更新以后消除对应的红点
     *
     * @param resCode maybe RES_XXX, maybe com.ganglian.uhome, RES_XXX
     */
    public void updateRedPoint(String resCode) {
        if (TextUtils.isEmpty(resCode)) {
            return;
        }

        String menuTreeIds = "";
        // Any code containing the property-service prefix, including an item-specific one, clears
        // both its own key and the general key before the related menu ids are looked up.
        if (resCode.contains("RES_PROPERTY_SERVICE")) {
            removeRedPoint("RES_PROPERTY_SERVICE");
            removeRedPoint(resCode);
            EventDispatcher.dispatchRefresh();
            menuTreeIds = MenuDao.getInstance().joinMenuTreeIdsByResCode("RES_PROPERTY_SERVICE");
        } else {
            menuTreeIds = MenuDao.getInstance().getMenuTreeIds(resCode);
        }

        if (menuTreeIds == null || TextUtils.isEmpty(menuTreeIds)) {
            return;
        }

        // Each matching key is removed and a refresh dispatched per removal, so one call may
        // dispatch several events.
        for (String key : menuTreeIds.split(",")) {
            if (hasRedPoint(key)) {
                removeRedPoint(key);
                EventDispatcher.dispatchRefresh();
            }
        }
    }

    /**
     * 删除红点
     *
     * @param key
     */
    public void removeRedPoint(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if(prefs==null){
            return;
        }

        editor.remove(userInfo.userId + "," + userInfo.communityId + "," + key).commit();
    }

    /**
     * 设置物业通知中心的数据
     *
     * @param data 物业通知中心数据
     */
    public void setPropertyNoticeData(String data) {
        editor.putString(userInfo.userId + "," + userInfo.communityId + ",property_notice_data", data).commit();
        // The write above is committed first. The Observable then moves from an io thread to the
        // main thread, so UpdateBusinessNoticeResult is posted on the main thread.
        io.reactivex.Observable.just(0).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateBusinessNoticeResult());
            }
        });
    }

    /**
     * 处理缓存中尚未处理的ResCode的红点
     */
    public void clearAllRedPoints() {
        String resCodesString = getResCodeList();
        if (TextUtils.isEmpty(resCodesString)) {
            return;
        }
        // Resolving removes each found code from the pending list, so codes that still map to
        // nothing stay there for the next call.
        resCodesString = processResCodes(resCodesString.split(","));

        for (String key : resCodesString.split(",")) {
            addRedPoint(key);
        }
        // Dispatched once after all counts are raised, even if none of the codes resolved.
        EventDispatcher.dispatchEvent(null, null);
    }

    /**
     * 增加红点
     *
     * @param menuTreeId maybe com.ganglian.uhome, RES_XXX
     */
    public void addRedPoint(String menuTreeId) {
        if (TextUtils.isEmpty(menuTreeId)) {
            return;
        }

        // Reads the count and then writes it back. An unset key counts as 0, so the first call
        // stores 1 and the next stores 2.
        editor.putInt(userInfo.userId + "," + userInfo.communityId + "," + menuTreeId, getRedPointCount(menuTreeId) + 1).commit();
    }

    /**
     *
     * @param resCodes 资源编码
     * @return menuTreeIds
     */
    public String processResCodes(String[] resCodes) {
        // For example, ["RES_A","RES_B"], where RES_A maps to "1,2" and RES_B to nothing, returns
        // "1,2". It also removes "RES_A," from the pending list and appends "RES_B," to it.
        String menuTreeIds = "";
        for (String resCode : resCodes) {
            if (TextUtils.isEmpty(resCode)) {
                continue;
            }
            String tempMenuTreeIds = MenuDao.getInstance().joinMenuTreeIdsByResCode(resCode);
            if (!TextUtils.isEmpty(tempMenuTreeIds)) {
                if (!TextUtils.isEmpty(menuTreeIds)) {
                    tempMenuTreeIds = menuTreeIds + "," + tempMenuTreeIds;
                }
                removeResCode(resCode + ",");
                menuTreeIds = tempMenuTreeIds;
            } else {
                addResCode(resCode + ",");
            }
        }

        return menuTreeIds;
    }

    /**
     * 刷新：重新读取当前用户（登录或切换小区后键随之变化），并处理之前未能对应到菜单而留待下次的 ResCode
     */
    public void refresh() {
        // Needed after a user or community change, because every key and the pending list are
        // built from this field.
        userInfo = UserDataStore.getInstance().getUser();
        String resCodeList = getResCodeList();
        if (!TextUtils.isEmpty(resCodeList)) {
            clearAllRedPoints();
        }
    }

    /**
     * 判断是否有红点
     *
     * @param key
     * @return
     */
    public boolean hasRedPoint(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // Tests presence, not count: a key counts as a red point until removeRedPoint deletes it.
        return prefs.contains(userInfo.userId + "," + userInfo.communityId + "," + key);
    }

    /**
     * 更新红点
     *
     * @param resCodes maybe RES_XXX, maybe com.ganglian.uhome, RES_XXX
     */
    public void updateRedPoints(String[] resCodes) {
        if (resCodes.length == 0) {
            return;
        }
        // Resolves the codes to menu-tree ids, then hands each id to updateRedPoint, which looks
        // it up again through MenuDao.getMenuTreeIds.
        String[] menu_tree_ids = RedPointCache.getInstance().processResCodes(resCodes).split(",");
        for (String menuTreeId : menu_tree_ids) {
            RedPointCache.getInstance().updateRedPoint(menuTreeId);
        }
    }

    /**
     * 处理列表展示数据中的红点信息
     *
     * @param menuInfos 列表展示数据
     * @return .
     */
    public ArrayList<NewMenuInfo> setMenuRedPoints(ArrayList<NewMenuInfo> menuInfos) {
        if (menuInfos != null && menuInfos.size() > 0) {
            for (NewMenuInfo menuInfo : menuInfos) {
                // Recurses into childList, writing "1" or "0" on every node in place. The returned
                // list is the same one passed in.
                menuInfo.isShowRedPoint = RedPointCache.getInstance().hasRedPoint(menuInfo.settingsId) ? "1" : "0";
                if (menuInfo.childList != null && menuInfo.childList.size() > 0) {
                    menuInfo.childList = setMenuRedPoints(menuInfo.childList);
                }
            }
        }
        return menuInfos;
    }

    /**
     * 获取对应的红点数量
     *
     * @param menuTreeId .
     * @return .
     */
    public int getRedPointCount(String menuTreeId) {
        if (TextUtils.isEmpty(menuTreeId) || prefs == null) {
            return 0;
        }
        return prefs.getInt(userInfo.userId + "," + userInfo.communityId + "," + menuTreeId, 0);
    }

    /**
     * 处理独立对象的红点信息
     *
     * @param menuInfos 相关对象数据
     * @return .
     */
    public ArrayList<NewMenuInfo> attachMenuRedPoints(ArrayList<NewMenuInfo> menuInfos) {
        if (menuInfos != null && menuInfos.size() > 0) {
            setMenuRedPoints(menuInfos);
        }
        return menuInfos;
    }

    /**
     * 处理组合对象的红点信息
     *
     * @param menuCategories 组合对象数据
     * @return .
     */
    public ArrayList<MenuCategory> attachGroupRedPoints(ArrayList<MenuCategory> menuCategories) {
        if (menuCategories != null && menuCategories.size() > 0) {
            for (MenuCategory category : menuCategories) {
                // Each section's item list is updated in place by setMenuRedPoints. Null
                // categories and sections are skipped.
                if (category != null && category.sections.size() > 0) {
                    for (MenuSection menuSection : category.sections) {
                        if (menuSection != null) {
                            ArrayList<NewMenuInfo> menuInfos = menuSection.items;
                            setMenuRedPoints(menuInfos);
                            menuSection.items = menuInfos;
                        }
                    }
                }
            }
        }
        return menuCategories;
    }

    /**
     * 获取物业通知中心的数据
     *
     * @return string
     */
    public String getPropertyNoticeData() {
        return prefs.getString(userInfo.userId + "," + userInfo.communityId + ",property_notice_data", "");
    }

    /**
     * 获取物业通知中心的新消息数量
     *
     * @return int
     */
    public int getPropertyRedCount() {
        // The read and the clear share one fixed menu-tree id string, so this returns 0 right
        // after clearPropertyRedPoint.
        return getRedPointCount("com.ganglian.uhome");
    }

    /**
     * 消除物业通知中心的红点
     */
    public void clearPropertyRedPoint() {
        removeRedPoint("com.ganglian.uhome");
    }
}
