/*
 * Router provider contract; ModuleRouter.getActJumper finds its implementation under the path
 * /act/jump.
 */
package com.welvaza.baselib.router;

import android.content.Context;

import com.framework.router.facade.template.IProvider;

/**
 * 活动跳转
 */
public interface ActJumper extends IProvider {
    void jump(Context context, String actCode, boolean isNeedDelCache);
}
