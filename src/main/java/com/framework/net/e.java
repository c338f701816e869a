/*
 * Describes a cancellable request call, with a factory that creates calls for requests.
 */
package com.framework.net;

/**
 * 可执行的请求调用；Factory 为创建调用的工厂
 */
public interface e {

    Request request();

    void cancel();

    boolean isCanceled();

    interface Factory {

        /**
         * 为请求创建调用
         */
        Call newCall(Request request);
    }
}
