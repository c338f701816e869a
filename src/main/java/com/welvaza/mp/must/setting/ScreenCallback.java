package com.welvaza.mp.must.setting;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import java.util.function.Supplier;

/**
 * The answer to a request of a settings or profile screen: data and an empty answer both count as
 * done, a refusal or an error shows the server's text. The presenter's view is read when the answer
 * comes; once the screen is gone (view null) nothing is shown.
 */
public abstract class ScreenCallback<T> extends TypedResponseCallback<T> {

    private final Supplier<? extends BaseViewWrapper> screen;
    private final boolean hidesLoading;

    /**
     * @param view         the presenter's current view ({@code () -> view})
     * @param hidesLoading whether the answer ends the loading dialog the request opened
     */
    protected ScreenCallback(Supplier<? extends BaseViewWrapper> view, boolean hidesLoading) {
        this.screen = view;
        this.hidesLoading = hidesLoading;
    }

    /**
     * Data, or null for an empty answer.
     */
    protected abstract void done(T result);

    /**
     * Shows the server's text on the screen.
     */
    protected void refused(String resultDesc) {
        if (screen.get() != null) {
            screen.get().showToast5(resultDesc);
        }
    }

    @Override
    public void preProcess(IRequest request, IResponse response) {
        if (hidesLoading && screen.get() != null) {
            screen.get().hideLoading();
        }
    }

    @Override
    public void onDataLoaded(T result) {
        done(result);
    }

    @Override
    public void onEmpty(String resultDesc) {
        done(null);
    }

    @Override
    public void onFailure(int resultCode, String resultDesc) {
        refused(resultDesc);
    }

    @Override
    public void onError(int actionId, String resultDesc) {
        refused(resultDesc);
    }
}
