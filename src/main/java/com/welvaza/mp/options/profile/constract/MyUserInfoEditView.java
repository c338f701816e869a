package com.welvaza.mp.options.profile.constract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;

/**
 * View of the nickname / description edit screen; the activity overrides the hook.
 */
public class MyUserInfoEditView extends BaseViewWrapper {

    public MyUserInfoEditView(@NonNull BaseView view) {
        super(view);
    }

    public void onEditSuccess() {
    }
}
