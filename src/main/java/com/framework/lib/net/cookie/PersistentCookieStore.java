/*
 * Keeps cookies in an in-memory map and mirrors them into an encrypted key-value store that is
 * shared across processes. In that store each cookie sits under its own name as a
 * SerializableOkHttpCookies. The single instance from getInstance fills the map from storage when
 * it is first created. A store that lacks the marker key, whose entries hold comma-separated key
 * lists, is rewritten into the one-cookie-per-key layout. saveCookies writes to the map and the
 * store together, and clear wipes both before writing the marker back.
 */
package com.framework.lib.net.cookie;

import android.text.TextUtils;

import app.prefs.MmkvStore;

import com.framework.net.Cookie;
import com.framework.net.HttpUrl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PersistentCookieStore extends MmkvStore {

    private static PersistentCookieStore instance;
    /**
     * Keyed by cookie name alone, so a later cookie with the same name from any domain or path
     * replaces the earlier entry, both here and in the store.
     */
    private final ConcurrentHashMap<String, Cookie> cookieMap;

    /**
     * When this entry is present, restoreCookies treats every other key as a cookie name holding
     * one serialized cookie.
     */
    private static final String COOKIE_MULTI_PROCESS_VERSION_KEY = "cookies_version_key";

    private PersistentCookieStore() {
        cookieMap = new ConcurrentHashMap<>();
        restoreCookies();
    }

    /**
     * Picks how to read the store. No keys at all means a fresh store, so only the marker is
     * written. Keys without the marker go through loadCookies. Keys with the marker are read as
     * one cookie per key, with the marker itself skipped.
     */
    private void restoreCookies() {
        String[] allKey = getAllKeys();
        if ((allKey == null)) {
            //无cookie记录 建立版本存储
            put(COOKIE_MULTI_PROCESS_VERSION_KEY, 1);
        } else  {
            if (!contains(COOKIE_MULTI_PROCESS_VERSION_KEY)) {
                //cookie 存储为老版本cookie
                loadCookies(allKey);
            }else{
                for (String k : allKey) {
                    if(!COOKIE_MULTI_PROCESS_VERSION_KEY.equals(k)) {
                        // The cast assumes each non-marker key holds a serialized cookie; a null
                        // value is skipped.
                        SerializableOkHttpCookies sCookie = (SerializableOkHttpCookies) get(k);
                        if (sCookie != null) {
                            Cookie cookie = sCookie.getCookies();
                            cookieMap.put(cookie.name(), cookie);
                        }
                    }
                }
                put(COOKIE_MULTI_PROCESS_VERSION_KEY, 1);
            }
        }
    }

    private void loadCookies(String[] allKey) {
        for (String key : allKey) {
            // Keys containing '@' are passed over. For any other key, its string value is split on
            // commas and each piece is looked up as a key. For example, a value "a@x,b@x" leads to
            // lookups of "a@x" and "b@x".
            if (!key.contains("@")) {//cookie版本数据判断
                String[] ks = TextUtils.split(getString(key), ",");
                for (String k : ks) {
                    SerializableOkHttpCookies sCookie = (SerializableOkHttpCookies) get(k);
                    if (sCookie != null) {
                        Cookie cookie = sCookie.getCookies();
                        cookieMap.put(cookie.name(), cookie);
                    }
                }
            }
        }

        // The store is rewritten only if something was recovered. super.clear wipes storage but
        // leaves the map intact, unlike this class's clear. If nothing was found, the old entries
        // stay and no marker is written, so the next start runs loadCookies again.
        if (!cookieMap.isEmpty()) {
            //cookie表重组
            super.clear();
            put(COOKIE_MULTI_PROCESS_VERSION_KEY, 1);
            for (Map.Entry<String, Cookie> entry : cookieMap.entrySet()) {
                put(entry.getKey(), new SerializableOkHttpCookies(entry.getValue()));
            }
        }
    }

    /**
     * Synchronized lazy singleton. The first caller pays for the full restore from storage on its
     * own thread.
     */
    public static synchronized PersistentCookieStore getInstance() {
        if (instance == null)
            instance = new PersistentCookieStore();
        return instance;
    }

    public List<Cookie> getCookies() {
        if (cookieMap == null)
            restoreCookies();
        // Returns a fresh copy of the values, so callers may change the list without touching the
        // map. Expired cookies are included; filtering is left to the caller.
        return new ArrayList<Cookie>(cookieMap.values());
    }

    public boolean removeAll() {
        clear();
        return true;
    }

    /** 同 getCookies (the name the web pages call it by) */
    public List<Cookie> getCookieList() { return getCookies(); }

    /** 同 removeAll (the name the sign-in screens call it by) */
    public void clearCookies() { removeAll(); }

    /**
     * A null or empty list is ignored. Each cookie goes to the map and to the store under its
     * name, so the url argument plays no part in where it is kept.
     */
    public void saveCookies(HttpUrl url, List<Cookie> cookies) {
        if (cookies != null && !cookies.isEmpty()) {
            for (Cookie cookie : cookies) {
                String k = cookie.name();
                cookieMap.put(k, cookie);
                put(k, new SerializableOkHttpCookies(cookie));
            }
        }
    }

    /**
     * Wipes storage and the map together, then writes the marker back so the next restore reads
     * the store in the one-cookie-per-key layout.
     */
    @Override
    public MmkvStore clear() {
        super.clear();
        cookieMap.clear();
        put(COOKIE_MULTI_PROCESS_VERSION_KEY, 1);
        return this;
    }

    /**
     * Store settings: named cookies_info, shared across processes and encrypted.
     */
    @Override
    protected String getStoreName() {
        return "cookies_info";
    }

    @Override
    protected boolean isMultiProcess() {
        return true;
    }

    @Override
    protected boolean isEncrypted() {
        return true;
    }

}
