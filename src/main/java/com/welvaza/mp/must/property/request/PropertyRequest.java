/*
 * Model layer for the property screen that turns presenter calls into actions run by
 * RequestManager. Menus go as the menuListAction network request through PropertyServiceApi.
 * Messages go through MessageHandler, either as a network request (TYPE_GET_MSG) or as a local
 * load (TYPE_2).
 */
package com.welvaza.mp.must.property.request;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.mp.message.action.GetMessageRequest;
import com.welvaza.baselib.mp.message.handler.MessageHandler;
import com.welvaza.mp.must.property.action.PropertyServiceActionIds;
import com.welvaza.mp.must.property.handler.PropertyServiceApi;

import java.util.Map;

public class PropertyRequest extends RequestManager {

    public void requestMenus(Map<String, String> map, TypedResponseCallback pc) {
        processNetAction(PropertyServiceApi.getInstance(), PropertyServiceActionIds.menuListAction, map, pc);
    }

    public void loadLocalMessages(Map<String, String> map, TypedResponseCallback callback) {
        processLocalAction(MessageHandler.getInstance(), GetMessageRequest.TYPE_2, map, callback);
    }

    public void requestMessages(Map<String, String> map, TypedResponseCallback callback) {
        processNetAction(MessageHandler.getInstance(), GetMessageRequest.TYPE_GET_MSG, map, callback);
    }


}
