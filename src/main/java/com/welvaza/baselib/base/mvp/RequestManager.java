/*
 * Base model that starts requests through RequestFactory and records each callback it was given,
 * so cancelRequest can cancel them all later. Every method that takes a listener records it before
 * delegating. The variants differ only in which RequestFactory method they call and whether they
 * take a type, an interceptor or a body. BasePresenter calls cancelRequest on destroy.
 */
package com.welvaza.baselib.base.mvp;

import com.framework.lib.net.model.IRequest;

import java.util.ArrayList;
import java.util.List;

import app.core.http.RequestFactory;
import app.core.http.RequestInterceptor;
import app.core.http.ResponseCallback;

public abstract class RequestManager implements RequestListener {

    /**
     * Grows with every request and is emptied only by cancelRequest; a callback passed twice
     * appears twice.
     */
    private List<ResponseCallback> listeners = new ArrayList<>();

    /**
     * cancel all request
     */
    public final void cancelRequest() {
        for (ResponseCallback listener : listeners) {
            // Each cancel uses the callback's hashCode as a decimal string tag. For example,
            // hashCode 42 gives the tag "42".
            RequestFactory.cancelRequests(Integer.toString(listener.hashCode()));
        }
        // Cleared after cancelling, so the manager can be reused and starts empty.
        listeners.clear();
    }

    /**
     * create request object according action id
     */
    public final <A extends ResponseCallback> IRequest createRequest(String type, int action, Object params, Object body, A listener) {
        listeners.add(listener);
        return RequestFactory.newRequest(type, listener, action, params, body);
    }

    public final <A extends ResponseCallback> IRequest processLocalAction(RequestInterceptor interceptor, int action, Object params, A listener) {
        listeners.add(listener);
        return RequestFactory.createAndEnqueue(listener, interceptor, action, params);
    }

    public final <A extends ResponseCallback> IRequest processNetAction(String type, RequestInterceptor interceptor, int action, Object params, Object body, A listener) {
        listeners.add(listener);
        return RequestFactory.createRequest(type, listener, interceptor, action, params, body);
    }

    /**
     * create request object according action id
     */
    public final <A extends ResponseCallback> IRequest createRequest(int action, Object params, Object body, A listener) {
        listeners.add(listener);
        return RequestFactory.newRequestWithTag(listener, action, params, body);
    }

    public final <A extends ResponseCallback> IRequest processLocalAction(RequestInterceptor interceptor, int action, Object params, Object body, A listener) {
        listeners.add(listener);
        return RequestFactory.createAndEnqueueWithExtra(listener, interceptor, action, params, body);
    }

    public final <A extends ResponseCallback> IRequest processNetAction(RequestInterceptor interceptor, int action, Object params, Object body, A listener) {
        listeners.add(listener);
        return RequestFactory.createRequestWithTag(listener, interceptor, action, params, body);
    }


    public final <A extends ResponseCallback> IRequest createRequest(int action, Object params, A listener) {
        listeners.add(listener);
        return RequestFactory.newRequestNoExtra(listener, action, params);
    }

    public final <A extends ResponseCallback> IRequest processNetAction(RequestInterceptor interceptor, int action, Object params, A listener) {
        listeners.add(listener);
        return RequestFactory.createRequestNoExtra(listener, interceptor, action, params);
    }

    /**
     * Dispatches an already built request without recording any callback, so cancelRequest reaches
     * it only through a callback recorded by another call.
     */
    public final IRequest processNetAction(RequestInterceptor listener, IRequest action) {
        RequestFactory.dispatchRequest(listener, action);
        return action;
    }
}
