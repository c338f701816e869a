/*
 * Supplies ShareRequestActions as the action class for share requests. It is also the handler that
 * ShareRecordSubmitter passes to the request factory. The instance is obtained under a class-level
 * lock through BaseRequest.getInstance.
 */
package app.share.manager;

import app.share.request.ShareRequestActions;
import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;

public class ShareRequestManager extends BaseApiRequestHandler {

    public static synchronized ShareRequestManager getInstance() {
        return (ShareRequestManager) BaseRequest.getInstance(ShareRequestManager.class);
    }

    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return ShareRequestActions.class;
    }

    /**
     * Empty, so no share action has its reply parsed into result data here.
     */
    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {

    }
}
