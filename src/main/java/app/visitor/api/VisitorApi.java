/*
 * Maps each visitor action id to the endpoint its request calls, and is the request class
 * VisitorDataParser names for these ids. Three actions build full URLs on AppConfig.h5BaseUrl and
 * the other three use relative paths; share-passport and submit-share are also marked multipart.
 */
package app.visitor.api;

import app.core.http.BaseRequest2;

import com.welvaza.baselib.config.AppConfig;

public class VisitorApi extends BaseRequest2 {
    /**
     * Ids are drawn from BaseRequest2.nextId() when the class loads, so the parser and
     * VisitorRequests compare against these constants rather than fixed numbers.
     */
    public static final int ACTION_SAVE_CUSTS = BaseRequest2.nextId();
    public static final int ACTION_SUBMIT_SHARE = BaseRequest2.nextId();
    public static final int ACTION_PASS_DICTIONARY = BaseRequest2.nextId();
    public static final int ACTION_DOOR_LIST = BaseRequest2.nextId();
    public static final int ACTION_VISIT_LOG = BaseRequest2.nextId();
    public static final int ACTION_SHARE_PASSPORT = BaseRequest2.nextId();


    public VisitorApi(int actionId, Object params) {
        super(actionId, params);
    }

    @Override
    public void prepare(int actionId, Object params) {
        // An id that matches no branch leaves the URL unset.
        if (actionId == ACTION_SAVE_CUSTS) {
            setFullUrl(AppConfig.h5BaseUrl + "uhomecp-visitor/rest-api/v4/adminuser/saveVistCustList?vistCustsInfo=");
        } else if (actionId == ACTION_VISIT_LOG) {
            setFullUrl(AppConfig.h5BaseUrl + "uhomecp-visitor/rest-api/v4/adminuser/getVistCustLogByXCSH?");
        } else if (actionId == ACTION_SHARE_PASSPORT) {
            setFullUrl(AppConfig.h5BaseUrl + "uhomecp-visitor/rest-api/v4/adminuser/shareVistCustPassPort?").asMultipart();
        } else if (actionId == ACTION_SUBMIT_SHARE) {
            setRelativeUrl("uhomecp-app/visitor/sumitShare.json").asMultipart();
        } else if (actionId == ACTION_PASS_DICTIONARY) {
            setRelativeUrl("uhomecp-app/common/findDictionaryInfo.json?code=TEMPORARY_PASS");
        } else if (actionId == ACTION_DOOR_LIST) {
            setRelativeUrl("door-restapi/v1/userapp/doorList?");
        }
    }
}
