package app.core.http;

import com.framework.lib.net.model.IRequest;

import java.util.Map;

/**
 * An interface represents the request interceptor.
 */
public interface RequestInterceptor {
    /**
     * Called when {@link IRequest} created.
     *
     * @param request the created request
     */
    void onRequestCreated(IRequest request);

    /**
     * Called with a created {@link IRequest} that is to be queued.
     *
     * @param request the created request
     */
    void onRequestQueued(IRequest request);

    /**
     * Supplies the parameter map for the request identified by requestId, built from
     * requestConfig.
     */
    Map<String, String> buildParams(int requestId, Object requestConfig);
}
