/*
 * Pairs a result class with a RequestBuilder of any type; the constructor does not check that the
 * two match, and the getters return both unchanged.
 */
package com.framework.imgloader.facade.support;

import com.framework.imgloader.RequestBuilder;

/**
 * 指定结果类型的请求包装
 */
public class DrawableTypeRequest<T> {
    private final Class<T> resourceClass;
    private final RequestBuilder<?> request;

    public DrawableTypeRequest(Class<T> resourceClass, RequestBuilder<?> request) {
        this.resourceClass = resourceClass;
        this.request = request;
    }

    public Class<T> getResourceClass() {
        return resourceClass;
    }

    public RequestBuilder<?> getRequest() {
        return request;
    }
}
