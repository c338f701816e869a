/*
 * A generic base that lets builder methods return the concrete subclass type through an unchecked
 * self cast.
 */
package com.framework.imgloader;

/**
 * 带自身类型参数的请求构建器基类，链式调用返回子类类型
 */
public abstract class BaseRequestBuilder<SELF extends BaseRequestBuilder<SELF, TranscodeType>, TranscodeType> {

    @SuppressWarnings("unchecked")
    protected final SELF self() {
        return (SELF) this;
    }
}
