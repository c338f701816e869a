/*
 * Listener with separate success and error callbacks; RequestBuilder calls both without a
 * RequestContext.
 */
package com.framework.lib.net.simple;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;

public abstract class ResponseHandler implements Callback {
    public abstract void onResponse(IRequest request, IResponse response);

    public abstract void onError(IRequest request, IResponse response);
}
