/*
 * Classifies and translates the styleCode strings that MenuComponent receives. isMenuColumnStyle
 * picks out the three column layouts, which MenuComponent fills with permission-filtered items and
 * MenuResponse drops when empty. resolveStyleCode turns a named style into the numeric type code
 * stored as a section title.
 */
package com.welvaza.baselib.bean.menu;

public class MenuStyleUtils {

    /**
     * Named style codes come first, followed by their numeric counterparts; only the codes listed
     * in resolveStyleCode's switch are translated, and edit_menu has no numeric counterpart.
     */
    public interface StyleCode {

        /* 菜单对应的 styleCode */

        /**
         * 广告栏
         */
        String AD_BANNER = "ad_banner";
        /**
         * pgc栏
         */
        String PGC_TAB = "pgc_tab";
        /**
         * 消息栏
         */
        String NAV_COMMUNITY_MESSAGE = "nav_community_message";
        /**
         * 公共服务
         */
        String PULIC_SERVICE = "property_notification";
        /**
         * 人员信息
         */
        String PERSON_INFO = "person_info";
        /**
         * 两列 菜单栏 - 适合一行两个的按钮
         */
        String MENU_TWO_COLUMN = "menu_two_column";
        /**
         * 一列 菜单栏 - 适合一行一个的按钮
         */
        String MENU_ONE_COLUMN = "menu_one_column";
        /**
         * 四列 菜单栏 - 适合一行四个的按钮
         */
        String MENU_FOUR_COLUMN = "menu_four_column";
        /**
         * 编辑菜单
         */
        String EDIT_MENU = "edit_menu";

        /* code 替换对应的 styleCode */

        /**
         * 公共服务
         */
        String PULIC_SERVICE_TYPE = "30001";
        /**
         * 两列 菜单栏 - 适合一行两个的按钮
         */
        String MENU_TWO_COLUMN_TYPE = "20007";
        /**
         * 一列 菜单栏 - 适合一行一个的按钮
         */
        String MENU_ONE_COLUMN_TYPE = "20008";
        /**
         * 人员信息
         */
        String PERSON_INFO_TYPE = "80002";
        /**
         * 四列 菜单栏 - 适合一行四个的按钮
         */
        String MENU_FOUR_COLUMN_TYPE = "20011";
        /**
         * pgc栏
         */
        String PGC_TAB_TYPE = "20006";
        /**
         * 广告栏
         */
        String AD_BANNER_TYPE = "20003";
        /**
         * 消息栏
         */
        String NAV_COMMUNITY_MESSAGE_TYPE = "99002";
    }

    /**
     * 是否是菜单栏目的风格
     *
     * @param styleCode 风格代码
     * @return 是否是菜单栏目的风格
     */
    public static boolean isMenuColumnStyle(String styleCode) {
        // The null check must come before the switch, because switching on a null String throws
        // NullPointerException; an empty code also gives false.
        if (styleCode == null || "".equals(styleCode)) return false;

        // Only the two-, four- and one-column codes return true; every other code, including
        // edit_menu, falls through to false.
        switch (styleCode) {
            case StyleCode.MENU_TWO_COLUMN:
            case StyleCode.MENU_FOUR_COLUMN:
            case StyleCode.MENU_ONE_COLUMN:
                return true;
        }

        return false;
    }

    public static String resolveStyleCode(String styleCode) {
        if (styleCode == null || "".equals(styleCode)) return null;

        // menu_two_column gives 20007; unlisted codes such as edit_menu, or a code that is already
        // numeric like 20007, fall through and come back unchanged, while null or empty gives
        // null.
        switch (styleCode) {
            case StyleCode.MENU_TWO_COLUMN:
                return StyleCode.MENU_TWO_COLUMN_TYPE;
            case StyleCode.MENU_ONE_COLUMN:
                return StyleCode.MENU_ONE_COLUMN_TYPE;
            case StyleCode.PERSON_INFO:
                return StyleCode.PERSON_INFO_TYPE;
            case StyleCode.PULIC_SERVICE:
                return StyleCode.PULIC_SERVICE_TYPE;
            case StyleCode.MENU_FOUR_COLUMN:
                return StyleCode.MENU_FOUR_COLUMN_TYPE;
            case StyleCode.PGC_TAB:
                return StyleCode.PGC_TAB_TYPE;
            case StyleCode.AD_BANNER:
                return StyleCode.AD_BANNER_TYPE;
            case StyleCode.NAV_COMMUNITY_MESSAGE:
                return StyleCode.NAV_COMMUNITY_MESSAGE_TYPE;
        }

        // 默认之前读出来的 code 直接返回 styleCode
        return styleCode;
    }
}
