/*
 * Sends a new suggestion through SuggestModel with its content and the chosen type, sent as
 * sugType. The type stays as setSuggestType last left it. The outcome is handled in onFailure: the
 * description is toasted every time, and code 0 also closes the activity.
 */
package com.welvaza.mp.options.suggest;

import app.core.http.ResponseCallback;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.mp.options.suggest.model.SuggestModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter of the new-suggestion screen. The type starts as "1010", the option checked when the
 * screen opens. A saved suggestion closes the screen.
 */
public class SuggestSubmitPresenterImpl extends BasePresenter<SuggestModel, SuggestSubmitView>
        implements SuggestListContract.ISuggestSubmitPresenter {

    /**
     * setSuggestType stores any value as given, null included, and the value is not reset after a
     * submit.
     */
    private String suggestType = "1010";

    public SuggestSubmitPresenterImpl(SuggestSubmitView view) {
        super(view);
    }

    @Override
    protected SuggestModel createModel() {
        return new SuggestModel();
    }

    @Override
    public void setSuggestType(String type) {
        suggestType = type;
    }

    @Override
    public void submitSuggestion(String content) {
        Map<String, String> params = new HashMap<>();
        params.put("context", content);
        params.put("sugType", suggestType);
        view.showLoading();
        model.listSuggest(params, new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.showToast5(response.getResultDesc());
                // Any other code keeps the screen open after the toast.
                if (response.getResultCode() == 0) {
                    view.getActivity().finish();
                }
            }
        });
    }
}
