/*
 * Describes one request, either a batch entry or the single request RequestBuilder builds: action
 * id, request data, other data, processor and a sync flag. Fluent setters return the task for
 * chaining. Package-private getters let RequestBuilder.dispatch read them and fall back to builder
 * values when a field is null or the action id is zero or less.
 */
package com.framework.lib.net.simple;

import app.core.http.BaseRequest;

public class RequestTask {
    private BaseRequest processor;
    private Object requestData;
    private Object otherData;
    private int actionId;
    private boolean sync;

    private RequestTask(int actionId) {
        this.actionId = actionId;
    }

    public static RequestTask of(int actionId) {
        return new RequestTask(actionId);
    }

    public RequestTask setOtherData(Object otherData) {
        this.otherData = otherData;
        return this;
    }

    BaseRequest getProcessor() {
        return processor;
    }

    Object getRequestData() {
        return requestData;
    }

    boolean isSync() {
        return sync;
    }

    public RequestTask enableSync() {
        sync = true;
        return this;
    }

    public RequestTask setProcessor(BaseRequest processor) {
        this.processor = processor;
        return this;
    }

    Object getOtherData() {
        return otherData;
    }

    public RequestTask setRequestData(Object requestData) {
        this.requestData = requestData;
        return this;
    }

    int getActionId() {
        return actionId;
    }
}
