/*
 * Base fragment that inflates its layout once, runs initViews, initEvents and initDatas, and keeps
 * the root view until onDestroy. Later views reuse it without rerunning those hooks. loadData runs
 * lazily: on the first onStart for a plain fragment, or, once setUserVisibleHint has been called,
 * only when the fragment is both started and visible. It also reloads each time it is unhidden.
 * Requests use the fragment as their ResponseCallback, and those tagged with its hash code are
 * cancelled when its view is destroyed.
 */
package com.framework.lib.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;

import app.core.http.RequestFactory;
import app.core.http.RequestInterceptor;
import app.core.http.ResponseCallback;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.framework.lib.util.ToastUtil;

public abstract class BaseFrameworkFragment extends Fragment implements ResponseCallback {

    //根视图
    private View rootView;

    /**
     * True until loadData has run from onStart or a visibility hint; it stops onStart from loading
     * again.
     */
    private boolean loadPending = true;
    private boolean hintReceived = false;
    private boolean userVisible;
    private boolean attached;

    protected Dialog loadingDialog;

    public final IRequest newRequest(RequestInterceptor interceptor, int urlId,
                                     Object dynamicUrlVariableValue) {
        return RequestFactory.createAndEnqueue(this, interceptor, urlId, dynamicUrlVariableValue);

    }

    public final IRequest newCachedRequest(RequestInterceptor interceptor, int urlId,
                                           Object dynamicUrlVariableValue) {
        return RequestFactory.createRequestNoExtra(this, interceptor, urlId, dynamicUrlVariableValue);
    }

    /**
     * Returns null before inflation, after onDestroy, or when the id is absent. A wrong type fails
     * only at the caller's assignment, because the cast is unchecked.
     */
    @SuppressWarnings("unchecked")
    public final <T extends View> T findView(int resId) {
        if (rootView != null) {
            return (T) rootView.findViewById(resId);
        }

        return null;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void initDatas();

    protected abstract void initEvents();

    protected abstract void loadData();

    protected abstract void showToast(CharSequence msg);

    protected void showToastById(int resId) {
        this.showToast(this.getStringById(resId));
    }

    /**
     * Unlike showToastById, this goes through showToastIfAdded, so nothing shows when the fragment
     * is not added.
     */
    protected void showMessageById(int resId) {
        this.showToastIfAdded(this.getStringById(resId));
    }

    protected boolean isDialogShowing() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    protected void showDialog() {
        if (loadingDialog != null && !loadingDialog.isShowing() && !isRemoving()
                && !isDetached()) {
            loadingDialog.show();
        }
    }

    protected void parseArguments(Bundle args) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentHost) {
            FragmentHost host = (FragmentHost) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView outlives onDestroyView, so a view rebuilt after its destruction reuses the same
        // root and skips the init hooks.
        if (rootView == null) {
            if (getLayoutId() > 0) {
                rootView = LayoutInflater.from(getActivity()).inflate(getLayoutId(), container, false);
            }

            parseArguments(getArguments());

            initViews(savedInstanceState);
            initEvents();
            initDatas();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rootView != null) {
            // Detaches the kept root view from its last parent before dropping it.
            ViewParent view = rootView.getParent();
            if (view instanceof ViewGroup) {
                ((ViewGroup) view).removeView(rootView);
            }
            rootView = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissDialog();
        loadingDialog = null;
        // Cancels requests tagged with this fragment's hashCode as a decimal string.
        logMessage(Integer.toString(hashCode()));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        attached = true;

        // With no hint ever received, the first onStart loads. If setUserVisibleHint(false) came
        // first, as for an off-screen page, onStart skips and a later setUserVisibleHint(true)
        // loads instead.
        if (hintReceived ? userVisible && loadPending : loadPending) {
            loadData();
            loadPending = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        hintReceived = true;
        userVisible = isVisibleToUser;

        // Loads on every visible hint after onStart has run, not only the first, since attached
        // stays true once set.
        if (isVisibleToUser && attached) {
            loadData();
            if (loadPending) {
                loadPending = false;
            }
        }
    }

    @Override
    public void onSuccess2(IRequest request, final IResponse response) {
        dismissDialog();
        // Using showToastIfAdded means a response that arrives after removal shows no toast.
        showToastIfAdded(response.getResultDesc());
    }

    protected void showToastIfAdded(CharSequence msg) {
        if (!isAdded()) return;
        ToastUtil.show(getActivity(), msg);
    }

    protected void dismissDialog() {
        if (isDialogShowing()) loadingDialog.dismiss();
    }

    public final void logMessage(String tag) {
        RequestFactory.cancelRequests(tag);
    }

    protected final String getStringById(int resId) {
        // Returns null when the fragment is not added or the id is 0 or less.
        if (!isAdded() || resId <= 0) return null;
        return getActivity().getResources().getString(resId);
    }

}
