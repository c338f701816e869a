/*
 * Presenter of the recharge feedback screen. submitFeedback packs the text into a parameter map
 * and sends it through the ShareLegacyPresenter that createModel supplies as mModel. Whichever
 * callback runs, it hides loading and shows the server's description as a toast.
 */
package com.welvaza.mp.integral.shareapp.presenter;

import app.core.http.ResponseCallback;
import app.share.presenter.ShareLegacyPresenter;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.mp.integral.shareapp.contract.RechargeFeedbackIPresenter;
import com.welvaza.mp.integral.shareapp.contract.RechargeFeedbackView;

import java.util.HashMap;

public class RechargeFeedbackPresenter extends BasePresenter<ShareLegacyPresenter, RechargeFeedbackView> implements RechargeFeedbackIPresenter {


    public RechargeFeedbackPresenter(RechargeFeedbackView view) {
        super(view);
    }

    @Override
    protected ShareLegacyPresenter createModel() {
        return new ShareLegacyPresenter();
    }

    @Override
    public void submitFeedback(String content) {

        HashMap<String, String> params = new HashMap<>();
        // The text goes under the key "context", and every call sends the same sugType "1040".
        params.put("context", content);
        params.put("sugType", "1040");

        mModel.loadLegacyEntry(params, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest iRequest, IResponse iResponse) {
                mView.hideLoading();
                mView.showToast5(iResponse.getResultDesc());
            }

            @Override
            public void onFailure(IRequest iRequest, IResponse iResponse) {
                mView.hideLoading();
                // In the failure callback, result code 0 shows the message and also closes the
                // activity; any other code only shows the message and keeps the screen open.
                if (iResponse.getResultCode() == 0) {
                    mView.showToast5(iResponse.getResultDesc());
                    mView.getActivity().finish();
                } else {
                    mView.showToast5(iResponse.getResultDesc());
                }
            }
        });
    }

}
