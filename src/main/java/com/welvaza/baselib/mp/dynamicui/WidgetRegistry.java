/*
 * Holds three maps from widget key to fully qualified class name, filled by register from any
 * number of providers, and resolves a key to a Class by reflection on each lookup. A later
 * provider overrides an earlier entry with the same key, because putAll replaces it. Lookups
 * return null for a null key, an unregistered key, or a class name that cannot be loaded.
 */
package com.welvaza.baselib.mp.dynamicui;

import com.welvaza.baselib.mp.dynamicui.base.MenuWidget;
import com.welvaza.baselib.mp.dynamicui.base.RequestWidget;
import com.welvaza.baselib.mp.dynamicui.base.SimpleServiceView;

import java.util.HashMap;
import java.util.Map;

public class WidgetRegistry {
    /**
     * The initial capacities are only sizing hints; the maps grow as providers register.
     */
    private final Map<String, String> rendererMap = new HashMap<>(1);
    private final Map<String, String> menuWidgetMap = new HashMap<>(10);
    private final Map<String, String> requestWidgetMap = new HashMap<>(10);

    /**
     * INSTANCE is created when the holder class is first initialized, on the first getInstance
     * call, and the JVM runs that initialization once.
     */
    static class RegistryHolder {
        static final WidgetRegistry INSTANCE = new WidgetRegistry();
    }

    public static WidgetRegistry getInstance() {
        return WidgetRegistry.RegistryHolder.INSTANCE;
    }

    private WidgetRegistry() {

    }

    /**
     * 注册组件路由表
     */
    public void register(WidgetMapProvider provider) {
        // Each map is merged on its own, and keys already present take the provider's values.
        rendererMap.putAll(provider.getRendererMap());
        menuWidgetMap.putAll(provider.getMenuWidgetMap());
        requestWidgetMap.putAll(provider.getRequestWidgetMap());
    }

    /**
     * 根据组件key查找对应的组件类
     */
    public Class<? extends SimpleServiceView> findRendererClass(String key) {
        if (key == null) return null;
        try {
            String className = rendererMap.get(key);
            if (className != null) {
                // Class.forName loads the named class on every lookup, and the cast is unchecked,
                // so a class of the wrong kind is returned as it is and fails only where it is
                // used.
                return (Class<? extends SimpleServiceView>) Class.forName(className);
            }
        } catch (ClassNotFoundException e) {
            // A class that cannot be found is printed, and the method falls through to return
            // null.
            e.printStackTrace();
        }
        return null;
    }

    public Class<? extends MenuWidget> findMenuWidgetClass(String key) {
        if (key == null) return null;
        try {
            String className = menuWidgetMap.get(key);
            if (className != null) {
                return (Class<? extends MenuWidget>) Class.forName(className);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Class<? extends RequestWidget> findRequestWidgetClass(String key) {
        if (key == null) return null;
        try {
            String className = requestWidgetMap.get(key);
            if (className != null) {
                return (Class<? extends RequestWidget>) Class.forName(className);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
