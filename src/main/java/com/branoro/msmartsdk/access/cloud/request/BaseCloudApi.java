/*
 * Shared base for the cloud request builders. The constructor copies the app identity settings
 * from the SdkConfig singleton. The protected factories create HttpRequests against one fixed
 * server host with the common format, timestamp and language parameters. On top of a v1 request,
 * newSessionRequest adds src and sessionId and newAppRequest adds appId and src. Flags.OFFLINE,
 * read once in the static initializers, picks the transport type and the port suffix, and decides
 * whether a certificate from the app assets is attached to each request.
 */
package com.branoro.msmartsdk.access.cloud.request;

import app.config.Flags;
import com.branoro.msmartsdk.access.SdkConfig;
import com.branoro.msmartsdk.common.network.http.HttpRequest;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BaseCloudApi {

    /**
     * One instance is shared by all callers, and SimpleDateFormat is not thread-safe, hence the
     * synchronized block in getTimestamp; Locale.US keeps the 14-digit stamp in ASCII digits.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
    /**
     * Passed into every RequestContext the subclasses build; it changes only with Flags.OFFLINE.
     */
    public static final byte transportType = Flags.OFFLINE ? (byte) 3 : (byte) 1;

    /**
     * The port suffix is appended only when Flags.OFFLINE is false.
     */
    protected static final String serverHost = "api.cloud.example" + (Flags.OFFLINE ? "" : ":10050");

    protected final SdkConfig accessManager;
    protected final String appId;
    protected final String appKey;
    protected final String appSource;
    protected final String appSecret;

    /**
     * Values are read once here, while the session id and cipher key are read from accessManager
     * each time a request is built.
     */
    public BaseCloudApi() {
        this.accessManager = SdkConfig.getInstance();
        this.appId = SdkConfig.getInstance().getAppId();
        this.appKey = SdkConfig.getInstance().getAppKey();
        this.appSource = SdkConfig.getInstance().getSource();
        this.appSecret = SdkConfig.getInstance().getAppSecret();
    }

    public String getTimestamp() {
        synchronized (dateFormat) {
            return dateFormat.format(new Date(System.currentTimeMillis()));
        }
    }

    protected final HttpRequest newV1Request(String apiPath) {
        HttpRequest httpRequest = new HttpRequest(serverHost, buildV1Path(apiPath));
        httpRequest.addRequestParam("format", "2");
        httpRequest.addRequestParam("stamp", getTimestamp());
        // Any language code ending in "zh" selects zh_CN; all others fall back to en_US.
        httpRequest.addRequestParam("language", isChineseLocale() ? "zh_CN" : "en_US");
        // Attaches a certificate only when Flags.OFFLINE is set; otherwise the request goes out
        // without one.
        attachCertificate(httpRequest);
        return httpRequest;
    }

    protected final HttpRequest newV2Request(String apiPath) {
        HttpRequest httpRequest = new HttpRequest(serverHost, buildV2Path(apiPath));
        httpRequest.addRequestParam("format", "2");
        httpRequest.addRequestParam("stamp", getTimestamp());
        httpRequest.addRequestParam("language", isChineseLocale() ? "zh_CN" : "en_US");
        attachCertificate(httpRequest);
        return httpRequest;
    }

    protected final HttpRequest newAppRequest(String apiPath) {
        HttpRequest httpRequest = newV1Request(apiPath);
        httpRequest.addRequestParam("appId", appId);
        httpRequest.addRequestParam("src", appSource);
        return httpRequest;
    }

    public String buildV1Path(String apiPath) {
        // For example, "homegroup/list/get" becomes "/v1/homegroup/list/get".
        return String.format("/%s/%s", "v1", apiPath);
    }

    public String buildV2Path(String apiPath) {
        return String.format("/%s/%s", "v2", apiPath);
    }

    /**
     * Every endpoint in the subclasses starts here, except the transparent send.
     */
    protected final HttpRequest newSessionRequest(String apiPath) {
        HttpRequest httpRequest = newV1Request(apiPath);
        httpRequest.addRequestParam("src", appSource);
        httpRequest.addRequestParam("sessionId", accessManager.getSessionId());
        return httpRequest;
    }

    protected static void attachCertificate(HttpRequest request) {
        if(!Flags.OFFLINE) {
            return;
        }
        InputStream is = null;
        Certificate ca = null;
        try {
            // The certificate is reread from the assets and parsed again on every request that is
            // built.
            InputStream assetStream = SdkConfig.getInstance().getContext().getAssets().open("iot4.branoro.com.cn.crt");
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            is = new BufferedInputStream(assetStream);
            ca = cf.generateCertificate(is);
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if(ca != null && request != null) {
            request.setCertificate(ca);
        }
    }

    private boolean isChineseLocale() {
        return SdkConfig.getInstance().getContext().getResources().getConfiguration().locale.getLanguage().endsWith("zh");
    }
}
