/*
 * Starts the hotline network calls. Each method hands the HotLineParser singleton, an action id
 * and optional parameters to processNetAction, and the listener then receives what the parser
 * stored for that action.
 */
package app.hotline.presenter;

import app.core.http.ResponseCallback;
import app.hotline.parser.HotLineParser;
import app.hotline.request.HotLineRequest;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import java.util.Map;

/**
 * description：热线相关内容的请求(管家电话、字典、服务热线、业主指南)
 */

public class HotLinePresenter extends RequestManager {

    /**
     * 获取管家电话
     */
    public void loadStewardPhone(Map<String, String> params, TypedResponseCallback listener) {
        processNetAction(HotLineParser.getInstance(), HotLineRequest.ACTION_STEWARD_PHONE, params, listener);
    }

    /**
     * 获取字典列表
     */
    public void loadDictionary(Map<String, String> params, TypedResponseCallback listener) {
        processNetAction(HotLineParser.getInstance(), HotLineRequest.ACTION_DICTIONARY, params, listener);
    }

    /**
     * 获取客服热线电话
     */
    public void loadServiceTel(TypedResponseCallback listener) {
        // No parameters are sent because HotLineRequest puts the member id into the URL path for
        // this action.
        processNetAction(HotLineParser.getInstance(), HotLineRequest.ACTION_SERVICE_TEL, null, listener);
    }

    /**
     * 获取业主指南
     */
    public void loadGuideInfo(Map<String, String> params, ResponseCallback listener) {
        // Guide info takes a ResponseCallback, while the other three methods take a
        // TypedResponseCallback.
        processNetAction(HotLineParser.getInstance(), HotLineRequest.ACTION_GUIDE_INFO, params, listener);
    }
}
