/*
 * Requests the goods category list through the classify action of IdleGoodsModel, whose reply
 * becomes a list of IdleGoodsTypeVo.
 */
package idle.market.presenter;

import idle.market.api.IdleApiActions;
import idle.goods.model.IdleGoodsModel;
import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import java.util.Map;

public class MarketTypePresenter extends RequestManager {

    public void requestMarketTypes(Map<String,String> params, TypedResponseCallback callback){
        processNetAction(IdleGoodsModel.getInstance(), IdleApiActions.classifyAction, params,callback);
    }

}
