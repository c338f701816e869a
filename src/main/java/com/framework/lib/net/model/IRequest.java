/*
 * Holds what one network request needs from creation until its result reaches the caller: the
 * payload, caller context for the callback, the expected response type and the live call handle.
 * Every constructor takes the tag. The other fields can be filled in later through setters, since
 * all of them are mutable.
 */
package com.framework.lib.net.model;

import app.core.http.ResponseCallback;
import app.core.http.ResponseFilter;

import com.framework.net.Call;

import java.lang.reflect.Type;

/**
 * @Description 网络请求信息封装实体。
 */
public class IRequest {

    private String tag;
    private int actionId;
    private Type dataType;//服务器返回数据的数据类型，非空时使用Gson解析
    private Object requestData;
    private Object otherData;    //其它数据
    private ResponseCallback responseListener;
    /**
     * No constructor takes this, so it is null unless setRequestSuccessConditionConfig is called.
     */
    private ResponseFilter requestSuccessConditionConfig;
    /**
     * Null until setCall stores the handle.
     */
    private Call call;

    /**
     * Only the tag is set. actionId stays 0 and every other field stays null until a setter runs.
     */
    public IRequest(String tag) {
        this.tag = tag;
    }

    public IRequest(String tag, int actionId, Object requestData, ResponseCallback responseListener) {
        this.tag = tag;
        this.actionId = actionId;
        this.requestData = requestData;
        this.responseListener = responseListener;
    }

    /**
     * Same as the four-argument constructor plus otherData. dataType, the success filter and the
     * call are left null.
     */
    public IRequest(String tag, int actionId, Object requestData, Object otherData, ResponseCallback responseListener) {
        this.tag = tag;
        this.actionId = actionId;
        this.requestData = requestData;
        this.otherData = otherData;
        this.responseListener = responseListener;
    }

    public int getActionId() {
        return actionId;
    }

    public Call getCall() {
        return call;
    }

    public Type getDataType() {
        return dataType;
    }

    public Object getOtherData() {
        return otherData;
    }

    public Object getRequestData() {
        return requestData;
    }

    public ResponseFilter getRequestSuccessConditionConfig() {
        return requestSuccessConditionConfig;
    }

    public ResponseCallback getResponseListener() {
        return responseListener;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Worked out from dataType on every call rather than stored, so setDataType(null) turns it
     * back to false.
     */
    public boolean isUseGson() {
        return !(dataType == null);
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public void setCall(Call call) {
        this.call = call;
    }

    public void setDataType(Type dataType) {
        this.dataType = dataType;
    }

    public void setOtherData(Object otherData) {
        this.otherData = otherData;
    }

    public void setRequestData(Object requestData) {
        this.requestData = requestData;
    }

    public void setRequestSuccessConditionConfig(ResponseFilter requestSuccessConditionConfig) {
        this.requestSuccessConditionConfig = requestSuccessConditionConfig;
    }

    public void setResponseListener(ResponseCallback responseListener) {
        this.responseListener = responseListener;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

}
