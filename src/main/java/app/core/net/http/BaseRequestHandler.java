package app.core.net.http;

import app.core.http.BaseRequest;

/**
 * Shared request handlers: one instance per handler class, kept by {@link BaseRequest}.
 */
public final class BaseRequestHandler {

    private BaseRequestHandler() {
    }

    public static BaseRequest getInstance(Class<? extends BaseRequest> cls) {
        return BaseRequest.getInstance(cls);
    }
}
