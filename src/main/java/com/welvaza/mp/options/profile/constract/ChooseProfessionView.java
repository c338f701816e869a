/*
 * Receives the calls of ChooseProfessionPresenter: list set up, current group expanded, list
 * focused, skip button shown and save result handed back. Every hook is empty, so a screen
 * overrides only those it needs.
 */
package com.welvaza.mp.options.profile.constract;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

/**
 * View of the profession screen; the activity overrides the hooks.
 */
public class ChooseProfessionView extends BaseViewWrapper {

    public ChooseProfessionView(@NonNull BaseView view) {
        super(view);
    }

    /**
     * 职业列表已加载，设置适配器
     */
    public void setupAdapter() {
    }

    public void refreshAdapter() {
    }

    /**
     * 展开用户当前职业所在的分组
     */
    public void onGroupExpand(int groupPosition) {
    }

    public void focusList() {
    }

    /**
     * Called by loadProfessions only when the screen was opened with extra_from 8193.
     */
    public void showSkipButton() {
    }

    /**
     * ChooseProfessionPresenter calls this with true after a refused save, so the user can press
     * it again.
     */
    public void setRightButtonEnabled(boolean enabled) {
    }

    /**
     * 保存完成，result 作为页面结果返回
     */
    public void onSaveComplete(Intent result) {
    }
}
