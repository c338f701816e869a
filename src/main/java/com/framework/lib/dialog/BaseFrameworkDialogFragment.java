/*
 * Base dialog fragment that runs subclass hooks in a fixed order. initSettings runs at creation;
 * when a view is built, getLayoutId is inflated and then initViews, initEvents and initDatas run.
 * It also offers toast and dismiss helpers around a dialog field that is dismissed and dropped on
 * destroy.
 */
package com.framework.lib.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.framework.lib.util.ToastUtil;

public abstract class BaseFrameworkDialogFragment extends DialogFragment {

    protected Dialog dialog;
    protected View contentView;

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract int getLayoutId();

    protected abstract void initDatas();

    protected abstract void initEvents();

    protected abstract void initSettings();

    protected void onStartHook() {
    }

    protected void showToast(CharSequence msg) {
        ToastUtil.show(getActivity(), msg);
    }

    protected void dismissDialog() {
        if (this.isDialogShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * False when no dialog is set, so dismissDialog does nothing in that case.
     */
    protected boolean isDialogShowing() {
        return (dialog != null && dialog.isShowing());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so settings are in place before any view or init hook.
        initSettings();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is set, so this comes
        // ahead of inflation.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Views are inflated and the init hooks run once per view lifecycle; contentView is
        // cleared in onDestroyView.
        if (null == contentView) {
            // A layout id of 0 or less skips inflation; the init hooks still run and a null view
            // is returned.
            if (getLayoutId() > 0) {
                contentView = LayoutInflater.from(getActivity()).inflate(getLayoutId(), container);
            }

            initViews(savedInstanceState);
            initEvents();
            initDatas();
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
        dialog = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        onStartHook();
    }
}
