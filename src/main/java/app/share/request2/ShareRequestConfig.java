/*
 * Declares the three share action ids from nextId and maps each one to a relative URL in prepare.
 * The share parser uses the same fields to pick its parse method.
 */
package app.share.request2;

import app.core.http.BaseRequest2;

public class ShareRequestConfig extends BaseRequest2 {

    public static final int entryInfoAction = nextId();
    public static final int recordListAction = nextId();
    public static final int submitPhoneAction = nextId();

    public ShareRequestConfig(int actionID, Object requestData) {
        super(actionID, requestData);
    }

    @Override
    public void prepare(int actionID, Object requestData) {
        // An id that matches no branch leaves the relative URL unset by this method.
        if (entryInfoAction == actionID) {
            setRelativeUrl("uhomecp-app/share-api/v1/shareEntryInfo.json");
        } else if (recordListAction == actionID) {
            setRelativeUrl("uhomecp-app/share-api/v1/shareRecordList.json?");
        } else if (submitPhoneAction == actionID) {
            setRelativeUrl("uhomecp-app/share-api/v1/submitPhoneByCharge.json?");
        }
    }
}
