/*
 * Callback with two methods, onSuccess2 and onFailure, each receiving the IRequest and its
 * IResponse.
 */
package app.core.http;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;

public interface ResponseCallback {
	void onSuccess2(IRequest request, IResponse response);
	void onFailure(IRequest request, IResponse response);
}
