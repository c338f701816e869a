/*
 * Reports a share-browse behavior for the current activity. It reads the logged-in user and the
 * stored activity share record, packs them into a JSON body with actionType "3", and passes it to
 * RequestFactory under the share request manager's browsePraiseAction.
 */
package app.activity.report;

import com.welvaza.baselib.bean.must.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.http.RequestFactory;
import app.biz.base.module.share.ShareRecordStore;
import app.share.manager.ShareRequestManager;
import app.share.request.ShareRequestActions;
import app.userdata.UserDataStore;

/**
 * 分享信息
 */
public class ActivityBehaviorReporter {

    public static void trackBehavior(String tag) {
        try {
            UserInfo userInfo = UserDataStore.getInstance().getUser();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("actId", ShareRecordStore.getInstance().getActShareRecord());
            jsonObject.put("actionType", "3");
            // If getUser returns null, this dereference throws a NullPointerException, which the
            // catch below does not handle because it catches only JSONException.
            jsonObject.put("userId", userInfo.userId);
            jsonObject.put("communityId", userInfo.communityId);
            jsonObject.put("provinceId", userInfo.provinceId);
            jsonObject.put("cityId", userInfo.cityId);
            jsonObject.put("region", userInfo.region);
            RequestFactory.createRequest(tag, null, ShareRequestManager.getInstance(), ShareRequestActions.browsePraiseAction, jsonObject.toString(), null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
