/*
 * Builds the ordered list of menu pages from a response: the top component first, then each
 * content component in order, each through MenuComponent.toMenuPage. The top page gets
 * message-center fields when its section resolves to 99002, and column-style content pages with no
 * permitted items are dropped.
 */
package com.welvaza.baselib.bean.menu;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MenuResponse  {

    @SerializedName("topComponent")
    MenuComponent topComponent;

    @SerializedName("content")
    List<MenuComponent> content;

    public List<MenuCategory> toMenuPages() {
        List<MenuCategory> menuPages = new ArrayList<>();
        if (topComponent != null) {
            MenuCategory categroy=  topComponent.toMenuPage();
            //如果是消息中心需要额外操作
            if ("99002".equals(categroy.sections.get(0).title)){
                categroy.sections.get(0).items.get(0).action="com.ganglian.uhome.action.MSG_CENTER";
                categroy.sections.get(0).items.get(0).settingsId="L99002";
                categroy.sections.get(0).items.get(0).resCode="RES_MESSAGE";
                categroy.sections.get(0).items.get(0).parentSettingsId=topComponent.pageId;
            }
            menuPages.add(categroy);
        }
        if (content != null) {
            for (int i = 0; i < content.size(); i++) {
                MenuCategory menuPage = content.get(i).toMenuPage();
                // 菜单栏目没有菜单时不添加
                if (MenuStyleUtils.isMenuColumnStyle(content.get(i).styleCode)
                        && menuPage.sections.get(0).items.size() == 0) {
                    continue;
                }
                menuPages.add(menuPage);
            }
        }

        return menuPages;
    }

    // Names the menu handler calls these by.
    public List<MenuCategory> getGroupList() { return toMenuPages(); }
}
