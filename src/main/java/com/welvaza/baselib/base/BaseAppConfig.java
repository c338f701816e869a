/*
 * Supplies app start-up settings: the root folder name, the download manager configuration and the
 * HTTP client builder. initComponents builds a download configuration and passes it to
 * DownloadManager together with the app context. createNetConfig returns a builder whose options
 * are applied through HttpClient helper calls.
 */
package com.welvaza.baselib.base;

import app.core.http.HttpClient;
import app.storage.StoragePaths;

import com.framework.download.DownloadConfig;
import com.framework.download.DownloadManager;
import com.framework.initializer.AppInitializer;
import com.framework.lib.net.cookie.CookieJarImpl;
import com.framework.net.HttpClientConfig;
import com.welvaza.baselib.config.AppConfig;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Describe: 应用初始化配置
 */
public class BaseAppConfig extends app.common.base.init.AppInitializer {

    //根文件夹
    @Override
    protected String getRootFolderName() {
        return AppConfig.baseUrl;
    }

    //下载组件配置
    @Override
    public void initComponents() {
        DownloadConfig.DownloadConfigBuilder downloadConfigBuilder = DownloadConfig.builder();
        // Both download timeouts are 30000 ms, that is 30 seconds. Breakpoint resume lets an
        // interrupted download continue from its saved position.
        downloadConfigBuilder.setConnectTimeout(30000);
        downloadConfigBuilder.setReadTimeout(30000);
        downloadConfigBuilder.setBreakpointResume(true);
        downloadConfigBuilder.setUserAgent("GANGLIAN");
        downloadConfigBuilder.setDownloadPath(StoragePaths.getDownloadsDir());
        DownloadConfig downloadConfig = downloadConfigBuilder.build();
        DownloadManager.init(AppInitializer.getContext(), downloadConfig);
    }

    //网络框架配置
    @Override
    public HttpClientConfig.HttpClientConfigBuilder createNetConfig() {
        HttpClientConfig.HttpClientConfigBuilder cfg = new HttpClientConfig.HttpClientConfigBuilder();
        // The four 10000 ms timeouts are set through HttpClient directly, not on cfg.
        HttpClient.setTimeouts(10000, 10000, 10000, 10000);
        HttpClient.setFollowRedirects(cfg, true);
        HttpClient.setRetryOnFailure(cfg, false);
        HttpClient.addInterceptor(cfg, new CookieJarImpl());
        // Host names are checked by handing them to the platform's default HttpsURLConnection
        // verifier.
        HttpClient.setHostnameVerifier(cfg, new HostnameVerifier() {
            @Override
            public boolean verify(String arg0, SSLSession arg1) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(arg0, arg1);
            }
        });
        HttpClient.setSslCertificates(cfg, null, null, null);

        // Once AppInitializer reports it is initialized, a logging interceptor is added; otherwise
        // the proxy is disabled. Only one of the two ever happens.
        if (AppInitializer.isInitialized()) {
            HttpClient.addLoggingInterceptor(cfg);
        } else {
            HttpClient.disableProxy(cfg);
        }
        return cfg;
    }

    protected void onRelease() {
        throw new AbstractMethodError();
    }
}
