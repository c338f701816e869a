/*
 * Gives the integral and balance actions their ids and maps each id to a relative URL in prepare.
 * The ids are static fields filled from nextId when the class loads. The parser and presenters
 * compare against these fields, so the order of the declarations decides each value.
 */
package app.integral.request;

import app.core.http.BaseRequest2;

import com.framework.net.RequestHeaders;

public class IntegralRequestConfig extends BaseRequest2 {
    public IntegralRequestConfig(int actionID, Object requestData) {
        super(actionID, requestData);
    }

    /**
     * Each constant takes the next value from nextId. Reordering these lines changes the numbers,
     * but not the links between fields and URLs.
     */
    public static final int balanceLogAction = nextId();
    public static final int noticeListAction = nextId();
    public static final int statisticsAction = nextId();
    public static final int balanceHbAction = nextId();
    public static final int productConfirmAction = nextId();
    public static final int productExchangeAction = nextId();
    public static final int judgeQuantityAction = nextId();
    public static final int noticeBriefAction = nextId();

    @Override
    public void prepare(int actionID, Object requestData) {
        // JSON content type, applied only to the exchange request
        RequestHeaders.Builder headers = new RequestHeaders.Builder();
        headers.add("Content-Type", "application/json");
        // An id with no matching branch leaves the relative URL unset by this method.
        if (actionID == balanceLogAction) {
            setRelativeUrl("uhomecp-sso/v1/balalce/getBanalcesLog.json?balanceid=");
        } else if (actionID == balanceHbAction) {
            setRelativeUrl("uhomecp-sso/v1/balalce/getBalanceForHb");
        } else if (actionID == noticeListAction) {
            setRelativeUrl("integral-api/integral/ordinaryCoin/notice?");
        } else if (actionID == statisticsAction) {
            setRelativeUrl("integral-api/integral/ordinaryCoin/statistics?");
        } else if (actionID == noticeBriefAction) {
            // The brief notices use the same endpoint as noticeListAction. Only the parser's
            // mapping of the response differs.
            setRelativeUrl("integral-api/integral/ordinaryCoin/notice?");
        } else if (actionID == productConfirmAction) {
            setRelativeUrl("integral-api/v2/app/product/confirm?");
        } else if (actionID == productExchangeAction) {
            // The only branch that chains further calls. It marks the request multipart and
            // attaches the header builder created above.
            setRelativeUrl("integral-api/v2/app/product/exchange").asMultipart().setHeaders(headers);
        } else if (actionID == judgeQuantityAction) {
            setRelativeUrl("integral-api/v2/app/product/judgeQuantity?");
        }
    }
}
