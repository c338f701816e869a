/*
 * Stores per-list refresh and scroll timestamps as strings in a preferences file. The file name is
 * built from the current user id and community id when the singleton is created. Each list has key
 * constants and setter and getter methods that write with commit, and every getter returns an
 * empty string when nothing is stored. Because the file name is fixed at construction,
 * clearInstance has to run after the user or community changes so that the next getInstance opens
 * the file for the new pair.
 */
package app.localstore;

import android.content.Context;
import android.content.SharedPreferences;

import app.userdata.UserDataStore;
import com.framework.initializer.AppInitializer;

/**
 * 刷新时间的缓存，用于仅显示最新的，下拉刷新从某个时间后获取
 *
 */
public class RefreshTimeCache {

    /**
     * These values are the stored preference keys. Changing one loses access to timestamps already
     * saved under the old name.
     */
    public static final String FLEA_MARKET_CONTACT_LAST_REFLESH_ISSUETIME = "contact_last_reflesh_issuetime"; // 联系人列表上次刷新时间

    public static final String FLEA_MARKET_SELLER_LAST_REFLESH_ISSUETIME = "seller_last_reflesh_issuetime"; // 卖家列表上次刷新时间

    public static final String FLEA_MARKET_SELLER_LAST_SCROLL_ISSUETIME = "seller_last_scroll_issuetime"; // 卖家列表上次滚动时间

    public static final String ROUTE_LAST_REFLESH_ISSUETIME = "route_last_reflesh_issuetime"; // 路由列表上次刷新时间

    public static final String ROUTE_LAST_SCROLL_ISSUETIME = "route_last_scroll_issuetime"; // 路由列表上次滚动时间

    public static final String NEW_GROUPBUY_START_LAST_REFLESH_ISSUETIME = "new_groupbuy_start_last_reflesh_issuetime"; // 新团购列表上次刷新时间

    public static final String NEW_GROUPBUY_START_LAST_SCROLL_ISSUETIME = "new_groupbuy_start_last_scroll_issuetime"; // 新团购列表上次滚动时间

    public static final String NEW_CONVENIENCE_LAST_REFLESH_ISSUETIME = "new_conven_last_reflesh_issuetime"; // 新便民列表上次刷新时间

    public static final String NEW_CONVENIENCE_LAST_SCROLL_ISSUETIME = "new_conven_last_scroll_issuetime"; // 新便民列表上次滚动时间

    public static final String FLEA_MARKET_DISCOUNT_LAST_REFLESH_ISSUETIME = "discount_last_reflesh_issuetime"; // 折扣列表上次刷新时间

    public static final String FLEA_MARKET_DISCOUNT_LAST_SCROLL_ISSUETIME = "discount_last_scroll_issuetime"; // 折扣列表上次滚动时间

    public static final String HOUSE_LAST_SCROLL_ISSUETIME = "house_last_scroll_issuetime"; // 房屋列表上次滚动时间


    public static final String ALL_ORDERS_ISSUETIME = "all_orders_last_reflesh_issuetime"; //全部订单列表上次刷新时间

    public static final String ALL_ORDERS_SCROLL_ISSUETIME = "all_orders_last_scroll_issuetime"; //全部订单列表上次滚动时间

    private SharedPreferences prefs;

    private static RefreshTimeCache instance;

    private Context context;


    private RefreshTimeCache(Context context) {
        this.context = context;
        String username = "";
        String tag = "";
        // User id "u1" and community "c9" give "u1_c9_refresh_time_data". With no user both parts
        // stay empty, and the file is "_refresh_time_data".
        if (UserDataStore.getInstance().getUser() != null) {
            username = UserDataStore.getInstance().getUser().userId;
            tag = "_" + UserDataStore.getInstance().getUser().communityId;
        }
        prefs = this.context.getSharedPreferences(username + tag + "_refresh_time_data", Context.MODE_PRIVATE);
    }

    /**
     * 获取实例
     *
     * @return
     */
    public static RefreshTimeCache getInstance() {
        if (instance == null) {
            instance = new RefreshTimeCache(AppInitializer.getContext());
        }
        return instance;
    }

    /**
     * 清除实例
     */
    public void clearInstance() {
        // Only resets the static field, so the next getInstance builds a new instance. The object
        // this is called on keeps using its old file.
        instance = null;
    }

    /**
     * 设置全部订单列表的刷新时间
     *
     * @param refreshTime 刷新时间
     */
    public void setAllOrdersRefreshTime(String refreshTime) {
        // Overwrites any previous value. The string is stored as given, with no check that it is a
        // time.
        prefs.edit().putString(ALL_ORDERS_ISSUETIME, refreshTime).commit();
    }

    /**
     * 获取全部订单列表的刷新时间
     *
     * @return 刷新时间
     */
    public String getAllOrdersRefreshTime() {
        // An empty string means no refresh has been recorded for this user and community.
        return prefs.getString(ALL_ORDERS_ISSUETIME, "");
    }

    /**
     * 设置全部订单列表的滚动时间
     *
     * @param scrollTime 滚动时间
     */
    public void setAllOrdersScrollTime(String scrollTime) {
        // Scroll times use a key separate from refresh times, so setting one never changes the
        // other.
        prefs.edit().putString(ALL_ORDERS_SCROLL_ISSUETIME, scrollTime).commit();
    }

    /**
     * 获取全部订单列表的滚动时间
     *
     * @return 滚动时间
     */
    public String getAllOrdersScrollTime() {
        return prefs.getString(ALL_ORDERS_SCROLL_ISSUETIME, "");
    }


    /**
     * 设置联系人列表的刷新时间
     *
     * @param refreshTime 刷新时间
     */
    public void setContactRefreshTime(String refreshTime) {
        // The contact list keeps only a refresh time, and no getter in this class reads it back.
        prefs.edit().putString(FLEA_MARKET_CONTACT_LAST_REFLESH_ISSUETIME, refreshTime).commit();
    }

    /**
     * 设置新便民列表的刷新时间
     *
     * @param refreshTime 刷新时间
     */
    public void setNewConvenRefreshTime(String refreshTime) {
        // Writes with commit, so a caller on the main thread waits for the disk write.
        prefs.edit().putString(NEW_CONVENIENCE_LAST_REFLESH_ISSUETIME, refreshTime).commit();
    }

    /**
     * 获取新便民列表的刷新时间
     *
     * @return 刷新时间
     */
    public String getNewConvenRefreshTime() {
        return prefs.getString(NEW_CONVENIENCE_LAST_REFLESH_ISSUETIME, "");
    }

    /**
     * 设置新便民列表的滚动时间
     *
     * @param scrollTime 滚动时间
     */
    public void setNewConvenScrollTime(String scrollTime) {
        prefs.edit().putString(NEW_CONVENIENCE_LAST_SCROLL_ISSUETIME, scrollTime).commit();
    }

    /**
     * 获取新便民列表的滚动时间
     *
     * @return 滚动时间
     */
    public String getNewConvenScrollTime() {
        return prefs.getString(NEW_CONVENIENCE_LAST_SCROLL_ISSUETIME, "");
    }

    /**
     * 设置折扣列表的刷新时间
     *
     * @param refreshTime 刷新时间
     */
    public void setDiscountRefreshTime(String refreshTime) {
        prefs.edit().putString(FLEA_MARKET_DISCOUNT_LAST_REFLESH_ISSUETIME, refreshTime).commit();
    }

    /**
     * 获取折扣列表的刷新时间
     *
     * @return 刷新时间
     */
    public String getDiscountRefreshTime() {
        return prefs.getString(FLEA_MARKET_DISCOUNT_LAST_REFLESH_ISSUETIME, "");
    }

    /**
     * 设置折扣列表的滚动时间
     *
     * @param scrollTime 滚动时间
     */
    public void setDiscountScrollTime(String scrollTime) {
        prefs.edit().putString(FLEA_MARKET_DISCOUNT_LAST_SCROLL_ISSUETIME, scrollTime).commit();
    }

    /**
     * 获取折扣列表的滚动时间
     *
     * @return 滚动时间
     */
    public String getDiscountScrollTime() {
        return prefs.getString(FLEA_MARKET_DISCOUNT_LAST_SCROLL_ISSUETIME, "");
    }

    /**
     * 设置团购列表的刷新时间
     *
     * @param refreshTime 刷新时间
     */
    public void setNewGroupbuyRefreshTime(String refreshTime) {
        prefs.edit().putString(NEW_GROUPBUY_START_LAST_REFLESH_ISSUETIME, refreshTime).commit();
    }

    /**
     * 获取团购列表的刷新时间
     *
     * @return 刷新时间
     */
    public String getNewGroupbuyRefreshTime() {
        return prefs.getString(NEW_GROUPBUY_START_LAST_REFLESH_ISSUETIME, "");
    }

    /**
     * 设置团购列表的滚动时间
     *
     * @param scrollTime 滚动时间
     */
    public void setNewGroupbuyScrollTime(String scrollTime) {
        prefs.edit().putString(NEW_GROUPBUY_START_LAST_SCROLL_ISSUETIME, scrollTime).commit();
    }

    /**
     * 获取团购列表的滚动时间
     *
     * @return 滚动时间
     */
    public String getNewGroupbuyScrollTime() {
        return prefs.getString(NEW_GROUPBUY_START_LAST_SCROLL_ISSUETIME, "");
    }

    /**
     * 设置房屋列表的滚动时间
     *
     * @param scrollTime 滚动时间
     */
    public void setHouseScrollTime(String scrollTime) {
        // The house list keeps only a scroll time, and nothing in this class reads it back.
        prefs.edit().putString(HOUSE_LAST_SCROLL_ISSUETIME, scrollTime).commit();
    }

    /**
     * 设置路由列表的刷新时间
     *
     * @param refreshTime 刷新时间
     */
    public void setRouteRefreshTime(String refreshTime) {
        // Route keys live in the same per-user file, so a new file from clearInstance starts them
        // empty as well.
        prefs.edit().putString(ROUTE_LAST_REFLESH_ISSUETIME, refreshTime).commit();
    }

    /**
     * 获取路由列表的刷新时间
     *
     * @return 刷新时间
     */
    public String getRouteRefreshTime() {
        return prefs.getString(ROUTE_LAST_REFLESH_ISSUETIME, "");
    }

    /**
     * 设置路由列表的滚动时间
     *
     * @param scrollTime 滚动时间
     */
    public void setRouteScrollTime(String scrollTime) {
        prefs.edit().putString(ROUTE_LAST_SCROLL_ISSUETIME, scrollTime).commit();
    }

    /**
     * 获取路由列表的滚动时间
     *
     * @return 滚动时间
     */
    public String getRouteScrollTime() {
        return prefs.getString(ROUTE_LAST_SCROLL_ISSUETIME, "");
    }

    /**
     * 设置卖家列表的刷新时间
     *
     * @param refreshTime 刷新时间
     */
    public void setSellerRefreshTime(String refreshTime) {
        prefs.edit().putString(FLEA_MARKET_SELLER_LAST_REFLESH_ISSUETIME, refreshTime).commit();
    }

    /**
     * 获取卖家列表的刷新时间
     *
     * @return 刷新时间
     */
    public String getSellerRefreshTime() {
        return prefs.getString(FLEA_MARKET_SELLER_LAST_REFLESH_ISSUETIME, "");
    }

    /**
     * 设置卖家列表的滚动时间
     *
     * @param scrollTime 滚动时间
     */
    public void setSellerScrollTime(String scrollTime) {
        prefs.edit().putString(FLEA_MARKET_SELLER_LAST_SCROLL_ISSUETIME, scrollTime).commit();
    }

    /**
     * 获取卖家列表的滚动时间
     *
     * @return 滚动时间
     */
    public String getSellerScrollTime() {
        // Like every getter here, this reads from the file chosen at construction, not from
        // whoever is the current user now.
        return prefs.getString(FLEA_MARKET_SELLER_LAST_SCROLL_ISSUETIME, "");
    }
}
