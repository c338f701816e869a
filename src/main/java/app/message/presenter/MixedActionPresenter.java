/*
 * Combines two handler singletons, the message handler and the dynamic-UI menu handler, each
 * reached both through processLocalAction and through processNetAction. loadMessageSettings uses
 * TYPE_1 locally and fetchMessages uses TYPE_GET_MSG over the network call; the dynamic UI uses
 * OP_RESERVED_2 locally and OP_MENU_LIST over the network call. Nothing here orders or links the
 * four calls, and each passes the caller's map and callback straight through.
 */
package app.message.presenter;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.mp.dynamicui.menu.MenuRequestHandler;
import com.welvaza.baselib.mp.dynamicui.menuapi.MenuListUrlRequest;
import com.welvaza.baselib.mp.message.action.GetMessageRequest;
import com.welvaza.baselib.mp.message.handler.MessageHandler;

import java.util.Map;

public class MixedActionPresenter extends RequestManager {

    public void loadMessageSettings(Map<String, String> requestParams, TypedResponseCallback callback) {
        processLocalAction(MessageHandler.getInstance(), GetMessageRequest.TYPE_1, requestParams, callback);
    }

    public void loadDynamicUi(Map<String, String> requestParams, TypedResponseCallback callback) {
        processLocalAction(MenuRequestHandler.getInstance(), MenuListUrlRequest.OP_RESERVED_2, requestParams, callback);
    }

    public void fetchMessages(Map<String, String> requestParams, TypedResponseCallback callback) {
        processNetAction(MessageHandler.getInstance(), GetMessageRequest.TYPE_GET_MSG, requestParams, callback);
    }

    public void fetchDynamicUi(Map<String, String> requestParams, TypedResponseCallback callback) {
        processNetAction(MenuRequestHandler.getInstance(), MenuListUrlRequest.OP_MENU_LIST, requestParams, callback);
    }
}
