/*
 * Builds the homegroup cloud requests: creating, renaming, deleting and searching groups, setting
 * the default group, and the member flows of join, add, reply, remove and quit. Each
 * buildXxxRequest starts from the inherited newSessionRequest, so every call carries format,
 * stamp, language, src and the session id current at build time, then adds its own fields. The
 * matching public method wraps that request in a RequestContext with a JsonResultRequest naming
 * the reply class and the shared transportType. The class keeps no state beyond what BaseCloudApi
 * copies from SdkConfig.
 */
package com.branoro.msmartsdk.access.cloud.request;

import android.text.TextUtils;

import com.branoro.msmartsdk.access.network.JsonResultRequest;
import com.branoro.msmartsdk.access.network.SessionCallback;
import com.branoro.msmartsdk.access.cloud.response.family.HomegroupIdSearchResult;
import com.branoro.msmartsdk.access.cloud.response.family.HomegroupListResult;
import com.branoro.msmartsdk.access.cloud.response.family.NamedValue;
import com.branoro.msmartsdk.access.cloud.response.family.SubDeviceListResult;
import com.branoro.msmartsdk.common.network.http.HttpRequest;

/**
 * Relies on the implicit constructor, which runs BaseCloudApi's and so reads the app settings from
 * SdkConfig when the object is created.
 */
public class HomegroupCloudApi extends BaseCloudApi implements SessionCallback {

    public HttpRequest buildListRequest() {
        // Carries only the common session parameters; listing takes no fields of its own.
        return newSessionRequest("homegroup/list/get");
    }

    public RequestContext<HomegroupListResult> getHomegroupList() {
        HttpRequest httpRequest    = buildListRequest();
        JsonResultRequest request  = new JsonResultRequest<>(HomegroupListResult.class);
        return new RequestContext<>(httpRequest, request, transportType);
    }

    /**
     * Only name is always sent; des, address and coordinate are each left out when null or empty,
     * and coorPos travels under the key coordinate.
     */
    public HttpRequest buildCreateRequest(String name, String des, String address, String coorPos) {
        HttpRequest httpRequest    = newSessionRequest("homegroup/add");
        httpRequest.addRequestParam("name", name);
        if(!TextUtils.isEmpty(des)) {
            httpRequest.addRequestParam("des", des);
        }
        if(!TextUtils.isEmpty(address)) {
            httpRequest.addRequestParam("address", address);
        }
        if(!TextUtils.isEmpty(coorPos)) {
            httpRequest.addRequestParam("coordinate", coorPos);
        }
        return httpRequest;
    }

    public RequestContext<NamedValue> createHomegroup(String name, String des, String address, String coorPos) {
        HttpRequest httpRequest    = buildCreateRequest(name, des, address, coorPos);
        JsonResultRequest request  = new JsonResultRequest<>(NamedValue.class);
        // JsonResultRequest is raw, so nothing checks that NamedValue matches the declared result
        // type; keep them in step, here and in every wrapper below.
        return new RequestContext<>(httpRequest, request, transportType);
    }

    public HttpRequest buildDeleteRequest(String homegroupId) {
        HttpRequest httpRequest    = newSessionRequest("homegroup/delete");
        httpRequest.addRequestParam("homegroupId", homegroupId);
        return httpRequest;
    }

    public RequestContext<Void> deleteHomegroup(String homegroupId) {
        HttpRequest httpRequest    = buildDeleteRequest(homegroupId);
        JsonResultRequest request  = new JsonResultRequest<>(Void.class);
        return new RequestContext<>(httpRequest, request, transportType);
    }

    public HttpRequest buildInfoModifyRequest(String homegroupId, String name, String des) {
        HttpRequest httpRequest    = newSessionRequest("homegroup/info/modify");
        httpRequest.addRequestParam("homegroupId", homegroupId);
        httpRequest.addRequestParam("name", name);
        // name is always sent, but des only when it is non-empty, so this builder cannot send an
        // empty des.
        if(!TextUtils.isEmpty(des)) {
            httpRequest.addRequestParam("des", des);
        }
        return httpRequest;
    }

    public RequestContext<Void> modifyHomegroupInfo(String homegroupId, String name, String des) {
        HttpRequest httpRequest    = buildInfoModifyRequest(homegroupId, name, des);
        JsonResultRequest request  = new JsonResultRequest<>(Void.class);
        return new RequestContext<>(httpRequest, request, transportType);
    }

    public HttpRequest buildJoinRequest(String homegroupId) {
        HttpRequest httpRequest    = newSessionRequest("homegroup/member/join/send");
        // Carries no userId, only the homegroupId and the session parameters.
        httpRequest.addRequestParam("homegroupId", homegroupId);
        return httpRequest;
    }

    public RequestContext<Void> joinHomegroup(String homegroupId) {
        HttpRequest httpRequest    = buildJoinRequest(homegroupId);
        JsonResultRequest request  = new JsonResultRequest<>(Void.class);
        return new RequestContext<>(httpRequest, request, transportType);
    }

    public HttpRequest buildJoinResponseRequest(String homegroupId, String userId, boolean accept) {
        HttpRequest httpRequest    = newSessionRequest("homegroup/member/join/response");
        httpRequest.addRequestParam("homegroupId", homegroupId);
        httpRequest.addRequestParam("userId", userId);
        // accept maps to "1" or "0" here, whereas appliance share replies use "1" and "2".
        httpRequest.addRequestParam("accept", accept ? "1" : "0");
        return httpRequest;
    }

    public RequestContext<Void> respondToJoin(String homegroupId, String userId, boolean accept) {
        HttpRequest httpRequest    = buildJoinResponseRequest(homegroupId, userId, accept);
        JsonResultRequest request  = new JsonResultRequest<>(Void.class);
        return new RequestContext<>(httpRequest, request, transportType);
    }

    public HttpRequest buildMemberAddResponseRequest(String homegroupId, boolean accept) {
        HttpRequest httpRequest    = newSessionRequest("homegroup/member/add/response");
        httpRequest.addRequestParam("homegroupId", homegroupId);
        // Unlike the join reply, this one carries no userId, only the group and the accept flag.
        httpRequest.addRequestParam("accept", accept ? "1" : "0");
        return httpRequest;
    }

    public RequestContext<Void> respondToMemberAdd(String homegroupId, boolean accept) {
        HttpRequest httpRequest    = buildMemberAddResponseRequest(homegroupId, accept);
        JsonResultRequest request  = new JsonResultRequest<>(Void.class);
        return new RequestContext<>(httpRequest, request, transportType);
    }

    public HttpRequest buildMemberAddRequest(String homegroupId, String loginAccount) {
        HttpRequest httpRequest    = newSessionRequest("homegroup/member/add/send");
        httpRequest.addRequestParam("homegroupId", homegroupId);
        // Identifies the member by loginAccount rather than by userId, unlike the member-delete
        // and join-reply calls.
        httpRequest.addRequestParam("loginAccount", loginAccount);
        return httpRequest;
    }

    public RequestContext<Void> addMember(String homegroupId, String loginAccount) {
        HttpRequest httpRequest    = buildMemberAddRequest(homegroupId, loginAccount);
        JsonResultRequest request  = new JsonResultRequest<>(Void.class);
        return new RequestContext<>(httpRequest, request, transportType);
    }

    public HttpRequest buildMemberGetRequest(String homegroupId) {
        HttpRequest httpRequest    = newSessionRequest("homegroup/member/get");
        httpRequest.addRequestParam("homegroupId", homegroupId);
        return httpRequest;
    }

    public RequestContext<SubDeviceListResult> getHomegroupMembers(String homegroupId) {
        HttpRequest httpRequest    = buildMemberGetRequest(homegroupId);
        JsonResultRequest request  = new JsonResultRequest<>(SubDeviceListResult.class);
        // The member list is parsed as SubDeviceListResult; change this literal only together with
        // the method's return type.
        return new RequestContext<>(httpRequest, request, transportType);
    }

    public HttpRequest buildMemberDeleteRequest(String homegroupId, String userId) {
        HttpRequest httpRequest    = newSessionRequest("homegroup/member/delete");
        httpRequest.addRequestParam("homegroupId", homegroupId);
        // Both ids are required: the group, and the user to remove from it.
        httpRequest.addRequestParam("userId", userId);
        return httpRequest;
    }

    public RequestContext<Void> removeMember(String homegroupId, String userId) {
        HttpRequest httpRequest    = buildMemberDeleteRequest(homegroupId, userId);
        JsonResultRequest request  = new JsonResultRequest<>(Void.class);
        return new RequestContext<>(httpRequest, request, transportType);
    }

    public HttpRequest buildDefaultSetRequest(String homegroupId) {
        HttpRequest httpRequest    = newSessionRequest("homegroup/default/set");
        // Only the group id is sent besides the session parameters.
        httpRequest.addRequestParam("homegroupId", homegroupId);
        return httpRequest;
    }

    public RequestContext<Void> setDefaultHomegroup(String homegroupId) {
        HttpRequest httpRequest    = buildDefaultSetRequest(homegroupId);
        JsonResultRequest request  = new JsonResultRequest<>(Void.class);
        return new RequestContext<>(httpRequest, request, transportType);
    }

    public HttpRequest buildIdSearchRequest(String homegroupId) {
        HttpRequest httpRequest    = newSessionRequest("homegroup/id/search");
        httpRequest.addRequestParam("homegroupId", homegroupId);
        return httpRequest;
    }

    public RequestContext<HomegroupIdSearchResult> searchHomegroupById(String homegroupId) {
        HttpRequest httpRequest    = buildIdSearchRequest(homegroupId);
        JsonResultRequest request  = new JsonResultRequest<>(HomegroupIdSearchResult.class);
        return new RequestContext<>(httpRequest, request, transportType);
    }

    public HttpRequest buildQuitRequest(String homegroupId) {
        HttpRequest httpRequest    = newSessionRequest("homegroup/member/quit");
        // Shares the member path prefix with join, add and delete, but sends only the group id.
        httpRequest.addRequestParam("homegroupId", homegroupId);
        return httpRequest;
    }

    public RequestContext<Void> quitHomegroup(String homegroupId) {
        HttpRequest httpRequest    = buildQuitRequest(homegroupId);
        JsonResultRequest request  = new JsonResultRequest<>(Void.class);
        return new RequestContext<>(httpRequest, request, transportType);
    }
}
