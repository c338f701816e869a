/*
 * Base fragment that creates an optional presenter in onCreate, registers it as a lifecycle
 * observer, and keeps the attaching activity in hostActivity. BaseView callbacks map onto toasts
 * and the inherited loadingDialog: createLoadingDialogRes and createLoadingDialogText reuse an
 * existing MessageProgressDialog or build one, and showDialog then displays it. onDestroy
 * dismisses and drops the dialog and clears cached images. It also fills an empty-state layout and
 * offers final request entry points that forward to newRequest or newCachedRequest.
 */
package com.welvaza.baselib.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.res3.DimenRes2;
import app.res3.ColorRes2;
import app.res3.ViewIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.lib.fragment.BaseFrameworkFragment;
import com.framework.lib.net.model.IRequest;
import app.core.http.RequestInterceptor;
import com.framework.lib.net.model.IResponse;
import com.framework.view.dialog.MessageProgressDialog;
import com.framework.view.dialog.callback.DialogCallback;
import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.utils.ToastUtil;
import com.welvaza.baselib.view.dialog.MessageDialog;

public abstract class BaseFragment<P extends IBasePresenter> extends BaseFrameworkFragment implements BaseView {

    /**
     * Assigned in onAttach(Activity); null until the fragment has been attached.
     */
    protected Activity hostActivity;

    protected P presenter;

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void showMessage(String message) {
        // The text passed to showToast is set before showDialog, so it is in place when the dialog
        // appears.
        showToast(message);
        showDialog();
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the activity, the presenter is created after super.onCreate; a null presenter is
        // not registered with the lifecycle.
        presenter = createPresenter();
        if (presenter != null){
            getLifecycle().addObserver(presenter);
        }
    }

    @Override
    public void onDestroy() {
        dismissDialog();
        // Clearing the field makes the next create call build a new dialog on the current activity
        // instead of reusing one tied to this destroyed fragment.
        loadingDialog = null;
        ImageLoaderFacade.clearMemory(getActivity());
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setStatus(boolean canelable, int msg) {
        // The steps are close, then build or reuse from a string resource, then show; the create
        // step dismisses again before it checks for an existing dialog.
        dismissDialog();
        createLoadingDialogRes(canelable, msg);
        showDialog();
    }

    @Override
    public void showMessageRes(int messageId) {
        ToastUtil.showToast(messageId);
    }

    protected void showToast(int messageId) { showMessageRes(messageId); }

    protected void createLoadingDialogRes(boolean canelable, int msg){
        // An existing dialog is reused and only its cancelable flag is reapplied, so the
        // constructor's flag counts only when the dialog is first built.
        dismissDialog();
        if (loadingDialog == null) {
            loadingDialog = new MessageProgressDialog(getActivity(),canelable,msg);
        } else {
            showToastById(msg);
            setLoadingCancelable(canelable);
        }
    }

    @Override
    public void setStatusMessage(boolean cancelable, String message) {
        dismissDialog();
        createLoadingDialogText(cancelable, message);
        showDialog();
    }

    @Override
    public void showToast5(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void setProgress(int hasDown, int totalLength) {
        ToastUtil.showToast(hasDown, totalLength);
    }

    protected void createLoadingDialogText(boolean canelable, String msg){
        dismissDialog();
        if (loadingDialog == null) {
            loadingDialog = new MessageProgressDialog(getActivity(),canelable,msg);
        } else {
            // Same reuse rule as createLoadingDialogRes, but the message is a string.
            showToast(msg);
            setLoadingCancelable(canelable);
        }
    }

    @Override
    public void showCodeMessage(int code, String message) {
        ToastUtil.showToast(code, message);
    }

    /**
     * 显示确认对话框
     */
    protected void showButtonDialog(String title, String leftText, String rightText, String message, DialogCallback callback) {
        new MessageDialog.Builder(getActivity()).setListener(callback).setTitle(title)
                .setLeftText(leftText).setRightText(rightText).setMessage(message)
                .setCancelable2(true).build().show();
    }

    protected void showEmptyPage(@DrawableRes int res, @StringRes int txtres) {
        setEmptyView(0, res, txtres);
    }
    /**
     * 创建presenter
     */
    protected P createPresenter(){
        return null;
    }

    protected void onContentViewCreated(View contentView) {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onFailure(IRequest request, IResponse errorResponse) {
    }

    /**
     * 更新加载对话框的消息
     */
    @Override
    protected void showToast(CharSequence message) {
        // This override shows no toast; it replaces the loading dialog's message, does nothing
        // when no dialog exists, and relies on the dialog being a MessageProgressDialog.
        if (loadingDialog == null) {
            return;
        }
        ((MessageProgressDialog) loadingDialog).setMessage(message);
    }

    /**
     * Does nothing before a dialog exists.
     */
    protected void setLoadingCancelable(boolean cancelable) {
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.setCancelable(cancelable);
    }


    /**
     * 显示空状态页面
     *
     * @param state   顶部图片
     * @param iconres 图片
     * @param txtres  文字
     */
    protected void setEmptyView(int state, int iconres, int txtres) {

        // When state is above 0 it is used as the drawable for the top image, which is then shown.
        // showEmptyPage passes 0, so the top image is hidden and debug builds restyle the text.
        ImageView noresultImg = (ImageView) findView(ViewIds.empty_top_img);
        ImageView imagevie = (ImageView) findView(ViewIds.empty_img);
        TextView txtView = (TextView) findView(ViewIds.emptytxt);
        if (null != noresultImg) {
            if (state > 0) {
                noresultImg.setVisibility(View.VISIBLE);
                noresultImg.setImageResource(state);
            } else {
                noresultImg.setVisibility(View.GONE);
                if (AppConfig.isDebug() && txtView != null) {
                    // 获取尺寸大小
                    txtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenRes2.x30));
                    txtView.setTextColor(getResources().getColor(ColorRes2.gray4));
                    // 获取对应的尺寸。
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) txtView.getLayoutParams();
                    params.setMargins(0, getResources().getDimensionPixelOffset(DimenRes2.x26), 0, 0);
                }
            }
        }

        if (iconres > 0 && null != imagevie) {
            imagevie.setImageResource(iconres);
        }
        // Unlike the icon, the text is applied whenever the text view exists, whatever txtres is.
        if (null != txtView) {
            txtView.setText(txtres);
        }
    }

    // Other names the tab fragments call the requests by: local/plain ones go through newRequest,
    // network (cached) ones through newCachedRequest, as RequestManager.processLocalAction/processNetAction do.
    public final IRequest processLocalAction(RequestInterceptor interceptor, int action, Object params) {
        // Both local names are final and share newRequest, so subclasses cannot send them down a
        // different path.
        return newRequest(interceptor, action, params);
    }

    public final IRequest processLocalRequest(RequestInterceptor interceptor, int action, Object params) {
        return newRequest(interceptor, action, params);
    }

    /** 同 createRequest (as in the activities): its callers, the ride tabs, ask the server */
    public final IRequest sendRequest(RequestInterceptor interceptor, int action, Object params) {
        return newCachedRequest(interceptor, action, params);
    }

    /**
     * processNetAction, processNetworkRequest and createRequest behave exactly like sendRequest.
     */
    public final IRequest processNetAction(RequestInterceptor interceptor, int action, Object params) {
        return newCachedRequest(interceptor, action, params);
    }

    public final IRequest processNetworkRequest(RequestInterceptor interceptor, int action, Object params) {
        return newCachedRequest(interceptor, action, params);
    }

    public final IRequest createRequest(RequestInterceptor interceptor, int action, Object params) {
        return newCachedRequest(interceptor, action, params);
    }
}
