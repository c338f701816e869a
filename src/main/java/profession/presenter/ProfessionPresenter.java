/*
 * Presenter for profile-editing network calls: the profession list through ProfessionRequest, a
 * file upload through ListResultHandler, and user-info updates through AccountResponseHandler.
 * Each method passes its handler, action ID, input and callback straight to RequestManager's
 * processNetAction and does no work of its own.
 */
package profession.presenter;

import java.util.HashMap;
import java.util.List;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import app.account.response.AccountResponseHandler;
import app.advert.data.ListResultHandler;
import app.common.request.UploadRequest;
import app.user.auth.UserApi;
import profession.action.ProfessionAction;
import profession.net.ProfessionRequest;

public class ProfessionPresenter extends RequestManager {

    /**
     * 获取职业列表
     */
    public void loadProfessionList(TypedResponseCallback callback){
        processNetAction(ProfessionRequest.getInstance(), ProfessionAction.ACTION_PROFESSION_LIST, null, callback);
    }

    /**
     * 上传文件
     */
    public void uploadFiles(List<String> files, TypedResponseCallback typedResponseCallback) {
        // The file paths list is the action's input, and the action is oneFileUpload.
        processNetAction(ListResultHandler.getInstance(), UploadRequest.oneFileUpload, files, typedResponseCallback);
    }

    /**
     * 修改个人信息
     */
    public void updateUserInfo(HashMap<String, String> info, TypedResponseCallback callback) {
        // updateUserInfo, saveUserInfo, submitUserInfo and updateUserProfile all send the same
        // UPDATE_USER_INFO action with the map as input, so the four calls behave identically.
        processNetAction(AccountResponseHandler.getInstance(), UserApi.UPDATE_USER_INFO, info, callback);
    }

    /**
     * 修改个人信息
     */
    public void saveUserInfo(HashMap<String, String> taskInfo, TypedResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(), UserApi.UPDATE_USER_INFO, taskInfo, callback);
    }
    /**
     * 修改个人信息
     */
    public void submitUserInfo(HashMap<String, String> data, TypedResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(), UserApi.UPDATE_USER_INFO, data, callback);
    }

    /**
     * 修改个人信息
     */
    public void updateUserProfile(HashMap<String, String> data, TypedResponseCallback callback) {
        processNetAction(AccountResponseHandler.getInstance(), UserApi.UPDATE_USER_INFO, data, callback);
    }
}
