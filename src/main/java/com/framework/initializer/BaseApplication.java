/*
 * Runs the registered AppInitializer's onRelease after the framework's own onTerminate handling.
 */
package com.framework.initializer;

import androidx.multidex.MultiDexApplication;

/**
 * @describe application基类
 */
public abstract class BaseApplication extends MultiDexApplication {

    @Override
    public void onTerminate() {
        super.onTerminate();
        AppInitializer.getInstance().onRelease();
    }
}
