/*
 * Runs one device pairing session as a singleton: startConfigure copies the request and builds a
 * random code from the router BSSID and password, then the multicast sender pushes the router
 * SSID, password and code to the device. When sending completes, a LAN scan and a WAN search run
 * on a cached thread pool, each given the 120-second timeout. Whichever first reports a new device
 * serial stops the other, builds a Device, routes an add-device event and reports success. Steps 1
 * to 3 go to the step callback, and errors are reported only while nothing has been found and the
 * session is running.
 */
package app.device.setup;

import android.os.Bundle;
import android.text.TextUtils;

import com.branoro.msmartsdk.access.SdkMarker;
import com.branoro.msmartsdk.access.entity.Device;
import com.branoro.msmartsdk.access.helper.DeviceNameUtils;
import com.branoro.msmartsdk.access.local.LocalControl;
import com.branoro.msmartsdk.access.local.response.DeviceScanResult;
import com.branoro.msmartsdk.common.utils.ByteCodec;
import com.branoro.msmartsdk.common.utils.LogUtils;
import com.branoro.msmartsdk.openapi.common.MSmartDataCallback;
import com.branoro.msmartsdk.openapi.common.MSmartErrorMessage;
import com.branoro.msmartsdk.openapi.common.MSmartStepDataCallback;
import com.branoro.msmartsdk.openapi.event.MSmartEvent;

import app.device.pool.EventDispatcher;
import app.wifi.setup.FindWanDeviceTask;
import app.wifi.setup.ScanDeviceTask;
import app.device.mapper.BundleMapper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MscConfigurator implements SdkMarker {
    private static final String TAG = "d";
    /**
     * 是否正在配置中
     */
    private boolean running = false;
    /**
     * router wifi ssid
     */
    private String routerSsid;
    /**
     * router wifi bssid
     */
    private String bssid;
    /**
     * router wifi passwrod
     */
    private String password;


    /**
     * the timeout duration of configing in milliseconds
     */
    private static final int CONFIGURE_TIMEOUT = 120 * 1000;

    /**
     * Created lazily by the synchronized getInstance, so every caller shares one session's fields.
     */
    private static MscConfigurator instance;
    /**
     * task used to send the router information to the device
     */
    private MulticastSender configTask = new MulticastSender();
    /**
     * 下列字段 由配网model设置进来的
     */
    // device wifi ssid
    private String deviceSsid;
    /**
     * 修改ssid时，用于查询，wan扫描sn使用
     */
    private String randomCodeStr = "";

    /**
     * Chooses how LAN answers are matched: 6102 by device SSID, 6117 by SSID plus random code;
     * with any other value the LAN filter rejects every answer.
     */
    private int configureType;
    /**
     * the random code generated from the router bssid and password
     */
    private int[] encodedCode;
    /**
     * step callback
     */
    private MSmartStepDataCallback<Bundle> stepCallback;
    /**
     * scan device result via lan
     */
    private DeviceScanResult scanResult;
    /**
     * local device be found via configure task
     */
    private Device device;

    /**
     * find device by lan search
     */
    private ScanDeviceTask lanScanner;
    /**
     * find devcie by random code
     */
    private FindWanDeviceTask wanScanner;
    /**
     * run in threads
     */
    private ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * device sn list which be found during the current configuring process
     * 用于判断是第几个发现的设备 ， 因为可能发现多个相同设备
     */
    private volatile List<String> foundDeviceSns = new CopyOnWriteArrayList<>();

    private MscConfigurator() {
    }

    /**
     * Reports step 3 and routes event 4100 carrying the Device and scanResult; the dispatcher's
     * error is returned, and callers treat null or error code 0 as success. scanResult is only set
     * on the LAN path.
     */
    private MSmartErrorMessage addDeviceToDb() {
        notifyStepChanged(3);
        MSmartEvent event = new MSmartEvent(4100, "Add Device");
        Bundle extraData = new Bundle();
        extraData.putSerializable("device", device);
        extraData.putSerializable("deviceScanResult",scanResult);
        event.setExtraData(extraData);

        MSmartErrorMessage error = EventDispatcher.getInstance().routeEvent(event);
        LogUtils.debug("Add device into db ! " + error);
        return error;
    }

    /**
     * Reports step 2 and starts a UDP scan whose filter decides which answer belongs to the device
     * being paired.
     */
    private void startLanScan() {
        notifyStepChanged(2);
        //find device using udp to catch response message from the device
        lanScanner = new ScanDeviceTask(new ScanDeviceTask.DeviceFilter() {
            @Override
            public boolean accept(DeviceScanResult scanResult) {
                LogUtils.verbose("findLanDeviceTask deviceSSID:" + deviceSsid + "　configureType:" + configureType);
                // Type 6102 needs a non-empty device SSID equal, ignoring case, to the answer's
                // SSID.
                if (configureType == 6102) {
                    LogUtils.verbose("findLanDevice one mDeviceSSID:" + deviceSsid + " scanResult ssid:" + scanResult.getDeviceSSID());
                    return !TextUtils.isEmpty(deviceSsid) && deviceSsid.equalsIgnoreCase(scanResult.getDeviceSSID());
                } else if (configureType == 6117) {
                    // For type 6117 how much of the random code must match depends on the answer's
                    // UDP version.
                    switch (scanResult.getUdpVersion()) {
                        case 1:
                            LogUtils.verbose("findLanDevice two mRandomCodeStr:" + randomCodeStr + " getRandomCode:" + scanResult.getRandomCode() + " ssid:" + scanResult.getDeviceSSID());
                            // Version 1 answers are checked on the first 4 hex chars only, which
                            // are the two random values at the front of the code.
                            return matchesDevice(deviceSsid, scanResult.getDeviceSSID()) && randomCodeStr.substring(0, 4).equals(scanResult.getRandomCode().substring(0, 4));
                        case 2:
                            LogUtils.verbose("findLanDevice third mRandomCodeStr:" + randomCodeStr + " getRandomCode:" + scanResult.getRandomCode() + " ssid:" + scanResult.getDeviceSSID());
                            // Version 2 answers must carry the whole 32-char code.
                            return matchesDevice(deviceSsid, scanResult.getDeviceSSID()) && randomCodeStr.equals(scanResult.getRandomCode());
                        default:
                            // never go here
                            LogUtils.warn(TAG, "should not be here!" + scanResult.getUdpVersion());
                            return false;
                    }

                }
                return false;
            }

        }, CONFIGURE_TIMEOUT, false);
        lanScanner.setCallback(new MSmartDataCallback<DeviceScanResult>() {
            @Override
            public void onComplete(DeviceScanResult scanResult) {
                LogUtils.debug("find device success by lan! : " + scanResult.toString());
                // Stops the WAN search once the LAN side has found the device.
                if (wanScanner != null) {
                    //stop search device via wan
                    wanScanner.stopSearch();
                    lanScanner = null;
                }
                //make sure only one device be returned
                if (!foundDeviceSns.contains(scanResult.getDeviceSN())) {//防止有相同的设备
                    foundDeviceSns.add(scanResult.getDeviceSN());
                    MscConfigurator.this.scanResult = scanResult;
                    device = new Device(scanResult.getDeviceSN(), scanResult.getDeviceID(), DeviceNameUtils.nameFromScanResult(MscConfigurator.this.scanResult), scanResult.getDeviceSSID(),
                            ByteCodec.formatHex(scanResult.getDeviceType()), ByteCodec.decodeHex(ByteCodec.formatHex(scanResult.getDeviceSubType())),
                            scanResult.getProtocolVersion());
                    MSmartErrorMessage error = addDeviceToDb();
                    if (error != null && error.getErrorCode() != 0) {
                        notifyError(error);
                    } else {
                        notifySuccess(device);
                    }
                }
            }

            @Override
            public void onError(MSmartErrorMessage errorMessage) {
                //callback
                LogUtils.error("Find device in lan failed");
                // A LAN failure is only passed on once the WAN side has stopped too; see
                // handleScanError.
                handleScanError(true, errorMessage);
            }
        });

        //start find device
        executor.execute(lanScanner);
    }


    /**
     * find the device through the wan by its random code
     */
    private void startWanScan() {
        // The serial filter accepts every result, so the first WAN answer for randomCodeStr is
        // used.
        wanScanner = new FindWanDeviceTask(new FindWanDeviceTask.SnFilter() {
            @Override
            public boolean accept(String sn) {
                LogUtils.debug("Find device in by  random code accept!!!mRandomCodeStr:" + sn + " scanResult.mRandomCode:");
                return true;
            }
        }, null, randomCodeStr, CONFIGURE_TIMEOUT);
        wanScanner.setCallback(new MSmartDataCallback<String>() {
            @Override
            public void onComplete(String result) {
                LogUtils.info(TAG, "find device success by wan :" + result);
                if (lanScanner != null) {
                    //stop search device via lan
                    lanScanner.stopScan();
                    lanScanner = null;
                }
                // The WAN result must look like serial#info; without a '#' it is logged and
                // dropped with no callback.
                if (result.indexOf("#") != -1) {
                    String sn = result.split("#")[0];
                    if (!foundDeviceSns.contains(sn)) {//防止有相同的设备
                        foundDeviceSns.add(sn);
                        String currentSn;
                        String subType;
                        currentSn = result.split("#")[1];
                        // Type and subtype are two-char slices of the info part, so it needs at
                        // least 18 chars; e.g. if chars 12-13 are "1f", deviceType becomes "0x1f".
                        String deviceType = "0x" + currentSn.substring(12, 14);
                        subType = currentSn.substring(16, 18);
                        // Takes four chars ending four before the end: a 32-char serial gives
                        // chars 24 to 27, which join the type to form the device SSID.
                        String deviceUniId = sn.substring(sn.length() - 8, sn.length() - 4);
                        String deviceSSID = "midea_" + currentSn.substring(12, 14) + "_" + deviceUniId;
                        // The device id is derived from the built SSID and the serial; protocol
                        // version is passed empty on this path.
                        device = new Device(sn, ByteCodec.createDeviceId(deviceSSID, sn), DeviceNameUtils.nameFromTypeAndSn(deviceType, sn), deviceSSID, deviceType, subType,"");
                        MSmartErrorMessage error = addDeviceToDb();
                        if (error != null && error.getErrorCode() != 0) {
                            notifyError(error);
                        } else {
                            notifySuccess(device);
                        }

                    }
                } else {
                    LogUtils.error(TAG, "sn data no contians [#] " + result);
                }
            }

            @Override
            public void onError(MSmartErrorMessage errorMessage) {
                //callback
                LogUtils.error(TAG, "find wan device failed !: " + errorMessage.toString());
                handleScanError(false, errorMessage);
            }
        });

        //start find device
        executor.execute(wanScanner);
    }

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized MscConfigurator getInstance() {
        if (instance == null) {
            instance = new MscConfigurator();
        }
        return instance;
    }

    /**
     * Reports step 1 and starts sending; both searches start only after the sender completes, and
     * a send error goes straight to notifyError.
     */
    private void startConfigStep() {
        //send broadcast with smartconfig protocol,启动发送任务
        notifyStepChanged(1);
        configTask.startSend(routerSsid, password, encodedCode, new MSmartDataCallback<Void>() {
            @Override
            public void onComplete(Void t) {
                LogUtils.info(TAG, "onComplete");
                startLanScan();
                startWanScan();
            }

            @Override
            public void onError(MSmartErrorMessage errorMessage) {
                LogUtils.info(TAG, "onError " + errorMessage.getErrorCode());
                notifyError(errorMessage);
            }
        });
    }

    /**
     * 停止配网 ， 停止发送数据 ， 停止所有扫设备
     */
    public void stop() {
        if (configTask != null) {
            configTask.stopSend();
        }
        if (lanScanner != null) {
            lanScanner.stopScan();
        }

        if (wanScanner != null) {
            wanScanner.stopSearch();
        }
        // Clearing running silences success and error callbacks from tasks that finish after stop;
        // the scanner references are kept.
        running = false;
    }

    public void startConfigure(MscConfigRequest configParams, MSmartStepDataCallback<Bundle> callback) {
        this.routerSsid = configParams.getRouterSsid();
        this.bssid = configParams.getBssid();
        this.password = configParams.getPassword();
        this.deviceSsid = configParams.getSsid();
        this.configureType = configParams.getConfigureType();
        //create random code for smartconfig
        encodedCode = WifiCredentialCodec.getInstance().generateRandomCode(this.bssid, password);
        randomCodeStr = WifiCredentialCodec.getInstance().toHexString(encodedCode);
        LocalControl.getInstance().deleteKey(routerSsid, password);
        this.stepCallback = callback;
        // Cleared per run, since both the duplicate check and the error gate read it.
        foundDeviceSns.clear();
        //start config
        startConfigStep();
        // Set only after sending has been started; notifySuccess and notifyError both check it.
        running = true;
        LogUtils.info(TAG, "start scan mlc device : " + configParams.toString() + " mRandomCodeStr:" + randomCodeStr);
    }


    /**
     * Always returns false after logging.
     */
    public boolean resumeConfigure() {
        LogUtils.info(TAG, "resumeConfigureDevice");
        // This method is unavailable currently
        return false;
    }

    private void notifySuccess(Device device) {
        // The device argument is ignored; the bundle is built from the field set by whichever
        // search found the device.
        if (stepCallback != null && running) {
            stepCallback.onComplete(BundleMapper.toBundle(this.device, true, false));
        }
    }

    private void notifyError(MSmartErrorMessage errorMessage) {
        //make sure callback only once
        if (stepCallback != null && foundDeviceSns.isEmpty() && running) {
            stepCallback.onError(errorMessage);
        }
    }

    private void notifyStepChanged(int step) {
        if (stepCallback != null) {
            // Only the step varies; the first argument is always 3 and the third is null.
            stepCallback.onStepChanged(3, step, null);
        }
    }

    /**
     * distinguish between which callback
     *
     * @param fromLan true if the lan search failed, false if the wan search failed
     * @param error   the error reported by the failed search
     */
    private void handleScanError(boolean fromLan, MSmartErrorMessage error) {
        // The failing scanner is stopped and dropped; the error is reported only once both
        // references are null, so while the other search still runs the first failure is held
        // back.
        if (fromLan) {
            if (lanScanner != null) {
                lanScanner.stopScan();
                lanScanner = null;
            }
        } else {
            if (wanScanner != null) {
                wanScanner.stopSearch();
                wanScanner = null;
            }
        }
        if (lanScanner == null && wanScanner == null) {
            LogUtils.debug("findRandomResult notifyConfigFailed");
            notifyError(error);
        }
    }

    private boolean matchesDevice(String deviceSsid, String scanResultDeviceSsid) {
        // An empty expected SSID never matches; one ending in "xxxx" is compared through
        // ByteCodec.decodeHex on both sides instead of as text; any other is matched against the
        // answer's SSID ignoring case.
        if (TextUtils.isEmpty(deviceSsid) || deviceSsid.endsWith("xxxx")) {
            return !TextUtils.isEmpty(deviceSsid) && ByteCodec.decodeHex(deviceSsid) == ByteCodec.decodeHex(scanResultDeviceSsid);
        } else {
            return deviceSsid.equalsIgnoreCase(scanResultDeviceSsid);
        }
    }
}
