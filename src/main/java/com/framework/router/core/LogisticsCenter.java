/*
 * Loads generated route tables by fixed class names and answers lookups against them. init
 * instantiates each module's root and provider tables to fill a group index and a provider index,
 * then instantiates every group table to fill one map keyed by path. findRoute, findProvider and
 * completion call init first, so the tables load on first use if nothing loaded them earlier.
 * completion copies a route's data onto a Postcard and, for provider routes, supplies one cached
 * instance per destination class.
 */
package com.framework.router.core;

import android.content.Context;
import android.util.Log;

import com.framework.router.facade.Postcard;
import com.framework.router.facade.enums.RouteType;
import com.framework.router.facade.model.RouteMeta;
import com.framework.router.facade.template.IProvider;
import com.framework.router.facade.template.IProviderGroup;
import com.framework.router.facade.template.IRouteGroup;
import com.framework.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

/**
 * 路由表的装载与查找。生成的表类名是已知的，按名字反射装载（不扫描 dex），
 * 缺少的模块表跳过。
 */
public final class LogisticsCenter {
    private static final String TAG = "ARouter";
    private static final String ROUTES_PACKAGE = "com.framework.router.routes.";

    /**
     * 各模块根表与服务表的类名后缀
     */
    static final String[] MODULES = {
            "mp_activities", "mp_gains", "mp_hardware", "mp_integral", "mp_must", "mp_options",
            "mp_services", "third_bd_location", "third_bd_map", "third_hik_video", "third_jg_push",
            "third_jg_verification", "third_midea_msmart", "third_payapp_icbc", "third_payapp_qmf",
            "third_qq_share", "third_tencent_advert", "third_umeng_analytics", "third_wx", "zLib_base"
    };

    /**
     * Group name to group table class, filled by the root tables.
     */
    private static final Map<String, Class<? extends IRouteGroup>> groupsIndex = new HashMap<>();
    /**
     * Path to route data, filled by the group tables.
     */
    private static final Map<String, RouteMeta> routes = new HashMap<>();
    /**
     * Service interface class name to route data, filled by the provider tables.
     */
    private static final Map<String, RouteMeta> providersIndex = new HashMap<>();
    /**
     * Provider instances keyed by destination class; each is created and initialised once and then
     * reused.
     */
    private static final Map<Class<?>, IProvider> providers = new HashMap<>();
    /**
     * Read and written only inside the synchronized init; set after every table has been
     * processed.
     */
    private static boolean loaded;

    private LogisticsCenter() {
    }

    /**
     * 装载全部模块的根表、分组表和服务表（只做一次）
     */
    public static synchronized void init() {
        if (loaded) {
            return;
        }
        for (String module : MODULES) {
            // For module "third_wx" the class name is
            // "com.framework.router.routes.ARouter$$Root$$third_wx". A module without tables gives
            // null and is skipped.
            IRouteRoot root = newTable(ROUTES_PACKAGE + "ARouter$$Root$$" + module);
            if (root != null) {
                root.loadInto(groupsIndex);
            }
            IProviderGroup providerGroup = newTable(ROUTES_PACKAGE + "ARouter$$Providers$$" + module);
            if (providerGroup != null) {
                providerGroup.loadInto(providersIndex);
            }
        }
        // 分组名与路径首段不一定一致（如 third_service$wx），所以分组表在此全部装入
        for (Class<? extends IRouteGroup> groupClass : groupsIndex.values()) {
            try {
                // A group table that fails to instantiate or load is logged and skipped; loaded is
                // still set, so that group is not tried again.
                groupClass.getConstructor().newInstance().loadInto(routes);
            } catch (Exception e) {
                Log.e(TAG, "load group " + groupClass.getName() + " failed", e);
            }
        }
        loaded = true;
    }

    @SuppressWarnings("unchecked")
    private static <T> T newTable(String className) {
        try {
            return (T) Class.forName(className).getConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (Exception e) {
            Log.e(TAG, "load table " + className + " failed", e);
            return null;
        }
    }

    /**
     * 按路径查找路由信息，未注册时返回 null
     */
    public static RouteMeta findRoute(String path) {
        init();
        return routes.get(path);
    }

    /**
     * 按服务接口类名查找服务的路由信息，未注册时返回 null
     */
    public static RouteMeta findProvider(String serviceName) {
        init();
        return providersIndex.get(serviceName);
    }

    /**
     * 用路由表补全请求；路径未注册时返回 false。服务类型时取出（首次创建并 init）服务实例。
     */
    public static synchronized boolean completion(Postcard postcard, Context context) {
        // The group on the postcard is replaced by the table's group, which may differ from the
        // one taken from the path.
        RouteMeta meta = findRoute(postcard.getPath());
        if (meta == null) {
            return false;
        }
        postcard.setDestination(meta.getDestination());
        postcard.setType(meta.getType());
        postcard.setGroup(meta.getGroup());
        if (meta.getType() == RouteType.PROVIDER) {
            // Only provider routes get an instance; other routes receive just their type,
            // destination and group.
            postcard.setProvider(getProvider(meta.getDestination(), context));
        }
        return true;
    }

    private static IProvider getProvider(Class<?> destination, Context context) {
        IProvider instance = providers.get(destination);
        if (instance == null) {
            try {
                instance = (IProvider) destination.getConstructor().newInstance();
            } catch (Exception e) {
                // Constructor failures and destinations that do not implement IProvider both end
                // here, because the cast is inside the try.
                throw new IllegalStateException("Init provider failed: " + destination.getName(), e);
            }
            // init runs before the instance is cached, so if init throws nothing is stored and the
            // next lookup creates a new instance.
            instance.init(context);
            providers.put(destination, instance);
        }
        return instance;
    }
}
