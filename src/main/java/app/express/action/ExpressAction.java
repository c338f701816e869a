/*
 * Maps express action ids to endpoint URLs on the server. Each id constant is drawn from
 * BaseRequest2.nextId() when the class loads. prepare compares the incoming id against these
 * constants and sets the relative URL, and it marks the two list requests as multipart. The two
 * local list ids have no branch here, so they get no URL.
 */
package app.express.action;

import app.core.http.BaseRequest2;

public class ExpressAction extends BaseRequest2 {

    /**
     * prepare here and ExpressModel both compare ids with ==, so every constant must hold a
     * distinct value for the branches to tell them apart.
     */
    public static final int receiveIds = BaseRequest2.nextId();
    public static final int receiveList = BaseRequest2.nextId();
    public static final int receiveDetail = BaseRequest2.nextId();
    public static final int sendIds = BaseRequest2.nextId();
    public static final int sendList = BaseRequest2.nextId();
    public static final int sendDetail = BaseRequest2.nextId();
    /**
     * No URL is set for the local list ids; ExpressModel answers them from stored records instead.
     */
    public static final int localReceiveList = BaseRequest2.nextId();
    public static final int localSendList = BaseRequest2.nextId();

    public ExpressAction(int actionId, Object params) {
        super(actionId, params);
    }

    @Override
    public void prepare(int actionId, Object params) {
        if (actionId == receiveIds) {
            setRelativeUrl("uhomecp-app/rest-api/v1/frontendExpress/receiveIds.json");
        } else if (actionId == receiveList) {
            setRelativeUrl("uhomecp-app/rest-api/v1/frontendExpress/receiveList.json").asMultipart();
        } else if (actionId == receiveDetail) {
            // The URL ends with an open expressSid query key, and this method appends no value to
            // it.
            setRelativeUrl("uhomecp-app/rest-api/v1/frontendExpress/receiveDetail.json?expressSid=");
        } else if (actionId == sendIds) {
            setRelativeUrl("uhomecp-app/rest-api/v1/frontendExpress/sendIds.json");
        } else if (actionId == sendList) {
            setRelativeUrl("uhomecp-app/rest-api/v1/frontendExpress/sendList.json").asMultipart();
        } else if (actionId == sendDetail) {
            setRelativeUrl("uhomecp-app/rest-api/v1/frontendExpress/sendDetail.json?expressSid=");
        }
    }

}
