package app.common.base.callback;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;

/**
 * A view that sends its own requests and is told the outcome of each.
 */
public interface NetRequestView {

    void onFailure(IRequest request, IResponse response);
}
