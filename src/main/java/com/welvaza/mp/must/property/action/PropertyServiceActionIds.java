/*
 * Action ids and their endpoints for the property service number: menu list, base info and the
 * excellent-employee list, used by PropertyServiceApi and PropertyRequest.
 */
package com.welvaza.mp.must.property.action;

import app.core.http.BaseRequest2;

public class PropertyServiceActionIds extends BaseRequest2 {

    /**
     * 请求菜单列表
     */
    public static final int menuListAction = nextId();

    /**
     * 请求服务号基础信息
     */
    public static final int baseInfoAction = nextId();

    /**
     * 优秀员工风采列表
     */
    public static final int empeeListAction = nextId();

    public PropertyServiceActionIds(int actionId, Object param) {
        super(actionId, param);
    }

    @Override
    public void prepare(int actionId, Object param) {
        if (actionId == menuListAction) {
            setRelativeUrl("bms-api/servicenbr/menuList?");
        }else if (actionId == baseInfoAction) {
            setRelativeUrl("bms-api/servicenbr/baseInfo?");
        }else if (actionId == empeeListAction) {
            setRelativeUrl("bms-api/digital/empeeList?");
        }
    }
}
