/*
 * Builds IRequest objects from a tag, request id, parameter, extra value and callback, and reports
 * each request to a RequestInterceptor through onRequestCreated or onRequestQueued, depending on
 * the entry point. Entry points that go through buildRequest or the createAndEnqueue methods turn
 * the callback's hashCode into the tag when none is given, so requests built for the same callback
 * share one.
 */
package app.core.http;

import com.framework.lib.net.model.IRequest;

/**
 * A util class to create requests.
 */
public class RequestFactory {
    public static IRequest createRequest(String tag, Object callback, RequestInterceptor interceptor,
                                         int requestId, Object requestParam,
                                         Object requestExtra) {
        return buildRequest(tag, callback, interceptor, requestId, requestParam, requestExtra, true);
    }

    public static IRequest createRequestWithTag(Object callback, RequestInterceptor interceptor, int requestId,
                                                Object requestParam,
                                                Object requestExtra) {
        // The callback must be non-null; a hashCode of 12345 gives the tag "12345", and different
        // objects can share a hash code.
        String tag = Integer.toString(callback.hashCode());
        return createRequest(tag, callback, interceptor, requestId, requestParam, requestExtra);
    }

    public static IRequest dispatchRequest(RequestInterceptor interceptor, IRequest request) {
        // Only notifies the interceptor; the request is returned unchanged.
        interceptor.onRequestCreated(request);
        return request;
    }

    public static IRequest createRequestNoExtra(Object callback, RequestInterceptor interceptor, int requestId,
                                                Object requestParam) {
        return createRequest(null, callback, interceptor, requestId, requestParam, null);
    }

    /**
     * Unlike createRequest, this reports the new request through onRequestQueued rather than
     * onRequestCreated.
     */
    public static IRequest createAndEnqueue(Object callback, RequestInterceptor interceptor, int requestId,
                                            Object requestParam) {
        String tag = Integer.toString(callback.hashCode());
        IRequest request = newRequest(tag, callback, requestId, requestParam, null);
        interceptor.onRequestQueued(request);
        return request;
    }

    public static IRequest createAndEnqueueWithExtra(Object callback, RequestInterceptor interceptor, int requestId,
                                                     Object requestParam,
                                                     Object requestExtra) {
        String tag = Integer.toString(callback.hashCode());
        IRequest request = newRequest(tag, callback, requestId, requestParam, requestExtra);
        interceptor.onRequestQueued(request);
        return request;
    }

    private static IRequest buildRequest(String tag, Object callback, RequestInterceptor interceptor,
                                         int requestId, Object requestParam,
                                         Object requestExtra, boolean created) {
        // without a tag the callback's hash code is used
        IRequest request = newRequest(tag == null ? Integer.toString(callback.hashCode()) : tag, callback, requestId,
                requestParam, requestExtra);
        // The created flag picks which interceptor hook runs; createRequest passes true.
        if (created) {
            interceptor.onRequestCreated(request);
        } else {
            interceptor.onRequestQueued(request);
        }
        return request;
    }

    public static IRequest newRequest(String tag, Object callback, int requestId, Object requestParam,
                                      Object requestExtra) {
        // The callback is cast to ResponseCallback, so any other callback type throws
        // ClassCastException here.
        return new IRequest(tag, requestId, requestParam, requestExtra, (ResponseCallback) callback);
    }

    public static IRequest newRequestWithTag(Object callback, int requestId, Object requestParam,
                                             Object requestExtra) {
        // The null tag goes straight into IRequest here, without the hashCode default that
        // buildRequest applies.
        return newRequest(null, callback, requestId, requestParam, requestExtra);
    }

    public static IRequest newRequestNoExtra(Object callback, int requestId, Object requestParam) {
        return newRequestWithTag(callback, requestId, requestParam, null);
    }

    public static void cancelRequests(String tag) {
        BaseRequest.cancelRequest(tag);
    }
}
