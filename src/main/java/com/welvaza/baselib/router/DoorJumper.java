/*
 * Router provider contract; ModuleRouter.getDoorJumper finds its implementation under /door/jump.
 */
package com.welvaza.baselib.router;

import android.content.Context;

import com.framework.router.facade.template.IProvider;

public interface DoorJumper extends IProvider {

    void jump(Context context, boolean isNeedDelCache);
}
