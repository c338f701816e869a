/*
 * Loads one suggestion by the id read from the activity's intent and keeps its replies in a list
 * that the screen reads through getReplies. In both requests onSuccess2 only hides loading, and
 * the response that reaches onFailure with result code 0 is handled as the result. When
 * submitReply gets that code 0, it clears the input and calls loadDetail again, which refills the
 * same list.
 */
package com.welvaza.mp.options.suggest;

import app.core.http.ResponseCallback;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.mp.suggest.model.SuggestInfo;
import com.welvaza.mp.options.suggest.model.SuggestModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter of one suggestion (its id comes in the screen's "id" extra) and its replies. A sent
 * reply clears the input and reloads the detail, so the reply shows in the list.
 */
public class SuggestDetailPresenterImpl extends BasePresenter<SuggestModel, SuggestDetailView>
        implements SuggestListContract.ISuggestDetailPresenter {

    /**
     * Refilled in place and never replaced, because getReplies hands out this instance.
     */
    private final List<String> replies = new ArrayList<>();

    public SuggestDetailPresenterImpl(SuggestDetailView view) {
        super(view);
    }

    @Override
    protected SuggestModel createModel() {
        return new SuggestModel();
    }

    @Override
    public List<String> getReplies() {
        return replies;
    }

    private String suggestId() {
        // A missing extra gives 0, which is sent as "0"; the id is read again for every request.
        return String.valueOf(view.getActivity().getIntent().getIntExtra("id", 0));
    }

    @Override
    public void loadDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("sugId", suggestId());
        // loadDetail never shows loading itself but hides it in both callbacks, so it also ends
        // the indicator that submitReply started.
        model.loadSuggestDetail(params, new ResponseCallback() {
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
                // A non-zero code shows its description and leaves the current detail and replies
                // unchanged.
                if (response.getResultCode() != 0) {
                    view.showToast5(response.getResultDesc());
                    return;
                }
                // A result of any other type, or no result, is shown as a null detail with an
                // empty reply list.
                SuggestInfo info = response.getResultData() instanceof SuggestInfo
                        ? (SuggestInfo) response.getResultData() : null;
                replies.clear();
                if (info != null && info.replyContents != null) {
                    replies.addAll(info.replyContents);
                }
                view.showDetail(info);
                view.refreshReplies();
            }
        });
    }

    @Override
    public void submitReply(String content) {
        Map<String, String> params = new HashMap<>();
        params.put("sugId", suggestId());
        params.put("context", content);
        view.showLoading();
        model.submitSuggest(params, new ResponseCallback() {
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
                if (response.getResultCode() == 0) {
                    view.clearInput();
                    // Reloads the whole detail instead of adding the content locally, so the list
                    // holds the server's replies.
                    loadDetail();
                } else {
                    view.showToast5(response.getResultDesc());
                }
            }
        });
    }
}
