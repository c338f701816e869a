/*
 * Router service registered at "/act/get_activitys_service" that inherits request handling from
 * RequestManager and needs no setup in init.
 */
package com.welvaza.mp.activities.routeimpl;

import android.content.Context;

import com.framework.router.facade.annotation.Route;
import com.welvaza.baselib.base.mvp.RequestManager;
import com.welvaza.baselib.router.ActivitysModuleService;

@Route(path = "/act/get_activitys_service")
public class ActivitysModuleImpl extends RequestManager implements ActivitysModuleService
{

    @Override
    public void init(Context context)
    {

    }

}
