/*
 * Defines the action ids for payment requests and maps each one to its endpoint URL and body
 * encoding. Each id is the value of one BaseRequest2.nextId() call, made in textual order while
 * the class initializes, and the static block makes one extra call partway through. The handler
 * that reads the replies checks these same ids, so the constants here are the shared key between
 * sending a request and parsing its response.
 */
package app.pay.request;

import app.core.http.BaseRequest2;

/**
 * 支付请求定义
 *
 */
public class PayRequest extends BaseRequest2 {
    /**
     * Moving, adding or removing a field in this run changes the id of every field after it,
     * because each id depends on how many nextId() calls came before it.
     */
    public static final int ACCT_ITEM_SUBMIT_PAYMENT_LIST = BaseRequest2.nextId();// 提交待缴费账单列表接口
    public static final int ORDER_SUBMIT_PAY = BaseRequest2.nextId();// 根据订单支付
    public static final int POLL_PAYMENT_RESULT = BaseRequest2.nextId();
    public static final int PAY_METHOD_LIST = BaseRequest2.nextId();// 支付方式列表
    public static final int CAR_PAY_METHOD_LIST = BaseRequest2.nextId();// 车费支付方式列表
    public static final int ORDER_PAY_METHOD_LIST = BaseRequest2.nextId();// 订单支付方式列表
    public static final int POLL_PAY_METHOD_RESULT = BaseRequest2.nextId();
    public static final int ALIPAY_CALLBACK = BaseRequest2.nextId();
    public static final int CHECK_ACCT_ITEM_PAYMENT_STATUS = BaseRequest2.nextId();
    public static final int CHECK_ORDER_PAYMENT_STATUS = BaseRequest2.nextId();
    public static final int CAR_CONFIRM_PAYMENT_CHARGE = BaseRequest2.nextId();// 车费付款
    public static final int CHARGING_PAY_METHOD_LIST = BaseRequest2.nextId();// 充电桩获取支付方式列表

    static {
        // 预留一个未使用的编号
        BaseRequest2.nextId();
    }

    /**
     * Static initializers run in source order, so the static block above runs between
     * CHARGING_PAY_METHOD_LIST and this field. Its nextId() result goes to no constant, and every
     * id from here on is taken after that call.
     */
    public static final int ORDER_SERVICE_PAY = BaseRequest2.nextId();// 订单支付接口
    public static final int FLASHBOX_PAY_METHOD_LIST = BaseRequest2.nextId();
    public static final int FLASHBOX_ORDER_PAY = BaseRequest2.nextId();
    public static final int CHARGING_PAY_CONFIRM = BaseRequest2.nextId();
    public static final int THIRD_ORDER_PAY_METHOD_LIST = BaseRequest2.nextId();// 第三方订单支付方式列表
    public static final int THIRD_ORDER_PAY = BaseRequest2.nextId();// 第三方订单支付接口
    public static final int CHARGING_POLL_PAY_METHOD_RESULT = BaseRequest2.nextId();// 充电桩获取支付结果
    /**
     * Passes the action id and tag to BaseRequest2 unchanged; prepare sets an endpoint only when
     * the id is one of the constants above.
     */
    public PayRequest(int what, Object tag) {
        super(what, tag);
    }

    /**
     * Picks the endpoint for an action id through an if/else chain. An id that matches no branch
     * leaves the URL and encoding unset here. Branches using setFullUrl give a complete https
     * address, and the others give a path to setRelativeUrl. Branches that chain neither
     * asMultipart() nor asForm() choose no body encoding here.
     */
    @Override
    public void prepare(int what, Object tag) {
        if (what == ACCT_ITEM_SUBMIT_PAYMENT_LIST) {
            // 提交待缴费账单列表接口
            setRelativeUrl("uhomecp-app/rest-api/v1/acct-item/submit-payment-list.json").asMultipart();

        } else if (what == ORDER_SUBMIT_PAY) {
            setRelativeUrl("uhomecp-app/rest-api/v1/payment/submitOrderPay.json").asForm();

        } else if (what == POLL_PAYMENT_RESULT) {
            // URLs ending in '=', like this one, hold the query key with an empty value; the value
            // itself is not part of the string set here.
            setRelativeUrl("uhomecp-app/rest-api/v1/payment/pollByPaymenetResult.json?requestId=");

        } else if (what == PAY_METHOD_LIST) {
            // 支付方式列表
            setRelativeUrl("uhomecp-app/rest-api/v1/payment/payMethodList.json?site=");

        } else if (what == CAR_PAY_METHOD_LIST) {
            // 车费支付方式列表
            setRelativeUrl("car-payment-api/rest-api/v1/parkingPayRestApiController/getPayMethodList.json?communityId=");

        } else if (what == ORDER_PAY_METHOD_LIST) {
            // 订单支付方式列表
            setFullUrl("https://api.payment.example/order-user-api/rest-api/v5/order/paid/getPayMethodList.json?communityId=");

        } else if (what == POLL_PAY_METHOD_RESULT) {
            setRelativeUrl("uhomecp-app/rest-api/v1/payment/pollByPayMethodResult.json?requestId=");

        } else if (what == ALIPAY_CALLBACK) {
            setRelativeUrl("uhomecp-app/rest-api/v1/payment/alipayCallback.json").asForm();

        } else if (what == CHECK_ACCT_ITEM_PAYMENT_STATUS) {
            // 查询账单缴费状态
            setRelativeUrl("uhomecp-app/rest-api/v1/acct-item/checkAcctItemPaymentStatus.json").asMultipart();

        } else if (what == CHECK_ORDER_PAYMENT_STATUS) {
            // 查询订单缴费状态
            setRelativeUrl("uhomecp-app/rest-api/v1/payment/checkOrderPaymentStatus.json?orderId=");

        } else if (what == CAR_CONFIRM_PAYMENT_CHARGE) {
            //车费付款
            setRelativeUrl("car-payment-api/rest-api/v1/parkingPayRestApiController/confirmPaymentCharge.json").asForm();

        } else if (what == CHARGING_PAY_METHOD_LIST) {
            setFullUrl("https://api.payment.example/charging-api/rest-api/v3/ysPaymentApiController/payMethodList").asMultipart();

        }else if(what == ORDER_SERVICE_PAY){
            setFullUrl("https://api.payment.example/order-user-api/rest-api/v5/order/paid/servicePay.json").asForm();

        }else if (what == FLASHBOX_PAY_METHOD_LIST){
            setRelativeUrl("uhomecp-app/flashbox-api/v1/payMethodList.json");

        }else if(what == FLASHBOX_ORDER_PAY){
            setRelativeUrl("uhomecp-app/flashbox-api/v1/orderPay.json").asMultipart();

        }else if (what == CHARGING_PAY_CONFIRM){
            setFullUrl("https://api.payment.example/charging-api/rest-api/v3/ysPaymentApiController/getPayConfirmByApp").asForm();

        }else if (what == THIRD_ORDER_PAY_METHOD_LIST){//第三方订单支付方式列表
            setRelativeUrl("uhomecp-app/v1/thirdOrder/payMethodList.json");

        }else if (what == THIRD_ORDER_PAY){
            setRelativeUrl("uhomecp-app/v1/thirdOrder/orderPay.json").asForm();

        }else if (what == CHARGING_POLL_PAY_METHOD_RESULT){//充电桩获取支付结果
            setFullUrl("https://api.payment.example/charging-api/rest-api/v3/ysPaymentApiController/pollByPayMethodResult?requestId=");

        }
    }

}
