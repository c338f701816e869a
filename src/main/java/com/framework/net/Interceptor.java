/*
 * Interception contract on this package's Request and Response, adapted to OkHttp's chain by
 * OkHttpClient.Builder.addInterceptor.
 */
package com.framework.net;

import java.io.IOException;

/**
 * 请求拦截器
 */
public interface Interceptor {

    Response intercept(Chain chain) throws IOException;

    interface Chain {

        Request request();

        Response proceed(Request request) throws IOException;
    }
}
