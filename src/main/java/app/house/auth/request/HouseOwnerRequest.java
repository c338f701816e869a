/*
 * Gathers the calls behind the owner authorisation screens, spread over several handlers.
 * Dictionary lookups and manual-auth submission go through ElbeRelParser. Build, unit and room
 * lists go through HouseDataProcessor. User-auth submission goes through ApproveHouseModel, image
 * upload through ListResultHandler, and the profile refresh through AccountResponseHandler. Calls
 * to HouseDataProcessor and ApproveHouseModel pass a null extra argument, while the others use the
 * four-argument form.
 */
package app.house.auth.request;

import app.account.response.AccountResponseHandler;
import app.advert.data.ListResultHandler;
import app.elberel.parser.ElbeRelParser;
import app.common.request.UploadRequest;
import app.house.api.HouseApi;
import app.house.approve.list.ApproveHouseModel;
import app.house.approve.sso.HouseUserSsoAction;
import app.house.auth.sso.HouseAuthSsoAction;
import app.house.HouseDataProcessor;
import app.core.http.ResponseCallback;
import app.user.auth.UserApi;

import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HouseOwnerRequest extends RequestManager {

    public void loadAuthDictList(Map<String, String> params, ResponseCallback callBack) {
        processNetAction(ElbeRelParser.getInstance(), HouseAuthSsoAction.getDictList, params, callBack);
    }

    public void loadRooms(Map<String, String> params, ResponseCallback callBack) {
        processNetAction(HouseDataProcessor.getInstance(), HouseApi.houseListCode, params, null, callBack);
    }

    public void submitUserAuth(Map<String, String> params, ResponseCallback callBack) {
        // ApproveHouseModel has no branch for submitUserAuth, so the response is passed to the
        // callback unparsed. The request itself is form-encoded.
        processNetAction(ApproveHouseModel.getInstance(), HouseUserSsoAction.submitUserAuth, params, null, callBack);
    }

    public void loadUnits(HashMap<String, String> params, ResponseCallback callBack) {
        processNetAction(HouseDataProcessor.getInstance(), HouseApi.unitListCode, params, null, callBack);
    }

    public void uploadImages(List<String> params, TypedResponseCallback callBack) {
        // Takes the image list as strings and reports through a TypedResponseCallback, unlike the
        // other methods here.
        processNetAction(ListResultHandler.getInstance(), UploadRequest.multipartFileUpload, params, callBack);
    }

    public void submitArtificialAuthInfo(Map<String, String> params, ResponseCallback callBack) {
        processNetAction(ElbeRelParser.getInstance(), HouseAuthSsoAction.submitArtificialAuth, params, callBack);
    }

    public void loadBuilds(Map<String, String> params, ResponseCallback callBack) {
        processNetAction(HouseDataProcessor.getInstance(), HouseApi.buildListCode, params, null, callBack);
    }

    /** PROFILE refreshes the stored user. */
    public void refreshUserInfo(ResponseCallback callBack) {
        // Passes null parameters and a null extra argument, whereas
        // ApproveHouseRequest.refreshUserInfo sends the same action using the four-argument form.
        processNetAction(AccountResponseHandler.getInstance(), UserApi.PROFILE, null, null, callBack);
    }
}
