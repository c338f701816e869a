/*
 * Starts idle goods requests. Three of them go through the shared IdleGoodsModel with an action id
 * and an optional parameter map, and one goes to QuizResponseHandler with a CMS task id plus an
 * extra object.
 */
package idle.market.presenter;

import app.social.QuizResponseHandler;
import idle.market.api.IdleApiActions;
import idle.goods.model.IdleGoodsModel;
import app.core.http.ResponseCallback;
import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.mp.integralchange.CmsRequestTask;

import java.util.Map;

public class IdleGoodsPresenter extends RequestManager {

    public void requestMarketTypeList(TypedResponseCallback callback) {
        // Passes null params; the reply is parsed into a market list that starts with the 全部
        // entry.
        processNetAction(IdleGoodsModel.getInstance(), IdleApiActions.marketTypeListAction, null, callback);
    }


    public void requestMarketList(Map<String, String> params, TypedResponseCallback callback) {
        processNetAction(IdleGoodsModel.getInstance(), IdleApiActions.marketListAction, params, callback);
    }

    public void requestDictionaryInfo(Map<String, String> params, TypedResponseCallback callback) {
        // Uses the query variant of the dictionary action, so the result is a list of
        // AddTypeDialogInfo, or no result when the dictionary is empty.
        processNetAction(IdleGoodsModel.getInstance(), IdleApiActions.dictionaryInfoQueryAction, params, callback);
    }

    public void requestIntegralChangeWithExtra(Map<String, String> params, Object extraObj, ResponseCallback callback) {
        processNetAction(QuizResponseHandler.getInstance(), CmsRequestTask.UPDATE_GOODS_IDLE_STATUS, params, extraObj, callback);
    }

}
