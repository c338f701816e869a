/*
 * Presenter that loads data through YouZanBussModel and routes the outcome to YouZanBussView:
 * loaded data goes to showResult, error and failure texts become toasts, and an empty result is
 * ignored. The view and model fields inherited from the base presenter are copied into final
 * fields, which happens once the constructor's super call has returned.
 */
package com.welvaza.mp.gains.module.youzanbuss.presenter;

import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.mp.gains.module.youzanbuss.contract.YouZanBussIPresenter;
import com.welvaza.mp.gains.module.youzanbuss.contract.YouZanBussView;
import com.welvaza.mp.gains.module.youzanbuss.imp.YouZanBussModel;

public class YouZanBussPresenter extends BasePresenter<YouZanBussModel, YouZanBussView> implements YouZanBussIPresenter {
    private final YouZanBussView mView = view;
    private final YouZanBussModel mModel = model;

    public YouZanBussPresenter(YouZanBussView view) {
        super(view);
    }

    @Override
    public void loadData() {
        // No parameters are sent; the null map goes straight on to the model's request.
        mModel.requestData(null, new TypedResponseCallback<Object>() {
            @Override
            public void onDataLoaded(Object s) {
                if (null != mView){
                    mView.showResult(s);
                }
            }

            @Override
            public void onError(int i, String s) {
                mView.showToast5(s);
            }

            @Override
            public void onFailure(int i, String s) {
                mView.showToast5(s);
            }

            @Override
            public void onEmpty(String s) {

            }
        });
    }

    @Override
    protected YouZanBussModel createModel() {
        return new YouZanBussModel();
    }
}
