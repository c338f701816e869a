/*
 * Parses the replies of house-authorization requests into model objects and sets them as the
 * response's result data. onResponseSuccess picks a parser by action id; the submit and auth-check
 * actions get none and leave the result data untouched. The customer-list, dict and auth-picture
 * parsers first require result code 0 and a non-null body. The house-member and auth-detail
 * parsers check neither and read the body directly. Lists are set only when non-empty, so callers
 * see no result data instead of an empty list.
 */
package app.elberel.parser;

import android.text.TextUtils;

import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;
import app.house.auth.sso.HouseAuthSsoAction;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.mp.options.elberel.model.AuthPicInfo;
import com.welvaza.mp.options.elberel.model.CustInfo;
import com.welvaza.mp.options.elberel.model.DictInfo;
import com.welvaza.mp.options.elberel.model.HouseMemberInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ElbeRelParser extends BaseApiRequestHandler {


    public static ElbeRelParser getInstance() {
        return BaseRequest.getInstance(ElbeRelParser.class);
    }

    /**
     * Reads data.resultList into CustInfo entries. getJSONObject("data") throws when "data" is
     * missing or not an object; the catch only prints it, so no result data is set. An absent or
     * empty list also leaves it unset.
     */
    private void deliverResponse(IRequest request, IResponse response) {
        if (response.getResultCode() == 0 && null != response.getNetOriginalData()) {
            try {
                JSONArray array = ((JSONObject) response.getNetOriginalData()).getJSONObject("data").optJSONArray("resultList");
                if (null != array && array.length() > 0) {
                    List<CustInfo> itemList = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        CustInfo itemInfo = new CustInfo();
                        JSONObject json = array.optJSONObject(i);
                        itemInfo.custId = json.optString("custId");
                        itemInfo.communityId = json.optString("communityId");
                        itemInfo.custTel = json.optString("custTel");
                        itemInfo.custName = json.optString("custName");
                        itemInfo.custGender = json.optString("custGender");
                        itemInfo.custCard = json.optString("custCard");
                        itemInfo.custType = json.optString("custType");
                        itemList.add(itemInfo);
                    }
                    response.setResultData(itemList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return HouseAuthSsoAction.class;
    }

    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        int actionID = request.getActionId();
        // Ids that match no branch, like the ones with empty bodies below, fall through without
        // touching the response.
        if (actionID == HouseAuthSsoAction.queryCustomerListByHouseId) {
            deliverResponse(request, response);
        } else if (actionID == HouseAuthSsoAction.submitPropertyOwnerAuth || actionID == HouseAuthSsoAction.queryIsAuth) {
            // no result parsing needed
        } else if (actionID == HouseAuthSsoAction.getDictList) {
            parseDictList(response);
        } else if (actionID == HouseAuthSsoAction.submitOwnerAuthApproval) {
            // no result parsing needed
        } else if (actionID == HouseAuthSsoAction.queryAuthDetail) {
            parseCustInfo(response);
        } else if (actionID == HouseAuthSsoAction.getHouseUserList) {//查询房屋成员
            parseHouseMembers(response);
        } else if (actionID == HouseAuthSsoAction.queryAuthPic) {//查询房产认证人员图片
            parseAuthPic(response);
        }
    }

    /**
     * Uses the strict getters, so a missing data, result, relId, pic1 or pic2 key throws. Catching
     * Exception means any such gap gives no result data at all rather than a partly filled
     * AuthPicInfo.
     */
    private void parseAuthPic(IResponse response) {
        //查询房产认证人员图片
        if (response.getResultCode() == 0 && null != response.getNetOriginalData()) {
            try {
                JSONObject result = ((JSONObject) response.getNetOriginalData()).getJSONObject("data").getJSONObject("result");
                AuthPicInfo info = new AuthPicInfo();
                info.relId = result.getString("relId");
                info.pic1 = result.getString("pic1");
                info.pic2 = result.getString("pic2");
                response.setResultData(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the body without checking the result code; here "data" must itself be the array, not
     * an object holding resultList as in deliverResponse.
     */
    private void parseHouseMembers(IResponse response) {
        //查询房屋成员
        JSONObject resposeJson = (JSONObject) response.getNetOriginalData();
        if (resposeJson.has("data")) {
            JSONArray jsonArray = resposeJson.optJSONArray("data");
            List<HouseMemberInfo> dataList = new ArrayList<>();
            if (null != jsonArray && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    HouseMemberInfo houseMemberInfo = new HouseMemberInfo();
                    // Every field is stored as a string, so a numeric userId or type arrives as
                    // its decimal text.
                    houseMemberInfo.houseId = TextUtils.isEmpty(jsonObject.optString("houseId")) ? "" : jsonObject.optString("houseId");
                    houseMemberInfo.nickName = TextUtils.isEmpty(jsonObject.optString("nickName")) ? "" : jsonObject.optString("nickName");
                    houseMemberInfo.userId = TextUtils.isEmpty(jsonObject.optString("userId")) ? "" : jsonObject.optString("userId");
                    houseMemberInfo.type = TextUtils.isEmpty(jsonObject.optString("type")) ? "" : jsonObject.optString("type");
                    houseMemberInfo.userIco = TextUtils.isEmpty(jsonObject.optString("userIco")) ? "" : jsonObject.optString("userIco");
                    houseMemberInfo.communityId = TextUtils.isEmpty(jsonObject.optString("communityId")) ? "" : jsonObject.optString("communityId");
                    houseMemberInfo.tel = TextUtils.isEmpty(jsonObject.optString("tel")) ? "" : jsonObject.optString("tel");
                    dataList.add(houseMemberInfo);
                }
            }

            // An empty array, or a "data" that is not an array, leaves the result data unset
            // rather than setting an empty list.
            if (dataList.size() > 0) {
                response.setResultData(dataList);
            }

        }
    }

    /**
     * Same envelope as deliverResponse (data.resultList), but optJSONObject makes a missing "data"
     * a quiet skip instead of an exception. json is reassigned to each element; the outer object
     * is not read again once resultList has been taken.
     */
    private void parseDictList(IResponse response) {
        if (response.getResultCode() == 0 && null != response.getNetOriginalData()) {
            JSONObject json = ((JSONObject) response.getNetOriginalData()).optJSONObject("data");
            if (null != json) {
                JSONArray array = json.optJSONArray("resultList");
                if (null != array && array.length() > 0) {
                    List<DictInfo> itemList = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        DictInfo itemInfo = new DictInfo();
                        json = array.optJSONObject(i);
                        itemInfo.code = json.optString("code");
                        itemInfo.name = json.optString("name");
                        itemInfo.value = json.optString("value");
                        itemList.add(itemInfo);
                    }
                    response.setResultData(itemList);
                }
            }
        }
    }


    /**
     * Maps data.result onto CustInfo, renaming keys: tel to custTel, userType to custType, inTime
     * to startTime, outTime to endTime, gender to custGender. No result code is checked, and
     * result data is set only when "result" is an object.
     */
    private void parseCustInfo(IResponse response) {
        JSONObject respJson = (JSONObject) response.getNetOriginalData();
        if(respJson.has("data")){
            JSONObject dataJson = respJson.optJSONObject("data");
            if(dataJson.has("result")) {
                JSONObject custJson = dataJson.optJSONObject("result");
                if(null != custJson){
                    CustInfo itemInfo = new CustInfo();
                    itemInfo.relId = custJson.optString("relId");
                    itemInfo.communityId = custJson.optString("communityId");
                    itemInfo.communityName =  custJson.optString("communityName");
                    itemInfo.houseName = custJson.optString("houseName");
                    itemInfo.nickName = custJson.optString("nickName");
                    itemInfo.custTel = custJson.optString("tel");
                    itemInfo.custType = custJson.optString("userType");
                    itemInfo.startTime = custJson.optString("inTime");
                    itemInfo.endTime = custJson.optString("outTime");
                    itemInfo.custGender = custJson.optString("gender");
                    itemInfo.name = custJson.optString("name");
                    response.setResultData(itemInfo);
                }
            }
        }
    }
}
