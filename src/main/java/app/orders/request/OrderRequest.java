/*
 * Maps each order action id to the relative URL of its request, plus form encoding or the DELETE
 * method where needed. prepare receives the action id and the caller's data. onPrepared clears the
 * request data for the detail and delete actions, whose data is already written into the path.
 * OrdersProcessor dispatches responses on these same constants.
 */
package app.orders.request;

import app.core.http.BaseRequest2;

import com.framework.lib.net.model.IRequest;

public class OrderRequest extends BaseRequest2
{
    /**
     * Values come from successive nextId calls in the textual order of static initialization, so
     * moving a declaration or the static block shifts every id after it.
     */
    public static final int LIST_ALL = nextId();
    public static final int LIST_PLAIN = nextId();

    /**
     * Runs between the two groups of declarations, so LIST_WAIT_PAY gets the value after the one
     * consumed here.
     */
    static
    {
        // 占用一个不使用的 id
        nextId();
    }

    public static final int LIST_WAIT_PAY = nextId();
    public static final int LIST_WAIT_RECEIVE = nextId();
    public static final int LIST_FINISHED = nextId();
    public static final int ORDER_DETAIL = nextId();
    public static final int CART_CONFIRM = nextId();
    public static final int CART_CONFIRM_POST = nextId();
    public static final int SUBMIT = nextId();
    public static final int SUBMIT_FAST = nextId();
    public static final int ORDER_DELETE = nextId();
    public static final int STATUS_CONFIRM_RECEIPT = nextId();
    public static final int STATUS_DELETE = nextId();
    public static final int STATUS_RETURN = nextId();
    public static final int DICTIONARY_QUERY = nextId();
    public static final int LIST_WAIT_PAY_MORE = nextId();
    public static final int LIST_WAIT_RECEIVE_MORE = nextId();
    public static final int LIST_FINISHED_MORE = nextId();

    public OrderRequest(int actionId, Object data)
    {
        super(actionId, data);
    }

    @Override
    public void prepare(int actionId, Object data)
    {
        // The four first-page list actions share one URL with empty requestTime and
        // queryStatusType, and the paging actions share a bare query; the URL alone does not tell
        // these actions apart.
        if (actionId == LIST_ALL)
        {
            setRelativeUrl("ecommerce/order/list.json?requestTime=&queryStatusType=");
        }
        else if (actionId == LIST_WAIT_RECEIVE)
        {
            setRelativeUrl("ecommerce/order/list.json?requestTime=&queryStatusType=");
        }
        else if (actionId == LIST_WAIT_PAY)
        {
            setRelativeUrl("ecommerce/order/list.json?requestTime=&queryStatusType=");
        }
        else if (actionId == LIST_FINISHED)
        {
            setRelativeUrl("ecommerce/order/list.json?requestTime=&queryStatusType=");
        }
        else if (actionId == LIST_PLAIN)
        {
            setRelativeUrl("ecommerce/order/list.json?");
        }
        else if (actionId == LIST_WAIT_PAY_MORE)
        {
            setRelativeUrl("ecommerce/order/list.json?");
        }
        else if (actionId == LIST_WAIT_RECEIVE_MORE)
        {
            setRelativeUrl("ecommerce/order/list.json?");
        }
        else if (actionId == LIST_FINISHED_MORE)
        {
            setRelativeUrl("ecommerce/order/list.json?");
        }
        else if (actionId == ORDER_DETAIL)
        {// 订单详情
            // The string form of the data object is appended to the path; onPrepared clears the
            // request data for this action.
            setRelativeUrl("ecommerce/order/" + data);// data为订单号
        }
        else if (actionId == CART_CONFIRM)
        {// 购物车，提交订单前确认
            setRelativeUrl("ecommerce/shoppingCart/confirm.json?oids=");
        }
        else if (actionId == CART_CONFIRM_POST)
        {// 购物车，提交订单前确认
            // Same endpoint as CART_CONFIRM, but sent as a form rather than with an empty oids
            // query.
            setRelativeUrl("ecommerce/shoppingCart/confirm.json").asForm();
        }
        else if (actionId == ORDER_DELETE)
        {// 删除订单
            Object target = data;
            // A single-entry map is turned into "key=value" and appended to the path, e.g.
            // {"12.json?returnId": "late"} gives ecommerce/order/12.json?returnId=late; any other
            // data is appended by its string form.
            if (data instanceof java.util.Map && ((java.util.Map<?, ?>) data).size() == 1)
            {// the detail screen passes {"<id>.json?returnId": "<reason>"}: path and query in one entry
                java.util.Map.Entry<?, ?> entry = ((java.util.Map<?, ?>) data).entrySet().iterator().next();
                target = entry.getKey() + "=" + entry.getValue();
            }
            // Sent with DELETE, and onPrepared drops the request data, so everything this call
            // carries must already be in the URL.
            setRelativeUrl("ecommerce/order/" + target).setMethod("DELETE");
        }
        else if (actionId == STATUS_CONFIRM_RECEIPT)
        {
            // The three status actions post to one form endpoint, so only the request data tells
            // them apart.
            setRelativeUrl("ecommerce/order/updateStatus.json").asForm();
        }
        else if (actionId == STATUS_DELETE)
        {
            setRelativeUrl("ecommerce/order/updateStatus.json").asForm();
        }
        else if (actionId == STATUS_RETURN)
        {
            setRelativeUrl("ecommerce/order/updateStatus.json").asForm();
        }
        else if (actionId == SUBMIT)
        {// 提交订单
            setRelativeUrl("ecommerce/order/submit.json").asForm();
        }
        else if (actionId == SUBMIT_FAST)
        {// 快速购买提交订单
            setRelativeUrl("ecommerce/order/submitForFast.json").asForm();
        }
        else if (actionId == DICTIONARY_QUERY)
        {// 字典信息查询
            // The dictionary code is fixed in the query string; the response is parsed by
            // handleDictionary in OrdersProcessor.
            setRelativeUrl("uhomecp-app/common/findDictionaryInfo.json?code=RETURN_CODE&");
        }

    }

    @Override
    public void onPrepared(int actionId, IRequest request)
    {
        // Drops the request data for the two actions whose data was already written into the URL
        // in prepare.
        if (actionId == ORDER_DETAIL || actionId == ORDER_DELETE)
        {
            request.setRequestData(null);
        }
    }
}
