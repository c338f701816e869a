/*
 * Builds the appliance cloud requests. Each buildXxxRequest method starts from an inherited
 * session or v2 request, adds that endpoint's parameters and returns the HttpRequest. The matching
 * public method wraps that request in a RequestContext, together with a JsonResultRequest naming
 * the class the JSON reply is parsed into and the shared transportType. Serial numbers passed to
 * the bind and lookup calls go through DeviceSnEncoder with the cipher key read from SdkConfig
 * when the request is built, so the key current at that moment is used. The build methods are
 * public, so a caller can take the bare HttpRequest without the parse wrapper.
 */
package com.branoro.msmartsdk.access.cloud.request;

import android.text.TextUtils;

import com.branoro.msmartsdk.access.network.JsonResultRequest;
import com.branoro.msmartsdk.access.network.SessionRequest;
import com.branoro.msmartsdk.access.cloud.response.ApplianceInfoResult;
import com.branoro.msmartsdk.access.cloud.response.ApplianceSNApExistsResult;
import com.branoro.msmartsdk.access.cloud.response.DevTokenListResult;
import com.branoro.msmartsdk.access.cloud.response.DeviceListResult;
import com.branoro.msmartsdk.access.cloud.response.SimpleDeviceListResult;
import com.branoro.msmartsdk.access.cloud.response.TokenResult;
import com.branoro.msmartsdk.access.cloud.response.family.ApplianceDetailResult;
import com.branoro.msmartsdk.access.cloud.response.family.ApplianceListResult;
import com.branoro.msmartsdk.access.cloud.response.family.FamilyApplianceResult;
import com.branoro.msmartsdk.access.cloud.response.result.ItemListResult;
import com.branoro.msmartsdk.access.cloud.response.result.ResultItem;
import com.branoro.msmartsdk.access.cipher.DeviceSnEncoder;
import com.branoro.msmartsdk.common.network.http.HttpRequest;

import java.util.List;

/**
 * Holds no fields of its own; appId, appSource, accessManager and transportType all come from
 * BaseCloudApi.
 */
public class ApplianceCloudApi extends BaseCloudApi implements SessionRequest {

    /**
     * The base constructor copies appId, appKey, source and secret from SdkConfig once, so an
     * instance keeps those values even if SdkConfig changes later.
     */
    public ApplianceCloudApi() {
        super();
    }

    /*
     * Appliance home api
     */
    public HttpRequest buildHomeListRequest() {
        // Carries only the common session parameters (format, stamp, language, src and sessionId),
        // because this endpoint takes no fields of its own.
        return newSessionRequest("appliance/home/list/get");
    }

    public RequestContext<FamilyApplianceResult> getHomeApplianceList() {
        HttpRequest httpRequest    = buildHomeListRequest();
        JsonResultRequest request  = new JsonResultRequest<>(FamilyApplianceResult.class);
        // JsonResultRequest is used as a raw type, so the compiler does not check that the class
        // literal matches the RequestContext result type; keep FamilyApplianceResult and the
        // return type in step, here and in every wrapper below.
        return new RequestContext<>(httpRequest, request, transportType);
    }

    /*
     * Appliance user api
     */
    public HttpRequest buildUserListRequest() {
        return newSessionRequest("appliance/user/list/get");
    }

    public RequestContext<DeviceListResult> getUserApplianceList() {
        HttpRequest httpRequest    = buildUserListRequest();
        JsonResultRequest request  = new JsonResultRequest<>(DeviceListResult.class);
        return new RequestContext<>(httpRequest, request, transportType);
    }

    public HttpRequest buildDeleteApplianceRequest(String applianceId) {
        HttpRequest httpRequest    = newSessionRequest("appliance/delete");
        httpRequest.addRequestParam("applianceId", applianceId);
        return httpRequest;
    }

    public HttpRequest buildBindInfoRequest(String applianceId) {
        HttpRequest httpRequest    = newSessionRequest("appliance/info/bind/get");
        httpRequest.addRequestParam("applianceId", applianceId);
        return httpRequest;
    }

    public RequestContext<Void> deleteAppliance(String applianceId) {
        HttpRequest httpRequest    = buildDeleteApplianceRequest(applianceId);
        // Void.class is the parse target, as in every other wrapper here that returns
        // RequestContext<Void>.
        JsonResultRequest request  = new JsonResultRequest<>(Void.class);
        return new RequestContext<>(httpRequest, request, transportType);
    }

    public RequestContext<ApplianceInfoResult> getApplianceBindInfo(String applianceId) {
        HttpRequest httpRequest    = buildBindInfoRequest(applianceId);
        JsonResultRequest request  = new JsonResultRequest<>(ApplianceInfoResult.class);
        return new RequestContext<>(httpRequest, request, transportType);
    }

    public HttpRequest buildTransparentSendRequest(String order, String applianceId) {
        // Uses newV2Request rather than newSessionRequest, so the path sits under /v2/ and src and
        // sessionId must be added by hand below; the other common parameters are the same.
        HttpRequest httpRequest    = newV2Request("b2bgateway/appliance/transparent/send");
        httpRequest.addRequestParam("src", appSource);
        // Read at build time, so a request built before a new login carries the old session id.
        httpRequest.addRequestParam("sessionId", accessManager.getSessionId());
        httpRequest.addRequestParam("applianceId", applianceId);
        // The same fixed function id is sent on every transparent send; the caller controls only
        // order and applianceId.
        httpRequest.addRequestParam("funId", "0000");
        httpRequest.addRequestParam("order", order);
        return httpRequest;
    }

    public RequestContext<TokenResult> sendTransparentCommand(String order, String applianceId) {
        HttpRequest httpRequest    = buildTransparentSendRequest(order, applianceId);
        JsonResultRequest request  = new JsonResultRequest<>(TokenResult.class);
        return new RequestContext<>(httpRequest, request, transportType);
    }

    /*
     * Appliance api
     */
    public HttpRequest buildApplianceListRequest(String homegroupId) {
        HttpRequest httpRequest    = newSessionRequest("appliance/list/get");
        httpRequest.addRequestParam("homegroupId", homegroupId);
        return httpRequest;
    }

    public RequestContext<ApplianceListResult> getApplianceList(String homegroupId) {
        HttpRequest httpRequest    = buildApplianceListRequest(homegroupId);
        JsonResultRequest request  = new JsonResultRequest<>(ApplianceListResult.class);
        return new RequestContext<>(httpRequest, request, transportType);
    }

    public HttpRequest buildUnbindRequest(String applianceId) {
        HttpRequest httpRequest    = newSessionRequest("appliance/user/unbind");
        httpRequest.addRequestParam("applianceId", applianceId);
        return httpRequest;
    }

    public RequestContext<Void> unbindAppliance(String applianceId) {
        HttpRequest httpRequest    = buildUnbindRequest(applianceId);
        JsonResultRequest request  = new JsonResultRequest<>(Void.class);
        return new RequestContext<>(httpRequest, request, transportType);
    }

    /**
     * buildShareCancelRequest is defined further down and takes userId first, then applianceId,
     * the reverse of requestShare.
     */
    public RequestContext<Void> cancelShare(String userId, String applianceId) {
        HttpRequest httpRequest    = buildShareCancelRequest(userId, applianceId);
        JsonResultRequest request  = new JsonResultRequest<>(Void.class);
        return new RequestContext<>(httpRequest, request, transportType);
    }

    /*
     * Home appliance api
     */
    public HttpRequest buildHomeBindRequest(String homegroupId, String sn, String applianceName, String applianceType, String modelNumber) {
        HttpRequest httpRequest    = newSessionRequest("appliance/home/bind");
        // The SN is encoded with the cipher key current at build time, and only the encoded form
        // is sent under referSn.
        httpRequest.addRequestParam("referSn", DeviceSnEncoder.encode(sn, accessManager.getCipherKey()));
        httpRequest.addRequestParam("homegroupId", homegroupId);
        httpRequest.addRequestParam("applianceName", applianceName);
        httpRequest.addRequestParam("applianceType", applianceType);
        // modelNumber is added unconditionally here, whereas buildUserBindRequest leaves out an
        // empty one.
        httpRequest.addRequestParam("modelNumber", modelNumber);
        return httpRequest;
    }

    public RequestContext<ResultItem> bindApplianceToHome(String homegroupId, String sn, String applianceName, String applianceType, String modelNumber) {
        HttpRequest httpRequest    = buildHomeBindRequest(homegroupId, sn, applianceName, applianceType, modelNumber);
        JsonResultRequest request  = new JsonResultRequest<>(ResultItem.class);
        return new RequestContext<>(httpRequest, request, transportType);
    }

    /*
     * User appliance api
     */
    public HttpRequest buildUserBindRequest(String sn, String applianceName, String applianceType, String modelNumber, String applianceDes) {
        HttpRequest httpRequest    = newSessionRequest("appliance/user/bind");
        httpRequest.addRequestParam("referSn", DeviceSnEncoder.encode(sn, accessManager.getCipherKey()));
        httpRequest.addRequestParam("applianceName", applianceName);
        httpRequest.addRequestParam("applianceType", applianceType);
        // TextUtils.isEmpty treats null and the empty string alike, so either one leaves this
        // optional field out of the request entirely.
        if(!TextUtils.isEmpty(modelNumber)) {
            httpRequest.addRequestParam("modelNumber", modelNumber);
        }
        if(!TextUtils.isEmpty(applianceDes)) {
            httpRequest.addRequestParam("applianceDes", applianceDes);
        }
        return httpRequest;
    }

    public RequestContext<ResultItem> bindUserAppliance(String sn, String applianceName, String applianceType, String modelNumber, String applianceDes) {
        HttpRequest httpRequest    = buildUserBindRequest(sn, applianceName, applianceType, modelNumber, applianceDes);
        JsonResultRequest request  = new JsonResultRequest<>(ResultItem.class);
        return new RequestContext<>(httpRequest, request, transportType);
    }

    /**
     * Takes applianceId then userId, but buildInviteRequest and buildShareCancelRequest take
     * userId first; check call sites when editing any of the three.
     */
    public HttpRequest buildShareRequest(String applianceId, String userId) {
        HttpRequest httpRequest    = newSessionRequest("appliance/user/share/request/send");
        httpRequest.addRequestParam("applianceId", applianceId);
        httpRequest.addRequestParam("userId", userId);
        return httpRequest;
    }

    public RequestContext<Void> requestShare(String applianceId, String userId) {
        HttpRequest httpRequest    = buildShareRequest(applianceId, userId);
        JsonResultRequest request  = new JsonResultRequest<>(Void.class);
        return new RequestContext<>(httpRequest, request, transportType);
    }

    public HttpRequest buildInviteRequest(String userId, String applianceId) {
        HttpRequest httpRequest    = newSessionRequest("appliance/user/share/invite/send");
        httpRequest.addRequestParam("applianceId", applianceId);
        httpRequest.addRequestParam("userId", userId);
        return httpRequest;
    }

    public RequestContext<Void> inviteUser(String userId, String applianceId) {
        HttpRequest httpRequest    = buildInviteRequest(userId, applianceId);
        JsonResultRequest request  = new JsonResultRequest<>(Void.class);
        return new RequestContext<>(httpRequest, request, transportType);
    }

    public HttpRequest buildGetTokenRequest(String udpid) {
        // The path lies under iot/secure rather than appliance, but the request still goes through
        // newSessionRequest and so carries the session id.
        HttpRequest httpRequest    = newSessionRequest("iot/secure/getToken");
        httpRequest.addRequestParam("udpid", udpid);
        return httpRequest;
    }

    public RequestContext<DevTokenListResult> getDevTokens(String udpid) {
        HttpRequest httpRequest    = buildGetTokenRequest(udpid);
        JsonResultRequest request  = new JsonResultRequest<>(DevTokenListResult.class);
        return new RequestContext<>(httpRequest, request, transportType);
    }


    public HttpRequest buildApplianceTypeListRequest() {
        HttpRequest httpRequest    = newSessionRequest("appliance/type/list/get");
        // The same fixed applianceType filter is sent on every type-list request; callers cannot
        // narrow it.
        httpRequest.addRequestParam("applianceType", "0xFF");
        return httpRequest;
    }

    /** Same as {@link #getApplianceTypeList()}. */
    public RequestContext<SimpleDeviceListResult> getDeviceTypeList() {
        return getApplianceTypeList();
    }

    /** The device type list (same as {@link #getApplianceTypeList()}). */
    public RequestContext<SimpleDeviceListResult> getDevTokens() {
        return getApplianceTypeList();
    }

    /**
     * getDeviceTypeList and the no-argument getDevTokens both route here, so a change to this
     * request affects all three.
     */
    public RequestContext<SimpleDeviceListResult> getApplianceTypeList() {
        HttpRequest httpRequest    = buildApplianceTypeListRequest();
        JsonResultRequest request  = new JsonResultRequest<>(SimpleDeviceListResult.class);
        return new RequestContext<>(httpRequest, request, transportType);
    }

    /**
     * Joins the ids with commas: ["a1", "b2"] builds "a1,b2," and the substring below trims it to
     * "a1,b2". The list must hold at least one id, because for an empty list the length is 0 and
     * substring(0, -1) throws StringIndexOutOfBoundsException.
     */
    public HttpRequest buildShareUsersRequest(List<String> applianceId) {
        HttpRequest httpRequest    = newSessionRequest("appliance/share/user/list");
        String applianceIds        = "";
        for (String id : applianceId) {
            applianceIds += id + ",";
        }
        // drop the trailing comma
        applianceIds = applianceIds.substring(0, applianceIds.length() - 1);
        httpRequest.addRequestParam("applianceIds", applianceIds);
        return httpRequest;
    }

    public RequestContext<ItemListResult> getShareUsers(List<String> applianceIds) {
        HttpRequest httpRequest    = buildShareUsersRequest(applianceIds);
        JsonResultRequest request  = new JsonResultRequest<>(ItemListResult.class);
        return new RequestContext<>(httpRequest, request, transportType);
    }

    public HttpRequest buildShareResponseRequest(String applianceId, String userId, boolean accept) {
        HttpRequest httpRequest    = newSessionRequest("appliance/user/share/response");
        httpRequest.addRequestParam("applianceId", applianceId);
        httpRequest.addRequestParam("userId", userId);
        // Share replies use 1 to accept and 2 to reject, whereas the homegroup join and member-add
        // replies use 1 and 0.
        if(accept) {
            httpRequest.addRequestParam("status", "1");
        } else {
            httpRequest.addRequestParam("status", "2");
        }
        return httpRequest;
    }

    public RequestContext<Void> respondToShare(String applianceId, String userId, boolean accept) {
        HttpRequest httpRequest    = buildShareResponseRequest(applianceId, userId, accept);
        JsonResultRequest request  = new JsonResultRequest<>(Void.class);
        return new RequestContext<>(httpRequest, request, transportType);
    }

    public HttpRequest buildShareCancelRequest(String userId, String applianceId) {
        HttpRequest httpRequest    = newSessionRequest("appliance/user/share/cancel");
        // Among the share requests, only this cancel call adds appId on top of the session
        // parameters.
        httpRequest.addRequestParam("appId", appId);
        httpRequest.addRequestParam("applianceId", applianceId);
        httpRequest.addRequestParam("userId", userId);
        return httpRequest;
    }

    public HttpRequest buildMarkModifyRequest(String applianceId, String mark) {
        HttpRequest httpRequest    = newSessionRequest("appliance/user/mark/modify");
        httpRequest.addRequestParam("applianceId", applianceId);
        httpRequest.addRequestParam("userApplicanceMark", mark);
        return httpRequest;
    }

    public RequestContext<Void> modifyApplianceMark(String applianceId, String applianceMark) {
        HttpRequest httpRequest    = buildMarkModifyRequest(applianceId, applianceMark);
        JsonResultRequest request  = new JsonResultRequest<>(Void.class);
        return new RequestContext<>(httpRequest, request, transportType);
    }

    public HttpRequest build2gBindRequest(String sn, String homegroupId) {
        HttpRequest httpRequest    = newSessionRequest("appliance/2g/bind");
        // The 2g bind sends the encoded SN under applianceSn, not under referSn as the home and
        // user binds do.
        httpRequest.addRequestParam("applianceSn", DeviceSnEncoder.encode(sn, accessManager.getCipherKey()));
        httpRequest.addRequestParam("homegroupId", homegroupId);
        return httpRequest;
    }

    public RequestContext<ApplianceDetailResult> bind2g(String sn, String homegroupId) {
        HttpRequest httpRequest    = build2gBindRequest(sn, homegroupId);
        // The reply is parsed as ApplianceDetailResult, whereas the home and user binds parse a
        // ResultItem.
        JsonResultRequest request  = new JsonResultRequest<>(ApplianceDetailResult.class);
        return new RequestContext<>(httpRequest, request, transportType);
    }

    public HttpRequest buildInfoModifyRequest(String applianceId, String applianceName, String applianceDesc) {
        HttpRequest httpRequest    = newSessionRequest("appliance/info/modify");
        httpRequest.addRequestParam("applianceId", applianceId);
        httpRequest.addRequestParam("applianceName", applianceName);
        // applianceName is always sent; the description is left out when it is null or empty.
        if(!TextUtils.isEmpty(applianceDesc)) {
            httpRequest.addRequestParam("applianceDes", applianceDesc);
        }
        return httpRequest;
    }

    public RequestContext<Void> modifyApplianceInfo(String applianceId, String applianceName, String applianceDesc) {
        HttpRequest httpRequest    = buildInfoModifyRequest(applianceId, applianceName, applianceDesc);
        JsonResultRequest request  = new JsonResultRequest<>(Void.class);
        return new RequestContext<>(httpRequest, request, transportType);
    }

    public HttpRequest buildSnExistsRequest(String sn, String randomCode) {
        HttpRequest httpRequest    = newSessionRequest("appliance/sn/apExists");
        httpRequest.addRequestParam("appId", appId);
        // an all-zero SN is sent unencoded
        if(sn.replaceAll("0", "").equals("")) {
            httpRequest.addRequestParam("sn", sn);
        } else {
            httpRequest.addRequestParam("sn", DeviceSnEncoder.encode(sn, accessManager.getCipherKey()));
        }
        // randomCode is forwarded unchanged; only the SN may be encoded.
        httpRequest.addRequestParam("randomCode", randomCode);
        return httpRequest;
    }

    public RequestContext<ApplianceSNApExistsResult> checkSnExists(String sn, String randomCode) {
        HttpRequest httpRequest    = buildSnExistsRequest(sn, randomCode);
        JsonResultRequest request  = new JsonResultRequest<>(ApplianceSNApExistsResult.class);
        return new RequestContext<>(httpRequest, request, transportType);
    }
}
