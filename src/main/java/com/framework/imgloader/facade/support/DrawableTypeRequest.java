package com.framework.imgloader.facade.support;

import com.framework.imgloader.i;

/**
 * 指定结果类型的请求包装
 */
public class DrawableTypeRequest<T> {
    private final Class<T> resourceClass;
    private final i<?> request;

    public DrawableTypeRequest(Class<T> resourceClass, i<?> request) {
        this.resourceClass = resourceClass;
        this.request = request;
    }

    public Class<T> getResourceClass() {
        return resourceClass;
    }

    public i<?> getRequest() {
        return request;
    }
}
