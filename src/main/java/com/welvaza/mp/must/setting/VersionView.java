/*
 * Abstract view wrapper around a BaseView with two optional no-op hooks: one receives VersionInfo
 * and one a loading flag. Both are left for subclasses to override.
 */
package com.welvaza.mp.must.setting;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.baselib.mp.version.VersionInfo;

/**
 * Version view
 */

public abstract class VersionView extends BaseViewWrapper {

    /**
     * version view for wrapping
     * @param view
     */
    public VersionView(BaseView view) {
        super(view);
    }

    public void showVersionInfo(VersionInfo info) {

    }

    public void setVersionLoading(boolean isLoading) {

    }
}
