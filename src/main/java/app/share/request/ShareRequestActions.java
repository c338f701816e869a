/*
 * Declares the share action ids and maps each one to a relative URL when a request is prepared.
 */
package app.share.request;

import app.core.http.BaseRequest2;

public class ShareRequestActions extends BaseRequest2 {
    /**
     * Each id comes from BaseRequest2.nextId() when the class is initialized, so code should
     * compare ids through these constants.
     */
    public final static int submitQrcodeAction = BaseRequest2.nextId();
    //统计浏览和分享活动
    public final static int browsePraiseAction = BaseRequest2.nextId();
    public ShareRequestActions(int actionId, Object requestData) {
        super(actionId, requestData);
    }

    @Override
    public void prepare(int actionId, Object params) {
        // An action id that matches neither constant leaves the URL unset. Only the browse action
        // is marked multipart.
        if (actionId == submitQrcodeAction) {
            setRelativeUrl("uhomecp-app/share-api/v1/submitShareQcode.json?");
        } else if (actionId == browsePraiseAction){
            setRelativeUrl("act-api/actvityBehavior/browseSharePraise").asMultipart();
        }
    }
}
