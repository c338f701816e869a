/*
 * Maps each home-service order request code to a relative endpoint path and, for most codes, a
 * body encoding. The codes come from successive nextId() calls during static initialization, in
 * declaration order. prepare compares the given code against them through an if/else chain. The
 * first four endpoints end in "?" and choose no encoding. The others use asForm, except
 * submit-order, return, cancel and comment, which use asMultipart.
 */
package homeservice.order;

import app.core.net.http.BaseRequest;

public class OrderApi extends BaseRequest {

    /**
     * Values depend on nextId and declaration order, so callers should compare against these
     * constants rather than stored numbers.
     */
    public final static int MY_ORDER_LIST = nextId();
    public final static int ORDER_DETAIL = nextId();

    public final static int CATEGORY_LIST = nextId();

    public final static int COMMENT_TAGS = nextId();

    public final static int GOODS_DETAIL = nextId();
    public final static int SUBMIT_ORDER = nextId();
    public final static int PROJECT_TIMES = nextId();

    public final static int PAY_METHOD_LIST = nextId();
    public final static int ORDER_PAY = nextId();
    public final static int ORDER_RETURN = nextId();
    public final static int ORDER_CANCEL = nextId();
    public final static int SUBMIT_COMMENT = nextId();
    public final static int ORDER_CONFIRM = nextId();
    public final static int ORDER_DEL = nextId();

    public final static int PROVIDER_DETAIL = nextId();

    /**
     * The code and tag go to BaseRequest, which hands them back to prepare.
     */
    public OrderApi(int requestCode, Object tag) {
        super(requestCode, tag);
    }

    /**
     * setRelativeUrl returns an object whose encoding can be chained; the lone ";" lines end each
     * chain, so any extra modifier belongs before them.
     */
    @Override
    public void prepare(int requestCode, Object tag) {
        // HTTP PATH
        if (requestCode == OrderApi.MY_ORDER_LIST) {   // 我的订单列表
            // The paths ending in "?" set no encoding, unlike the paths below.
            setRelativeUrl("community-app/homeservice-api/v1/order/myOrderList.json?")
            ;
        } else if (requestCode == OrderApi.ORDER_DETAIL) {   // 我的订单详情
            setRelativeUrl("community-app/homeservice-api/v1/order/orderDetail.json?")
            ;
        } else if (requestCode == OrderApi.CATEGORY_LIST) {   // 服务分类
            setRelativeUrl("community-app/homeservice-api/v1/category/categoryList.json?")
            ;
        } else if (requestCode == OrderApi.COMMENT_TAGS) {   // 用户评价标签
            setRelativeUrl("community-app/homeservice-api/v1/provider/commentTags.json?")
            ;
        } else if (requestCode == OrderApi.GOODS_DETAIL) {   // 商品详情
            setRelativeUrl("community-app/homeservice-api/v1/project/goods/detail.json")
                    .asForm()
            ;
        } else if (requestCode == OrderApi.SUBMIT_ORDER) {   // 提交订单
            // Order submission is sent as multipart, like return, cancel and comment; detail and
            // time lookups use form encoding.
            setRelativeUrl("community-app/homeservice-api/v1/project/submitOrder.json")
                    .asMultipart()
            ;
        } else if (requestCode == OrderApi.PROJECT_TIMES) {   // 获取服务时间
            setRelativeUrl("community-app/homeservice-api/v1/project/times.json")
                    .asForm()
            ;
        } else if (requestCode == OrderApi.PAY_METHOD_LIST) {   //支付方式
            setRelativeUrl("community-app/homeservice-api/v1/order/payMethodList.json")
            ;
        } else if (requestCode == OrderApi.ORDER_PAY) {   // 订单支付
            setRelativeUrl("community-app/homeservice-api/v1/order/orderPay.json")
                    .asForm()
            ;
        } else if (requestCode == OrderApi.ORDER_RETURN) {   // 提交退款申请
            setRelativeUrl("community-app/homeservice-api/v1/project/orderReturn.json")
                    .asMultipart()
            ;
        } else if (requestCode == OrderApi.ORDER_CANCEL) {   // 取消订单
            setRelativeUrl("community-app/homeservice-api/v1/order/orderCancel.json")
                    .asMultipart()
            ;
        } else if (requestCode == OrderApi.SUBMIT_COMMENT) {   // 提交评论
            setRelativeUrl("community-app/homeservice-api/v1/order/submitComment.json")
                    .asMultipart()
            ;
        } else if (requestCode == OrderApi.ORDER_CONFIRM) {   // 确认订单
            setRelativeUrl("community-app/homeservice-api/v1/order/orderConfirm.json")
                    .asForm()
            ;
        } else if (requestCode == OrderApi.ORDER_DEL) {   // 订单删除
            setRelativeUrl("community-app/homeservice-api/v1/order/orderDel.json")
                    .asForm()
            ;
        } else if (requestCode == OrderApi.PROVIDER_DETAIL) {   // 服务商详情
            // A code matching none of the branches leaves no URL set by this method.
            setRelativeUrl("community-app/homeservice-api/v1/provider/detail.json")
                    .asForm()
            ;
        }
    }

}
