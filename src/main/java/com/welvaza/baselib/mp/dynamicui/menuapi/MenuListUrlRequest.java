/*
 * Builds menu-list requests. Each operation id comes from the inherited nextId in declaration
 * order, and the ACTION_ fields hold the same values under other names. prepare sets a relative
 * URL only for the plain and common menu-list operations and leaves it unset here for the others.
 */
package com.welvaza.baselib.mp.dynamicui.menuapi;

import app.core.http.BaseRequest2;

public class MenuListUrlRequest extends BaseRequest2{

    public static int OP_MENU_LIST = nextId();
    public static int OP_RESERVED_1 = nextId();
    public static int OP_RESERVED_2 = nextId();
    /**
     * 查询公共菜单列表
     */
    public static final int OP_COMMON_MENU_LIST= nextId();

    public static int OP_RESERVED_3 = nextId();
    public static int OP_RESERVED_4 = nextId();

    // Names the menu handler reads the same operations by (network op, then its cached variant).
    public static final int ACTION_MENU_LIST = OP_MENU_LIST;
    public static final int ACTION_LOCAL_BOTTOM_MENU = OP_RESERVED_1;
    public static final int ACTION_LOCAL_MENU_LIST = OP_RESERVED_2;
    public static final int ACTION_COMMON_MENU = OP_COMMON_MENU_LIST;
    public static final int ACTION_LOCAL_COMMON_MENU = OP_RESERVED_3;
    public static final int ACTION_LOCAL_SELECTED_COMMON_MENU = OP_RESERVED_4;

    // 占用后续的操作编号
    static {
        // Static initializers run in text order, so these six calls come after every id field
        // above has taken its value.
        nextId();
        nextId();
        nextId();
        nextId();
        nextId();
        nextId();
    }

    public MenuListUrlRequest(int operation, Object requestObj) {
        super(operation, requestObj);
    }

    @Override
    public void prepare(int operation, Object requestObj) {
        if (OP_MENU_LIST == operation) {
            setRelativeUrl("bms-api/menu-api/menuList2?");
        } else if (OP_COMMON_MENU_LIST == operation) {
            setRelativeUrl("bms-api/menu-api/commonMenuList?");
        }
    }
}
