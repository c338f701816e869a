package com.welvaza.mp.options.profile.constract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

/**
 * View of the avatar and nickname step of profile completion; the activity overrides the hook.
 */
public class PrefectGenderView extends BaseViewWrapper {

    public PrefectGenderView(@NonNull BaseView view) {
        super(view);
    }

    /**
     * 头像已上传，url 为本地图片地址
     */
    public void onPrefectGenderSaved(String url) {
    }
}
