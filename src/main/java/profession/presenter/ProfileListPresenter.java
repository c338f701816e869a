/*
 * Presenter for uploading files and updating user info. Each method forwards its input and
 * callback to processNetAction with a fixed handler and action ID.
 */
package profession.presenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.welvaza.baselib.base.mvp.DataResponseCallback;
import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import app.account.response.AccountResponseHandler;
import app.advert.data.ListResultHandler;
import app.common.request.UploadRequest;
import app.user.auth.UserApi;

public class ProfileListPresenter extends RequestManager {
    /**
     * 上传文件
     */
    public void uploadFiles(List<String> files, TypedResponseCallback typedResponseCallback) {
        processNetAction(ListResultHandler.getInstance(), UploadRequest.oneFileUpload, files, typedResponseCallback);
    }

    /**
     * 修改个人信息
     */
    public void updateUserInfo(HashMap<String, String> info, TypedResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(), UserApi.UPDATE_USER_INFO, info, callback);
    }

    public void updateUserInfoData(Map<String, String> info, DataResponseCallback callback) {
        // Same UPDATE_USER_INFO action as updateUserInfo, but it accepts any Map and reports to a
        // DataResponseCallback instead of a TypedResponseCallback.
        processNetAction(AccountResponseHandler.getInstance(), UserApi.UPDATE_USER_INFO, info, callback);
    }

    /**
     * 修改个人信息
     */
    public void saveUserInfo(HashMap<String, String> taskInfo, TypedResponseCallback callback) {
        // Sends the same request as updateUserInfo; only the parameter name differs.
        processNetAction(AccountResponseHandler.getInstance(), UserApi.UPDATE_USER_INFO, taskInfo, callback);
    }


}
