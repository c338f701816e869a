/*
 * Activity base that owns a location service and ties it to the activity lifecycle. The service is
 * created and initialised in onCreate and gets this activity as its callback on resume. It loses
 * the callback on pause and destroy, and is stopped on pause and on stop.
 */
package com.welvaza.baselib.base;

import android.os.Bundle;

import com.framework.third.service.bd.location.BDLocationService;
import com.framework.third.service.bd.location.LocationCallBack;
import com.welvaza.baselib.base.exception.NoSdkImplementException;
import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.router.ModuleRouter;

/**
 * Describe: 带定位功能的基础activity
 */
public abstract class BaseLocationActivity<P extends IBasePresenter> extends BaseActivity implements LocationCallBack {
    /** 位置服务 */
    protected BDLocationService locationService;

    protected void stopLocation() {
        if (locationService != null) {
            locationService.stop();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If create throws NoSdkImplementException, locationService stays null. Every later
        // lifecycle step checks for null before using it.
        try {
            locationService = ModuleRouter.getLocationServiceFactory().create();
            locationService.init();
        } catch (NoSdkImplementException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationService != null) {
            locationService.removeLocationCallBack();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (locationService != null) {
            locationService.removeLocationCallBack();
        }

        stopLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (locationService != null) {
            locationService.setLocationCallBack(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopLocation();
    }
}
