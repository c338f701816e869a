/*
 * Logs each request and its response to Logcat at a chosen level and passes the request on
 * unchanged. NONE skips all logging; BASIC logs the request line and the status line with elapsed
 * time; HEADERS also logs request headers; BODY also logs the start of the response body.
 */
package com.framework.net.logging;

import android.util.Log;

import com.framework.net.Interceptor;
import com.framework.net.Request;
import com.framework.net.Response;

import java.io.IOException;

/**
 * 记录请求与响应的拦截器（输出到 Logcat）
 */
public final class HttpLoggingInterceptor implements Interceptor {
    private static final String TAG = "OkHttp";
    /**
     * Number of body bytes, 64 KiB, that the BODY level asks the source to buffer before logging.
     */
    private static final long MAX_BODY_LOG = 64 * 1024;

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    /**
     * volatile, so a level set from another thread is seen by the next intercept.
     */
    private volatile Level level = Level.NONE;

    /**
     * 设置记录级别
     */
    public HttpLoggingInterceptor setLevel(Level level) {
        this.level = level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        if (level != Level.BASIC) {
            Log.d(TAG, request.headers().toString());
        }
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.d(TAG, "<-- HTTP FAILED: " + e);
            // The failure is rethrown so the caller still receives it after it is logged.
            throw e;
        }
        // Integer division truncates, e.g. 2,750,000 ns gives 2 ms.
        long tookMs = (System.nanoTime() - start) / 1000000L;
        Log.d(TAG, "<-- " + response.code() + " " + response.message() + " " + request.url() + " (" + tookMs + "ms)");
        if (level == Level.BODY && response.body() != null) {
            okio.BufferedSource source = response.body().source();
            // Up to this many bytes are pulled into the source's buffer, and a clone of that
            // buffer is logged. The buffered bytes stay unread, so the caller still gets the whole
            // body.
            source.request(MAX_BODY_LOG);
            Log.d(TAG, source.getBuffer().clone().readUtf8());
        }
        return response;
    }
}
