/*
 * Presenter for video preview: openPreview sends the given code to the model to obtain a preview
 * URL and passes any non-empty URL to the view's playVideo. preProcess hides the loading status
 * and shows the result description when the result code is non-zero; the failure, error and empty
 * callbacks do nothing. An empty code shows a toast instead of making a request.
 */
package com.welvaza.mp.hardware.module.cyberia.presenter;

import android.text.TextUtils;

import app.res.anim.StringIds;
import monitor.presenter.MonitorPreviewPresenter;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.mp.hardware.module.cyberia.contract.CybeRiaPreviewPresenterApi;
import com.welvaza.mp.hardware.module.cyberia.contract.CybeRiaPreviewView;

import org.json.JSONException;
import org.json.JSONObject;

public class CybeRiaPreviewPresenter extends BasePresenter<MonitorPreviewPresenter, CybeRiaPreviewView> implements CybeRiaPreviewPresenterApi {


    public CybeRiaPreviewPresenter(CybeRiaPreviewView view) {
        super(view);
    }

    @Override
    protected MonitorPreviewPresenter createModel() {
        return new MonitorPreviewPresenter();
    }

    @Override
    public void openPreview(String code) {
        // TextUtils.isEmpty treats both null and "" as empty, so neither reaches the model.
        if (!TextUtils.isEmpty(code)) {
            view.setStatus(true, StringIds.loading);
            try {
                JSONObject mParams = new JSONObject();
                mParams.put("code", code);
                model.getPreviewUrl(mParams, new TypedResponseCallback() {
                    @Override
                    public void onDataLoaded(Object data) {
                        // The raw callback hands data over as Object; the cast expects the model
                        // to deliver a String, and any other type throws ClassCastException.
                        handlePreviewUrl((String)data);
                    }

                    @Override
                    public void onFailure(int serror, String errorMsg) {

                    }

                    @Override
                    public void onError(int statusCode, String errorMsg) {

                    }

                    @Override
                    public void onEmpty(String errorMsg) {

                    }

                    @Override
                    public void preProcess(IRequest request, IResponse response) {
                        super.preProcess(request, response);
                        view.hideLoading();
                        if (response.getResultCode() != 0) {
                            view.showToast5(response.getResultDesc());
                        }
                    }

                    public void handlePreviewUrl(String data){
                        // An empty URL is ignored without notice, so the view plays nothing.
                        if(!TextUtils.isEmpty(data)){
                            view.playVideo(data);
                        }
                    }
                });
            } catch (JSONException e) {
                // Hides the loading status shown above, since no request was sent.
                e.printStackTrace();
                if (view != null) {
                    view.hideLoading();
                }
            }
        }else {
            if(view !=null){
                view.showToast5("URI不能为空");
            }
        }
    }
}
