package cn.raltero.uhome;

import com.framework.net.HttpClientConfig;

/** Starts the backend stand-in (stubs/server) on a free port of this machine and points the app's server setting at it. */
public final class TestServer {

    private TestServer() {
    }

    public static String start() {
        String url = server.Backend.baseUrl();
        HttpClientConfig.setServerOverride(url);
        return url;
    }
}
