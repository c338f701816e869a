/*
 * Loads convenience pages through the ConvenientPresenter model and hands the results to PageView.
 * loadCommonPages fetches a String result, searchPages looks entries up by keyword, and
 * loadPagesByIds fetches entries named in an ids string. None of the loaders calls showLoading
 * itself. On error, failure or an empty result every loader calls stopLoading, and on error or
 * failure it also toasts the message, or a fixed fallback text when that message is null or empty.
 */
package com.welvaza.mp.services.page.presenter;

import android.text.TextUtils;

import app.convenient.presenter.ConvenientPresenter;

import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.mp.services.page.contract.PageIPresenter;
import com.welvaza.mp.services.page.contract.PageView;
import com.welvaza.mp.services.page.model.PageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PagePresenter extends BasePresenter<ConvenientPresenter, PageView> implements PageIPresenter {
    public PagePresenter(PageView baseView) {
        super(baseView);
    }

    @Override
    public void loadCommonPages() {
        model.loadConvenientList(new TypedResponseCallback() {
            @Override
            public void onError(int code, String message) {
                // Only loadCommonPages touches the refresh indicator, and every one of its
                // branches clears it before doing anything else.
                view.setRefreshing(false);
                view.stopLoading();
                view.showToast(TextUtils.isEmpty(message) ? "请求失败" : message);
            }

            @Override
            public void onFailure(int code, String message) {
                view.setRefreshing(false);
                view.stopLoading();
                view.showToast(TextUtils.isEmpty(message) ? "请求失败" : message);
            }

            @Override
            public void onEmpty(String message) {
                view.setRefreshing(false);
                view.stopLoading();
            }

            @Override
            public void onDataLoaded(Object object) {
                // On data only the refresh indicator is cleared. A String result goes to
                // showMessage, which passes it on to showCommonPageIds; other types are ignored.
                view.setRefreshing(false);
                if (object instanceof String){
                    view.showMessage((String) object);
                }
            }

        });
    }

    @Override
    public void searchPages(String keyword) {
        // The keyword is handed as is to the model's loadLocalConvenients, and matching entries
        // come back as a list for showPages.
        model.loadLocalConvenients(keyword, new TypedResponseCallback<ArrayList<PageBean>>() {
            @Override
            public void onError(int code, String message) {
                view.stopLoading();
                view.showToast(TextUtils.isEmpty(message) ? "请求失败" : message);
            }

            @Override
            public void onDataLoaded(ArrayList<PageBean> object) {
                view.showPages(object);
            }

            @Override
            public void onFailure(int code, String message) {
                view.stopLoading();
                view.showToast(TextUtils.isEmpty(message) ? "请求失败" : message);
            }

            @Override
            public void onEmpty(String message) {
                view.stopLoading();
            }
        });
    }

    @Override
    protected ConvenientPresenter createModel() {
        return new ConvenientPresenter();
    }

    @Override
    public void loadPagesByIds(String ids) {
        Map<String, String> params = new HashMap<>();
        // The ids string goes unchanged into a one-entry parameter map under the key ids; the
        // caller decides its format.
        params.put("ids", ids);
        model.loadNewList(params, new TypedResponseCallback<ArrayList<PageBean>>() {
            @Override
            public void onError(int code, String message) {
                view.stopLoading();
                view.showToast(TextUtils.isEmpty(message) ? "请求失败" : message);
            }

            @Override
            public void onDataLoaded(ArrayList<PageBean> object) {
                // Results go to showSelectedPages, which keeps them separate from keyword results
                // shown by showPages.
                view.showSelectedPages(object);
            }

            @Override
            public void onFailure(int code, String message) {
                view.stopLoading();
                view.showToast(TextUtils.isEmpty(message) ? "请求失败" : message);
            }

            @Override
            public void onEmpty(String message) {
                view.stopLoading();
            }
        });
    }
}
