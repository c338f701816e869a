/*
 * Loads the about-us content through SettingTaskModel and puts it on the SettingBaseView. Every
 * answer closes the loading dialog, as long as the screen still exists.
 */
package com.welvaza.mp.must.setting;

import app.advert.data.AdvertConfigData;
import app.core.http.ResponseCallback;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BasePresenter;
import com.welvaza.baselib.base.mvp.IBasePresenter;

/**
 * Presenter of the about-us screen: loads the cooperation entries (a dictionary config) and
 * hands them to the view.
 */
public class AboutUsPresenterImpl extends BasePresenter<SettingTaskModel, SettingBaseView> implements IBasePresenter {

    public AboutUsPresenterImpl(SettingBaseView view) {
        super(view);
    }

    @Override
    protected SettingTaskModel createModel() {
        return new SettingTaskModel();
    }

    /**
     * 加载关于我们页面的配置内容
     */
    public void loadAboutUs() {
        // Only onFailure carries the content to the view: a result code of 0 with AdvertConfigData
        // data goes to showPageData, and anything else shows the server's description. onSuccess2
        // only closes the loading dialog.
        model.fetchSettings(new ResponseCallback() {
            @Override
            public void onSuccess2(IRequest request, IResponse response) {
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(IRequest request, IResponse response) {
                // A null view means the screen is gone, so nothing is shown.
                if (view == null) {
                    return;
                }
                view.hideLoading();
                if (response.getResultCode() == 0 && response.getResultData() instanceof AdvertConfigData) {
                    view.showPageData((AdvertConfigData) response.getResultData());
                } else {
                    view.showToast5(response.getResultDesc());
                }
            }
        });
    }
}
