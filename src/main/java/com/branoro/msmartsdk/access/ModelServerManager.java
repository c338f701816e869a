/*
 * Sends requests to the model server and reports the outcome through an MSmartDataCallback. post
 * and postHttpData both lead to send. send builds the base URL and the path, then adds the common
 * query parameters: source, format, timestamp, language, and the session id under a name that
 * depends on the endpoint. It then adds the caller's parameters and runs the request through a
 * RequestContext. SdkConfig.init must have run first, since the locale check reads its context.
 * The response ends in onComplete with the data, or in onError with the code, result code and
 * message.
 */
package com.branoro.msmartsdk.access;

import android.content.Context;
import android.text.TextUtils;

import app.config.Flags;
import com.branoro.msmartsdk.access.cipher.DeviceSnEncoder;
import com.branoro.msmartsdk.access.cloud.request.RequestContext;
import com.branoro.msmartsdk.common.network.http.HttpRequest;
import com.branoro.msmartsdk.common.network.http.HttpResponse;
import com.branoro.msmartsdk.common.network.http.ResponseCallback;
import com.branoro.msmartsdk.common.utils.LogUtils;
import com.branoro.msmartsdk.openapi.common.MSmartDataCallback;
import com.branoro.msmartsdk.openapi.common.MSmartErrorMessage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class ModelServerManager {

    /**
     * Eagerly created single instance. send locks on it, so requests from any caller are assembled
     * one at a time.
     */
    private static ModelServerManager instance = new ModelServerManager();
    /**
     * Shared formatter for the stamp parameter: 14 digits from year down to seconds, in the
     * default time zone, with Locale.US keeping the digits ASCII.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyyMMddHHmmss", Locale.US);

    public static ModelServerManager getInstance() {
        return instance;
    }

    /**
     * Reads the language of the app context's configured locale. "zh" gives true and the request
     * carries language=zh_CN; anything else gives en_US.
     */
    private boolean isChineseLocale() {
        Context context = SdkConfig.getInstance().getContext();
        String lang = context.getResources().getConfiguration().locale.getLanguage();
        return lang.endsWith("zh");
    }

    /**
     * Returns nothing: the result arrives only through the callback, and a null callback simply
     * drops it.
     */
    public void post(String domain, int port, String version, String path, Map<String, String> keyValueParams,
                     String bodyData, MSmartDataCallback callback) {
        send("POST", domain, port, version, path, keyValueParams, null, bodyData, callback);
    }

    /** Same as {@link #post}. */
    public void postHttpData(String domain, int port, String version, String path, Map<String, String> keyValueParams,
                             String bodyData, MSmartDataCallback callback) {
        post(domain, port, version, path, keyValueParams, bodyData, callback);
    }

    private void send(String method, String domain, int port, String version, String path, Map<String, String> keyValueParams,
                      Map<String, File> fileParams, String bodyData, MSmartDataCallback callback) {
        synchronized (this) {
            // The port is appended only when online and positive. Domain "host" with port 8080
            // gives "host:8080", while port 0, a negative port or the OFFLINE flag leaves just
            // "host".
            String baseUrl = domain + (Flags.OFFLINE.booleanValue() || port <= 0 ? "" : ":" + port);
            HttpRequest request = new HttpRequest(baseUrl, buildPath(version, path));
            request.setBodyData(bodyData);

            // Common parameters go in before the caller's map, which is added afterwards through
            // addRequestParams.
            request.addRequestParam("src", SdkConfig.getInstance().getSource());
            request.addRequestParam("format", "2");
            request.addRequestParam("stamp", currentTimestamp());
            request.addRequestParam("language", isChineseLocale() ? "zh_CN" : "en_US");
            // the token endpoint takes the session id as "code"
            if ("intellease/token/get".equals(path)) {
                // Writes into the caller's map when one is given, which is then added along with
                // the other caller parameters below.
                if (keyValueParams != null) {
                    keyValueParams.put("code", SdkConfig.getInstance().getSessionId());
                } else {
                    request.addRequestParam("code", SdkConfig.getInstance().getSessionId());
                }
            } else {
                request.addRequestParam("sessionId", SdkConfig.getInstance().getSessionId());
            }
            if (keyValueParams != null && !keyValueParams.isEmpty()) {
                request.addRequestParams(keyValueParams);
            }
            if (fileParams != null && !fileParams.isEmpty()) {
                for (String key : fileParams.keySet()) {
                    request.addRequestFileParam(key, fileParams.get(key));
                }
            }

            // Offline and online modes use separate codes for the same verb: POST maps to 3
            // offline or 1 online, and any other method to 2 or 0. The comparison ignores case, so
            // "post" counts as POST.
            byte httpMethod;
            if (Flags.OFFLINE.booleanValue()) {
                httpMethod = (byte) ("POST".equalsIgnoreCase(method) ? 3 : 2);
            } else {
                httpMethod = (byte) ("POST".equalsIgnoreCase(method) ? 1 : 0);
            }
            final RequestContext<String> context = new RequestContext<String>(request, null, httpMethod);
            context.execute(new ResponseCallback<String>() {
                // Any HttpResponse delivered here is logged and turned into onError; this path
                // never calls onComplete.
                @Override
                protected void onResponse(HttpResponse<String> httpResponse) {
                    LogUtils.log("ModelServerManager", String.format("return failed :code =  %s | resultCode = %s | message = %s", httpResponse.getCode(), httpResponse.getResultCode(), httpResponse.getMessage()));
                    if (callback != null) {
                        callback.onError(new MSmartErrorMessage(httpResponse.getCode(), httpResponse.getResultCode(), httpResponse.getMessage(), null));
                    }
                }

                // Branches on isSuccess: success passes getData to onComplete, anything else is
                // logged and reported through onError with the same three fields.
                @Override
                protected void handleResponse(HttpResponse<String> httpResponse) {
                    if (httpResponse.isSuccess()) {
                        if (callback != null) {
                            callback.onComplete(httpResponse.getData());
                        }
                    } else {
                        LogUtils.log("ModelServerManager", String.format("return error :code =  %s | resultCode = %s | message = %s", httpResponse.getCode(), httpResponse.getResultCode(), httpResponse.getMessage()));
                        if (callback != null) {
                            callback.onError(new MSmartErrorMessage(httpResponse.getCode(), httpResponse.getResultCode(), httpResponse.getMessage(), null));
                        }
                    }
                }
            });
        }
    }

    /**
     * A null or empty version falls back to v1: ("", "a/b") gives "/v1/a/b" and ("v2", "a/b")
     * gives "/v2/a/b". path is inserted as given, so a leading slash would appear doubled.
     */
    public String buildPath(String version, String path) {
        return String.format("/%s/%s", TextUtils.isEmpty(version) ? "v1" : version, path);
    }

    /**
     * Each request takes a fresh stamp from the current wall-clock time.
     */
    public String currentTimestamp() {
        return dateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Uses the cipher key from SdkConfig, which init clears to null until setCipherKey is called.
     */
    public static String decrypt(String data) {
        return DeviceSnEncoder.decode(data, SdkConfig.getInstance().getCipherKey());
    }
}
