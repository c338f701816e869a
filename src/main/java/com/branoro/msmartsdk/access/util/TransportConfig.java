/*
 * Returns TransportRequest.DEFAULT_REQUEST_TIMEOUT unchanged, so changing that constant changes
 * this timeout.
 */
package com.branoro.msmartsdk.access.util;

import com.branoro.msmartsdk.access.common.transport.TransportRequest;

/**
 * 局域网请求的默认超时（毫秒）
 */
public final class TransportConfig {

    private TransportConfig() {
    }

    public static int getTimeout() {
        return TransportRequest.DEFAULT_REQUEST_TIMEOUT;
    }
}
