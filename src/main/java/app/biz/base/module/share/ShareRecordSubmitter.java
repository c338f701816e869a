/*
 * Sends the stored share record to the server and then removes it from storage, so the same record
 * is not sent twice.
 */
package app.biz.base.module.share;

import android.text.TextUtils;

import app.share.manager.ShareRequestManager;
import app.share.request.ShareRequestActions;
import app.core.http.RequestFactory;

import com.welvaza.baselib.mp.share.model.SubmitShareAppRecordInfo;

import java.util.HashMap;
import java.util.Map;

public final class ShareRecordSubmitter {
    public static void submitShareRecord(String sharedTo) {
        SubmitShareAppRecordInfo shareInfo = ShareRecordStore.getInstance().getShareInfo();

        // An empty channel means no record is pending. getShareInfo as shown never returns null.
        if (shareInfo != null && !TextUtils.isEmpty(shareInfo.shareChannel)) {
            Map params = new HashMap();
            params.put("shareCode", shareInfo.shareCode);
            params.put("paperId", shareInfo.paperId);
            params.put("channel", shareInfo.shareChannel);
            // sharedTo is passed unchanged as the first argument to the request factory, together
            // with the three stored values.
            RequestFactory.createRequest(sharedTo, null, ShareRequestManager.getInstance(),
                    ShareRequestActions.submitQrcodeAction, params, null);

            // The record is cleared right after the request is created, without waiting for its
            // response.
            ShareRecordStore.getInstance().clearShareInfo();
        }

    }
}
