/*
 * Builds and runs one HTTP call to the cloud through a fluent builder around an HttpRequest. The
 * constructor fixes host, path and the base query parameters. The setters only record options,
 * except setTimeout, which writes to the request at once. build() then adds the session, app and
 * client parameters, writes the JSON body with the chosen fields encrypted, and merges the
 * caller's query parameters. Under Flags.OFFLINE it also attaches a bundled certificate.
 * executeSync or executeAsync send the request through RequestContext with the recorded encrypt
 * mode, then decrypt the chosen reply fields with the app key. Call setCustomKey before
 * setEncryptFields, every setter before build, and build before executing.
 */
package com.branoro.msmartsdk.access;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import app.config.Flags;
import com.branoro.msmartsdk.access.network.JsonResultRequest;
import com.branoro.msmartsdk.access.cloud.request.RequestContext;
import com.branoro.msmartsdk.common.network.http.HttpCall;
import com.branoro.msmartsdk.common.network.http.HttpRequest;
import com.branoro.msmartsdk.common.utils.EncodeAndDecodeUtils;
import com.branoro.msmartsdk.common.utils.LogUtils;
import com.branoro.msmartsdk.openapi.common.MSmartDataCallback;
import com.branoro.msmartsdk.openapi.common.MSmartErrorMessage;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestHelper {
    private final static String TAG = HttpRequestHelper.class.getSimpleName();
    /**
     * This is the caller's own map. applyRequestParams writes into it, adding code and replacing
     * encrypted values, so the map is changed after build.
     */
    private Map<String, String> requestParams;
    /**
     * Names of query parameters to encrypt, each with the key type that picks the cipher in
     * encryptValue.
     */
    private Map<String, SecurityKeyType> encryptKeyTypes;
    private Map<String, Object> bodyParams;
    /**
     * Names of body fields to encrypt; encryptField uses encryptKey rather than the key type
     * stored here.
     */
    private Map<String, SecurityKeyType> encryptFields;
    /**
     * Names of reply fields to decrypt, each mapped to APP_KEY holding the app key.
     */
    private Map<String, SecurityKeyType> decryptFields;
    /**
     * Passed to RequestContext as is; it stays 1 when setEncryptMode is not called, even with
     * Flags.OFFLINE set.
     */
    private byte encryptMode = 1;
    private HttpRequest request;
    /**
     * Each execute call overwrites this; in executeAsync it is written on the worker thread.
     */
    private HttpCall response;
    /**
     * On by default, so build adds sessionId unless setAddSessionId(false) was called.
     */
    private boolean sessionIdEnabled = true;
    /**
     * One instance is shared by all helpers. It gives a 14-digit stamp from year down to second,
     * in the device's default time zone, with ASCII digits.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
    private String customKey;
    /**
     * Key used for body encryption, set by setEncryptFields to customKey or to the SDK cipher key.
     */
    private String encryptKey;
    private boolean clientTypeEnabled = false;
    private boolean appIdEnabled;
    /**
     * When non-empty, build sends this instead of the SDK session id.
     */
    private String sessionId;


    public HttpRequestHelper(String host, int port, String version, String path) {
        // The port is left out when Flags.OFFLINE is set or the port is 0 or less, which leaves a
        // trailing colon. For example, host h with port 10050 gives h:10050, and with port 0 gives
        // h:.
        String url = String.format("%s:%s", host, (Flags.OFFLINE || port<=0)? "" : port);
        // An empty version falls back to v1: version v2 with path a/b gives /v2/a/b, and version
        // "" gives /v1/a/b.
        String requestPath = String.format("/%s/%s", TextUtils.isEmpty(version) ? "v1" : version, path);
        request = new HttpRequest(url, requestPath);
        request.addRequestParam("src", SdkConfig.getInstance().getSource());
        request.addRequestParam("format", "2");
        // The stamp is taken once, at construction, not at the time the request is sent.
        request.addRequestParam("stamp", getTimestamp());
        request.addRequestParam("language", isChineseLocale() ? "zh_CN" : "en_US");
    }

    private void applyRequestParams() {
        if (requestParams != null) {
            // The token path must not carry sessionId, and the session id goes as the code
            // parameter instead. This relies on build adding sessionId before it calls this
            // method.
            if (request.getRequestPath().contains("intellease/token/get")) {
                if (sessionIdEnabled) {
                    request.getRequestParams().remove("sessionId");
                }
                requestParams.put("code", SdkConfig.getInstance().getSessionId());
            }
            // Values are replaced in place before the map is added, so only listed keys that are
            // present in the map change.
            if (!requestParams.isEmpty()) {
                if (encryptKeyTypes != null) {
                    Set<String> keys = encryptKeyTypes.keySet();
                    for (String key : keys) {
                        if (requestParams.containsKey(key)) {
                            requestParams.put(key, encryptValue(requestParams.get(key), encryptKeyTypes.get(key)));
                        }
                    }
                }
                request.addRequestParams(requestParams);
            }
        }
    }

    private String getTimestamp() {
        // SimpleDateFormat is not thread-safe and DATE_FORMAT is shared by every instance, so
        // formatting is done under its lock.
        synchronized (DATE_FORMAT) {
            return DATE_FORMAT.format(new Date(System.currentTimeMillis()));
        }
    }

    private boolean isChineseLocale() {
        Locale locale = SdkConfig.getInstance().getContext().getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        boolean userLocale = false;
        // Any language code ending in zh counts: zh gives zh_CN and en gives en_US.
        if (language.endsWith("zh")) {
            userLocale = true;
        }
        return userLocale;
    }

    private void buildBodyData() {
        // With no body params, no body is set at all.
        if (bodyParams != null) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                Set<String> keys = bodyParams.keySet();
                // Values are copied in first, and then each listed field is encrypted in the
                // finished object, so fields nested inside values are reached too.
                for (String key : keys) {
                    jsonObject.put(key, bodyParams.get(key));
                }
                if (encryptFields != null) {
                    Set<String> encryptKeys = encryptFields.keySet();
                    for (String key : encryptKeys) {
                        jsonObject = encryptField(jsonObject, key);
                    }
                }
            } catch (JSONException e) {
                LogUtils.error(TAG, e.getMessage());
            }
            // After a JSONException from put, the object built so far is still used as the body.
            request.setBodyData(jsonObject.toString());
        }
    }

    public HttpRequestHelper setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public HttpRequestHelper setClientType(boolean enabled) {
        clientTypeEnabled = enabled;
        return this;
    }

    public HttpRequestHelper setAddSessionId(boolean enabled) {
        this.sessionIdEnabled = enabled;
        return this;
    }

    public HttpRequestHelper setEncryptMode(byte encryptMode) {
        if (Flags.OFFLINE) {
            // A caller passes 1 for encryption on, and any other value means off. Under
            // Flags.OFFLINE, 1 maps to 3 and anything else to 2. Otherwise 1 stays 1 and anything
            // else becomes 0, so 5 gives 0.
            this.encryptMode = encryptMode == 1 ? (byte) 3 : (byte) 2;
        } else {
            this.encryptMode = encryptMode == 1 ? (byte) 1 : (byte) 0;
        }
        return this;
    }

    public HttpRequestHelper setEncryptFields(String... keys) {
        if (encryptFields == null) {
            encryptFields = new HashMap<>();
        }
        // The key is chosen at this call, so setCustomKey must come first for a custom key to take
        // effect.
        String deviceKey = TextUtils.isEmpty(customKey)?SdkConfig.getInstance().getCipherKey():customKey;
        encryptKey = deviceKey;

        for (String key : keys) {
            // Every listed field gets the same key.
            SecurityKeyType securityKeyType = SecurityKeyType.DATA_KEY;
            securityKeyType.setKey(deviceKey);
            encryptFields.put(key, securityKeyType);
        }
        return this;
    }

    public HttpRequestHelper setAppIdEnabled(boolean enabled) {
        this.appIdEnabled = enabled;
        return this;
    }

    public HttpRequestHelper setTimeout(int timeout) {
        request.setRequestTimeout(timeout);
        return this;
    }

    public HttpRequestHelper setCustomKey(String deviceKey) {
        // The given key is first decrypted with the app key; that plain result is what encrypts
        // body fields.
        customKey = EncodeAndDecodeUtils.getInstance().daesWithKey(deviceKey,SdkConfig.getInstance().getAppKey());
        return this;
    }

    public HttpRequestHelper setBodyParams(Map<String, Object> bodyParams) {
        this.bodyParams = bodyParams;
        return this;
    }

    public HttpRequestHelper setDecryptFields(String... keys) {
        if (decryptFields == null) {
            decryptFields = new HashMap<>();
        }
        // decryptValue later decrypts these reply fields with the app key.
        String appKey = SdkConfig.getInstance().getAppKey();
        for (String key : keys) {
            SecurityKeyType securityKeyType = SecurityKeyType.APP_KEY;
            securityKeyType.setKey(appKey);
            decryptFields.put(key, securityKeyType);
        }
        return this;
    }

    public HttpRequestHelper setRequestParams(Map<String, String> requestParams) {
        this.requestParams = requestParams;
        return this;
    }

    /**
     * Blocks the calling thread. The Bundle holds is_success, raw_data and error; raw_data is ""
     * on failure, and error is null on success. A reply that is not valid JSON while decryptFields
     * is set makes this throw.
     */
    public Bundle executeSync() throws Exception {
        JsonResultRequest<Void> resultParser = new JsonResultRequest<>(Void.class);
        RequestContext<Void> requestContext = new RequestContext<>(request, resultParser, encryptMode);
        response = requestContext.execute(null);
        String data = response.getResult().isSuccess() ? (String) response.getResult().getData() : "";
        if (decryptFields != null && !TextUtils.isEmpty(data)) {
            Set<String> keys = decryptFields.keySet();
            for (String key : keys) {
                // The text is parsed again for every key, so each pass sees the previous pass's
                // decryption.
                JSONObject jsonObject = new JSONObject(data);
                jsonObject = decryptField(jsonObject, key);
                data = jsonObject.toString();
            }
        }
        Bundle result = new Bundle();
        result.putBoolean("is_success", response.getResult().isSuccess());
        result.putString("raw_data", data);
        result.putSerializable("error", !response.getResult().isSuccess() ? new MSmartErrorMessage(response.getResult().getErrorCode(), response.getResult().getSubErrorCode(), response.getResult().getErrorMessage(), null) : null);
        return result;
    }

    public HttpRequestHelper build() {
        // Must run before applyRequestParams, which removes this sessionId again for the token
        // path.
        if (sessionIdEnabled) {
            request.addRequestParam("sessionId", TextUtils.isEmpty(sessionId) ? SdkConfig.getInstance().getSessionId() : sessionId);
        }
        if (appIdEnabled) {
            request.addRequestParam("appId", SdkConfig.getInstance().getAppId());
        }
        if (clientTypeEnabled) {
            request.addRequestParam("clientType", "1");
        }
        // Order: the body first, then the query params, then the certificate.
        buildBodyData();
        applyRequestParams();
        attachCertificate(request);
        return this;
    }

    private String encryptValue(String s, SecurityKeyType securityKeyType) {
        // APP_KEY values go through eaesWithKey; DATA_KEY and CUSTOMIZE_KEY values go through
        // encodeAES.
        if (securityKeyType == SecurityKeyType.APP_KEY) {
            return EncodeAndDecodeUtils.getInstance().eaesWithKey(s, securityKeyType.getKey());
        } else {
            return EncodeAndDecodeUtils.getInstance().encodeAES(s, securityKeyType.getKey());
        }
    }

    public void executeAsync(final MSmartDataCallback<String> dataCallback) {
        new AsyncTask<Void, Void, MSmartErrorMessage>() {
            // Carries the reply from the worker thread to onPostExecute; it is read only when no
            // error was returned.
            String result;

            @Override
            protected MSmartErrorMessage doInBackground(Void... voids) {
                JsonResultRequest<Void> resultParser = new JsonResultRequest<>(Void.class);
                RequestContext<Void> requestContext = new RequestContext<>(request, resultParser, encryptMode);
                // doInBackground runs on a worker thread, so the network call does not block the
                // caller.
                response = requestContext.execute(null);
                if (response.getResult().isSuccess()) {
                    result = (String) response.getResult().getData();
                    if (decryptFields != null && !TextUtils.isEmpty(result)) {
                        try {
                            Set<String> keys = decryptFields.keySet();
                            for (String key : keys) {
                                JSONObject jsonObject = new JSONObject(result);
                                jsonObject = decryptField(jsonObject, key);
                                result = jsonObject.toString();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A decryption failure becomes a local error carrying the fixed codes
                            // 4355 and 4354 and the exception message.
                            return new MSmartErrorMessage(4355, 4354, e.getMessage(), null);
                        }
                    }
                    // decrypted fields are sensitive and are kept out of the log
                    LogUtils.info(TAG,"return data : "+(decryptFields == null ? result : "<decrypted>"));
                } else{
                    LogUtils.info(TAG,"return error : "+response.getResult().getErrorCode()+" "+response.getResult().getSubErrorCode()+" "+response.getResult().getErrorMessage());
                    return new MSmartErrorMessage(response.getResult().getErrorCode(), response.getResult().getSubErrorCode(), response.getResult().getErrorMessage(), null);
                }

                // A null return signals success; onPostExecute then delivers result.
                return null;
            }

            @Override
            protected void onPostExecute(MSmartErrorMessage error) {
                // onPostExecute runs on the main thread; with a null callback the outcome is
                // dropped.
                if (dataCallback != null) {
                    if (error != null) {
                        dataCallback.onError(error);
                    } else {
                        dataCallback.onComplete(result);
                    }
                }
            }
        }.execute();
    }

    /**
     * Depth-first over objects and arrays. At each level, the first scalar with a matching name is
     * replaced and that level returns, so keys after it at that level are not visited. Matches in
     * nested objects are still handled. Array items that are not objects are skipped.
     */
    private JSONObject decryptField(JSONObject jsonObject, String key) throws Exception {
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String propertyKey = iterator.next();
            // Only scalars, meaning values that are neither object nor array, can match key; a
            // container with that name is searched instead.
            if (jsonObject.optJSONArray(propertyKey) == null && jsonObject.optJSONObject(propertyKey) == null) {
                if (propertyKey.equals(key)) {
                    jsonObject.put(propertyKey, decryptValue(jsonObject.get(propertyKey).toString(), decryptFields.get(key)));
                    return jsonObject;
                }
            }
            if (jsonObject.optJSONObject(propertyKey) != null) {
                decryptField(jsonObject.getJSONObject(propertyKey), key);
            }
            if (jsonObject.optJSONArray(propertyKey) != null) {
                JSONArray jsonArray = jsonObject.getJSONArray(propertyKey);
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (jsonArray.optJSONObject(i) != null) {
                        decryptField(jsonArray.getJSONObject(i), key);
                    }
                }
            }
        }
        return jsonObject;
    }

    /**
     * Mirrors decryptField, including the return at the first scalar match on a level. It encrypts
     * with encryptKey through encodeAES, and it logs errors instead of throwing them.
     */
    private JSONObject encryptField(JSONObject jsonObject, String key) {
        try {
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String propertyKey = iterator.next();
                if (jsonObject.optJSONArray(propertyKey) == null && jsonObject.optJSONObject(propertyKey) == null) {
                    if (propertyKey.equals(key)) {
                        jsonObject.put(propertyKey, EncodeAndDecodeUtils.getInstance().encodeAES(jsonObject.get(propertyKey).toString(), encryptKey));
                        return jsonObject;
                    }
                }
                if (jsonObject.optJSONObject(propertyKey) != null) {
                    encryptField(jsonObject.getJSONObject(propertyKey), key);
                }
                if (jsonObject.optJSONArray(propertyKey) != null) {
                    JSONArray jsonArray = jsonObject.getJSONArray(propertyKey);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (jsonArray.optJSONObject(i) != null) {
                            encryptField(jsonArray.getJSONObject(i), key);
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.error(TAG, e.getMessage());
        }

        return jsonObject;
    }

    private String decryptValue(String s, SecurityKeyType securityKeyType) {
        // Uses the key stored on the given type, which setDecryptFields sets to the app key.
        return EncodeAndDecodeUtils.getInstance().daesWithKey(s, securityKeyType.getKey());
    }

    /**
     * Tags which key encrypts or decrypts a field; each constant holds its key through setKey.
     */
    public enum SecurityKeyType {
        APP_KEY, DATA_KEY, CUSTOMIZE_KEY;
        private String key;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        @Override
        public String toString() {
            return "SecurityKeyType{" +
                    " key='" + key + '\'' +
                    " |  this=" + super.toString() +
                    '}';
        }
    }

    private void attachCertificate(HttpRequest request) {
        // A certificate is attached only under Flags.OFFLINE; otherwise nothing is set on the
        // request.
        if (!Flags.OFFLINE) {
            return;
        }
        BufferedInputStream bis = null;
        Certificate ca = null;
        try {
            // Reads an X.509 certificate bundled in the app's assets.
            InputStream caInput = SdkConfig.getInstance().getContext().getAssets().open("iot4.branoro.com.cn.crt");
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            bis = new BufferedInputStream(caInput);
            ca = cf.generateCertificate(bis);
        } catch (CertificateException e) {
            // Errors are only printed; ca then stays null and no certificate is set.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bis != null) {
                try {
                    // Closing the buffered stream also closes the asset stream it wraps.
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (ca != null) {
            if (request != null) {
                request.setCertificate(ca);
            }
        }
    }
}
