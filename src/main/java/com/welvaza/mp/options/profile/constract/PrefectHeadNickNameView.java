package com.welvaza.mp.options.profile.constract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

/**
 * View of the gender step of profile completion; the activity overrides the hook.
 */
public class PrefectHeadNickNameView extends BaseViewWrapper {

    public PrefectHeadNickNameView(@NonNull BaseView view) {
        super(view);
    }

    /**
     * 资料完善信息（显示在 info_perfect 提示中）
     */
    public void onPrefectSaved(String nickName) {
    }
}
