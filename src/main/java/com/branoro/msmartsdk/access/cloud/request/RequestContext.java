/*
 * Wraps a built HttpRequest, a response parser and a method code, and signs the request as soon as
 * it is constructed. The constructor calls generateSign, which adds a "sign" parameter made by
 * digesting the request path, the key-sorted parameters and the app key from SdkConfig. execute
 * turns the method code into one of four calls on the shared static dispatcher, passing along the
 * request, the parser and the caller's callback. Parameters added to the request after
 * construction are not covered by the sign unless generateSign is called again.
 */
package com.branoro.msmartsdk.access.cloud.request;

import android.text.TextUtils;

import com.branoro.msmartsdk.access.SdkConfig;
import com.branoro.msmartsdk.common.network.http.HttpCall;
import com.branoro.msmartsdk.common.network.http.HttpDispatcher;
import com.branoro.msmartsdk.common.network.http.HttpRequest;
import com.branoro.msmartsdk.common.network.http.ResponseParser;
import com.branoro.msmartsdk.common.network.http.ResponseCallback;
import com.branoro.msmartsdk.common.utils.ByteCodec;
import com.branoro.msmartsdk.common.utils.LogUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 请求上下文
 */
public final class RequestContext<T> {

    /**
     * Static, so every context of every response type hands its requests to this one dispatcher.
     */
    public static final HttpDispatcher httpDispatcher = new HttpDispatcher();

    protected final HttpRequest request;
    protected final ResponseParser<T> handler;
    /**
     * Only 0 to 3 are accepted, mapping to default, POST, PUT and DELETE dispatch; any other value
     * is rejected only when execute runs, not here.
     */
    protected final byte method;

    public RequestContext(HttpRequest request, ResponseParser<T> handler, byte method) {
        this.request = request;
        this.handler = handler;
        this.method = method;

        //需要签名
        generateSign(null);

    }

    protected HttpCall<T> executeDefault(ResponseCallback<T> callback) {
        return httpDispatcher.dispatchDefault(request, handler, callback);
    }

    protected HttpCall<T> executePost(ResponseCallback<T> callback) {
        return httpDispatcher.dispatchPost(request, handler, callback);
    }

    protected HttpCall<T> executePut(ResponseCallback<T> callback) {
        return httpDispatcher.dispatchPut(request, handler, callback);
    }

    protected HttpCall<T> executeDelete(ResponseCallback<T> callback) {
        return httpDispatcher.dispatchDelete(request, handler, callback);
    }

    public HttpCall<T> execute(ResponseCallback<T> callback) {
        switch (method) {

            case 0:
                return this.executeDefault(callback);

            case 1:
                return this.executePost(callback);

            case 2:
                return this.executePut(callback);

            case 3:
                return this.executeDelete(callback);

            default:
                throw new IllegalArgumentException("Http Method Illegal");

        }
    }


    /**
     * 同 {@link #execute(ResponseCallback)}
     */
    public HttpCall<T> enqueue(ResponseCallback<T> callback) {
        // Same dispatch as execute; it adds no queuing of its own.
        return execute(callback);
    }

    /**
     * 在执行请求前生成签名
     */
    public void generateSign(String extraParams) {
        // If extraParams fails to parse, this empty map stays in use and only the request's own
        // parameters are signed.
        Map<String, Object> paramsMap = new HashMap<>();
        StringBuilder urlParam;

        if (!TextUtils.isEmpty(extraParams)) {
            int index = request.getRequestPath().indexOf("?");
            // Query text after "?" is dropped only when extraParams is given, on the assumption
            // that those parameters arrive through the JSON; otherwise the full path, including
            // any query, is signed.
            urlParam = new StringBuilder(index == -1 ? request.getRequestPath() : request.getRequestPath().substring(0, index));  //剔除url中可能携带的参数;
            try {
                paramsMap = ByteCodec.jsonToMap(extraParams);
            } catch (JSONException e) {
                LogUtils.error("RequestContext", "generateSign failed : " + e.getMessage());
            }
        } else {
            urlParam = new StringBuilder(request.getRequestPath());   //url中可能会携带的参数;
        }

        // Added after the extra parameters, so a request parameter replaces an extra parameter
        // that has the same key.
        paramsMap.putAll(request.getRequestParams());  //添加参数列表中的全部参数
        // Removing any earlier sign lets the method be called again without signing the old sign
        // value.
        paramsMap.remove("sign");


        boolean isFirst = true;    //是否是第一个参数
        // Example: params {b=2, a=1} with path "p" build "pa=1&b=2" followed by the app key, with
        // no separator after the path or before the key.
        Object[] sortedValues = paramsMap.keySet().toArray();
        //参数名排序
        Arrays.sort(sortedValues);

        //拼接url
        for (Object sortKey : sortedValues) {

            if (isFirst) {
                isFirst = false;
            } else {
                urlParam.append("&");
            }

            // String.valueOf turns a null value into "null", which is signed as text; an empty
            // value is skipped, but the "&" before it has already been appended.
            String value = String.valueOf(paramsMap.get(sortKey.toString()));
            if (TextUtils.isEmpty(value))
                continue;   //跳过空值

            urlParam.append(sortKey).append("=")
                    .append(value);
        }

        urlParam.append(SdkConfig.getInstance().getAppKey());
        String urlParamStr = urlParam.toString();
        LogUtils.debug("RequestContext", "begin generateSign");

        String sign = ByteCodec.digest(urlParamStr);
        LogUtils.debug("RequestContext", "end generateSign :: " + sign);
        // The result goes back into the same request, so the dispatcher sends it with the other
        // parameters.
        request.addRequestParam("sign", sign);
    }


}
