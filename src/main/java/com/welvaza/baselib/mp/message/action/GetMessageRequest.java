/*
 * Builds the request that fetches messages: the type constants take their values from nextId()
 * when the class loads, and prepare() sets the relative endpoint only for the message-fetch type.
 */
package com.welvaza.baselib.mp.message.action;

import app.core.http.BaseRequest2;

public class GetMessageRequest extends BaseRequest2{
    public final static int TYPE_GET_MSG  = nextId();
    public final static int TYPE_1  = nextId();
    public final static int TYPE_2  = nextId();
    public final static int TYPE_3  = nextId();
    public final static int TYPE_4  = nextId();
    public final static int TYPE_5  = nextId();
    public final static int TYPE_6  = nextId();
    public GetMessageRequest(int requestType, Object userData) {
        super(requestType, userData);
    }
    @Override
    public void prepare(int requestType, Object userData) {
        // Other request types get no URL from this method.
        if (requestType == TYPE_GET_MSG) {
            setRelativeUrl("portal-sso/v1/msg/getMsgV3?");
        }
    }
}
