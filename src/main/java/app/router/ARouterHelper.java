/*
 * Static front for ARouter: init forwards the application to ARouter.init, and both getters return
 * ARouter.getInstance().
 */
package app.router;

import android.app.Application;

import com.framework.router.launcher.ARouter;

/**
 * 模块路由的入口：初始化路由表，取路由实例（build(path).navigation() 取服务或打开页面）。
 */
public final class ARouterHelper {

    /**
     * Private, so the helper is used only through its static methods.
     */
    private ARouterHelper() {
    }

    /** 应用启动时调用一次，先于任何 build/navigation。 */
    public static void init(Application application) {
        ARouter.init(application);
    }

    public static ARouter getInstance() {
        return ARouter.getInstance();
    }

    /** 同 {@link #getInstance()}。 */
    public static ARouter getRouter() {
        return ARouter.getInstance();
    }
}
