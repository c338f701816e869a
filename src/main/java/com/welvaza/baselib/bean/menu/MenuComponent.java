/*
 * Turns one server-described menu component into a MenuCategory page with a single section,
 * choosing by styleCode among three paths: the editable common-menu list, a single placeholder
 * item for non-column styles, or a permission-filtered list of column menu items. The edit_menu
 * path also reads and updates MenuPreferenceStore. It consumes the first-visit flag and picks the
 * common menus: the first seven on a first visit, otherwise the saved order matched against
 * current menus by matchSettings. It then saves both the common and the full lists as JSON.
 * Because the flag is consumed, calling toMenuPage again gives the non-first-visit result.
 */
package com.welvaza.baselib.bean.menu;

import app.userdata.UserDataStore;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.welvaza.baselib.mp.dynamicui.MenuPreferenceStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 一般作为一级模块的分组来用
 * 包含不同风格的模块内容
 */
public class MenuComponent {

    /**
     * Gson fills these fields from the keys named in the annotations; pageId is copied into
     * parentSettingsId of each menu item built from menuInfoList.
     */
    @SerializedName("pageId")
    public String pageId;
    @SerializedName("name")
    public String name;
    @SerializedName("componentId")
    public String componentId;
    @SerializedName("styleCode")
    public String styleCode;
    @SerializedName("menuInfoList")
    public List<MenuConfig> menuInfoList;

    public MenuCategory toMenuPage() {
        MenuCategory menuPage = new MenuCategory();
        menuPage.categoryId = componentId;
        // 页面的标题
        menuPage.categoryName = name;
        // spanCount is 1 only when name has non-whitespace text; for edit_menu it is computed
        // before the name is replaced, so a blank server name still gives 0.
        menuPage.spanCount = (menuPage.categoryName == null || menuPage.categoryName.trim().equals("")) ? 0 : 1;
        menuPage.position = 1;
        menuPage.url = "10001";
        // section.title gets the numeric type code from resolveStyleCode (menu_four_column gives
        // 20011, unknown codes come back unchanged, null or empty gives null) and section.icon
        // gets componentId; every item below copies both.
        MenuSection section = menuPage.addSection();
        // 模块的标题
        section.title = MenuStyleUtils.resolveStyleCode(styleCode);
        // 风格分组
        section.icon = componentId;

        if ("edit_menu".equals(styleCode)) {
            // 保存常用的菜单设置
            menuPage.categoryName = "常用应用";
            // The flag is read before setFirstVisitDone so this call still sees the first visit;
            // any later call, including a second toMenuPages, sees false and takes the saved-menu
            // path.
            boolean firstVisitCommonMenu = MenuPreferenceStore.getInstance().isFirstVisitCommonMenu();
            MenuPreferenceStore.getInstance().setFirstVisitDone();

            // This is the section's only item in this branch; the permitted menus go to
            // MenuPreferenceStore, not into section.items.
            NewMenuInfo item1 = section.addItem();
            item1.disGroup = section.icon;
            item1.widgetType = section.title;
            item1.disGroupName = menuPage.categoryName;
            if (menuInfoList != null) {
                List<NewMenuInfo> allControMenu = new ArrayList<>();
                List<String> allControMenuTypeName = new ArrayList<>();
                Set<String> myAuthList = UserDataStore.getInstance().getUser().authInfo.authCodes;
                for (int i = 0; i < menuInfoList.size(); i++) {
                    // 过滤是否有菜单权限的
                    NewMenuInfo tempMenu = menuInfoList.get(i).toNewMenuInfo(false);
                    tempMenu.disGroup = section.icon;
                    tempMenu.widgetType = section.title;
                    tempMenu.parentSettingsId = pageId;
                    tempMenu.disGroupName = menuInfoList.get(i).linkConfigJson;
                    tempMenu.rn = String.valueOf(i + 1);
                    // Only funType "1" menus are permission checked; they are dropped when the
                    // user has no auth codes or lacks the menu's authCode, and other funTypes
                    // always pass.
                    if ("1".equals(menuInfoList.get(i).funType)) {//权限类是否有权限的判断设置
                        if (myAuthList == null || myAuthList.size() == 0
                                || !myAuthList.contains(menuInfoList.get(i).authCode)) {
                            continue;
                        }
                    }
                    allControMenu.add(tempMenu);
                    // 按分组名称设置分组序号
                    if (allControMenuTypeName.contains(tempMenu.disGroupName)) {
                        for (int count = 0; count < allControMenuTypeName.size(); count++) {
                            if (tempMenu.disGroupName == null ? allControMenuTypeName.get(count) == null
                                    : tempMenu.disGroupName.equals(allControMenuTypeName.get(count))) {
                                tempMenu.disGroup = String.valueOf((count + 1));
                            }
                        }
                    } else {
                        tempMenu.disGroup = String.valueOf(allControMenuTypeName.size() + 1);
                        allControMenuTypeName.add(tempMenu.disGroupName);
                    }
                }

                // On a first visit all permitted menus are renumbered 1..n and the first seven are
                // marked default and become the common list; on later visits commonMenu stays
                // empty and the saved list decides.
                List<NewMenuInfo> commonMenu = new ArrayList<>();
                //--------同步更新之前的设置--------------
                if (firstVisitCommonMenu) {
                    // 首次进入时默认添加前 7 个菜单
                    for (int i = 0; i < allControMenu.size(); i++) {
                        allControMenu.get(i).rn = String.valueOf(i + 1);
                        if (i < 7) {
                            allControMenu.get(i).isDefaultCommonMenu = NewMenuInfo.IS_DEFAULT_COMMON_MENU;
                            commonMenu.add(allControMenu.get(i));
                        }
                    }
                }
                //待添加常用菜单列表
                List<NewMenuInfo> temCommon = !firstVisitCommonMenu ? MenuPreferenceStore.getInstance().getCommonMenu() : null;
                // With nothing saved, matchSettings hands commonMenu back unchanged, so a later
                // visit with no saved common menus stores an empty list.
                commonMenu = matchSettings(allControMenu, commonMenu, temCommon);
                //-------------------------------------------------

                MenuPreferenceStore.getInstance().saveCommonMenu(new Gson().toJson(commonMenu));
                // Both lists are written only when menuInfoList is non-null, and the placeholder
                // item1 is in neither.
                MenuPreferenceStore.getInstance().saveAllMenu(new Gson().toJson(allControMenu));
            }
        } else if (!MenuStyleUtils.isMenuColumnStyle(styleCode)) {
            // 非菜单栏目新增
            NewMenuInfo item = section.addItem();
            // Non-column styles, including a null styleCode, get one placeholder item with no menu
            // data; person_info adds an action and property_notification a resCode.
            item.disGroup = section.icon;
            item.widgetType = section.title;
            // 增加个人信息的特殊标识
            if ("person_info".equals(styleCode)) {
                item.action = "com.ganglian.uhome.action.PROFILE";
            }else if (MenuStyleUtils.StyleCode.PULIC_SERVICE.equals(styleCode)){
                item.resCode = "RES_PROPERTY_PUBLIC_SERVICE";
            }

        } else if (menuInfoList != null) {
            // 栏目数据填充，删除没有权限的菜单
            Set<String> myAuthCodeList = UserDataStore.getInstance().getUser().authInfo.authCodes;
            // Column styles filter permissions before converting and add items straight to the
            // section; a null menuInfoList leaves the section empty, which MenuResponse uses to
            // drop the page.
            for (int i = 0; i < menuInfoList.size(); i++) {
                if ("1".equals(menuInfoList.get(i).funType)) {//权限类是否有权限的判断设置
                    if (myAuthCodeList == null || myAuthCodeList.size() == 0
                            || !myAuthCodeList.contains(menuInfoList.get(i).authCode)) {
                        continue;
                    }
                }
                NewMenuInfo item = menuInfoList.get(i).toNewMenuInfo(false);
                item.disGroup = section.icon;
                item.widgetType = section.title;
                item.parentSettingsId = pageId;
                section.items.add(item);
            }
        }

        return menuPage;
    }

    /**
     * 按顺序添加常用菜单
     */
    private List<NewMenuInfo> matchSettings(List<NewMenuInfo> allMenu,
                                            List<NewMenuInfo> oldCommonMenu,
                                            List<NewMenuInfo> newCommonMenu) {

        // With no saved list the incoming list is returned as is: either the first-visit defaults
        // or an empty list.
        if (null == newCommonMenu || newCommonMenu.size() == 0) {
            return oldCommonMenu;
        }
        // Otherwise the result follows the saved order: for each saved entry every current menu
        // with the same settingsId is added, so saved menus no longer present drop out and unsaved
        // current menus are left out.
        oldCommonMenu = new ArrayList<>();
        for (NewMenuInfo sp : newCommonMenu) {
            for (NewMenuInfo all : allMenu) {
                // A saved id with no P anywhere gets a P prefix before comparison, written back
                // into the saved object; saved 12 thus matches a current menu whose settingsId is
                // P12.
                if (!sp.settingsId.contains("P")) {
                    sp.settingsId = "P" + sp.settingsId;
                }
                if (sp.settingsId.equals(all.settingsId)) {
                    oldCommonMenu.add(all);
                }
            }
        }
        return oldCommonMenu;
    }
}
