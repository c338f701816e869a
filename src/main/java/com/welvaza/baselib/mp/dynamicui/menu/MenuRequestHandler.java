/*
 * Takes the results of finished menu requests and sends each one, by its action ID, either to a
 * handler that parses the server JSON or to one that rebuilds a result from cached data. The
 * parsing handlers store every menu in MenuDao with menuTreeIds, a comma-joined path of ancestor
 * settings ids, and save the raw JSON in BottomMenuCache, ParkMenuCache or CommonMenuCache. The
 * grouping builders turn flat menu lists into MenuCategory objects that hold MenuSection objects,
 * bucketing entries by group and then by widget type in the order they are first seen. In
 * deliverResponse and loadSettingsMenus the items are sorted by numeric rn and the categories by
 * numeric categoryId. Handlers report only through the IResponse they receive: the cache readers
 * set result code 0 or -1, while the parsing handlers leave the code alone and set result data
 * only on success.
 */
package com.welvaza.baselib.mp.dynamicui.menu;

import android.text.TextUtils;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.google.gson.Gson;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.baselib.bean.menu.MenuCategory;
import com.welvaza.baselib.bean.menu.MenuResponse;
import com.welvaza.baselib.bean.menu.MenuSection;
import com.welvaza.baselib.bean.menu.NavigateMenuContainer;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.mp.dynamicui.CommonMenuCache;
import com.welvaza.baselib.mp.dynamicui.menuapi.MenuListUrlRequest;
import com.welvaza.baselib.mp.dynamicui.menuapi.NavigateUrlRequest;
import com.welvaza.baselib.mp.dynamicui.MenuPreferenceStore;
import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;
import app.db.MenuDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义入口
 **/

public class MenuRequestHandler extends BaseApiRequestHandler {
    /**
     * Returns MenuListUrlRequest to BaseApiRequestHandler as this handler's request class,
     * although onResponseSuccess also matches the NavigateUrlRequest action IDs.
     */
    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return MenuListUrlRequest.class;
    }


    /**
     * Returns the shared instance that BaseRequest.getInstance keeps for this class; the cast
     * relies on that registry creating an object of the class it is given.
     */
    public static MenuRequestHandler getInstance() {
        return (MenuRequestHandler) BaseRequest.getInstance(MenuRequestHandler.class);
    }




    /**
     * Routes by action ID: the four plain MenuListUrlRequest results go to their own methods, and
     * the six NavigateUrlRequest IDs go through dispatchBaseAction. An action ID that matches no
     * branch leaves the response untouched.
     */
    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        int actionId = request.getActionId();

        if (actionId == MenuListUrlRequest.ACTION_LOCAL_BOTTOM_MENU) {
            loadAllMenus(request, response);
        } else if (actionId == MenuListUrlRequest.ACTION_LOCAL_MENU_LIST) {
            deliverResponse(request, response);
        } else if (actionId == MenuListUrlRequest.ACTION_MENU_LIST) {
            loadSettingsMenus(request, response);
        } else if (actionId == MenuListUrlRequest.ACTION_COMMON_MENU) {
            fetchCommonMenus(response);
        } else if (actionId == MenuListUrlRequest.ACTION_LOCAL_COMMON_MENU) {
            loadLocalWidgetMenus(request, response);
        } else if (actionId == MenuListUrlRequest.ACTION_LOCAL_SELECTED_COMMON_MENU) {
            deliverResult(request, response);
        } else if (actionId == NavigateUrlRequest.ACTION_NAVIGATE
                || actionId == NavigateUrlRequest.ACTION_LOCAL_NAVIGATE
                || actionId == NavigateUrlRequest.ACTION_PAGE_MENU
                || actionId == NavigateUrlRequest.ACTION_LOCAL_PAGE_MENU
                || actionId == NavigateUrlRequest.ACTION_LOCAL_GROUPED_MENU
                || actionId == NavigateUrlRequest.ACTION_LOCAL_GROUP_LIST) {
            dispatchBaseAction(request, response);
        }
    }



    /**
     * Rebuilds grouped common-menu widgets from CommonMenuCache's common-menu JSON;
     * buildWidgetMenuGroups writes the result data itself.
     */
    private void loadLocalWidgetMenus(IRequest request, IResponse response) {
        try {
            String oldMenus = CommonMenuCache.getInstance().getCommonMenuJson();
            JSONArray oldInfoList = new JSONArray(oldMenus);
            buildWidgetMenuGroups(oldInfoList, response);
            // Code 0 is set even when grouping fails or the array is empty, because
            // buildWidgetMenuGroups catches its own exceptions; only a failure to parse the cached
            // string reaches the catch and gives -1.
            response.setResultCode(0);
        } catch (Exception e) {
            response.setResultCode(-1);
        }
    }

    /**
     * Second-level dispatch: ACTION_NAVIGATE and ACTION_PAGE_MENU parse server data, while the
     * four local actions read cached navigate, page, grouped and group-list data.
     */
    private void dispatchBaseAction(IRequest request, IResponse response) {
        int actionId = request.getActionId();
        if (actionId == NavigateUrlRequest.ACTION_NAVIGATE) {
            saveNavigateMenus(request, response);
        } else if (actionId == NavigateUrlRequest.ACTION_LOCAL_NAVIGATE) {
            loadCachedPages(request, response);
        } else if (actionId == NavigateUrlRequest.ACTION_PAGE_MENU) {
            savePageMenus(request, response);
        } else if (actionId == NavigateUrlRequest.ACTION_LOCAL_PAGE_MENU) {
            loadPageMenus(request, response);
        } else if (actionId == NavigateUrlRequest.ACTION_LOCAL_GROUPED_MENU) {
            loadCachedGroups(response);
        } else if (actionId == NavigateUrlRequest.ACTION_LOCAL_GROUP_LIST) {
            loadCachedTabs(response);
        }
    }

    /**
     * Builds categories grouped by disGroupName from MenuPreferenceStore's group-menu JSON.
     * buildGroupsByName returns null for an empty array or on any failure, and that null is still
     * delivered with code 0; only a parse error of the stored string gives -1.
     */
    private void loadCachedGroups(IResponse response) {
        try {
            String oldMenus = MenuPreferenceStore.getInstance().getGroupMenuJson();
            JSONArray oldInfoList = new JSONArray(oldMenus);
            ArrayList<MenuCategory> list = buildGroupsByName(oldInfoList);
            response.setResultData(list);
            response.setResultCode(0);
        } catch (Exception e) {
            response.setResultCode(-1);
        }
    }

    private void loadAllMenus(IRequest request, IResponse response) {
        try {
            // The code is set to 0 first and replaced with -1 if reading or sorting throws, for
            // example a NumberFormatException from RnComparator when an rn is not an integer.
            response.setResultCode(0);
            ArrayList<NewMenuInfo> oldInfoList = BottomMenuCache.getInstance().getBottomMenus();
            // The list returned by the cache is sorted in place and then handed out as the result
            // data.
            Collections.sort(oldInfoList, new RnComparator());
            response.setResultData(oldInfoList);
        } catch (Exception e) {
            response.setResultCode(-1);
        }
    }

    /**
     * Answers ACTION_LOCAL_MENU_LIST by reading the JSON array that BottomMenuCache holds for the
     * request's menuSid and regrouping it with the same steps loadSettingsMenus uses. It delivers
     * an empty list with code 0 when nothing is cached.
     */
    private void deliverResponse(IRequest request, IResponse response) {
        try {
            ArrayList<MenuCategory> groupList = new ArrayList<>();
            // The request data must be a HashMap holding a String menuSid; any other type throws
            // ClassCastException, which the JSONException catch does not handle, so the exception
            // leaves this method.
            String settingsId = (String) ((HashMap) request.getRequestData()).get("menuSid");
            String oldMenus = BottomMenuCache.getInstance().getMenuJson(settingsId);
            if (!TextUtils.isEmpty(oldMenus)) {
                JSONArray oldInfoList = new JSONArray(oldMenus);
                if (oldInfoList.length() > 0) {
                    // 用LinkedHashMap保存顺序并且保证GroupId唯一
                    Map<String, ArrayList<String>> rnGroupWidgetMap = new LinkedHashMap<>();
                    ArrayList<NewMenuInfo> dbInfoList = new ArrayList<>();
                    // 循环添加widget到rnGroup里
                    for (int i = 0; i < oldInfoList.length(); i++) {
                        NewMenuInfo info = NewMenuInfo.fromJson(oldInfoList.optJSONObject(i));
                        dbInfoList.add(info);
                        // Keys are disGroup values in first-seen order, and each value lists that
                        // group's distinct widgetType values in first-seen order. Entries
                        // (disGroup, widgetType) = (2,a), (1,a), (2,b), (2,a) give {2:[a,b],
                        // 1:[a]}.
                        if (!rnGroupWidgetMap.containsKey(info.disGroup)) {
                            rnGroupWidgetMap.put(info.disGroup, new ArrayList<>());
                        }
                        if (!rnGroupWidgetMap.get(info.disGroup).contains(info.widgetType)) {
                            rnGroupWidgetMap.get(info.disGroup).add(info.widgetType);
                        }
                    }
                    // 如果有,就生成新数据
                    if (rnGroupWidgetMap.size() > 0) {
                        // 循环每个组
                        for (String rnGroup : rnGroupWidgetMap.keySet()) {
                            MenuCategory category = new MenuCategory();
                            ArrayList<MenuSection> sectionList = new ArrayList<>();
                            // widgetTypes
                            ArrayList<String> rnWidgets = rnGroupWidgetMap.get(rnGroup);

                            // One MenuSection is made per widget type; its title carries the
                            // widget type and its icon the group id.
                            for (int j = 0; j < rnWidgets.size(); j++) {
                                String rnWidgetType = rnWidgets.get(j);
                                MenuSection section = new MenuSection();
                                section.title = rnWidgetType;  // widgetType
                                section.icon = rnGroup;  // group
                                // 移除已归组的条目后下标不变
                                int k = 0;
                                // Moves every entry that matches this group and widget type from
                                // dbInfoList into the section. Each entry lands in exactly one
                                // section, and the list shrinks, so later scans get shorter.
                                while (k < dbInfoList.size()) {
                                    if (rnGroup.equals(dbInfoList.get(k).disGroup)
                                            && rnWidgetType.equals(dbInfoList.get(k).widgetType)) {
                                        section.items.add(dbInfoList.get(k));
                                        // The section is re-sorted by numeric rn after every
                                        // insertion, so entries with rn 3 and then 1 end as [1,
                                        // 3].
                                        Collections.sort(section.items, new RnComparator());
                                        dbInfoList.remove(k);
                                        continue;
                                    }
                                    k++;
                                }
                                sectionList.add(section);
                            }
                            category.categoryId = rnGroup;
                            category.sections = sectionList;
                            // Category display fields come from the first item of the first
                            // section; that item exists because each map entry was created from an
                            // entry with that group and first widget type.
                            NewMenuInfo item = category.sections.get(0).items.get(0);
                            category.categoryName = item.disGroupName;
                            category.desc = item.disGroupDesc;
                            category.icon = item.disGroupAndroidIcon;
                            category.position = item.disGroupIsMargin;
                            category.spanCount = item.disGroupIsShow;
                            category.url = item.disGroupWidgetType;
                            category.color = item.disGroupTitleTextColor;
                            groupList.add(category);
                        }
                    }
                    rnGroupWidgetMap.clear();
                    dbInfoList.clear();
                    // Categories are ordered by categoryId parsed as an integer, so ids "10" and
                    // "9" give [9, 10]. A non-numeric disGroup throws NumberFormatException, which
                    // this method does not catch.
                    Collections.sort(groupList, new GroupIdComparator());
                }
            }
            response.setResultData(groupList);
            response.setResultCode(0);
            // The same description is set whether the cache held entries or not.
            response.setResultDesc("网络请求失败，获取本地数据成功");
        } catch (JSONException e) {
            e.printStackTrace();
            // Only a JSON parsing failure reaches this branch, giving null data and code -1.
            response.setResultData(null);
            response.setResultCode(-1);
            response.setResultDesc("网络请求失败，获取本地数据为空");
        }
    }

    /**
     * Returns CommonMenuCache's selected common menus; a failure while reading them gives -1.
     */
    private void deliverResult(IRequest request, IResponse response) {
        try {
            response.setResultData(CommonMenuCache.getInstance().getSelectedMenus());
            response.setResultCode(0);
        } catch (Exception e) {
            response.setResultCode(-1);
        }
    }

    /**
     * Handles the server menu list for one settings screen. It inserts every entry into MenuDao
     * under settingsId and caches the raw array. Unless menuSid is "0", it also returns the
     * entries grouped into categories.
     */
    private void loadSettingsMenus(IRequest request, IResponse response) {
        HashMap<String, String> hashMap = new HashMap<>();
        // Without a HashMap payload both ids stay null, so entries are inserted under a null
        // parent and the array is saved with saveMenus under a null key.
        if (request.getRequestData() instanceof HashMap) {
            hashMap = (HashMap) request.getRequestData();
        }
        String settingsId = hashMap.get("settingsId");
        String menuSid = hashMap.get("menuSid");
        // Nothing happens for a non-zero result code; the response is left unchanged.
        if (response.getResultCode() == 0) {
            try {
                MenuDao dao = MenuDao.getInstance();
                dao.countByParentSettingsId(settingsId);
                // The raw body must be a JSONObject; any other shape throws and is only logged by
                // the catch below.
                JSONObject oldData = (JSONObject) response.getNetOriginalData();
                if (oldData.has("data")) {
                    JSONArray oldInfoList = oldData.optJSONArray("data");
                    if (oldInfoList == null || oldInfoList.length() <= 0) {
                        // An empty or missing data array returns before anything is cached or
                        // inserted, so the previous cache and the result data stay as they were.
                        return;
                    }
                    ArrayList<MenuCategory> groupList = new ArrayList<>();
                    // 用LinkedHashMap保存顺序并且保证GroupId唯一
                    Map<String, ArrayList<String>> rnGroupWidgetMap = new LinkedHashMap<>();
                    ArrayList<NewMenuInfo> dbInfoList = new ArrayList<>();
                    // 循环添加widget到rnGroup里
                    for (int i = 0; i < oldInfoList.length(); i++) {
                        NewMenuInfo info = NewMenuInfo.fromJson(oldInfoList.optJSONObject(i));
                        dbInfoList.add(info);
                        // Each entry is written to MenuDao with its tree path before grouping; see
                        // buildMenuTree.
                        buildMenuTree(dao, info, settingsId);
                        if (!rnGroupWidgetMap.containsKey(info.disGroup)) {
                            rnGroupWidgetMap.put(info.disGroup, new ArrayList<>());
                        }
                        if (!rnGroupWidgetMap.get(info.disGroup).contains(info.widgetType)) {
                            rnGroupWidgetMap.get(info.disGroup).add(info.widgetType);
                        }
                    }
                    // Sorting here means entries reach each section already in rn order, so the
                    // per-section sort below keeps that order.
                    Collections.sort(dbInfoList, new RnComparator());
                    // With menuSid "0" the raw JSON text and the sorted list go to
                    // saveBottomMenus, and no grouped result is set.
                    if ("0".equals(menuSid)) {
                        BottomMenuCache.getInstance().saveBottomMenus(oldInfoList.toString(), dbInfoList);
                    } else {
                        // Other screens cache the raw array keyed by menuSid; deliverResponse
                        // calls getMenuJson with the same menuSid request key.
                        BottomMenuCache.getInstance().saveMenus(menuSid, oldInfoList);
                        // 如果有,就生成新数据
                        if (rnGroupWidgetMap.size() > 0) {
                            // 循环每个组
                            for (String rnGroup : rnGroupWidgetMap.keySet()) {
                                MenuCategory category = new MenuCategory();
                                ArrayList<MenuSection> sectionList = new ArrayList<>();
                                // widgetTypes
                                ArrayList<String> rnWidgets = rnGroupWidgetMap.get(rnGroup);

                                for (int j = 0; j < rnWidgets.size(); j++) {
                                    String rnWidgetType = rnWidgets.get(j);
                                    MenuSection section = new MenuSection();
                                    section.title = rnWidgetType;  // widgetType
                                    section.icon = rnGroup;  // group
                                    // 移除已归组的条目后下标不变
                                    int k = 0;
                                    while (k < dbInfoList.size()) {
                                        if (rnGroup.equals(dbInfoList.get(k).disGroup)
                                                && rnWidgetType.equals(dbInfoList.get(k).widgetType)) {
                                            section.items.add(dbInfoList.get(k));
                                            Collections.sort(section.items, new RnComparator());
                                            dbInfoList.remove(k);
                                            continue;
                                        }
                                        k++;
                                    }
                                    sectionList.add(section);
                                }
                                category.categoryId = rnGroup;
                                category.sections = sectionList;
                                NewMenuInfo item = category.sections.get(0).items.get(0);
                                category.categoryName = item.disGroupName;
                                category.desc = item.disGroupDesc;
                                category.icon = item.disGroupAndroidIcon;
                                category.position = item.disGroupIsMargin;
                                category.spanCount = item.disGroupIsShow;
                                category.url = item.disGroupWidgetType;
                                category.color = item.disGroupTitleTextColor;
                                groupList.add(category);
                            }
                        }
                        rnGroupWidgetMap.clear();
                        dbInfoList.clear();
                        Collections.sort(groupList, new GroupIdComparator());
                        // Result data is replaced only on this branch, and this handler never sets
                        // the result code.
                        response.setResultData(groupList);
                    }
                }
            } catch (Exception e) {
                // Any parsing, DAO or cache failure is only logged, and entries inserted before
                // the failure stay in MenuDao.
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles a page's menu data. It parses data.page with Gson into MenuResponse and records the
     * first section's menus of each category in MenuDao under a parent id of "T" plus the pageId.
     * It then caches the page JSON under pageId.
     */
    private void savePageMenus(IRequest request, IResponse response) {
        HashMap<String, String> hashMap = new HashMap<>();
        if (request.getRequestData() instanceof HashMap) {
            hashMap = (HashMap) request.getRequestData();
        }
        // The pageId serves both as the id passed to the DAO count and as the cache key.
        String menuSid = hashMap.get("pageId");
        if (response.getResultCode() == 0) {
            try {
                MenuDao dao = MenuDao.getInstance();
                dao.countByParentSettingsId(menuSid);
                JSONObject oldData = (JSONObject) response.getNetOriginalData();
                if (oldData.has("data")) {
                    // If the page object is missing, optJSONObject returns null and toString
                    // throws, which ends in the logged catch.
                    String pageOrigin = oldData.optJSONObject("data").optJSONObject("page").toString();
                    Gson gson = new Gson();
                    MenuResponse parent = gson.fromJson(pageOrigin, MenuResponse.class);
                    List<MenuCategory> items = parent.getGroupList();
                    for (int i = 0; i < items.size(); i++) {
                        MenuCategory category = items.get(i);
                        if (category.sections != null && category.sections.size() > 0) {
                            // Only the items of each category's first section are recorded; for
                            // pageId 12 their parent id is "T12".
                            attachChildMenus(dao, category.sections.get(0).items, String.format("T%s", menuSid));
                        }
                    }
                    // The page JSON is cached before the result is set, even when it holds no
                    // categories.
                    ParkMenuCache.getInstance().savePage(menuSid, pageOrigin);
                    // An empty group list leaves the result data unchanged.
                    if (items.size() > 0) {
                        response.setResultData(items);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Answers ACTION_LOCAL_PAGE_MENU by resolving the cache key through getPageKey(pageId),
     * parsing the stored page with Gson and returning its categories. A missing or empty page
     * yields an empty list with code 0.
     */
    private void loadPageMenus(IRequest request, IResponse response) {
        try {
            ArrayList<MenuCategory> groupList = new ArrayList<>();
            String pageId = (String) ((HashMap) request.getRequestData()).get("pageId");
            String pageKey = ParkMenuCache.getInstance().getPageKey(pageId);
            String pageMenus = ParkMenuCache.getInstance().getPageJson(pageKey);
            if (!TextUtils.isEmpty(pageMenus)) {
                List<MenuCategory> items = new Gson().fromJson(pageMenus, MenuResponse.class).getGroupList();
                // A null group list throws here and is reported as -1 by the catch.
                if (items.size() > 0) {
                    response.setResultData(items);
                    response.setResultCode(0);
                    response.setResultDesc("网络请求失败，获取本地数据成功");
                    return;
                }
            }
            response.setResultData(groupList);
            response.setResultCode(0);
            response.setResultDesc("网络请求失败，获取本地数据成功");
        } catch (Exception e) {
            e.printStackTrace();
            response.setResultData(null);
            response.setResultCode(-1);
            response.setResultDesc("网络请求失败，获取本地数据为空");
        }
    }

    /**
     * Returns the cached navigate menus; a read failure replaces the preset code 0 with -1.
     */
    private void loadCachedPages(IRequest request, IResponse response) {
        try {
            response.setResultCode(0);
            response.setResultData(ParkMenuCache.getInstance().getNavigateMenus());
        } catch (Exception e) {
            response.setResultCode(-1);
        }
    }

    /**
     * Handles navigate data by parsing data.navigate into NavigateMenuContainer, recording each
     * menu in MenuDao as a root under parent "0", and caching both the raw JSON and the parsed
     * list. It runs only for result code 0 and sets no result data.
     */
    private void saveNavigateMenus(IRequest request, IResponse response) {
        if (response.getResultCode() == 0) {
            try {
                MenuDao dao = MenuDao.getInstance();
                dao.countByParentSettingsId("0");
                JSONObject oldData = (JSONObject) response.getNetOriginalData();
                if (oldData.has("data")) {
                    Gson gson = new Gson();
                    // If data.navigate is missing, toString throws on null, and the exception is
                    // only logged.
                    String navigateOrigin = oldData.optJSONObject("data").optJSONObject("navigate").toString();
                    NavigateMenuContainer navContainer = gson.fromJson(navigateOrigin, NavigateMenuContainer.class);
                    List<NewMenuInfo> items = navContainer.getMenuList();
                    if (items != null) {
                        for (int i = 0; i < items.size(); i++) {
                            // attachRootMenu gives each item a menuTreeIds equal to its own
                            // settingsId.
                            attachRootMenu(dao, items.get(i), "0");
                        }
                    }

                    // This also runs when the menu list is null, so the cache then receives the
                    // raw JSON together with a null list.
                    ParkMenuCache.getInstance().saveNavigateMenus(navigateOrigin, (ArrayList<NewMenuInfo>) items);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 存储公共模块信息到本地
     **/
    public void fetchCommonMenus(IResponse response) {
        // Splits the server list into all entries and those whose isDefaultCommonMenu equals
        // IS_DEFAULT_COMMON_MENU. The full list is saved as JSON, and the merged selection becomes
        // the result. A non-zero code or an empty data array leaves the caches and the result
        // untouched.
        if (response.getResultCode() == 0) {
            try {
                JSONObject oldData = (JSONObject) response.getNetOriginalData();
                if (oldData.has("data")) {
                    JSONArray oldInfoList = oldData.optJSONArray("data");
                    if (oldInfoList == null || oldInfoList.length() <= 0) {
                        return;
                    }
                    ArrayList<NewMenuInfo> newInfoList = new ArrayList<>(); // 新列表数据
                    ArrayList<NewMenuInfo> rnInfoList = new ArrayList<>();  // 默认选中公共模板
                    for (int i = 0; i < oldInfoList.length(); i++) {
                        NewMenuInfo info = NewMenuInfo.fromJson(oldInfoList.optJSONObject(i));
                        newInfoList.add(info);
                        if (info.isDefaultCommonMenu == NewMenuInfo.IS_DEFAULT_COMMON_MENU) {// 默认选中
                            rnInfoList.add(info);
                        }
                    }

                    // mergeMenuOrder also persists the selection, so the selected list is saved
                    // before the full list.
                    List<NewMenuInfo> newList = mergeMenuOrder(newInfoList, rnInfoList);

                    // 保存数据
                    CommonMenuCache.getInstance().saveCommonMenuJson(new Gson().toJson(newInfoList));
                    response.setResultData(newList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 合并菜单数据
     */
    private List<NewMenuInfo> mergeMenuOrder(List<NewMenuInfo> newInfoList, List<NewMenuInfo> rnInfoList) {
        // Builds the selected common menus. If a selection is already cached, its order is kept
        // and each entry is replaced by the new server entry with the same settingsId; otherwise
        // the server defaults are used. The result is saved as JSON before it is returned.
        List<NewMenuInfo> menuInfoList = new ArrayList<>();
        if (CommonMenuCache.getInstance().hasSelectedMenus()) {
            for (NewMenuInfo oldInfo : CommonMenuCache.getInstance().getSelectedMenus()) {
                for (NewMenuInfo newInfo : newInfoList) {
                    // Old selections the server no longer sends are dropped, and a settingsId that
                    // appears twice in the new list adds both entries. A cached [s3, s1] with
                    // server [s1, s2, s3] gives [s3, s1] built from the server's objects; if s1 is
                    // gone, the result is [s3].
                    if (oldInfo.settingsId.equals(newInfo.settingsId)) {
                        menuInfoList.add(newInfo);
                    }
                }
            }
        } else {
            menuInfoList.addAll(rnInfoList);
        }
        String jsonStr = new Gson().toJson(menuInfoList);
        // 保存列表数据
        CommonMenuCache.getInstance().saveSelectedMenuJson(jsonStr);
        return menuInfoList;
    }

    /**
     * Returns MenuPreferenceStore's group list, or code -1 if reading it throws.
     */
    private void loadCachedTabs(IResponse response) {
        try {
            response.setResultData(MenuPreferenceStore.getInstance().getGroupList());
            response.setResultCode(0);
        } catch (Exception e) {
            response.setResultCode(-1);
        }
    }

    /**
     * Orders menus by rn parsed as an integer, so "9" sorts before "10", unlike a string compare.
     * A null or non-integer rn throws NumberFormatException to the caller.
     */
    static class RnComparator implements Comparator<NewMenuInfo> {
        @Override
        public int compare(NewMenuInfo lhs, NewMenuInfo rhs) {
            if (Integer.parseInt(lhs.rn) > Integer.parseInt(rhs.rn)) {
                return 1;
            }
            if (Integer.parseInt(lhs.rn) == Integer.parseInt(rhs.rn)) {
                return 0;
            }
            return -1;
        }
    }

    /**
     * Applies the same integer ordering to categoryId, so a category id that is not an integer
     * makes the sort throw.
     */
    static class GroupIdComparator implements Comparator<MenuCategory> {
        @Override
        public int compare(MenuCategory lhs, MenuCategory rhs) {
            if (Integer.parseInt(lhs.categoryId) > Integer.parseInt(rhs.categoryId)) {
                return 1;
            }
            if (Integer.parseInt(lhs.categoryId) == Integer.parseInt(rhs.categoryId)) {
                return 0;
            }
            return -1;
        }
    }

    /**
     * Records a menu as a root whose tree path is just its settingsId. For any parent other than
     * "0" nothing is set and nothing is inserted.
     */
    private void attachRootMenu(MenuDao dao, NewMenuInfo info, String parentSettingsId) {
        if ("0".equals(parentSettingsId)) {
            info.menuTreeIds = info.settingsId;
            info.parentSettingsId = parentSettingsId;
            dao.insert(info);
        }
    }

    /**
     * Inserts page menus and their direct children into MenuDao. Each child's path is the parent's
     * stored path, looked up per child, plus its settingsId, and each grandchild's path extends
     * the child's path. Levels below that are not inserted. A stored parent path "a,b" with child
     * 7 and sub-child 9 gives "a,b,7" and "a,b,7,9".
     */
    private void attachChildMenus(MenuDao dao, List<NewMenuInfo> childs, String parentSettingsId) {
        if (childs != null) {
            for (int i = 0; i < childs.size(); i++) {
                NewMenuInfo child = childs.get(i);
                String menuTreeIds = dao.findMenuTreeIdsBySettingsId(parentSettingsId);
                child.menuTreeIds = String.format("%s,%s", menuTreeIds, child.settingsId);
                child.parentSettingsId = parentSettingsId;
                dao.insert(child);

                if (child.childList != null && child.childList.size() > 0) {
                    for (int j = 0; j < child.childList.size(); j ++) {
                        NewMenuInfo subChild = child.childList.get(j);
                        String menuTreeIdsForSubChild = String.format("%s,%s", child.menuTreeIds,
                                child.childList.get(j).settingsId);
                        subChild.menuTreeIds = String.format("%s", menuTreeIdsForSubChild);
                        child.childList.get(j).parentSettingsId = parentSettingsId;

                        dao.insert(child.childList.get(j));
                    }
                }
            }
        }
    }

    /**
     * Groups menus by disGroupName rather than disGroup, numbering the groups "1", "2", and so on
     * in first-seen name order and writing that number back into each entry's disGroup. Each group
     * gets a single section titled "100000" that holds all of its entries. Names [Home, Life,
     * Home] give group 1 Home with two entries and group 2 Life with one.
     */
    private ArrayList<MenuCategory> buildGroupsByName(JSONArray oldInfoList) {
        try {
            if (oldInfoList != null && oldInfoList.length() > 0) {
                ArrayList<String> rnGroupNames = new ArrayList<>();
                ArrayList<NewMenuInfo> dbInfoList = new ArrayList<>();
                // 循环收集分组名称
                for (int i = 0; i < oldInfoList.length(); i++) {
                    NewMenuInfo info = NewMenuInfo.fromJson(oldInfoList.optJSONObject(i));
                    // Every entry gets the same widgetType, so a group never splits into several
                    // sections.
                    info.widgetType = "100000";
                    dbInfoList.add(info);
                    if (!rnGroupNames.contains(info.disGroupName)) {
                        rnGroupNames.add(info.disGroupName);
                    }
                }
                // 如果有,就生成新数据
                ArrayList<MenuCategory> newGroupList = new ArrayList<>();
                if (rnGroupNames.size() > 0) {
                    // 循环每个组
                    for (int i = 0; i < rnGroupNames.size(); i++) {
                        String rnGroupId = String.valueOf(i + 1);
                        String rnGroupName = rnGroupNames.get(i);
                        MenuCategory category = new MenuCategory();
                        newGroupList.add(category);
                        ArrayList<MenuSection> sectionList = new ArrayList<>();
                        category.sections = sectionList;
                        category.categoryId = rnGroupId;
                        category.categoryName = rnGroupName;
                        category.url = "10002";
                        category.position = 1;
                        // spanCount is 0 for an empty group name and 1 otherwise.
                        category.spanCount = TextUtils.isEmpty(rnGroupName) ? 0 : 1;
                        MenuSection section = new MenuSection();
                        sectionList.add(section);
                        section.icon = rnGroupId;
                        section.title = "100000";
                        // 移除已归组的条目后下标不变
                        int k = 0;
                        while (k < dbInfoList.size()) {
                            // Unlike the other builders, this one matches on name only and does
                            // not sort entries within the section.
                            if (!rnGroupName.equals(dbInfoList.get(k).disGroupName)) {
                                k++;
                                continue;
                            }
                            dbInfoList.get(k).disGroup = rnGroupId;
                            section.items.add(dbInfoList.get(k));
                            dbInfoList.remove(k);
                        }
                        // desc and icon come from the first grouped entry, which exists because
                        // its name was collected from an entry.
                        NewMenuInfo item = section.items.get(0);
                        category.desc = item.disGroupDesc;
                        category.icon = item.disGroupAndroidIcon;
                    }
                }
                rnGroupNames.clear();
                dbInfoList.clear();
                return newGroupList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for a null or empty array and after a logged exception.
        return null;
    }

    /**
     * 将菜单分组，输出分组信息
     */
    private void buildWidgetMenuGroups(JSONArray oldInfoList, IResponse response) {
        // Uses the same grouping as deliverResponse on the common-menu list, with two differences.
        // Every entry's widgetType is forced to "100000", so each group has a single section, and
        // sorting uses MenuRnComparator and MenuIdComparator. Result data is set only for a
        // non-empty array, and failures are logged without changing it.
        try {
            if (oldInfoList != null && oldInfoList.length() > 0) {
                ArrayList<MenuCategory> groupList = new ArrayList<>();
                // 用LinkedHashMap保存顺序并且保证GroupId唯一
                Map<String, ArrayList<String>> rnGroupWidgetMap = new LinkedHashMap<>();
                ArrayList<NewMenuInfo> dbInfoList = new ArrayList<>();
                // 循环添加widget到rnGroup里
                for (int i = 0; i < oldInfoList.length(); i++) {
                    NewMenuInfo info = NewMenuInfo.fromJson(oldInfoList.optJSONObject(i));
                    info.widgetType = "100000";
                    dbInfoList.add(info);
                    if (!rnGroupWidgetMap.containsKey(info.disGroup)) {
                        rnGroupWidgetMap.put(info.disGroup, new ArrayList<>());
                    }
                    if (!rnGroupWidgetMap.get(info.disGroup).contains(info.widgetType)) {
                        rnGroupWidgetMap.get(info.disGroup).add(info.widgetType);
                    }
                }
                Collections.sort(dbInfoList, new MenuRnComparator());
                // 如果有,就生成新数据
                if (rnGroupWidgetMap.size() > 0) {
                    // 循环每个组
                    for (String rnGroup : rnGroupWidgetMap.keySet()) {
                        MenuCategory category = new MenuCategory();
                        ArrayList<MenuSection> sectionList = new ArrayList<>();
                        // widgetTypes
                        ArrayList<String> rnWidgets = rnGroupWidgetMap.get(rnGroup);

                        for (int j = 0; j < rnWidgets.size(); j++) {
                            String rnWidgetType = rnWidgets.get(j);
                            MenuSection section = new MenuSection();
                            section.icon = rnGroup;  // group
                            section.title = rnWidgetType;  // widgetType
                            // 移除已归组的条目后下标不变
                            int k = 0;
                            while (k < dbInfoList.size()) {
                                if (rnGroup.equals(dbInfoList.get(k).disGroup)
                                        && rnWidgetType.equals(dbInfoList.get(k).widgetType)) {
                                    section.title = "100000";
                                    section.items.add(dbInfoList.get(k));
                                    Collections.sort(section.items, new MenuRnComparator());
                                    dbInfoList.remove(k);
                                    continue;
                                }
                                k++;
                            }
                            sectionList.add(section);
                        }
                        category.categoryId = rnGroup;
                        category.sections = sectionList;
                        NewMenuInfo item = category.sections.get(0).items.get(0);
                        category.categoryName = item.disGroupName;
                        category.desc = item.disGroupDesc;
                        category.icon = item.disGroupAndroidIcon;
                        category.position = item.disGroupIsMargin;
                        category.spanCount = item.disGroupIsShow;
                        category.url = item.disGroupWidgetType;
                        category.color = item.disGroupTitleTextColor;
                        groupList.add(category);
                    }
                }
                rnGroupWidgetMap.clear();
                dbInfoList.clear();
                Collections.sort(groupList, new MenuIdComparator());
                response.setResultData(groupList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 构建菜单树
     */
    private void buildMenuTree(MenuDao dao, NewMenuInfo info, String parentSettingsId) {
        // Inserts a settings menu with its tree path. Under parent "0" the entry becomes a root
        // whose path is its settingsId, and its childList is not inserted. Otherwise the path
        // depends on the parent, and direct children are inserted with paths that extend this
        // entry's path.
        if ("0".equals(parentSettingsId)) {
            info.menuTreeIds = info.settingsId;
            info.parentSettingsId = parentSettingsId;
            dao.insert(info);
        } else {
            if (BottomMenuCache.getInstance().getTabSettingsId("TAB_SHARE").equals(parentSettingsId)
                    || BottomMenuCache.getInstance().getTabSettingsId("TAB_SERVICE").equals(parentSettingsId)
                    || BottomMenuCache.getInstance().getTabSettingsId("TAB_DOOR").equals(parentSettingsId)
                    || BottomMenuCache.getInstance().getTabSettingsId("TAB_MESSAGE").equals(parentSettingsId)
                    || BottomMenuCache.getInstance().getTabSettingsId("TAB_ME").equals(parentSettingsId)
                    || BottomMenuCache.getInstance().getTabSettingsId("TAB_UGC").equals(parentSettingsId)
                    || BottomMenuCache.getInstance().getTabSettingsId("TAB_PROPERTY").equals(parentSettingsId)) {
                // When the parent is one of the seven tab settings ids, the DAO lookup is skipped,
                // so parent 300 and settingsId 301 give "300,301".
                info.menuTreeIds = String.format("%s,%s", parentSettingsId, info.settingsId);
            } else {
                // For other parents MenuDao supplies the full ancestor path, so a stored "300,301"
                // and settingsId 302 give "300,301,302".
                String menuTreeIds = dao.findMenuTreeIdsBySettingsId(parentSettingsId);
                info.menuTreeIds = String.format("%s,%s", menuTreeIds, info.settingsId);
            }
            info.parentSettingsId = parentSettingsId;
            dao.insert(info);

            if (info.childList != null && info.childList.size() > 0) {
                for (int i = 0; i < info.childList.size(); i++) {
                    NewMenuInfo infoChild = info.childList.get(i);
                    // Children extend this entry's path, so path "300,301,302" and child 303 give
                    // "300,301,302,303"; only one child level is recorded.
                    String menuTreeIdss = String.format("%s,%s", info.menuTreeIds, info.childList.get(i).settingsId);
                    infoChild.menuTreeIds = String.format("%s", menuTreeIdss);
                    info.childList.get(i).parentSettingsId = parentSettingsId;
                    dao.insert(info.childList.get(i));
                }
            }
        }
    }
}
