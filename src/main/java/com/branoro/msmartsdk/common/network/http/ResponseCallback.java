/*
 * Base for HTTP request callbacks: subclasses must implement handleResponse, while onResponse and
 * onBundle do nothing unless overridden.
 */
package com.branoro.msmartsdk.common.network.http;

import android.os.Bundle;

/**
 * 请求结果回调
 *
 */
public abstract class ResponseCallback<T> {

    protected void onResponse(HttpResponse<T> response) {
    }

    protected void onBundle(Bundle result) {
    }

    protected abstract void handleResponse(HttpResponse<T> response);
}
