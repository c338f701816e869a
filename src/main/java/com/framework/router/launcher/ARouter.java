/*
 * Routing entry point: build turns a path into a Postcard, and navigation completes it against
 * LogisticsCenter and acts on the route type. Provider routes return the cached service instance,
 * activity routes start the activity with the postcard's extras, and any other type is
 * instantiated through its no-argument constructor. When no context is given, the application from
 * init is used, then the context from AppInitializer.
 */
package com.framework.router.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.framework.initializer.AppInitializer;
import com.framework.router.core.LogisticsCenter;
import com.framework.router.facade.Postcard;
import com.framework.router.facade.model.RouteMeta;

/**
 * 路由入口：build(path).navigation() 取服务或打开页面
 */
public final class ARouter {
    private static final String TAG = "ARouter";
    private static volatile ARouter instance;
    /**
     * Set by init and null before it.
     */
    private static Context appContext;

    private ARouter() {
    }

    public static void init(Application application) {
        appContext = application;
        // Loads the tables now; otherwise they would load on the first lookup.
        LogisticsCenter.init();
    }

    public static ARouter getInstance() {
        // Double-checked locking; the volatile field makes sure other threads see a fully built
        // instance.
        if (instance == null) {
            synchronized (ARouter.class) {
                if (instance == null) {
                    instance = new ARouter();
                }
            }
        }
        return instance;
    }

    public Postcard build(String path) {
        if (TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException("route path is empty");
        }
        // Only path and group are set here; type and destination are filled in during navigation.
        return new Postcard(path, extractGroup(path));
    }

    private static String extractGroup(String path) {
        // "/app/main" has its second slash at index 4, giving "app"; "/app" has none, giving "app"
        // as well. The first character is always dropped, so paths are expected to start with '/'.
        int end = path.indexOf('/', 1);
        return end > 0 ? path.substring(1, end) : path.substring(1);
    }

    /**
     * 按服务接口取服务实例，未注册时返回 null
     */
    @SuppressWarnings("unchecked")
    public <T> T navigation(Class<? extends T> service) {
        // The lookup key is the fully qualified interface name; the route found is then completed
        // like any other path.
        RouteMeta meta = LogisticsCenter.findProvider(service.getName());
        if (meta == null) {
            return null;
        }
        Postcard postcard = new Postcard(meta.getPath(), meta.getGroup());
        // This still fails if the provider table's path has no entry in the route map.
        if (!LogisticsCenter.completion(postcard, context(null))) {
            return null;
        }
        return (T) postcard.getProvider();
    }

    public Object navigation(Context context, Postcard postcard) {
        Context current = context(context);
        if (!LogisticsCenter.completion(postcard, current)) {
            Log.w(TAG, "There is no route matched the path [" + postcard.getPath() + "]");
            return null;
        }
        switch (postcard.getType()) {
            case PROVIDER:
                return postcard.getProvider();
            case ACTIVITY:
                // With no context at all, nothing can be started.
                if (current == null) {
                    return null;
                }
                Intent intent = new Intent(current, postcard.getDestination());
                intent.putExtras(postcard.getExtras());
                // Explicit flags replace all others. Without them, a context that is not an
                // Activity gets FLAG_ACTIVITY_NEW_TASK, which Android requires to start an
                // activity from such a context.
                if (postcard.getFlags() != -1) {
                    intent.setFlags(postcard.getFlags());
                } else if (!(current instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                current.startActivity(intent);
                return null;
            default:
                try {
                    // Any other route type is created directly; a failure is logged and gives
                    // null.
                    return postcard.getDestination().getConstructor().newInstance();
                } catch (Exception e) {
                    Log.e(TAG, "create " + postcard.getDestination() + " failed", e);
                    return null;
                }
        }
    }

    private static Context context(Context context) {
        if (context != null) {
            return context;
        }
        // A given context comes first, then the application from init, then AppInitializer's
        // context.
        return appContext != null ? appContext : AppInitializer.getContext();
    }
}
