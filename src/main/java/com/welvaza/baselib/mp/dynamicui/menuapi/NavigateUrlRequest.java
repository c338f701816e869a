/*
 * Builds navigation requests. Operation ids come from the inherited nextId in declaration order,
 * the ACTION_ constants repeat them under other names, and prepare sets a relative URL only for
 * the navigate-menu and page lookups.
 */
package com.welvaza.baselib.mp.dynamicui.menuapi;

import app.core.http.BaseRequest2;

public class NavigateUrlRequest extends BaseRequest2 {

    /**
     * 导航菜单
     */
    public static final int OP_NAVIGATE = nextId();
    public static final int OP_RESERVED_1 = nextId();
    /**
     * 获取指定页面信息
     */
    public static final int OP_SELECT_PAGE = nextId();
    public static final int OP_RESERVED_2 = nextId();
    public static final int OP_RESERVED_3 = nextId();
    public static final int OP_RESERVED_4 = nextId();

    // Names the menu handler reads the same operations by (network op, then its cached variant).
    public static final int ACTION_NAVIGATE = OP_NAVIGATE;
    public static final int ACTION_LOCAL_NAVIGATE = OP_RESERVED_1;
    public static final int ACTION_PAGE_MENU = OP_SELECT_PAGE;
    public static final int ACTION_LOCAL_PAGE_MENU = OP_RESERVED_2;
    public static final int ACTION_LOCAL_GROUPED_MENU = OP_RESERVED_3;
    public static final int ACTION_LOCAL_GROUP_LIST = OP_RESERVED_4;

    public NavigateUrlRequest(int operation, Object requestObj) {
        super(operation, requestObj);
    }

    @Override
    public void prepare(int operation, Object requestObj) {

        // Any other operation, including the reserved ones, leaves the relative URL unset here.
        if (OP_NAVIGATE == operation) {
            setRelativeUrl("terrace-service-app/navigate/selectNavigateByAppId?");
        } else if (OP_SELECT_PAGE == operation) {
            setRelativeUrl("terrace-service-app/terracePage/selectByPageId?");
        }
    }
}
