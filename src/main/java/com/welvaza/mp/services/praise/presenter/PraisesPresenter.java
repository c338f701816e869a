/*
 * Loads one page of praise posts for the signed-in user's organization and drives the praise view
 * through its loading, data, empty and error states. loadPraiseDetails builds the request
 * parameters and hands them to the QuizPresenter model. Every callback hides the loading indicator
 * before it shows anything else.
 */
package com.welvaza.mp.services.praise.presenter;

import android.text.TextUtils;

import app.userdata.UserDataStore;
import app.quiz.presenter.QuizPresenter;

import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.mp.services.praise.contract.PraiseIPresenter;
import com.welvaza.mp.services.praise.contract.PraisesView;
import com.welvaza.mp.services.praise.model.PraiseDetailListInfo;

import java.util.HashMap;
import java.util.Map;

public class PraisesPresenter extends BasePresenter<QuizPresenter,PraisesView> implements PraiseIPresenter {
    /**
     * Set once, after the super constructor returns, so these hold whatever view and model
     * BasePresenter had assigned by then. Later changes to those inherited fields are not seen
     * here.
     */
    private final PraisesView mBaseView = view;
    private final QuizPresenter mModel = model;
    public PraisesPresenter(PraisesView mBaseView) {
        super(mBaseView);
    }

    @Override
    protected QuizPresenter createModel() {
        return new QuizPresenter();
    }

    @Override
    public void loadPraiseDetails(String pageNo) {
        // Loading is shown before the request, and each callback path below hides it again.
        mBaseView.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("quizTypeId", "10010");//表扬类型
        params.put("quizRangeId", "1");
        params.put("organId", UserDataStore.getInstance().getUser().organId);
        // pageNo is passed through unchanged as a string, while pageSize is fixed at 10 per
        // request.
        params.put("pageNo", pageNo);
        params.put("pageSize", String.valueOf(10));
        mModel.loadQuizList(params, new TypedResponseCallback() {
            @Override
            public void onDataLoaded(Object data) {
                mBaseView.hideLoading();
                // Any other data type is dropped after loading is hidden, so the view then shows
                // neither a list nor the empty view.
                if (data instanceof PraiseDetailListInfo) {
                    mBaseView.showPraiseDetails((PraiseDetailListInfo) data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                mBaseView.hideLoading();
                mBaseView.showEmptyView();
                // A null or empty message falls back to the default text; otherwise the given
                // message is shown as is.
                mBaseView.showToast5(TextUtils.isEmpty(msg) ? "请求失败" : msg);
            }

            @Override
            public void onFailure(int bizCode, String msg) {
                mBaseView.hideLoading();
                mBaseView.showEmptyView();
                mBaseView.showToast5(TextUtils.isEmpty(msg) ? "请求失败" : msg);
            }

            @Override
            public void onEmpty(String msg) {
                // Empty results show the empty view without a toast, unlike the two error paths
                // above.
                mBaseView.hideLoading();
                mBaseView.showEmptyView();

            }
        });
    }
}
