/*
 * Declares three action ids for order payment and maps each one to a fixed endpoint in prepare;
 * the service-pay and underline-pay requests are sent as multipart, the pay-method one is not.
 */
package app.order.request;

import app.core.http.BaseRequest2;

public class OrderPayRequest extends BaseRequest2 {

    /**
     * The ids come from nextId when the class initializes, so their values depend on that counter;
     * compare against these constants rather than raw numbers.
     */
    public static final int PAY_METHOD_ACTION = nextId();
    public static final int SERVICE_PAY_ACTION = nextId();
    public static final int UNDERLINE_PAY_ACTION = nextId();

    public OrderPayRequest(int actionId, Object params) {
        super(actionId, params);
    }

    @Override
    public void prepare(int actionId, Object params) {
        // An action id other than these three sets no URL.
        if (PAY_METHOD_ACTION == actionId) {
            setFullUrl("https://www.app-host.example/order-user-api/rest-api/v5/order/paid/getPayMethod.json?");
        } else if (SERVICE_PAY_ACTION == actionId) {
            setFullUrl("https://www.app-host.example/order-user-api/rest-api/v5/order/paid/servicePayV3.json").asMultipart();
        } else if (UNDERLINE_PAY_ACTION == actionId) {
            setFullUrl("https://www.app-host.example/order-user-api/rest-api/v5/order/paid/underLinePay.json").asMultipart();
        }
    }
}
