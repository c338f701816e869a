/*
 * Wraps the location SDK's client behind BDLocationService, turning framework LocationOptions into
 * SDK options and SDK fixes into LocationInfo objects. The client is built in init and shared by
 * the other methods, so start, stop, restart, the foreground toggles and listener registration
 * have no effect until init has run. destroy stops the client, unregisters the listener and drops
 * both. start asks for location permission, plus background location when the options want it,
 * before starting the client. Each fix the listener receives is sorted into failure or success and
 * posted to the caller's LocationCallBack on the main thread.
 */
package com.framework.third.bd.location;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.annotation.DrawableRes;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.framework.initializer.AppInitializer;
import com.framework.lib.util.AppInfo;
import com.framework.permission.PermissionCallback;
import com.framework.permission.PermissionRequest;
import com.framework.third.service.bd.location.BDLocationService;
import com.framework.third.service.bd.location.LocationCallBack;
import com.framework.third.service.bd.location.LocationInfo;
import com.framework.third.service.bd.location.LocationOptions;

public class BDLocationServiceImpl implements BDLocationService {
    /**
     * Created lazily by init and reused by later init calls; destroy sets it to null, after which
     * start, stop, restart and the foreground toggles do nothing until init runs again.
     */
    private LocationClient mClient;
    /**
     * The listener most recently built by setLocationCallBack; that method unregisters the
     * previous one before building a new one.
     */
    private BDAbstractLocationListener mLocationCallBack;
    /**
     * Options from the last init call, possibly null; start reads them for background permission
     * and the listener reads their scan span.
     */
    private LocationOptions mOptions;
    /**
     * Bound to the main looper so that results reach callers on the main thread.
     */
    private final Handler mHandler;
    /**
     * Set by destroy and cleared by init; isDestroy only reports it.
     */
    private boolean mIsDestory;

    public BDLocationServiceImpl() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 将LocationOptions转为百度地图的LocationClientOption
     *
     * @param options {@link LocationOptions}
     * @return {@link LocationClientOption}
     */
    static LocationClientOption toLocationClientOption(LocationOptions options) {
        // A null options object yields the SDK's default option set instead of failing.
        if (options == null) {
            return new LocationClientOption();
        }
        LocationClientOption mOption = new LocationClientOption();
        // Only these three modes are mapped; any other value, including null, leaves the SDK's
        // default mode in place.
        if (options.getLocationMode() == LocationOptions.LocationMode.Battery_Saving) {
            mOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        } else if (options.getLocationMode() == LocationOptions.LocationMode.Device_Sensors) {
            mOption.setLocationMode(LocationClientOption.LocationMode.Device_Sensors);
        } else if (options.getLocationMode() == LocationOptions.LocationMode.Hight_Accuracy) {
            mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        }

        // NONE keeps the SDK's default coordinate type; any other value passes its getValue result
        // through.
        if (LocationOptions.CoorType.NONE != options.getCoorType()) {
            mOption.setCoorType(options.getCoorType().getValue());
        }

        // The remaining values are copied verbatim, so the scan span set here also decides whether
        // the listener treats the run as single-shot (below 1000).
        mOption.setScanSpan(options.getScanSpan());
        mOption.setOpenGps(options.isOpenGps());
        mOption.setLocationNotify(options.isLocationNotify());
        mOption.setIgnoreKillProcess(options.isIgnoreKillProcess());
        mOption.SetIgnoreCacheException(options.isIgnoreCacheException());
        mOption.setWifiCacheTimeOut(options.getWifiCacheTimeOut());
        mOption.setEnableSimulateGps(options.isEnableSimulateGps());
        mOption.setNeedNewVersionRgc(options.isNeedNewVersionRgc());
        // 设置是否需要地址信息
        mOption.setIsNeedAddress(options.isNeedAddress());

        mOption.setIsNeedLocationDescribe(options.isNeedLocationDescribe());

        mOption.setNeedDeviceDirect(options.isNeedDeviceDirect());

        return mOption;
    }

    /**
     * Builds a new LocationInfo field by field from the SDK fix; the argument must not be null
     * because its getters are called directly.
     */
    static LocationInfo toLocationInfo(BDLocation bdLocation) {
        LocationInfo keepLocationInfo = new LocationInfo();
        keepLocationInfo.latitude = bdLocation.getLatitude();
        keepLocationInfo.longitude = bdLocation.getLongitude();
        keepLocationInfo.addrStr = bdLocation.getAddrStr();
        keepLocationInfo.locationDescribe = bdLocation.getLocationDescribe();

        keepLocationInfo.country = bdLocation.getCountry();
        keepLocationInfo.province = bdLocation.getProvince();
        keepLocationInfo.city = bdLocation.getCity();
        keepLocationInfo.cityCode = bdLocation.getCityCode();
        keepLocationInfo.district = bdLocation.getDistrict();
        keepLocationInfo.street = bdLocation.getStreet();
        keepLocationInfo.adCode = bdLocation.getAdCode();
        keepLocationInfo.town = bdLocation.getTown();

        keepLocationInfo.radius = bdLocation.getRadius();
        keepLocationInfo.coorType = bdLocation.getCoorType();
        keepLocationInfo.locType = bdLocation.getLocType();

        keepLocationInfo.probability = bdLocation.getMockGpsProbability();
        keepLocationInfo.strategy = bdLocation.getMockGpsStrategy();

        // outCn is true only when getLocationWhere returns 0; any other value gives false.
        keepLocationInfo.outCn = bdLocation.getLocationWhere() == 0;

        keepLocationInfo.direction = bdLocation.getDirection();
        keepLocationInfo.satelliteNumber = bdLocation.getSatelliteNumber();
        keepLocationInfo.speed = bdLocation.getSpeed();

        keepLocationInfo.hasAddr = bdLocation.hasAddr();

        // When the SDK supplies a real location it is converted by this same method and nested; a
        // null one leaves realLocation unset.
        final BDLocation bdRealLocation = bdLocation.getReallLocation();
        if (bdRealLocation != null) {
            keepLocationInfo.realLocation = toLocationInfo(bdRealLocation);
        }
        return keepLocationInfo;
    }

    /**
     * On Android O and later a channel is required; it is created once under the id "Location" and
     * reused afterwards. A null intentClz gives an empty Intent, so tapping opens no specific
     * screen. Request code 0 means calls with the same class reuse one PendingIntent, immutable
     * from Android 6 on (Android 12 and later require the flag).
     */
    private Notification getForegroundNotification(Class<?> intentClz, @DrawableRes int notificationSmallIcon) {
        Context context = AppInitializer.getContext();
        //获取一个Notification构造器
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String CHANNEL_ID = "Location";
            if (notificationManager != null && notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.bd_location_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }
            builder = new Notification.Builder(AppInitializer.getContext(), CHANNEL_ID);
        } else {
            builder = new Notification.Builder(AppInitializer.getContext());
        }
        Intent intent;
        if (intentClz == null) {
            intent = new Intent();
        } else {
            intent = new Intent(context, intentClz);
        }
        // CLEAR_TOP together with SINGLE_TOP brings an existing instance of the target activity to
        // the front instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        builder.setContentIntent(contentIntent)
                .setContentTitle(AppInfo.getAppName())
                .setSmallIcon(notificationSmallIcon)
                .setContentText(context.getString(R.string.bd_location_notification_content))
                //点击Notification后自动清除
                .setAutoCancel(true)
                .setVibrate(new long[]{0})
                .setWhen(System.currentTimeMillis());
        return builder.build();
    }

    /**
     * 判断当前App是否已忽略电池优化，未忽略时请求加入白名单
     */
    private void isIgnoringBatteryOptimizations() {
        // The battery optimization API and its settings screen exist only from Android 6 on, so
        // older versions skip the whole check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Context context = AppInitializer.getContext();
            String packageName = context.getPackageName();
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            boolean isIgnoring = pm.isIgnoringBatteryOptimizations(packageName);
            if (!isIgnoring) {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                // NEW_TASK is needed because the application context, not an activity, starts the
                // settings screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("package:" + packageName));
                // A failure to open the screen is only printed; init carries on either way.
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void init() {
        // Defaults: location notify on, address and description requested, wifi cache timeout 3000
        // and scan span 1000; because the listener stops only for spans below 1000, this setup
        // keeps locating until stop is called.
        LocationOptions options = LocationOptions.factory().setLocationNotify(true).setScanSpan(1000).setNeedAddress(true).setNeedLocationDescribe(true).setWifiCacheTimeOut(3000);
        init(options);
    }

    @Override
    public void init(LocationOptions options) {
        // Keeping the client across calls means a repeated init only swaps options; after destroy
        // a fresh client is built here.
        if (mClient == null) {
            mClient = new LocationClient(AppInitializer.getContext());
        }
        // With null options the client still gets the SDK defaults, but the foreground and battery
        // steps below are skipped.
        mOptions = options;
        mClient.setLocOption(toLocationClientOption(options));
        // Clearing the flag lets an instance be used again after destroy.
        mIsDestory = false;
        if (mOptions != null) {
            if (mOptions.isNeedForegroundService()) {
                // Has to run after the client exists, since enableLocInForeground does nothing
                // without one.
                enableLocInForeground(options.getIntentClz(), options.getNotificationSmallIcon());
            }
            if (mOptions.isIgnoringBatteryOptimizations()) {
                isIgnoringBatteryOptimizations();
            }
        }
    }

    @Override
    public void destroy() {
        // Order matters: stop and removeLocationCallBack both need mClient, so they run before it
        // is set to null.
        mIsDestory = true;
        stop();
        removeLocationCallBack();
        mClient = null;
        mLocationCallBack = null;
        mOptions = null;
    }

    @Override
    public boolean isDestroy() {
        return mIsDestory;
    }

    @Override
    public void enableLocInForeground(Class<?> intentClz, @DrawableRes int notificationSmallIcon) {
        if (mClient != null) {
            // Each call builds a fresh notification and always passes it with the id 1.
            mClient.enableLocInForeground(1, getForegroundNotification(intentClz, notificationSmallIcon));
        }
    }

    @Override
    public void disableLocInForeground() {
        if (mClient != null) {
            mClient.disableLocInForeground(true);
        }
    }

    @Override
    public void setLocationCallBack(final LocationCallBack callBack) {
        // Unregistering first leaves at most one of these listeners on the client; without a
        // client the new listener is only stored.
        if (mClient != null && mLocationCallBack != null) {
            mClient.unRegisterLocationListener(mLocationCallBack);
        }
        mLocationCallBack = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(final BDLocation bdLocation) {
                // 扫描间隔小于1秒视为单次定位，收到结果后停止客户端
                if (mOptions != null && mOptions.getScanSpan() < 1000) {
                    stop();
                }
                // stop has already run on the delivering thread; only the result handling is
                // posted, so the caller's methods run on the main thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any single match means failure: a fix whose latitude is exactly 0.0 goes
                        // to locationFailResult with its locType even if that code is not in the
                        // list.
                        int locType = bdLocation.getLocType();
                        // 失败的定位类型码或无效坐标按失败处理
                        if (locType == 167
                                || locType == 63
                                || locType == 62
                                || locType == 0
                                || locType == 67
                                || locType == 505
                                || locType == 162
                                || Double.MIN_VALUE == bdLocation.getLatitude()
                                || Double.MIN_VALUE == bdLocation.getLongitude()
                                || 0d == bdLocation.getLatitude()
                                || 0d == bdLocation.getLongitude()) {
                            // Only the raw SDK code reaches the caller; no LocationInfo is built
                            // on failure.
                            callBack.locationFailResult(bdLocation.getLocType());
                        } else {
                            // On success the whole fix, including any nested real location, is
                            // converted.
                            callBack.locationSuccessResult(toLocationInfo(bdLocation));
                        }
                    }
                });
            }
        };
        if (mClient != null) {
            mClient.registerLocationListener(mLocationCallBack);
        }
    }

    @Override
    public void removeLocationCallBack() {
        // The listener reference is kept here; only destroy clears it.
        if (mClient != null && mLocationCallBack != null) {
            mClient.unRegisterLocationListener(mLocationCallBack);
        }
    }

    @Override
    public LocationInfo getLastKnownLocation() {
        // Returns null when no client exists or the client has no fix yet.
        BDLocation lastLocation = null != mClient ? mClient.getLastKnownLocation() : null;
        return null != lastLocation ? toLocationInfo(lastLocation) : null;
    }

    @Override
    public boolean isStarted() {
        return mClient != null && mClient.isStarted();
    }

    @Override
    public void start() {
        // A client that is already started is left alone, so no permission prompt appears while it
        // runs.
        if (mClient != null && !mClient.isStarted()) {
            PermissionRequest request = PermissionRequest.empty();
            request.location();
            // Background location is added only when the options ask for it; with null options
            // only location permission is requested.
            if (mOptions != null && mOptions.isNeedBackgroundLocation()) {
                request.backgroundLocation();
            }
            // The client is started only from onSuccess; no failure handler is overridden, so a
            // denial leaves it stopped and the location callback hears nothing.
            request.request(new PermissionCallback() {
                @Override
                protected void onSuccess() {
                    // Checked again because destroy may have cleared the client while the
                    // permission request was pending.
                    if (mClient != null) mClient.start();
                }
            });
        }
    }

    @Override
    public void restart() {
        if (mClient != null) {
            // Forwarded directly, without the permission step that start goes through.
            mClient.restart();
        }
    }

    @Override
    public void stop() {
        // A client that is not started is skipped, so destroy and the single-shot listener can
        // both call stop at any time.
        if (mClient != null && mClient.isStarted()) {
            mClient.stop();
        }
    }
}
