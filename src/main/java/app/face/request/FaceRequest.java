/*
 * Defines the face-related action ids and, in prepare, maps each one to its endpoint, timeouts and
 * body encoding. An id that matches no branch leaves the request unconfigured.
 */
package app.face.request;

import app.core.http.BaseRequest2;

import com.welvaza.baselib.config.AppConfig;

public class FaceRequest extends BaseRequest2 {

    /**
     * Values come from BaseRequest2.nextId(), so other code should compare against these
     * constants, not fixed numbers.
     */
    public static final int savePathAction = BaseRequest2.nextId();
    public static final int queryPathAction = BaseRequest2.nextId();
    public static final int checkAction = BaseRequest2.nextId();
    public static final int checkUrlAction = BaseRequest2.nextId();

    public FaceRequest(int actionId, Object reqParams) {
        super(actionId, reqParams);
    }

    @Override
    public void prepare(int actionId, Object reqParams) {
        if (actionId == savePathAction) {
            setRelativeUrl("portal-sso/v2/userApp/saveFacePath").asMultipart();
        } else if (actionId == queryPathAction) {
            setRelativeUrl("portal-sso/v2/userApp/queryFacePath");
        } else if (actionId == checkAction) {
            // Both check actions allow 60000 ms (one minute) for every timeout and send JSON;
            // checkUrlAction hits the same path under AppConfig.h5BaseUrl instead of the relative
            // base.
            setRelativeUrl("enterprise-app/faceDetection/checkFaceDetectionImage").setAllTimeouts(60000).asJson();
        } else if(actionId == checkUrlAction) {
            setFullUrl(AppConfig.h5BaseUrl + "enterprise-app/faceDetection/checkFaceDetectionImage").setAllTimeouts(60000).asJson();
        }
    }
}
