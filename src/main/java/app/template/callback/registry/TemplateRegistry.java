/*
 * Keeps one static list of hosts shared by the whole process, so a result for an Activity can be
 * routed back to the view that asked for it. Views add themselves with register, the find methods
 * match by context and request code, and unregister drops an Activity's hosts.
 */
package app.template.callback.registry;

import android.app.Activity;

import com.framework.template.base.BaseTemplateView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 保存已注册的TemplateHost，按Activity和requestCode查找；
 * 对应Activity销毁时调用unregister注销
 */
public class TemplateRegistry {
    private static List<TemplateHost> hosts = new ArrayList<>();

    /**
     * Duplicates are not checked, so registering the same host twice stores it twice; unregister
     * then removes both copies.
     */
    public static void register(TemplateHost host) {
        synchronized (hosts) {
            hosts.add(host);
        }
    }

    /**
     * Removes every host whose context equals the Activity, going through the iterator so removal
     * during the walk is allowed.
     */
    public static void unregister(Activity activity) {
        if (hosts != null) {
            Iterator<TemplateHost> iterator = hosts.iterator();
            while (iterator.hasNext()) {
                // Each entry is cast to BaseTemplateView to read its context, so every registered
                // host must be one, here and in both find methods.
                BaseTemplateView host = (BaseTemplateView) iterator.next();
                if (host.getContext().equals(activity)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Returns the first host matching both the Activity and the request code, or null when none
     * matches or the list is empty.
     */
    public static TemplateHost findHost(Activity activity, int requestCode) {
        if (hosts != null && hosts.size() > 0) {
            for (TemplateHost host : hosts) {
                BaseTemplateView real = (BaseTemplateView) host;
                if (real.getContext().equals(activity) && real.getRequestCode() == requestCode) {
                    return host;
                }
            }
        }
        return null;
    }

    /**
     * Builds a new list of all hosts owned by the Activity, empty when none match; changing it
     * leaves the registry untouched.
     */
    public static List<TemplateHost> findHosts(Activity activity) {
        List<TemplateHost> target = new ArrayList<>();
        for (TemplateHost host : hosts) {
            BaseTemplateView real = (BaseTemplateView) host;
            if (real.getContext().equals(activity)) {
                target.add(host);
            }
        }
        return target;
    }
}
