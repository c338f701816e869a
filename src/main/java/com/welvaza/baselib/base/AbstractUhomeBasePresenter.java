/*
 * Base presenter that also receives network responses. On a successful activity-check request with
 * result code 0 and a non-empty label, it opens the H5 web view action, using the label as the URL
 * and a fixed lottery title. Responses for other requests are ignored, and so are failures.
 */
package com.welvaza.baselib.base;

import android.content.Intent;
import android.text.TextUtils;

import app.activity.request2.ActivityRequest;
import app.core.http.ResponseCallback;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.bean.common.StatusCode;

public abstract class AbstractUhomeBasePresenter<M extends RequestManager,V extends BaseViewWrapper> extends BasePresenter<M,V> implements ResponseCallback {

    public AbstractUhomeBasePresenter(V v) {
        super(v);
    }

    @Override
    public void onSuccess2(IRequest request, IResponse response) {
        // Responses that arrive after the view is gone are dropped, so nothing is started on a
        // missing activity.
        if(view == null){
            return;
        }
        if (request.getActionId() ==  ActivityRequest.TYPE_CHECK_ACTIVITY) {
            if(response.getResultCode() == 0) {
                // The result data is assumed to be a StatusCode for this action id.
                StatusCode data = (StatusCode)response.getResultData();
                if(!TextUtils.isEmpty(data.label)) {
                    Intent intent = new Intent("com.ganglian.uhome.action.WEBVIEW_H5");
                    intent.putExtra("params_title", "抽奖");
                    intent.putExtra("params_url", data.label);
                    view.getActivity().startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onFailure(IRequest request, IResponse response) {

    }
}
