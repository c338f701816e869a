/*
 * Presenter entry points that pass express action ids to the shared ExpressModel. Network actions
 * go through processNetAction and the stored receive list goes through processLocalAction.
 * Parameters are passed on unchanged, and results arrive at the callback.
 */
package app.express.presenter;

import app.express.action.ExpressAction;
import app.express.data.ExpressModel;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import java.util.Map;

/**
 * 快递相关信息
 */
public class ExpressPresenter2 extends RequestManager {

    /**
     * 获取已领取快递数据列表
     */
    public void loadReceiveIds(TypedResponseCallback callback) {
        // Sends null params; the reply is parsed into a SelectableItem listing the ids to fetch.
        processNetAction(ExpressModel.getInstance(), ExpressAction.receiveIds, null, callback);
    }

    /**
     * 根据维护的udpate id，获取已领取快递更新数据
     */
    public void loadReceiveList(Map<String, String> params, TypedResponseCallback callback) {
        // The params map is sent with a request that ExpressAction marks as multipart.
        processNetAction(ExpressModel.getInstance(), ExpressAction.receiveList, params, callback);
    }

    /**
     * 根据expressSid，获取快递领取详情
     * @param obj
     */
    public void loadReceiveDetail(Object obj, TypedResponseCallback callback) {
        // obj becomes the request params. The detail URL ends with an open expressSid key.
        processNetAction(ExpressModel.getInstance(), ExpressAction.receiveDetail, obj, callback);
    }

    /**
     * 根据expressSid，获取快递寄出详情
     */
    public void loadSendDetail(Object obj, TypedResponseCallback callback) {
        processNetAction(ExpressModel.getInstance(), ExpressAction.sendDetail, obj, callback);
    }

    /**
     * 获取本地已领取数据
     */
    public void loadLocalReceiveList(TypedResponseCallback callback) {
        // ExpressModel answers this from stored type 1 records and sets no result data when there
        // are none.
        processLocalAction(ExpressModel.getInstance(), ExpressAction.localReceiveList, null, callback);
    }

}
