package com.framework.net;

/**
 * 可执行的请求调用；a_2 为创建调用的工厂
 */
public interface e {

    Request request();

    void cancel();

    boolean isCanceled();

    interface a_2 {

        /**
         * 为请求创建调用
         */
        Call a(Request request);
    }
}
