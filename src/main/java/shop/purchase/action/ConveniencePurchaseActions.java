/*
 * Request definition for convenience group-buy calls: static action ids come from
 * BaseRequest2.nextId, prepare maps an id to its relative URL, and onPrepared strips the request
 * body for the detail call.
 */
package shop.purchase.action;

import app.core.http.BaseRequest2;

import com.framework.lib.net.model.IRequest;

/**
 * 便利推购
 */
public class ConveniencePurchaseActions extends BaseRequest2 {
    // 最新便利团购
    public static final int listAction = BaseRequest2.nextId();
    // 便利团购详情
    public static final int detailAction = BaseRequest2.nextId();
    /**
     * Assigned in the static block, after listAction and detailAction, because one id is consumed
     * between them first.
     */
    public static final int commonAction;

    static {
        // 占用一个未使用的 id
        BaseRequest2.nextId();
        commonAction = BaseRequest2.nextId();
    }

    public ConveniencePurchaseActions(int actionid, Object actionParam) {
        super(actionid, actionParam);
    }

    @Override
    public void prepare(int actionid, Object actionParam) {
        if (actionid == listAction) {
            setRelativeUrl("ecommerce/conveniencePurchase/list.json");    // 参数放在postData
        } else if (actionid == detailAction) {
            // actionParam is appended to the path; for example, a param of 12 gives
            // ecommerce/conveniencePurchase/12.
            setRelativeUrl("ecommerce/conveniencePurchase/"+actionParam);    // 参数放在url路径中
        } else if (actionid == commonAction) {
            setRelativeUrl("ecommerce/common/1.json");
        }
    }

    @Override
    public void onPrepared(int actionid, IRequest request) {
        // Clears the request data so the detail call sends only what is in the path.
        if (actionid == detailAction)
            request.setRequestData(null);
    }

}
