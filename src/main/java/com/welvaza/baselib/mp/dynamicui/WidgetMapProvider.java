/*
 * Supplies three maps from key to class name, which WidgetRegistry.register merges.
 */
package com.welvaza.baselib.mp.dynamicui;

import java.util.Map;

public interface WidgetMapProvider {
    Map<String, String> getRendererMap();

    Map<String, String> getMenuWidgetMap();

    Map<String, String> getRequestWidgetMap();
}
