/*
 * Parses house-user responses from the SSO service into model lists for the caller. Requests are
 * built by HouseUserSsoAction, the handler class returned here. When a response arrives with
 * result code 0, onResponseSuccess picks a parser by action id: the user-list action goes to
 * deliverResult, the house-list action goes to deliverResponse, and other actions are left
 * unparsed. Both parsers read the "data" object of the raw JSON and turn each array entry into a
 * model, using a default for any missing key. They then store the list with setResultData for the
 * callback to read.
 */
package app.house.approve.list;

import android.text.TextUtils;

import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;
import app.house.approve.sso.HouseUserSsoAction;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.mp.options.approve.enums.ApproveHouseStatusEnums;
import com.welvaza.mp.options.approve.model.ApproveHouseInfo;
import com.welvaza.mp.options.approve.model.HouseMemberInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApproveHouseModel extends BaseApiRequestHandler{

    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        // Links the action ids checked in onResponseSuccess to the URL and body setup done in
        // HouseUserSsoAction.prepare.
        return HouseUserSsoAction.class;
    }
    public static ApproveHouseModel getInstance(){
        // Obtains the instance through BaseRequest.getInstance, looked up by this class.
        return BaseRequest.getInstance(ApproveHouseModel.class);
    }

    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        int actionId = request.getActionId();
        // A nonzero result code skips every branch, so no result data is set for failed calls.
        if (response.getResultCode() == 0) {
            if (actionId == HouseUserSsoAction.userListByHouseId) {
                deliverResult(request, response);
            }else if (actionId == HouseUserSsoAction.submitFailUserAuth) {
            }else if(actionId == HouseUserSsoAction.myHouseList){
                deliverResponse(request,response);
            }
        }
    }

    /**
     * Builds the myHouseList result from data.houseList, keeping only houses in one of three
     * approval states.
     */
    private void deliverResponse(IRequest request, IResponse response) {
        JSONObject json = (JSONObject) response.getNetOriginalData();
        if (json.has("data")) {
            // A "data" value that is empty or missing returns early and leaves the result data
            // unset. A non-object "data" value does the same through the null check below.
            if(TextUtils.isEmpty(json.optString("data"))){
                return;
            }
            JSONObject data = json.optJSONObject("data");
            if(data == null){
                return;
            }
            JSONArray array=data.optJSONArray("houseList");
            // The list is created before the array check, so a missing or empty houseList still
            // produces an empty list.
            ArrayList<ApproveHouseInfo> datas = new ArrayList<ApproveHouseInfo>();
            if(array !=null && array.length() >0){
                for(int i=0;i< array.length();i++) {
                    JSONObject jsonObject = array.optJSONObject(i);
                    ApproveHouseInfo model = new ApproveHouseInfo();
                    model.relId=jsonObject.optString("relId","");
                    model.houseId=jsonObject.optString("houseId","");
                    model.houseName=jsonObject.optString("houseName","");
                    model.buildId=jsonObject.optInt("buildId",0);
                    model.buildName=jsonObject.optString("buildName","");
                    model.unitId=jsonObject.optInt("unitId",0);
                    model.unitName=jsonObject.optString("unitName","");
                    model.authFlag=jsonObject.optInt("authFlag",-2);
                    model.defaultFlag=jsonObject.optString("defaultFlag","");
                    model.userCount=jsonObject.optString("userCount","");
                    model.type=jsonObject.optString("type","");
                    model.roomNo=jsonObject.optString("roomNo","");
                    model.custType=jsonObject.optString("custType","");
                    model.userType=jsonObject.optString("userType","");
                    // A house is kept only when its authFlag equals the APPLYING, APPLY_SUCCESS or
                    // APPLY_FAIL value. Any other flag is dropped, including the -2 used for a
                    // missing key unless one of those values is -2.
                    if (ApproveHouseStatusEnums.APPLYING.value() == model.authFlag
                            || ApproveHouseStatusEnums.APPLY_SUCCESS.value() == model.authFlag
                            || ApproveHouseStatusEnums.APPLY_FAIL.value() == model.authFlag) {
                        datas.add(model);
                    }
                }
            }
            // The list is set even when it is empty, unlike in deliverResult.
            response.setResultData(datas);
        }
    }

    /**
     * Builds the userListByHouseId result from data.userList. Every entry is kept, with no status
     * filter.
     */
    private void deliverResult(IRequest request, IResponse response) {
        JSONObject json = (JSONObject) response.getNetOriginalData();
        if (json.has("data")) {
            JSONObject data = json.optJSONObject("data");
            if(data == null){
                return;
            }
            JSONArray array=data.optJSONArray("userList");
            ArrayList<HouseMemberInfo> datas = new ArrayList<HouseMemberInfo>();
            if(array !=null && array.length() >0){
                for(int i=0;i< array.length();i++) {
                    JSONObject jsonObject = array.optJSONObject(i);
                    HouseMemberInfo model = new HouseMemberInfo();
                    model.userId=jsonObject.optString("userId","");
                    model.communityId=jsonObject.optString("communityId","");
                    model.nickName=jsonObject.optString("nickName","");
                    model.name=jsonObject.optString("name","");
                    model.userIco=jsonObject.optString("userIco","");
                    model.tel=jsonObject.optString("tel","");
                    model.houseId=jsonObject.optString("houseId","");
                    model.type=jsonObject.optString("type","");
                    // houseRelation is read as an int and defaults to 0. All other fields are
                    // strings that default to "".
                    model.houseRelation=jsonObject.optInt("houseRelation",0);
                    datas.add(model);
                }
            }
            // Result data is set only for a non-empty list. An empty or missing userList leaves it
            // unset, so callers must handle having no result.
            if(datas.size() >0){
                response.setResultData(datas);
            }

        }
    }

}
