/*
 * Presenter calls that send the activity list and praise actions to the shared TelsaraModel,
 * passing the params map on and delivering results to the callback.
 */
package app.telsara.presenter;

import app.telsara.action.TelsaraAction;
import app.telsara.data.TelsaraModel;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import java.util.Map;

/**
 * 优秀员工
 */
public class TelsaraRequestManager extends RequestManager {

    /**
     * Replies are parsed in TelsaraModel.onResponseSuccess, which picks the parser by this
     * action id.
     */
    public void loadActivityList(Map<String, String> params, TypedResponseCallback callback) {
        processNetAction(TelsaraModel.getInstance(), TelsaraAction.activityList, params, callback);
    }

    /**
     * Praise goes out as a form request, and TelsaraModel sets no result data for it.
     */
    public void praise(Map<String, String> params, TypedResponseCallback callback) {
        processNetAction(TelsaraModel.getInstance(), TelsaraAction.praise, params, callback);
    }
}
