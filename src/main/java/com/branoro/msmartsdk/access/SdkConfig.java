/*
 * Holds the process-wide SDK settings. These are the app identity values given to init, plus
 * session state (session id, cipher key, device token, family id and flags) that other code sets
 * and reads later. The later-set values are volatile, so a write on one thread is seen by reads on
 * others. Only the family id is persisted: it is stored in preferences under "current_family_id"
 * and reloaded by init.
 */
package com.branoro.msmartsdk.access;

import android.content.Context;

import com.branoro.msmartsdk.access.support.PrefsHelper;

public final class SdkConfig {
    private static final SdkConfig instance = new SdkConfig();
    private volatile String familyId;
    private volatile String sessionId;
    private volatile String cipherKey;
    private volatile boolean initialized;
    private String appKey;
    private String appId;
    private String appSecret;
    private String source;
    /**
     * Starts as "", and setDeviceToken maps null to "", so callers can call equals on it without a
     * null check.
     */
    private volatile String deviceToken = "";
    private volatile boolean familyBound;
    private volatile boolean debugMode;
    private Context context;

    public static SdkConfig getInstance() {
        return instance;
    }

    /**
     * Stores the context used later by the locale check and by setFamilyId. Clears initialized,
     * cipher key and session id, then reloads the family id from preferences, falling back to ""
     * when none was saved. Device token, familyBound and debugMode keep their previous values.
     */
    public void init(Context context, String appId, String appKey, String source, String appSecret) {
        this.context = context;
        this.appId = appId;
        this.appKey = appKey;
        this.source = source;
        this.appSecret = appSecret;
        initialized = false;
        cipherKey = null;
        sessionId = null;
        familyId = null;
        familyId = (String) PrefsHelper.get(context, "current_family_id", "");
    }

    /**
     * The signed-in user's id: the SDK keys user relations by the device token.
     */
    public String getUserId() {
        return deviceToken;
    }

    /**
     * Null counts as false, so setDebugMode(null) turns debug mode off.
     */
    public void setDebugMode(Boolean debugMode) {
        this.debugMode = Boolean.TRUE.equals(debugMode);
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSource() {
        return source;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public Context getContext() {
        return context;
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getCipherKey() {
        return cipherKey;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public boolean isFamilyBound() {
        return familyBound;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setCipherKey(String cipherKey) {
        this.cipherKey = cipherKey;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken == null ? "" : deviceToken;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getAppId() {
        return appId;
    }

    public void setFamilyBound(boolean familyBound) {
        this.familyBound = familyBound;
    }

    /**
     * Sets the in-memory id and writes it to preferences, so the next init restores it.
     */
    public void setFamilyId(String familyId) {
        this.familyId = familyId;
        PrefsHelper.put(context, "current_family_id", familyId);
    }

    public void setReserved(boolean reserved) {
        // no-op
    }
}
