/*
 * Manages devices for the SDK. It turns QR code strings into configure-type codes and starts,
 * stops or resumes Wi-Fi configuration through one of two configurator singletons. It also renames
 * devices on the server and copies successful changes into the local DAOs, looks up device type
 * names, and passes version queries and OTA updates to DeviceSetupManager. The configureType field
 * links the calls: each start method records the accepted type, and stopConfigureDevice and
 * resumeConfigureDevice read it to choose a configurator. Router BSSID and security capabilities
 * come from the system Wi-Fi scan list, matched by SSID.
 */
package app.device.family;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.config.Flags;
import app.device.InternalDeviceManager;
import app.device.mapper.BundleMapper;
import app.device.setup.ApConfigRequest;
import app.device.setup.DeviceConfigurator;
import app.device.setup.DeviceSetupManager;
import app.device.setup.MscConfigRequest;
import app.device.setup.MscConfigurator;
import app.device.setup.WifiCredentialCodec;

import com.branoro.msmartsdk.access.SdkConfig;
import com.branoro.msmartsdk.access.cloud.request.ApplianceCloudApi;
import com.branoro.msmartsdk.access.database.AccessHelper;
import com.branoro.msmartsdk.access.database.DeviceDao;
import com.branoro.msmartsdk.access.database.DeviceTypeDao;
import com.branoro.msmartsdk.access.database.UserDeviceDao;
import com.branoro.msmartsdk.access.entity.Device;
import com.branoro.msmartsdk.access.entity.DeviceTypeName;
import com.branoro.msmartsdk.access.entity.UserDevice;
import com.branoro.msmartsdk.access.local.LocalScanner;
import com.branoro.msmartsdk.access.local.response.DeviceScanResult;
import com.branoro.msmartsdk.access.log.LogSdkManager;
import com.branoro.msmartsdk.access.thread.ThreadPool;
import com.branoro.msmartsdk.common.network.http.HttpResponse;
import com.branoro.msmartsdk.common.utils.ByteCodec;
import com.branoro.msmartsdk.common.utils.LogUtils;
import com.branoro.msmartsdk.openapi.MSmartDeviceManager;
import com.branoro.msmartsdk.openapi.common.MSmartCallback;
import com.branoro.msmartsdk.openapi.common.MSmartDataCallback;
import com.branoro.msmartsdk.openapi.common.MSmartErrorMessage;
import com.branoro.msmartsdk.openapi.common.MSmartStepDataCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Abstract, so only subclasses are created; every constructor must pass through this one to
 * register the scan callback and obtain the DAOs.
 */
public abstract class DeviceManagerImpl implements MSmartDeviceManager, InternalDeviceManager {


    /**
     * Bound to the main looper in the constructor, so anything posted through it runs on the UI
     * thread; protected so subclasses can post results there.
     */
    protected Handler mainHandler;


    /**
     * Starts at 6104, which falls into the default branch of both stop and resume, so before any
     * accepted start those calls only log an error. The start methods overwrite it with 6101,
     * 6102, 6116 or 6117, or reset it to 6104 when given a type they reject.
     */
    private int configureType = 6104;

    /**
     * Shared pool used by modifyDeviceInfo's AsyncTask, so server calls run here rather than on
     * AsyncTask's default serial executor.
     */
    private ExecutorService executor = ThreadPool.getExecutor();

    /**
     * 设备网络访问接口
     */
    private ApplianceCloudApi deviceApi;
    /**
     * Assigned in the constructor from the AccessHelper singleton; it holds the local Device rows
     * that modifyDeviceInfo updates after server success.
     */
    private DeviceDao deviceStore;
    /**
     * Also assigned in the constructor; it holds the per-user device rows that the name-only
     * update path renames.
     */
    private UserDeviceDao userDeviceStore;
    /**
     * Unlike the other DAOs, this one is set by a field initializer, so it is ready before the
     * constructor body runs.
     */
    protected DeviceTypeDao deviceTypes = AccessHelper.getInstance().getDeviceTypeDao();

    /**
     * Field initializers, including scanCallback, run before this body, so the callback passed to
     * LocalScanner is already non-null when it is registered.
     */
    public DeviceManagerImpl(Context context) {
        mainHandler = new Handler(Looper.getMainLooper());

        // init LogSdk
        if (Flags.ENABLED) {
            // The log SDK is started only when Flags.ENABLED is true; otherwise no logging init
            // takes place here.
            LogSdkManager.getInstance().init(context);
        }

        // Set Scan Callback for response broadcast
        LocalScanner.getInstance().setScanCallback(scanCallback);

        // create Cloud Instance
        deviceApi = new ApplianceCloudApi();

        // create Db Access Instance
        deviceStore = AccessHelper.getInstance().getDeviceDao();
        // All collaborators are now set; modifyDeviceInfo depends on deviceApi, deviceStore and
        // userDeviceStore being assigned here.
        userDeviceStore = AccessHelper.getInstance().getUserDeviceDao();

    }

    /**
     * decide configuration type by QRCode
     */
    @Override
    public int getConfigureTypeByQRCode(String encodeStr) {
        // The checks run in order and the first match wins, so a string that passes the hidden AP
        // test returns 6116 even if later tests would also pass.
        if (ByteCodec.isHiddenApQrCode(encodeStr)) {
            return 6116;
        } else if (ByteCodec.isHiddenMscQrCode(encodeStr)) {
            return 6117;
        } else if (ByteCodec.isMscQrCode(encodeStr) && ByteCodec.isValidQrCode(ByteCodec.extractQrContent(encodeStr))) {
            // An MSC-style code needs both the MSC prefix test and a valid extracted payload. If
            // the payload fails, the whole string is still tried by the next check, so it may
            // return 6101 or, failing that, 6104.
            return 6102;
        } else if (ByteCodec.isValidQrCode(encodeStr)) {
            return 6101;
        }
        // Fallback for any string matching none of the patterns; startConfigure* rejects this
        // value.
        return 6104;
    }


    /**
     * list of type and corresponding name
     *
     * @param type device type code, "0xFF" for all types
     * @param resultCallback callback result of device typeCode name list
     */
    @Override
    public void getDeviceTypeName(String type, MSmartDataCallback<List<Bundle>> resultCallback) {
        // Filled either with every stored type or with at most one match, so an unknown type code
        // yields an empty list rather than an error.
        List<DeviceTypeName> deviceTypeNameList = new ArrayList<>();
        // Compared without case, so both "0xFF" and "0xff" select all types.
        if ("0xFF".equalsIgnoreCase(type)) {
            deviceTypeNameList.addAll(deviceTypes.getAll());
        } else {
            DeviceTypeName deviceTypeName = deviceTypes.findByType(type);
            if (null != deviceTypeName)
                deviceTypeNameList.add(deviceTypeName);
        }

        // Each DeviceTypeName is mapped to a Bundle in query order. The callback runs
        // synchronously on the caller's thread, even when the list is empty.
        List<Bundle> deviceTypeList = new ArrayList<>();
        for (DeviceTypeName fsTypeName : deviceTypeNameList) {
            deviceTypeList.add(BundleMapper.toBundle(fsTypeName));
        }
        resultCallback.onComplete(deviceTypeList);
    }

    /**
     * modify device property
     */
    @Override
    public void modifyDeviceInfo(final String sn, final String newName, final String newDescription, final MSmartCallback callback) {
        // doInBackground runs on the shared executor and onPostExecute on the main thread, so the
        // callback always fires on the UI thread.
        new AsyncTask<Void, Void, MSmartErrorMessage>() {
            @Override
            protected MSmartErrorMessage doInBackground(Void... voids) {
                // check in local database
                Device device = deviceStore.findBySn(sn);

                // Stays null unless the server reports failure; onPostExecute treats null as
                // success.
                MSmartErrorMessage error = null;
                // Flags.DEBUG picks the request. When true, name and description are sent and only
                // the Device row is updated. Otherwise only the name is sent, and the Device row
                // and all matching UserDevice rows are renamed.
                if (Flags.DEBUG) {
                    // 执行请求
                    HttpResponse<Void> e = deviceApi.modifyApplianceInfo(sn, newName, newDescription).execute(null);
                    if (e.getResult().isSuccess()) {
                        if (null != device) {
                            device.setDeviceName(newName);
                            device.setDeviceDescription(newDescription);
                            deviceStore.update(device);
                        }
                    } else {
                        // The server result is turned into the error passed to callback.onError;
                        // the local database is left as it was.
                        error = BundleMapper.toErrorMessage(e.getResult());
                        LogUtils.error("MSmartDeviceManagerImpl", "modify device failed! errorCode =" + error.getErrorCode() + "message = " + error.getErrorMessage());
                    }
                } else {
                    // 执行请求
                    HttpResponse<Void> e = deviceApi.modifyApplianceMark(sn, newName).execute(null);
                    if (e.getResult().isSuccess()) {
                        if (null != device) {
                            device.setDeviceName(newName);
                            deviceStore.update(device);

                            // Every UserDevice row with this SN is renamed, so each user's view of
                            // the device gets the new name.
                            List<UserDevice> userDevices = userDeviceStore.findAllBySn(device.getDeviceSN());
                            for (UserDevice userDevice : userDevices) {
                                userDevice.setDeviceName(newName);
                                userDeviceStore.update(userDevice);
                            }
                        }
                    } else {
                        error = BundleMapper.toErrorMessage(e.getResult());
                        LogUtils.error("MSmartDeviceManagerImpl", "modify device failed! errorCode =" + error.getErrorCode() + "message = " + error.getErrorMessage());
                    }
                }

                // Null signals success to onPostExecute; any non-null value is a server failure.
                return error;
            }

            @Override
            protected void onPostExecute(MSmartErrorMessage error) {
                // Runs on the main thread after doInBackground returns, so exactly one of
                // onComplete or onError is called per request.
                super.onPostExecute(error);
                if (null == error) {
                    callback.onComplete();
                } else {
                    callback.onError(error);
                }
            }
        }.executeOnExecutor(executor, new Void[0]);
    }

    @Override
    public void queryDeviceCurrentVer(String sn, boolean queryFromServer, MSmartStepDataCallback<Bundle> callback) {
        // Delegates directly. The context comes from SdkConfig rather than the constructor
        // argument, so SdkConfig must already hold one.
        DeviceSetupManager.getInstance().getCurrentVersion(SdkConfig.getInstance().getContext(), sn, queryFromServer, callback);
    }


    @Override
    public void resumeConfigureDevice() {
        LogUtils.debug("resumeConfigureDevice");
        // Sends the resume to whichever configurator the last accepted start used. If stop was
        // called in between, configureType still points at the same one.
        switch (configureType) {
            case 6101:
            case 6116:
                //resume AP configuration
                DeviceConfigurator.getInstance().resumeConfigure();
                break;
            case 6102:
            case 6117:
                //resume smart configuration
                MscConfigurator.getInstance().resumeConfigure();
                break;
            default:
                LogUtils.error("stopConfigureDevice failed, bad mConfigureType:" + configureType);
                break;
        }

    }

    /**
     * start AP configuration device
     *
     * @param routerSsid home, route ssid
     * @param routerPassword home, route password
     * @param deviceApSsid device ap ssid
     * @param configureType configure type
     * @param deviceId configure id
     * @param callback result callback
     */
    @Override
    public void startConfigureDevice(String routerSsid, String routerPassword, String deviceApSsid, int configureType, String deviceId, final MSmartStepDataCallback<Bundle> callback) {
        // 6101 and 6116 go through DeviceConfigurator, and 6102 and 6117 through MscConfigurator.
        // For example, getConfigureTypeByQRCode's 6117 for a hidden MSC code takes the MSC branch.
        switch (configureType) {
            case 6116:
            case 6101:
                LogUtils.debug("startConfigureDevice CONFIGURE_BY_AP");

                // Recorded before the configurator starts, so a stop issued during configuration
                // reaches the right configurator.
                this.configureType = configureType;

                // Null when the SSID is not in the current scan list or scan access throws
                // SecurityException; the null is still passed into the request and the encoder.
                String apBssid = getBssid(routerSsid);
                //至此已经得到了从app发送的数据，家里wifi的ssid, 密码, 扩展信息,设备接入点的ssid,
                final ApConfigRequest request = new ApConfigRequest();
                request.setRouterSsid(routerSsid);
                request.setDeviceApSsid(deviceApSsid);
                request.setRouterBssid(apBssid);
                request.setRouterPassword(routerPassword);
                request.setDeviceId(deviceId);

                WifiCredentialCodec wifiCredentialCodec = WifiCredentialCodec.getInstance();
                // The credential payload is built from the scanned BSSID and the password, so its
                // content depends on the scan result found above.
                request.setCredentialData(wifiCredentialCodec.encode(apBssid, routerPassword));
                // Capabilities come from a separate scan-list read, matched by the same SSID.
                request.setCapabilities(getCapabilities(routerSsid));

                DeviceConfigurator.getInstance().startConfigure(SdkConfig.getInstance().getContext(), request, callback);
                break;
            case 6117:
            case 6102:
                LogUtils.debug("startConfigureDevice CONFIGURE_BY_MSC");

                this.configureType = configureType;

                String mscBssid = getBssid(routerSsid);

                LogUtils.debug("bssid:" + mscBssid);
                //至此已经得到了从app发送的数据，家里wifi的ssid, 密码, 扩展信息,设备接入点的ssid,
                MscConfigRequest mscConfigRequest = new MscConfigRequest();
                mscConfigRequest.setRouterSsid(routerSsid);
                mscConfigRequest.setRouterPassword(routerPassword);
                mscConfigRequest.setDeviceId(deviceId);
                mscConfigRequest.setRouterBssid(mscBssid);
                // The type is passed through, so MscConfigurator can tell 6102 from 6117.
                mscConfigRequest.setConfigureType(configureType);

                // The MSC request carries only router SSID, password, device id, BSSID and type;
                // deviceApSsid is not set on it.
                MscConfigurator.getInstance().startConfigure(mscConfigRequest, callback);
                break;
            default:
                LogUtils.error("startConfigureDevice bad configureType:" + configureType);
                // Resetting to 6104 means a later stop or resume does not act on an earlier
                // session's configurator. The error is delivered synchronously with code 5890.
                this.configureType = 6104;
                callback.onError(new MSmartErrorMessage(5890, "bad ConfigureType", null));
                break;
        }
    }

    /**
     * start AP configuration device
     *
     * @param routerSsid home, route ssid
     * @param routerPassword home, route password
     * @param deviceApSsid device ap ssid
     * @param configureType configure type
     * @param deviceId configure id
     * @param modeId configure device mode id
     * @param sn configure device code
     * @param callback result callback
     */
    @Override
    public void startConfigureDeviceB2B(String routerSsid, String routerPassword, String deviceApSsid, int configureType, String deviceId, String modeId, String sn, final MSmartStepDataCallback<Bundle> callback) {
        // Same flow as startConfigureDevice, except that the AP request also gets modeId and sn.
        // The MSC branch builds exactly the same request as before, without modeId or sn.
        switch (configureType) {
            case 6116:
            case 6101:
                LogUtils.debug("startConfigureDeviceB2B CONFIGURE_BY_AP");

                this.configureType = configureType;

                String apBssid = getBssid(routerSsid);
                //至此已经得到了从app发送的数据，家里wifi的ssid, 密码, 扩展信息,设备接入点的ssid,
                final ApConfigRequest request = new ApConfigRequest();
                // setModeId here; startConfigureDeviceB2BNew differs only by calling setModeIdV2
                // instead.
                request.setModeId(modeId);
                request.setSn(sn);
                request.setRouterSsid(routerSsid);
                request.setDeviceApSsid(deviceApSsid);
                request.setRouterBssid(apBssid);
                request.setRouterPassword(routerPassword);
                request.setDeviceId(deviceId);

                WifiCredentialCodec wifiCredentialCodec = WifiCredentialCodec.getInstance();
                request.setCredentialData(wifiCredentialCodec.encode(apBssid, routerPassword));
                request.setCapabilities(getCapabilities(routerSsid));

                DeviceConfigurator.getInstance().startConfigure(SdkConfig.getInstance().getContext(), request, callback);
                break;
            case 6117:
            case 6102:
                LogUtils.debug("startConfigureDeviceB2B CONFIGURE_BY_MSC");

                this.configureType = configureType;

                String mscBssid = getBssid(routerSsid);

                LogUtils.debug("bssid:" + mscBssid);
                //至此已经得到了从app发送的数据，家里wifi的ssid, 密码, 扩展信息,设备接入点的ssid,
                MscConfigRequest mscConfigRequest = new MscConfigRequest();
                mscConfigRequest.setRouterSsid(routerSsid);
                mscConfigRequest.setRouterPassword(routerPassword);
                mscConfigRequest.setDeviceId(deviceId);
                mscConfigRequest.setRouterBssid(mscBssid);
                mscConfigRequest.setConfigureType(configureType);

                MscConfigurator.getInstance().startConfigure(mscConfigRequest, callback);
                break;

            default:
                LogUtils.error("startConfigureDeviceB2B bad configureType:" + configureType);
                // Same reset as in startConfigureDevice, so a rejected B2B start also clears the
                // previous session's routing.
                this.configureType = 6104;
                callback.onError(new MSmartErrorMessage(5890, "bad ConfigureType", null));
                break;
        }
    }

    /**
     * start AP configuration device
     *
     * @param routerSsid home, route ssid
     * @param routerPassword home, route password
     * @param deviceApSsid device ap ssid
     * @param configureType configure type
     * @param deviceId configure id
     * @param modeId configure device mode id
     * @param sn configure device code
     * @param callback result callback
     */
    @Override
    public void startConfigureDeviceB2BNew(String routerSsid, String routerPassword, String deviceApSsid, int configureType, String deviceId, String modeId, String sn, final MSmartStepDataCallback<Bundle> callback) {
        // Identical to startConfigureDeviceB2B except that modeId is stored through setModeIdV2 on
        // the AP path; the log tags are also the same.
        switch (configureType) {
            case 6116:
            case 6101:
                LogUtils.debug("startConfigureDeviceB2B CONFIGURE_BY_AP");

                this.configureType = configureType;

                String apBssid = getBssid(routerSsid);
                //至此已经得到了从app发送的数据，家里wifi的ssid, 密码, 扩展信息,设备接入点的ssid,
                final ApConfigRequest request = new ApConfigRequest();
                // The V2 setter is the only difference from the B2B variant, so code reading the
                // request picks the mode id field from it.
                request.setModeIdV2(modeId);
                request.setSn(sn);
                request.setRouterSsid(routerSsid);
                request.setDeviceApSsid(deviceApSsid);
                request.setRouterBssid(apBssid);
                request.setRouterPassword(routerPassword);
                request.setDeviceId(deviceId);

                WifiCredentialCodec wifiCredentialCodec = WifiCredentialCodec.getInstance();
                request.setCredentialData(wifiCredentialCodec.encode(apBssid, routerPassword));
                request.setCapabilities(getCapabilities(routerSsid));

                DeviceConfigurator.getInstance().startConfigure(SdkConfig.getInstance().getContext(), request, callback);
                break;
            case 6117:
            case 6102:
                LogUtils.debug("startConfigureDeviceB2B CONFIGURE_BY_MSC");

                this.configureType = configureType;

                String mscBssid = getBssid(routerSsid);

                LogUtils.debug("bssid:" + mscBssid);
                //至此已经得到了从app发送的数据，家里wifi的ssid, 密码, 扩展信息,设备接入点的ssid,
                MscConfigRequest mscConfigRequest = new MscConfigRequest();
                mscConfigRequest.setRouterSsid(routerSsid);
                mscConfigRequest.setRouterPassword(routerPassword);
                mscConfigRequest.setDeviceId(deviceId);
                mscConfigRequest.setRouterBssid(mscBssid);
                mscConfigRequest.setConfigureType(configureType);

                MscConfigurator.getInstance().startConfigure(mscConfigRequest, callback);
                break;

            default:
                LogUtils.error("startConfigureDeviceB2B bad configureType:" + configureType);
                // Rejected types clear configureType here too, and the callback's onError runs on
                // the calling thread.
                this.configureType = 6104;
                callback.onError(new MSmartErrorMessage(5890, "bad ConfigureType", null));
                break;
        }
    }

    @Override
    public void startConfigureDevice(ScanResult result, String ssid, int configureType, String sn, final MSmartStepDataCallback<Bundle> callback) {
    }

    @Override
    public void startOTAUpdate(String sn, String filePath, boolean checkVersion, boolean isLocalSmartDev, final MSmartStepDataCallback<Bundle> callback) {

        // Passed straight to DeviceSetupManager with the SdkConfig context; progress and results
        // arrive through the step callback.
        DeviceSetupManager.getInstance().startOtaUpdate(SdkConfig.getInstance().getContext(), sn, filePath, checkVersion, isLocalSmartDev, callback);
    }


    @Override
    public void startScanLanDevice() {
        // Discovered devices are reported to the scanCallback registered in the constructor, not
        // to the caller of this method.
        LocalScanner.getInstance().startScan();
    }

    // 监听局域网设备发现
    private final LocalScanner.ScanCallback scanCallback = new LocalScanner.ScanCallback() {

        @Override
        public void onScanStarted() {
        }

        @Override
        public void onScanFinished() {
        }

        @Override
        public void onDeviceFound(DeviceScanResult deviceScanResult) {
        }

    };


    @Override
    public void stopConfigureDevice() {
        // AP types stop through stopConfigure() and MSC types through stop(). configureType is not
        // cleared afterwards, so a later resume targets the same configurator.
        switch (configureType) {
            case 6101:
            case 6116:
                //stop AP configuration
                DeviceConfigurator.getInstance().stopConfigure();
                break;
            case 6102:
            case 6117:
                //stop smart configuration
                MscConfigurator.getInstance().stop();
                break;
            default:
                LogUtils.error("stopConfigureDevice failed, bad mConfigureType:" + configureType);
                break;
        }
    }


    /**
     * obtain bssid
     *
     * @param ssid router ssid
     * @return router bssid
     */
    private String getBssid(String ssid) {

        // Reads the system's cached scan list; no new scan is triggered, so an SSID that has not
        // been scanned yet gives null.
        WifiManager mWifiAdmin = (WifiManager) SdkConfig.getInstance().getContext().getSystemService(Context.WIFI_SERVICE);

        //得到当前所有的周围环境的wifi构造成的list
        try {
            List<ScanResult> wifiScanResults = mWifiAdmin.getScanResults();

            // The first entry whose SSID matches wins. If several access points share one SSID,
            // the BSSID returned depends on list order. A null ssid throws NullPointerException
            // once the list has any entry.
            for (ScanResult wifiScanResult : wifiScanResults) {
                if (ssid.equals(wifiScanResult.SSID)) {
                    return wifiScanResult.BSSID;
                }
            }
        } catch (SecurityException exception) {
            // A SecurityException from scan access is logged, and the method returns null instead
            // of failing the configure call.
            exception.printStackTrace();
        }

        return null;
    }

    /**
     * obtain capabilities
     *
     * @param ssid wifi ssid
     * @return wifi capabilities
     */
    private String getCapabilities(String ssid) {
        // Same lookup as getBssid but returns the capabilities string. Because it reads the scan
        // list again, it may match an entry from a newer list than the one getBssid used.
        WifiManager mWifiAdmin = (WifiManager) SdkConfig.getInstance().getContext().getSystemService(Context.WIFI_SERVICE);

        //得到当前所有的周围环境的wifi构造成的list
        try {
            List<ScanResult> wifiScanResults = mWifiAdmin.getScanResults();

            for (ScanResult wifiScanResult : wifiScanResults) {
                if (ssid.equals(wifiScanResult.SSID)) {
                    return wifiScanResult.capabilities;
                }
            }
        } catch (SecurityException exception) {
            // As in getBssid, a denied scan list gives null capabilities on the request rather
            // than an exception.
            exception.printStackTrace();
        }

        return null;
    }
}
