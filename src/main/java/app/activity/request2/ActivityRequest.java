/*
 * Maps each request type constant to the relative endpoint and body encoding that prepare sets for
 * that type.
 */
package app.activity.request2;

import app.core.http.BaseRequest2;

public class ActivityRequest extends BaseRequest2 {
    /**
     * Each id is taken from nextId when the class loads, and prepare compares the incoming type
     * only against these fields.
     */
    public static final int TYPE_CHECK_ACTIVITY = nextId();
    public static final int TYPE_CHECK_ACTIVITY_ALT = nextId();
    public static final int TYPE_START_BY_DOOR = nextId();
    public static final int TYPE_UNPACK_WIN = nextId();
    public static final int TYPE_BEHAVIOR_EVENT = nextId();
    public static final int TYPE_CHECK_SHARE_RECORD = nextId();

    public ActivityRequest(int requestType, Object target) {
        super(requestType, target);
    }


    @Override
    public void prepare(int requestType, Object target) {
        // Both check types share one endpoint. A type that matches no branch leaves the URL unset.
        if (requestType == TYPE_CHECK_ACTIVITY || requestType == TYPE_CHECK_ACTIVITY_ALT) {
            setRelativeUrl("uhomecp-app/ecomm/activity/checkActivity.json").asForm();
        } else if (requestType == TYPE_START_BY_DOOR) {
            setRelativeUrl("uhomecp-app/ecomm/activity/startActByDoor.json").asForm();
        } else if (requestType == TYPE_UNPACK_WIN) {
            setRelativeUrl("uhomecp-app/ecomm/activity/activityUnpackWin.json").asForm();
        } else if (requestType == TYPE_BEHAVIOR_EVENT) {
            // Behavior events are sent as multipart. The share-record check below sets only its
            // URL and picks no encoding.
            setRelativeUrl("act-api/actvityBehavior/event").asMultipart();
        } else if (requestType == TYPE_CHECK_SHARE_RECORD) {
            setRelativeUrl("uhomecp-app/share-api/v1/checkShareRecord.json");
        }
    }
}
