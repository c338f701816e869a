/*
 * Listener for single requests: RequestBuilder passes its context to onResponse and onError, then
 * calls onStart when the run finishes.
 */
package com.framework.lib.net.simple;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;

public abstract class SingleCallback implements Callback{
	public abstract void onResponse(RequestContext context, IRequest request,IResponse response);
	
    public abstract void onError(RequestContext context, IRequest request, IResponse response);
    
    public void onStart(){}
}
