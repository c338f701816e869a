/*
 * Mutable description of one request, which HttpDispatcher reads when it executes. Parameters and
 * files are kept in insertion order, and that order carries over into the query string and the
 * multipart body.
 */
package com.branoro.msmartsdk.common.network.http;

import java.io.File;
import java.security.cert.Certificate;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一次云端请求：主机、路径、查询参数、可选的请求体、文件参数、超时和证书。
 */
public class HttpRequest {

    private final String host;
    private final String requestPath;
    private final Map<String, Object> requestParams = new LinkedHashMap<>();
    private final Map<String, File> fileParams = new LinkedHashMap<>();
    private String bodyData;
    /**
     * Milliseconds; HttpDispatcher applies the same value to both connecting and reading.
     */
    private int requestTimeout = 15 * 1000;
    private Certificate certificate;

    public HttpRequest(String host, String requestPath) {
        this.host = host;
        this.requestPath = requestPath;
    }

    public String getHost() {
        return host;
    }

    public String getRequestPath() {
        return requestPath;
    }

    public void addRequestParam(String key, Object value) {
        // A repeated key replaces the earlier value in its original position. A null value is
        // stored but skipped when parameters are encoded.
        requestParams.put(key, value);
    }

    public void addRequestParams(Map<String, ?> params) {
        // A null map is ignored; entries from a non-null map are added in its iteration order.
        if (params != null) {
            requestParams.putAll(params);
        }
    }

    public Map<String, Object> getRequestParams() {
        // Returns the live map, so changes made through it alter the request.
        return requestParams;
    }

    public void addRequestFileParam(String key, File file) {
        fileParams.put(key, file);
    }

    public Map<String, File> getRequestFileParams() {
        return fileParams;
    }

    public String getBodyData() {
        return bodyData;
    }

    public void setBodyData(String bodyData) {
        this.bodyData = bodyData;
    }

    public int getRequestTimeout() {
        return requestTimeout;
    }

    public void setRequestTimeout(int requestTimeout) {
        this.requestTimeout = requestTimeout;
    }

    public Certificate getCertificate() {
        return certificate;
    }

    public void setCertificate(Certificate certificate) {
        this.certificate = certificate;
    }

    @Override
    public String toString() {
        return "HttpRequest{" + host + requestPath + " " + requestParams.keySet() + "}";
    }
}
