/*
 * Maps each request key to its endpoint and body style. prepare compares the key with the ids
 * declared below, sets a full URL built from the configured H5 base or, for one key, a relative
 * path, and marks most requests as multipart. A second pass adds a JSON Content-Type header for a
 * subset of keys. An unrecognised key matches no branch, so prepare sets no URL and no headers for
 * it.
 */
package app.order.api;

import app.core.http.BaseRequest2;

import com.framework.net.RequestHeaders;
import com.welvaza.baselib.config.AppConfig;

/**
 * Request definitions for the order service endpoints.
 */
public class OrderApiRequest extends BaseRequest2 {

    /**
     * Each id comes from nextId and is assigned in declaration order when the class initialises;
     * reordering these lines changes the numbers, though callers using the constants by name are
     * unaffected.
     */
    public static final int serviceListRequest = nextId();
    public static final int serviceFormListRequest = nextId();
    public static final int submitOrderRequest = nextId();
    public static final int custHisSubmitOrderRequest = nextId();
    public static final int orderDetailRequest = nextId();
    public static final int handleOrderRequest = nextId();
    public static final int actionFormsRequest = nextId();
    public static final int bespeakOptionRequest = nextId();
    public static final int saveQuizRequest = nextId();
    public static final int payDetailRequest = nextId();
    public static final int busOrderListRequest = nextId();
    public static final int orderBaseInfoRequest = nextId();
    public static final int trackListRequest = nextId();
    public static final int cancelOrderRequest = nextId();

    public OrderApiRequest(int key, Object tag) {
        super(key, tag);
    }

    @Override
    public void prepare(int key, Object data) {
        // An if-else chain is needed because these ids come from a method call and are not
        // compile-time constants, so they cannot be switch case labels.
        if (key == serviceListRequest) {
            setFullUrl(AppConfig.h5BaseUrl + "order-user-api/rest-api/v5/order/template/queryServiceList.json")
                    .asMultipart();
        } else if (key == serviceFormListRequest) {
            setFullUrl(AppConfig.h5BaseUrl + "order-user-api/rest-api/v5/order/template/queryServFormList.json")
                    .asMultipart();
        } else if (key == submitOrderRequest) {
            setFullUrl(AppConfig.h5BaseUrl + "order-user-api/rest-api/v5/order/handle/submitOrder.json")
                    .asMultipart();
        } else if (key == custHisSubmitOrderRequest) {
            setFullUrl(AppConfig.h5BaseUrl + "order-user-api/rest-api/v5/order/query/queryCustHisSubmitOrder.json")
                    .asMultipart();
        } else if (key == orderDetailRequest) {
            // Keys with a trailing "?" in their URL are never marked multipart and keep the base
            // request's default body style.
            setFullUrl(AppConfig.h5BaseUrl + "order-user-api/rest-api/v5/order/query/queryOrderDetail.json?");
        } else if (key == handleOrderRequest) {
            setFullUrl(AppConfig.h5BaseUrl + "order-user-api/rest-api/v5/order/handle/handleOrder.json")
                    .asMultipart();
        } else if (key == actionFormsRequest) {
            setFullUrl(AppConfig.h5BaseUrl + "order-user-api/rest-api/v5/order/query/queryActionForms.json")
                    .asMultipart();
        } else if (key == bespeakOptionRequest) {
            setFullUrl(AppConfig.h5BaseUrl + "order-user-api/rest-api/v5/order/common/getBespeakOption.json?");
        } else if (key == payDetailRequest) {
            setFullUrl(AppConfig.h5BaseUrl + "order-user-api/rest-api/v5/order/paid/queryPayDetail.json?");
        } else if (key == saveQuizRequest) {
            // The only key not built from h5BaseUrl; it is multipart but receives no JSON header
            // below.
            setRelativeUrl("cms-api/quiz/saveQuiz").asMultipart();
        } else if (key == busOrderListRequest) {
            setFullUrl(AppConfig.h5BaseUrl + "business-accept-web/rest-api/v1/service/busOrderCommon/queryBusOrderListByConditionAPP")
                    .asMultipart();
        } else if (key == trackListRequest) {
            setFullUrl(AppConfig.h5BaseUrl + "order-user-api/rest-api/v5/order/query/queryTrackList.json?");
        } else if (key == orderBaseInfoRequest) {
            setFullUrl(AppConfig.h5BaseUrl + "order-user-api/rest-api/v5/order/query/queryOrderBaseInfo.json?");
        } else if (key == cancelOrderRequest) {
            setFullUrl(AppConfig.h5BaseUrl + "order-user-api/rest-api/v5/order/handle/cancelOrder.json")
                    .asMultipart();
        }

        // These eight keys all appear in the multipart chain above; a new key meant to send JSON
        // must be added to both chains.
        if (key == serviceListRequest
                || key == custHisSubmitOrderRequest
                || key == serviceFormListRequest
                || key == submitOrderRequest
                || key == actionFormsRequest
                || key == handleOrderRequest
                || key == busOrderListRequest
                || key == cancelOrderRequest) {
            // A new builder on every call, so the headers set here hold only the single
            // Content-Type entry.
            RequestHeaders.Builder requestHeaders = new RequestHeaders.Builder();
            requestHeaders.add("Content-Type", "application/json");
            setHeaders(requestHeaders);
        }
    }
}
