/*
 * Defines the version-check request. Its type id is taken once from BaseRequest2.nextId. prepare
 * sets the inspect endpoint, with clientType fixed to 1, only when called with that id.
 */
package com.welvaza.baselib.mp.version;

import app.core.http.BaseRequest2;

/**
 * 检查更新请求
 */
public class CheckVersionRequest extends BaseRequest2 {
    public static final int VERSION_INSPECT_TYPE = BaseRequest2.nextId();

    public CheckVersionRequest(int type, Object obj) {
        super(type, obj);
    }

    @Override
    public void prepare(int type, Object obj) {
        if (type == VERSION_INSPECT_TYPE) {
            setRelativeUrl("bms-api/bms/version/api/inspect?clientType=1");
        }
    }
}
