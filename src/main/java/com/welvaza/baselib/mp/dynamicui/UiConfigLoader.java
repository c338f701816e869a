/*
 * Process-wide holder of UI configuration read from two asset JSON files. loadConfig reads them on
 * a background thread. The common file fills title-to-class maps and hands them to WidgetRegistry;
 * the flavor file registers fragment classes with FragmentRegistry and keeps the raw JSON for
 * widget params, paddings and group distances. The getters search that JSON by widget type and
 * page key, falling back to an ALL entry and then to defaults. They read fields assigned by the
 * loader thread, so they need loading to have finished.
 */
package com.welvaza.baselib.mp.dynamicui;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;

import com.framework.lib.fragment.BaseFrameworkFragment;
import com.welvaza.baselib.utils.FragmentRegistry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UiConfigLoader {
    /**
     * Group title keys to values, handed to WidgetRegistry as the renderer map.
     */
    private final Map<String, String> groupTitles = new HashMap<>(2);
    /**
     * Section title to MenuWidget class name, handed to WidgetRegistry.
     */
    private final Map<String, String> menuWidgetClassNames = new HashMap<>(15);
    /**
     * Section title to RequestWidget class name, handed to WidgetRegistry.
     */
    private final Map<String, String> requestWidgetClassNames = new HashMap<>(15);
    private final Map<String, String> fragmentClassNames = new HashMap<>(5);
    /**
     * Set at the start of the loader thread's run; once it is set, loadConfig does nothing.
     */
    private boolean loaded = false;
    private JSONArray menuWidgetParams;
    private JSONArray widgetPaddings;
    /**
     * Left, top, right and bottom padding strings from default_padding, returned when no
     * widget-specific padding matches.
     */
    private String[] defaultPadding;
    private JSONObject groupDistances;
    /**
     * Color, distance, left margin and right margin from the ALL entry of group_distance,
     * defaulting to #00000000, x10 and two empty strings; stays null when there is no ALL entry.
     */
    private String[] defaultGroupDistance;


    private UiConfigLoader() {
    }

    /**
     * Reads the whole asset line by line, dropping the line breaks, then uses only the
     * support_widget_clazz object.
     */
    private void loadCommonConfig(Context context) throws IOException, JSONException {
        InputStreamReader isr = new InputStreamReader(getAssetManager(context).open("common_config.json"));
        BufferedReader reader = new BufferedReader(isr);
        StringBuilder buffer = new StringBuilder();

        String s;
        while ((s = reader.readLine()) != null) {
            buffer.append(s);
        }

        reader.close();
        isr.close();
        JSONObject json = new JSONObject(buffer.toString());
        parseCommonConfig(json.optJSONObject("support_widget_clazz"));
    }

    /**
     * Reads flavor_config.json the same way and registers fragments before storing the param,
     * padding and distance JSON.
     */
    private void loadFlavorConfig(Context context) throws IOException, JSONException {
        InputStreamReader isr = new InputStreamReader(getAssetManager(context).open("flavor_config.json"));
        BufferedReader reader = new BufferedReader(isr);
        StringBuilder buffer = new StringBuilder();

        String s;
        while ((s = reader.readLine()) != null) {
            buffer.append(s);
        }

        reader.close();
        isr.close();
        JSONObject json = new JSONObject(buffer.toString());
        registerFragments(json.optJSONArray("support_fragment"));
       menuWidgetParams = json.optJSONArray("support_request_widget_param");
       widgetPaddings = json.optJSONArray("support_widget_padding");
       groupDistances = json.optJSONObject("group_distance");
        // group_distance and default_padding must be present, since both objects are dereferenced
        // directly.
        JSONObject gd = groupDistances.optJSONObject("ALL");
        if (gd != null) {
            defaultGroupDistance = new String[]{gd.optString("color", "#00000000"), gd.optString("distance", "x10"), gd.optString("leftMargin", ""), gd.optString("rightMargin", "")};
        }

        JSONObject p = json.optJSONObject("default_padding");
        defaultPadding = new String[]{p.optString("leftPadding"), p.optString("topPadding"), p.optString("rightPadding"), p.optString("bottomPadding")};
    }

    private AssetManager getAssetManager(Context context) {
        return context.getAssets();
    }

    public static UiConfigLoader getInstance() {
        return ConfigHolder.INSTANCE.loader;
    }

    /**
     * Uses the first entry whose widget_type equals widgetType and builds a Bundle from its ALL
     * key/value pairs, then its pageKey pairs. Returns null when no entry matches, when the params
     * JSON is absent, or when both arrays are missing or empty.
     */
    public Bundle getWidgetBundle(String pageKey, String widgetType) {
        Bundle options = null;
        if (menuWidgetParams != null && menuWidgetParams.length() > 0) {
            int rpCount = menuWidgetParams.length();

            for (int rpIdx = 0; rpIdx < rpCount; ++rpIdx) {
                JSONObject rpJson = menuWidgetParams.optJSONObject(rpIdx);
                if (rpJson.optString("widget_type").equals(widgetType)) {
                    JSONArray postParamsArray = rpJson.optJSONArray("ALL");
                    JSONArray pageParamsArray = rpJson.optJSONArray(pageKey);
                    if (pageParamsArray == null && postParamsArray == null) {
                        return null;
                    }

                    if ((pageParamsArray == null || pageParamsArray.length() <= 0) && (postParamsArray == null || postParamsArray.length() <= 0)) {
                        return null;
                    }

                    options = new Bundle();
                    if (postParamsArray != null && postParamsArray.length() > 0) {
                        int pCount = postParamsArray.length();

                        for (int pIdx = 0; pIdx < pCount; ++pIdx) {
                            JSONObject pJson = postParamsArray.optJSONObject(pIdx);
                            options.putString(pJson.optString("key"), pJson.optString("value"));
                        }
                    }

                    // Page pairs are written after ALL pairs, so the page value wins for a shared
                    // key: ALL size=1 and page size=2 give size=2.
                    if (pageParamsArray != null && pageParamsArray.length() > 0) {
                        int pCount = pageParamsArray.length();

                        for (int pIdx = 0; pIdx < pCount; ++pIdx) {
                            JSONObject pJson = pageParamsArray.optJSONObject(pIdx);
                            options.putString(pJson.optString("key"), pJson.optString("value"));
                        }
                    }

                    return options;
                }
            }

            return options;
        } else {
            return options;
        }
    }

    /**
     * Starts both loads on a new thread and returns at once. The common file is read before the
     * flavor file; an IO or JSON error stops the load at that point and is printed. The log line
     * reports the time since loadConfig was called.
     */
    public void loadConfig(Context context) {
        if (!loaded) {
            long start = System.currentTimeMillis();
            (new Thread(new Runnable() {
                public void run() {
                    loaded = true;

                    try {
                        loadCommonConfig(context);
                        loadFlavorConfig(context);
                        Log.e("HHSJHHSJ", "加载配置耗时： " + (System.currentTimeMillis() - start));
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }

                }
            })).start();
        }
    }

    /**
     * Fills the three maps from the group_title, menu_widget and request_widget arrays, each of
     * which must be present when configs is; a later duplicate key replaces an earlier one. Then
     * it registers a provider whose getters return these same map objects. The provider is
     * registered even when configs is null, and then exposes empty maps.
     */
    private synchronized void parseCommonConfig(JSONObject configs) {
        int i;

        JSONObject keyValue;
        if (configs != null) {
            JSONArray key_value_array = configs.optJSONArray("group_title");

            int key_valueCount;
            for (key_valueCount = key_value_array.length(), i = 0; i < key_valueCount; ++i) {
                keyValue = key_value_array.optJSONObject(i);
                groupTitles.put(keyValue.optString("key"), keyValue.optString("value"));
            }

            key_value_array = configs.optJSONArray("menu_widget");
            key_valueCount = key_value_array.length();

            for (i = 0; i < key_valueCount; ++i) {
                keyValue = key_value_array.optJSONObject(i);
                menuWidgetClassNames.put(keyValue.optString("key"), keyValue.optString("value"));
            }

            key_value_array = configs.optJSONArray("request_widget");
            key_valueCount = key_value_array.length();

            for (i = 0; i < key_valueCount; ++i) {
                keyValue = key_value_array.optJSONObject(i);
                requestWidgetClassNames.put(keyValue.optString("key"), keyValue.optString("value"));
            }
        }

        WidgetRegistry.getInstance().register(new WidgetMapProvider() {
            @Override
            public Map<String, String> getMenuWidgetMap() {
                return menuWidgetClassNames;
            }

            @Override
            public Map<String, String> getRequestWidgetMap() {
                return requestWidgetClassNames;
            }

            @Override
            public Map<String, String> getRendererMap() {
                return groupTitles;
            }
        });
    }

    /**
     * When FragmentRegistry calls the populator, each entry goes into fragmentClassNames. An entry
     * whose class cannot be loaded is printed and left out of the registry's map but stays in
     * fragmentClassNames.
     */
    private synchronized void registerFragments(final JSONArray fragments) {
        if (fragments != null) {
            FragmentRegistry.getInstance().load(new FragmentRegistry.RegistryPopulator() {
                @Override
                public void populate(Map<String, Class<? extends BaseFrameworkFragment>> map) {
                    int count = fragments.length();
                    for (int i = 0; i < count; ++i) {
                        JSONObject json = fragments.optJSONObject(i);
                        fragmentClassNames.put(json.optString("key"), json.optString("value"));

                        try {
                            map.put(json.optString("key"), (Class<? extends BaseFrameworkFragment>) Class.forName(json.optString("value")));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * For the first entry matching widgetType, uses the pageKey object, then the ALL object, then
     * defaultPadding. The result holds left, top, right and bottom strings, with empty strings for
     * missing keys; no matching entry also gives defaultPadding.
     */
    public String[] getWidgetPadding(String pageKey, String widgetType) {
        if (widgetPaddings != null && widgetPaddings.length() > 0) {
            int rpCount = widgetPaddings.length();

            for (int rpIdx = 0; rpIdx < rpCount; ++rpIdx) {
                JSONObject rpJson = widgetPaddings.optJSONObject(rpIdx);
                if (rpJson.optString("widget_type").equals(widgetType)) {
                    JSONObject dp = rpJson.optJSONObject(pageKey);
                    if (dp == null) {
                        dp = rpJson.optJSONObject("ALL");
                    }

                    if (dp == null) {
                        return defaultPadding;
                    }

                    return new String[]{dp.optString("leftPadding"), dp.optString("topPadding"), dp.optString("rightPadding"), dp.optString("bottomPadding")};
                }
            }

            return defaultPadding;
        } else {
            return defaultPadding;
        }
    }

    /**
     * A page object with at least one key wins, and missing fields become empty strings; an absent
     * or empty page object gives defaultGroupDistance. An empty distance makes createDividerView
     * draw a zero-height line.
     */
    public String[] getGroupDistance(String pageKey) {
        JSONObject json = groupDistances.optJSONObject(pageKey);
        if (json == null) {
            return defaultGroupDistance;
        } else {
            return json.length() > 0 ? new String[]{json.optString("color"), json.optString("distance"), json.optString("leftMargin"), json.optString("rightMargin")} : defaultGroupDistance;
        }
    }

    /**
     * Enum singleton: the JVM creates INSTANCE, and with it the loader, once on first access, so
     * getInstance always returns the same loader.
     */
    private enum ConfigHolder {
        INSTANCE;

        UiConfigLoader loader = new UiConfigLoader();

        private ConfigHolder() {
        }
    }
}
