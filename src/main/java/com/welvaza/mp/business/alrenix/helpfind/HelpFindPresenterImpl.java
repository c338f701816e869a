/*
 * Submits a help request (request text, contact name and phone) to the server as a JSON body
 * through JsonApi, and reports the outcome through the view. submitHelpFind shows the loading
 * state, builds the JSON and posts it. The callback hides loading in preProcess. An empty response
 * counts as success: it shows a confirmation toast and closes the activity. A failure shows the
 * server's message, and data or error results are ignored.
 */
package com.welvaza.mp.business.alrenix.helpfind;

import app.alrenix.api.JsonApi;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 租售-求助Presenter实现
 */
public class HelpFindPresenterImpl extends BasePresenter<JsonApi, HelpFindView> implements IHelpFindPresenter {

    /**
     * Field initializers run after the BasePresenter constructor returns, so this copies whatever
     * model that constructor has already set.
     */
    private final JsonApi mApi = model;

    public HelpFindPresenterImpl(HelpFindView view) {
        super(view);
    }

    @Override
    protected JsonApi createModel() {
        return new JsonApi();
    }

    @Override
    public void submitHelpFind(String findContent, String contactName, String contactTel) {
        mView.showLoading();
        JSONObject params = new JSONObject();
        try {
            params.put("findContent", findContent);
            params.put("contactName", contactName);
            params.put("contactTel", contactTel);
        } catch (JSONException e) {
            // When put throws, the stack trace is printed and the request is still posted with
            // only the keys added before the exception.
            e.printStackTrace();
        }

        mApi.postHelpFind(params, new TypedResponseCallback() {
            @Override
            public void onFailure(int i, String s) {
                mView.showToast5(s);
            }

            @Override
            public void preProcess(IRequest iRequest, IResponse iResponse) {
                mView.hideLoading();
            }

            // An empty response is the success path for this request, so this is where the screen
            // confirms submission and closes.
            @Override
            public void onEmpty(String s) {

                mView.showToast5("提交成功，请等待工作人员处理");
                mView.getActivity().finish();
            }

            @Override
            public void onDataLoaded(Object o) {

            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }
}
