/*
 * Records which plugins have been downloaded, as a JSON array of [identifier, model, version]
 * string triples stored under one key in the plugin_cache preferences. Every operation reads the
 * whole list, edits it in memory and writes it back. All three public methods are synchronized on
 * the singleton so that two saves cannot interleave their reads and writes. While SdkConfig has no
 * context, reads return an empty list and writes are skipped.
 */
package com.branoro.msmartsdk.h5;

import android.content.Context;
import android.content.SharedPreferences;

import com.branoro.msmartsdk.access.SdkConfig;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * 已下载插件的记录（偏好 "plugin_cache"）：每条为 {标识, 型号, 版本号}，按 标识 + 型号 唯一
 */
final class PluginCache {

    private static final PluginCache INSTANCE = new PluginCache();
    private static final String PREFS = "plugin_cache";
    private static final String KEY = "plugins";

    private PluginCache() {
    }

    static PluginCache getInstance() {
        return INSTANCE;
    }

    synchronized List<String[]> getPlugins() {
        List<String[]> plugins = new ArrayList<>();
        SharedPreferences sp = prefs();
        if (sp == null) {
            return plugins;
        }
        try {
            // A missing key parses as an empty array; a malformed value stops parsing and returns
            // the entries read up to that point.
            JSONArray array = new JSONArray(sp.getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONArray item = array.getJSONArray(i);
                // The null fallback leaves absent positions as null instead of empty strings.
                plugins.add(new String[]{item.optString(0, null), item.optString(1, null), item.optString(2, null)});
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return plugins;
    }

    /**
     * 记下一个已下载的插件，同一 标识 + 型号 的旧记录被替换
     */
    synchronized void saveConfig(String identifier, String modelNum, String versionCode) {
        // Calls the synchronized getPlugins while this thread already holds the same lock, which
        // Java allows.
        List<String[]> plugins = getPlugins();
        remove(plugins, identifier, modelNum);
        plugins.add(new String[]{identifier, modelNum, versionCode});
        store(plugins);
    }

    synchronized void removePlugin(String identifier, String modelNum) {
        List<String[]> plugins = getPlugins();
        remove(plugins, identifier, modelNum);
        store(plugins);
    }

    private static void remove(List<String[]> plugins, String identifier, String modelNum) {
        // Walks backwards so that removing index i does not shift entries still to be checked,
        // which lets every duplicate be removed in one pass.
        for (int i = plugins.size() - 1; i >= 0; i--) {
            String[] p = plugins.get(i);
            // String.valueOf makes a null argument compare as the text "null" instead of throwing.
            if (String.valueOf(identifier).equals(p[0]) && String.valueOf(modelNum).equals(p[1])) {
                plugins.remove(i);
            }
        }
    }

    private void store(List<String[]> plugins) {
        SharedPreferences sp = prefs();
        if (sp == null) {
            return;
        }
        JSONArray array = new JSONArray();
        for (String[] p : plugins) {
            JSONArray item = new JSONArray();
            item.put(p[0]);
            item.put(p[1]);
            item.put(p[2]);
            array.put(item);
        }
        // apply() writes to disk asynchronously, but the in-memory preferences change at once, so
        // the next getPlugins already sees the new list.
        sp.edit().putString(KEY, array.toString()).apply();
    }

    private static SharedPreferences prefs() {
        Context context = SdkConfig.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
