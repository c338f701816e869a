/*
 * Wraps the house customer, dictionary and authorisation calls. Each method makes one
 * four-argument processNetAction call with no extra argument, unlike the house-user requests,
 * which pass a null extra argument. Parameters arrive either as a JSONObject or as a string map,
 * and each method passes its object on unchanged with the callback.
 */
package app.house.auth.request;

import app.elberel.parser.ElbeRelParser;
import app.core.http.ResponseCallback;
import app.house.auth.sso.HouseAuthSsoAction;

import com.welvaza.baselib.base.mvp.RequestManager;

import java.util.Map;

/**
 * Every call goes through the ElbeRelParser instance with a HouseAuthSsoAction id. The body
 * style for each call therefore comes from HouseAuthSsoAction.prepare().
 */
public class HouseCustomerRequest extends RequestManager {

    public void submitPropertyOwnerAuth(org.json.JSONObject param, ResponseCallback callBack) {
        // The action is sent as a multipart body, so the JSONObject fields go out as parts.
        processNetAction(ElbeRelParser.getInstance(), HouseAuthSsoAction.submitPropertyOwnerAuth, param, callBack);
    }

    public void deleteHouseUser(Map<String, String> param, ResponseCallback callBack) {
        // Uses the portal-app .json delete endpoint, not the v1 delHouseUserByUserId in
        // HouseUserSsoAction that ApproveHouseUserRequest uses.
        processNetAction(ElbeRelParser.getInstance(), HouseAuthSsoAction.delHouseUserByUserIdJson, param, callBack);
    }

    public void queryCustomerTelExist(org.json.JSONObject param, ResponseCallback callBack) {
        // The phone check is also multipart, like the owner-auth submission.
        processNetAction(ElbeRelParser.getInstance(), HouseAuthSsoAction.queryCustomerTelExist, param, callBack);
    }

    public void queryAuthList(Map<String, String> param, ResponseCallback callBack) {
        // Sends the getDictList action, the same one HouseOwnerRequest.loadAuthDictList sends, so
        // both methods hit one endpoint.
        processNetAction(ElbeRelParser.getInstance(), HouseAuthSsoAction.getDictList, param, callBack);
    }

    public void sendSmsCode(org.json.JSONObject param, ResponseCallback callBack) {
        // Goes to the v1 SMS path as multipart, outside the userHouse paths used by the other
        // methods.
        processNetAction(ElbeRelParser.getInstance(), HouseAuthSsoAction.sendSmsCodeNoImgCode, param, callBack);
    }

    public void queryHouseUserList(Map<String, String> param, ResponseCallback callBack) {
        // Like deleteHouseUser, this goes to a portal-app .json endpoint rather than portal-sso.
        processNetAction(ElbeRelParser.getInstance(), HouseAuthSsoAction.getHouseUserList, param, callBack);
    }

    public void queryCustomerList(Map<String, String> param, ResponseCallback callBack) {
        processNetAction(ElbeRelParser.getInstance(), HouseAuthSsoAction.queryCustomerListByHouseId, param, callBack);
    }

    public void queryIsAuth(Map<String, String> param, ResponseCallback callBack) {
        processNetAction(ElbeRelParser.getInstance(), HouseAuthSsoAction.queryIsAuth, param, callBack);
    }

    public void submitArtificialAuthInfo(Map<String, String> param, ResponseCallback callBack) {
        // Same action and handler as HouseOwnerRequest.submitArtificialAuthInfo. Both are sent
        // form-encoded.
        processNetAction(ElbeRelParser.getInstance(), HouseAuthSsoAction.submitArtificialAuth, param, callBack);
    }

    public void submitOwnerApproval(Map<String, String> param, ResponseCallback callBack) {
        // Form-encoded, like the artificial-auth submission.
        processNetAction(ElbeRelParser.getInstance(), HouseAuthSsoAction.submitOwnerAuthApproval, param, callBack);
    }

    public void queryAuthDetail(Map<String, String> param, ResponseCallback callBack) {
        processNetAction(ElbeRelParser.getInstance(), HouseAuthSsoAction.queryAuthDetail, param, callBack);
    }

    public void queryHouseIsOwnerAuth(Map<String, String> param, ResponseCallback callBack) {
        // This is the only call on the v3 path.
        processNetAction(ElbeRelParser.getInstance(), HouseAuthSsoAction.queryHouseIsOwnerAuth, param, callBack);
    }
}
