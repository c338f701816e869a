package com.welvaza.mp.options.profile.constract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

/**
 * View of the gender screen; the activity overrides the hook.
 */
public class ChooseGenderView extends BaseViewWrapper {

    public ChooseGenderView(@NonNull BaseView view) {
        super(view);
    }

    /**
     * 性别已保存
     */
    public void onGenderSaved(String gender) {
    }
}
