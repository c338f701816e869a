/*
 * Request definition for group-buy calls, used by GroupBuyDetailManager. Five action ids are taken
 * from BaseRequest2.nextId in declaration order, and three more are consumed and discarded by the
 * static block, which runs after the field initializers above it. prepare picks each action's
 * relative URL, and onPrepared drops the body of the detail call.
 */
package shop.purchase.action;

import app.core.http.BaseRequest2;

import com.framework.lib.net.model.IRequest;

/**
 * 团购
 */
public class GroupBuyActions extends BaseRequest2 {
    // 最新团购
    public static final int listAction = BaseRequest2.nextId();
    // 分页最新团购
    public static final int pagedListAction = BaseRequest2.nextId();
    // 搜索团购
    public static final int searchListAction = BaseRequest2.nextId();
    // 团购详情
    public static final int detailAction = BaseRequest2.nextId();
    // 推荐团购
    public static final int recommendListAction = BaseRequest2.nextId();

    static {
        // 占用三个未使用的 id
        BaseRequest2.nextId();
        BaseRequest2.nextId();
        BaseRequest2.nextId();
    }

    public GroupBuyActions(int actionid, Object actionParam) {
        super(actionid, actionParam);
    }

    @Override
    public void prepare(int actionid, Object actionParam) {
        if (actionid == listAction) {
            // List and recommend calls share this URL and send their parameters in the post data.
            setRelativeUrl("ecommerce/groupPurchase/list.json");    // 参数放在postData
        } else if (actionid == searchListAction) {
            setRelativeUrl("ecommerce/groupPurchase/list.json?");
        } else if (actionid == recommendListAction) {
            setRelativeUrl("ecommerce/groupPurchase/list.json");    // 参数放在postData
        } else if (actionid == detailAction) {
            // actionParam's string form becomes the last path segment; for example, 7 gives
            // ecommerce/groupPurchase/7.
            setRelativeUrl("ecommerce/groupPurchase/" + actionParam);// 参数放在url路径中的使用
        }
    }

    @Override
    public void onPrepared(int actionid, IRequest request) {
        // Detail parameters travel only in the path, so the request body is cleared.
        if (actionid == detailAction)
            request.setRequestData(null);
    }

}
