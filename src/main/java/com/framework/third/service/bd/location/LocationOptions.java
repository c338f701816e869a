/*
 * Builder-style settings for a BDLocationService: each setter stores one value and returns this,
 * so calls chain. Instances come only from factory, signIn, sport and transport, and each starts
 * from the private constructor's defaults. setLocationMode and setOpenGps are linked: in
 * Device_Sensors or Hight_Accuracy mode GPS is forced on, so setOpenGps(false) takes effect only
 * in Battery_Saving mode or with no mode set. Foreground-notification settings go in as a group
 * through setNeedForegroundService, and no setter switches them off again.
 */
package com.framework.third.service.bd.location;

import androidx.annotation.DrawableRes;

/**
 * @Description: 定位配置
 */
public class LocationOptions {
    /**
     * 坐标格式
     */
    private CoorType coorType;
    /**
     * 通知栏跳转的Class
     */
    private Class<?> intentClz;
    /**
     * 通知栏图标
     */
    private int notificationSmallIcon;
    /**
     * 定位方式
     */
    private LocationMode locationMode;
    /**
     * 是否使用模拟GPS
     */
    private boolean enableSimulateGps;
    /**
     * 是否忽略WIFI定位抛出的异常
     */
    private boolean ignoreCacheException;
    /**
     * 是否忽略被杀死进程的定位回调
     */
    private boolean ignoreKillProcess;
    /**
     * 是否需要地址信息
     */
    private boolean isNeedAddress;
    /**
     * 是否需要语义化的地址信息
     */
    private boolean isNeedLocationDescribe;
    /**
     * 是否需要新版的城市
     */
    private boolean needNewVersionRgc;
    /**
     * 是否设置后台定位
     */
    private boolean isNeedBackgroundLocation;
    /**
     * 是否需要方向
     */
    private boolean isNeedDeviceDirect;
    /**
     * 扫描间隔，0为单次定位，大于1000时生效
     */
    private int scanSpan;
    /**
     * WIFI定位周期
     */
    private int wifiCacheTimeOut;
    /**
     * 是否开启定位驱动导航
     */
    private boolean locationNotify;
    /**
     * 是否需要打开GPS定位
     */
    private boolean openGps;
    /**
     * 是否需要通知栏
     */
    private boolean isNeedForegroundService;
    /**
     * 是否需要忽略省电模式
     */
    private boolean isIgnoringBatteryOptimizations;

    /**
     * 定位模式
     */
    public enum LocationMode {
        /**
         * 低功耗模式
         */
        Battery_Saving,
        /**
         * 仅用设备定位模式
         */
        Device_Sensors,
        /**
         * 高精度定位模式
         */
        Hight_Accuracy
    }

    /**
     * 坐标系类型
     */
    public enum CoorType {
        /**
         * 国测局加密经纬度坐标,地图显示的默认坐标，精度较高，比GPS坐标偏移500米以内
         */
        GCJ02("gcj02"),
        /**
         * 百度加密经纬度坐标，基于国测局进行百度加密算法的坐标，精度最高，百度地图特有坐标
         */
        BD09ll("bd09ll"),
        /**
         * 百度加密平面墨卡托坐标，精度较高，只有百度地图有此定位
         */
        BD09("bd09"),
        /**
         * 默认
         */
        NONE("");

        /**
         * Text form of the coordinate type, returned by getValue.
         */
        private String value;

        CoorType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Private, so every instance passes through these defaults. Because Hight_Accuracy is set,
     * openGps ends up true. Fields not touched here stay at Java defaults: scanSpan 0,
     * wifiCacheTimeOut 0, the address and direction flags false, and no foreground service.
     */
    private LocationOptions() {
        this.setLocationMode(LocationMode.Hight_Accuracy) //设置高精度定位模式
                .setCoorType(CoorType.BD09ll) //设置坐标系
                .setIgnoreCacheException(true)  //忽略网络定位异常
                .setIgnoreKillProcess(true) //杀死进程时终止定位获知回调
                .setEnableSimulateGps(false) //不使用模拟GPS定位
                .setNeedNewVersionRgc(true);//设置true时使用最新版本的定位
    }

    /**
     * 创建定位配置实例
     */
    public static LocationOptions factory() {
        // Returns only the constructor defaults, with none of the preset tweaks below.
        return new LocationOptions();
    }

    /**
     * 快速创建用于登签到
     *
     * @return LocationOptions
     */
    public static LocationOptions signIn() {
        // Result traced: Hight_Accuracy, BD09ll, openGps true, scanSpan 0, address and location
        // description on, wifiCacheTimeOut 10000, locationNotify off.
        LocationOptions locationOptions = new LocationOptions();
        locationOptions
                .setLocationNotify(false)//是否开启GPS驱动导航
                .setScanSpan(0)//0单次定位 平时定位设置大于等于1000
                .setNeedAddress(true)//是否返回地址
                .setNeedLocationDescribe(true)
                .setWifiCacheTimeOut(10000);//设置wifi定位超时时长
        return locationOptions;
    }

    /**
     * 快速创建用于运动模式
     *
     * @return LocationOptions
     */
    public static LocationOptions sport() {
        LocationOptions locationOptions = new LocationOptions();
        // setNeedNewVersionRgc(true) repeats the constructor default; this preset asks for updates
        // every 1000 with address but no location description.
        locationOptions
                .setLocationNotify(true)
                .setScanSpan(1000)
                .setNeedNewVersionRgc(true)
                .setNeedAddress(true)
                .setNeedLocationDescribe(false)
                .setWifiCacheTimeOut(1000);
        return locationOptions;
    }

    /**
     * 快速创建用于运输模式
     *
     * @return LocationOptions
     */
    public static LocationOptions transport() {
        LocationOptions locationOptions = new LocationOptions();
        // Identical to sport except that scanSpan is 3000 instead of 1000.
        locationOptions
                .setLocationNotify(true)
                .setScanSpan(3000)
                .setNeedNewVersionRgc(true)
                .setNeedAddress(true)
                .setNeedLocationDescribe(false)
                .setWifiCacheTimeOut(1000);
        return locationOptions;
    }

    public CoorType getCoorType() {
        return coorType;
    }

    public Class<?> getIntentClz() {
        return intentClz;
    }

    public int getNotificationSmallIcon() {
        return notificationSmallIcon;
    }

    /**
     * 设置坐标系
     */
    public LocationOptions setCoorType(CoorType coorType) {
        // Any value, null included, is stored without a check.
        this.coorType = coorType;
        return this;
    }

    public LocationMode getLocationMode() {
        return locationMode;
    }

    /**
     * 设置定位方式
     */
    public LocationOptions setLocationMode(LocationMode locationMode) {
        // Switching to Battery_Saving does not reset openGps, so a true left by an earlier mode
        // stays true until setOpenGps(false) is called.
        this.locationMode = locationMode;
        //如果是仅用设备定位和高精度模式下，需要开启GPS
        if (locationMode == LocationMode.Device_Sensors || locationMode == LocationMode.Hight_Accuracy) {
            // The argument is true, so openGps becomes true whether or not setOpenGps's own mode
            // check applies.
            this.setOpenGps(true);
        }
        return this;
    }

    public boolean isEnableSimulateGps() {
        return enableSimulateGps;
    }

    /**
     * 设置是否使用模拟GPS
     */
    public LocationOptions setEnableSimulateGps(boolean enableSimulateGps) {
        this.enableSimulateGps = enableSimulateGps;
        return this;
    }

    public boolean isIgnoreCacheException() {
        return ignoreCacheException;
    }

    /**
     * 是否忽略WIFI定位抛出的异常
     */
    public LocationOptions setIgnoreCacheException(boolean ignoreCacheException) {
        this.ignoreCacheException = ignoreCacheException;
        return this;
    }

    public boolean isIgnoreKillProcess() {
        return ignoreKillProcess;
    }

    /**
     * 设置是否忽略被杀死进程的定位回调
     */
    public LocationOptions setIgnoreKillProcess(boolean ignoreKillProcess) {
        this.ignoreKillProcess = ignoreKillProcess;
        return this;
    }

    public boolean isNeedAddress() {
        return isNeedAddress;
    }

    /**
     * 设置是否需要地址信息
     */
    public LocationOptions setNeedAddress(boolean needAddress) {
        isNeedAddress = needAddress;
        return this;
    }

    public boolean isNeedBackgroundLocation() {
        return isNeedBackgroundLocation;
    }

    /**
     * 设置后台定位
     */
    public LocationOptions setNeedBackgroundLocation(boolean isNeedBackgroundLocation) {
        this.isNeedBackgroundLocation = isNeedBackgroundLocation;
        return this;
    }

    public boolean isNeedForegroundService() {
        return isNeedForegroundService;
    }

    /**
     * 开启通知栏定位，图标为0时不开启
     *
     * @param clz   跳转通知栏的Class
     * @param resId 通知栏图标
     * @return LocationOptions
     */
    public LocationOptions setNeedForegroundService(Class<?> clz, @DrawableRes int resId) {
        // A resId of 0 ignores the whole call: clz is not stored and isNeedForegroundService keeps
        // its earlier value.
        if (resId == 0) {
            return this;
        }
        this.intentClz = clz;
        this.notificationSmallIcon = resId;
        // Nothing sets this flag back to false, so once enabled it stays enabled for this
        // instance.
        this.isNeedForegroundService = true;
        return this;
    }

    public boolean isNeedDeviceDirect() {
        return isNeedDeviceDirect;
    }

    /**
     * 设置方向
     * 设置是否需要设备方向结果
     */
    public LocationOptions setNeedDeviceDirect(boolean needDeviceDirect) {
        isNeedDeviceDirect = needDeviceDirect;
        return this;
    }

    public boolean isNeedLocationDescribe() {
        return isNeedLocationDescribe;
    }

    public LocationOptions setNeedLocationDescribe(boolean needLocationDescribe) {
        isNeedLocationDescribe = needLocationDescribe;
        return this;
    }

    public boolean isNeedNewVersionRgc() {
        return needNewVersionRgc;
    }

    /**
     * 设置true，使用最新版定位SDK获取地址
     */
    public LocationOptions setNeedNewVersionRgc(boolean needNewVersionRgc) {
        this.needNewVersionRgc = needNewVersionRgc;
        return this;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    /**
     * 扫描间隔，0为单次定位，大于1000时生效
     */
    public LocationOptions setScanSpan(int scanSpan) {
        // Stored unchecked; for example 500 is kept as 500, and how it is applied is up to the
        // consumer.
        this.scanSpan = scanSpan;
        return this;
    }

    public int getWifiCacheTimeOut() {
        return wifiCacheTimeOut;
    }

    /**
     * WIFI过滤时间
     * 多久换一次WIFI定位
     */
    public LocationOptions setWifiCacheTimeOut(int wifiCacheTimeOut) {
        // Stored unchecked; the presets use 10000 for signIn and 1000 for sport and transport.
        this.wifiCacheTimeOut = wifiCacheTimeOut;
        return this;
    }

    public boolean isLocationNotify() {
        return locationNotify;
    }

    /**
     * 是否开启GPS驱动导航
     */
    public LocationOptions setLocationNotify(boolean locationNotify) {
        this.locationNotify = locationNotify;
        return this;
    }

    public boolean isOpenGps() {
        return openGps;
    }

    /**
     * 是否打开GPS
     */
    public LocationOptions setOpenGps(boolean openGps) {
        // Examples: with mode Hight_Accuracy, setOpenGps(false) still leaves true; with
        // Battery_Saving it stores false; with a null mode the argument is stored as given.
        if (this.locationMode == LocationMode.Device_Sensors || this.locationMode == LocationMode.Hight_Accuracy) {
            this.openGps = true;
            return this;
        }
        this.openGps = openGps;
        return this;
    }

    public boolean isIgnoringBatteryOptimizations() {
        return isIgnoringBatteryOptimizations;
    }

    /**
     * No preset sets this, so it stays false unless called directly.
     */
    public LocationOptions setIgnoringBatteryOptimizations(boolean ignoringBatteryOptimizations) {
        isIgnoringBatteryOptimizations = ignoringBatteryOptimizations;
        return this;
    }
}
