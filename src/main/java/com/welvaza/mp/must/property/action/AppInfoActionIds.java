/*
 * Action id and URL mapping for the paged information query, used by AppInfoApi as its handler
 * class.
 */
package com.welvaza.mp.must.property.action;

import app.core.http.BaseRequest2;

public class AppInfoActionIds extends BaseRequest2 {

    /**
     * 分页查询资讯
     */
    public static final int queryAppInfoAction;

    static {
        // 前两个编号占位不用
        nextId();
        nextId();
        // Because of the two discarded calls, this takes the third id the sequence hands out.
        queryAppInfoAction = nextId();
    }

    public AppInfoActionIds(int actionId, Object param) {
        super(actionId, param);
    }

    @Override
    public void prepare(int actionId, Object param) {
        if (queryAppInfoAction == actionId) {
            setRelativeUrl("bms-api/info/queryAppInfoPage?");
        }
    }

}
