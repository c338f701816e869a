package app.core.http;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;

/**
 * Lets a handler skip a request and response pair by returning false.
 */
public interface ResponseFilter {
    /**
     * Should handle this request->response sequence.
     *
     * @param request  the request identify a HttpRequest to server.
     * @param response the response contains the result from server.
     */
    boolean shouldHandle(IRequest request, IResponse response);
}
