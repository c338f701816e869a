/*
 * A fluent settings object for trace setup. The private constructor leaves factory() as the only
 * way to get an instance, and each setter returns the same object so calls can chain. By default,
 * ignoring battery optimizations, background location and auto-start of gathering are on, and the
 * foreground service is off.
 */
package com.framework.third.service.bd.trace;

import androidx.annotation.DrawableRes;

public class BDTraceOptions {

    private Class<?> intentClz;
    private int notificationSmallIcon;
    private boolean isIgnoringBatteryOptimizations = true;
    private boolean isNeedBackgroundLocation = true;
    /**
     * This only becomes true through setNeedForegroundService with a non-zero icon, and no setter
     * turns it back off.
     */
    private boolean isNeedForegroundService;
    private boolean autoStartGather = true;

    static public BDTraceOptions factory(){
        return new BDTraceOptions();
    }

    private BDTraceOptions(){

    }

    public Class<?> getIntentClz() {
        return intentClz;
    }

    public int getNotificationSmallIcon() {
        return notificationSmallIcon;
    }

    public boolean isAutoStartGather() {
        return autoStartGather;
    }

    public boolean isIgnoringBatteryOptimizations() {
        return isIgnoringBatteryOptimizations;
    }

    public boolean isNeedBackgroundLocation() {
        return isNeedBackgroundLocation;
    }

    public boolean isNeedForegroundService() {
        return isNeedForegroundService;
    }

    public BDTraceOptions setAutoStartGather(boolean autoStartGather) {
        this.autoStartGather = autoStartGather;
        return this;
    }

    public BDTraceOptions setIgnoringBatteryOptimizations(boolean ignoringBatteryOptimizations) {
        isIgnoringBatteryOptimizations = ignoringBatteryOptimizations;
        return this;
    }

    public BDTraceOptions setNeedBackgroundLocation(boolean needBackgroundLocation) {
        isNeedBackgroundLocation = needBackgroundLocation;
        return this;
    }

    public BDTraceOptions setNeedForegroundService(Class<?> intentClz ,@DrawableRes int notificationSmallIcon) {
        // A zero icon id makes the whole call a no-op, so intentClz also stays unset; for example,
        // setNeedForegroundService(Main.class, 0) changes nothing.
        if (notificationSmallIcon == 0){
            return this;
        }
        this.intentClz = intentClz;
        this.notificationSmallIcon = notificationSmallIcon;
        this.isNeedForegroundService = true;
        return this;
    }
}
