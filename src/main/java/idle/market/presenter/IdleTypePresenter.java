/*
 * Sends three requests. The files list goes as a multipart upload through ListResultHandler, a
 * goods submission goes through QuizResponseHandler, and a dictionary lookup goes through
 * IdleGoodsModel.
 */
package idle.market.presenter;

import app.advert.data.ListResultHandler;
import app.common.request.UploadRequest;
import app.social.QuizResponseHandler;
import idle.market.api.IdleApiActions;
import idle.goods.model.IdleGoodsModel;
import app.core.http.ResponseCallback;
import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.mp.integralchange.CmsRequestTask;

import java.util.List;
import java.util.Map;

public class IdleTypePresenter extends RequestManager {

    public void requestTypeList(List<String> files, TypedResponseCallback typedResponseCallback) {
        processNetAction(ListResultHandler.getInstance(), UploadRequest.multipartFileUpload, files, typedResponseCallback);
    }

    public void requestIntegralChange(Map<String, String> params, ResponseCallback callback){
        processNetAction(QuizResponseHandler.getInstance(), CmsRequestTask.SUBMIT_GOODS_IDLE, params, callback);
    }

    public void requestMarketDictionary(Map<String,String> params, TypedResponseCallback callback){
        // Unlike the query variant, this action always yields a list of IdleRentUnit as its
        // result, possibly an empty one.
        processNetAction(IdleGoodsModel.getInstance(), IdleApiActions.dictionaryInfoAction, params,callback);
    }

}
