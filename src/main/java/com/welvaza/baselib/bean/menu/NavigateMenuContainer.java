/*
 * Wraps the navigation menu list that Gson reads under navigateMenuList and turns it into
 * NewMenuInfo items.
 */
package com.welvaza.baselib.bean.menu;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NavigateMenuContainer {
    /**
     * 导航组件
     */
    @SerializedName(value = "navigateMenuList")
    public List<MenuConfig> navigateMenuList;

    /**
     * Returns null, not an empty list, when navigateMenuList is null or empty. Otherwise it
     * returns a new list in the same order, one item per entry.
     */
    public List<NewMenuInfo> toMenuInfos() {
        if (navigateMenuList != null && navigateMenuList.size() > 0) {
            List<NewMenuInfo> menuInfos = new ArrayList<>();
            for (int i = 0; i < navigateMenuList.size(); i++) {
                NewMenuInfo newMenuInfo = navigateMenuList.get(i).toNewMenuInfo(true);
                // Overwrites menuSid with the entry's pageId, which toNewMenuInfo also put in
                // parentSettingsId.
                newMenuInfo.menuSid = navigateMenuList.get(i).pageId;
                menuInfos.add(newMenuInfo);
            }
            return menuInfos;
        } else {
            return null;
        }
    }

    // Names the menu handler calls these by.
    public List<NewMenuInfo> getMenuList() { return toMenuInfos(); }
}
