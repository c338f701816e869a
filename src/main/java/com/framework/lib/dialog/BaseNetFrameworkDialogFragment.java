/*
 * Dialog fragment base that, on a successful response, closes its dialog and toasts the result
 * description, and on destroy cancels requests tagged with its hash code.
 */
package com.framework.lib.dialog;

import app.core.http.RequestFactory;
import app.core.http.ResponseCallback;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;

public abstract class BaseNetFrameworkDialogFragment extends BaseFrameworkDialogFragment implements ResponseCallback {

    @Override
    public void onSuccess2(IRequest request, final IResponse response) {
        dismissDialog();
        showToast(response.getResultDesc());
    }

    public final void logMessage(String tag) {
        RequestFactory.cancelRequests(tag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The tag is this instance's hashCode as a decimal string.
        logMessage(Integer.toString(hashCode()));
    }
}
