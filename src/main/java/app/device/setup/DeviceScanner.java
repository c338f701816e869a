/*
 * Scans the LAN for devices that are already configured, and drives a device setup as a chain of
 * messages on a main-looper Handler. A setup starts in startConfig, which posts message 1.
 * StepHandlerCallback then runs each step (find the device by SSID, connect, write the device id
 * if needed, read type and subtype, bind through event 4101), and each async result posts the next
 * message until message 15 ends in finishConfig. All steps share running, currentStep, device,
 * scanResult and connectedDevice, so only one setup runs at a time, and stop or an error cuts the
 * chain. The configured-device scan runs separately in ConfiguredDeviceScanTask, which gathers
 * found devices for two seconds and reports them as Bundles.
 */
package app.device.setup;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.device.mapper.BundleMapper;
import app.device.pool.DevicePoolManager;
import app.device.pool.EventDispatcher;
import app.wifi.setup.HandlerTask;
import app.wifi.setup.ScanDeviceTask;

import com.branoro.msmartsdk.access.SdkConfig;
import com.branoro.msmartsdk.access.SdkMarker;
import com.branoro.msmartsdk.access.common.transport.ResultCallback;
import com.branoro.msmartsdk.access.common.transport.TransportExecutor;
import com.branoro.msmartsdk.access.common.transport.TransportRequest;
import com.branoro.msmartsdk.access.common.transport.TransportResult;
import com.branoro.msmartsdk.access.entity.Device;
import com.branoro.msmartsdk.access.local.DeviceChannel;
import com.branoro.msmartsdk.access.local.LocalDeviceScanner;
import com.branoro.msmartsdk.access.local.packet.DeviceIdPayload;
import com.branoro.msmartsdk.access.local.packet.EncryptedPayload;
import com.branoro.msmartsdk.access.local.response.DeviceIdResponse;
import com.branoro.msmartsdk.access.local.response.DeviceScanResult;
import com.branoro.msmartsdk.access.local.response.DeviceTypeResponse;
import com.branoro.msmartsdk.access.local.response.TypedResponseParser;
import com.branoro.msmartsdk.access.util.DeviceIdUtils;
import com.branoro.msmartsdk.access.util.ProtocolConfig;
import com.branoro.msmartsdk.access.util.TransportConfig;
import com.branoro.msmartsdk.common.utils.ByteCodec;
import com.branoro.msmartsdk.common.utils.LogUtils;
import com.branoro.msmartsdk.openapi.common.MSmartDataCallback;
import com.branoro.msmartsdk.openapi.common.MSmartDeviceConfigStep;
import com.branoro.msmartsdk.openapi.common.MSmartErrorMessage;
import com.branoro.msmartsdk.openapi.common.MSmartStepDataCallback;
import com.branoro.msmartsdk.openapi.event.MSmartEvent;

import java.util.ArrayList;
import java.util.List;

public class DeviceScanner implements SdkMarker {
    private static final String TAG = "c";
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a half-built
     * instance to another thread.
     */
    public static volatile DeviceScanner instance = null;
    /**
     * At most one scan task is kept; startScan stops the old one before replacing it.
     */
    private ConfiguredDeviceScanTask scanTask;
    private final TransportExecutor transport = new TransportExecutor();
    private final Handler handler;
    /**
     * A private copy of the step message being handled, whose arg1 carries the running step
     * counter read by stepArg1.
     */
    private Message currentStepMsg;
    private int configMode;
    /**
     * Guards against a second startConfig and makes StepHandlerCallback drop queued messages once
     * a setup has finished, failed or been stopped.
     */
    private volatile boolean running;
    /**
     * The highest step reported so far; notifyStep uses it to report forward progress only.
     */
    private int currentStep;
    private int totalSteps;
    private MSmartStepDataCallback<Bundle> stepCallback;
    private String deviceSsid;
    private String familyId;
    /**
     * Built up across the steps (SSID, then SN and id, then type and subtype) and handed to the
     * bind event and to the completion Bundle.
     */
    private Device device;
    private DeviceChannel connectedDevice;
    /**
     * Set by step 1 and read later for the IP, port and device type, so every chain has to pass
     * through message 1 first.
     */
    private DeviceScanResult scanResult;

    public DeviceScanner() {
        // Tying the handler to the main looper runs every step and every posted continuation one
        // at a time on the main thread.
        this.handler = new Handler(Looper.getMainLooper(), new StepHandlerCallback());
    }

    public static DeviceScanner getInstance() {
        if (DeviceScanner.instance == null) {
            Class<DeviceScanner> lock = DeviceScanner.class;
            synchronized (lock) {
                if (DeviceScanner.instance == null) {
                    DeviceScanner.instance = new DeviceScanner();
                }
            }
        }
        return DeviceScanner.instance;
    }

    /**
     * Ends a successful setup: it clears the guard and reports the device Bundle to the step
     * callback, which stays set.
     */
    private void finishConfig() {
        running = false;
        currentStepMsg = null;
        if (stepCallback != null) {
            stepCallback.onComplete(BundleMapper.toBundle(device, true, true));
        }
    }

    public void stopScan() {
        LogUtils.log("stopScanConfiguredDevice");
        if (scanTask != null) {
            scanTask.stopScan();
        }
    }

    /**
     * Each call stops any previous scan and starts a fresh task on its own new thread, so only the
     * latest callback receives results.
     */
    public void startScan(MSmartDataCallback<List<Bundle>> callback) {
        LogUtils.log("startScanConfiguredDevice");
        if (scanTask != null) {
            scanTask.stopScan();
        }
        scanTask = new ConfiguredDeviceScanTask();
        scanTask.setResultCallback(callback);
        Thread scanThread = new Thread(scanTask);
        scanThread.start();
    }

    /**
     * Returns silently while a config is running. running is cleared in finishConfig, stop and
     * notifyError.
     */
    public void startConfig(Context context, String deviceSsid, String familyId, MSmartStepDataCallback<Bundle> callback) {
        // A second request during a running setup is ignored without any callback, so the caller
        // hears nothing about it.
        if (running) {
            return;
        }
        context.getApplicationContext();
        stepCallback = callback;
        running = true;
        currentStep = 0;
        // Step callbacks report this total of 6, while the highest step notifyStep sends is 5,
        // from message 6.
        totalSteps = 6;
        this.deviceSsid = deviceSsid;
        this.familyId = familyId;
        device = new Device();
        device.setDeviceSSID(this.deviceSsid);
        // Message 1 carries arg1 = 1 as the step counter; arg2 is only logged by the handler.
        handler.sendMessage(obtainStepMessage(1, 1, 5));
    }

    protected Message obtainStepMessage(int what, int arg1, int arg2) {
        return handler.obtainMessage(what, arg1, arg2);
    }

    /**
     * The Handler recycles a Message after dispatch, so the fields are copied into an owned
     * Message instead of keeping the reference.
     */
    private void copyStepMessage(Message message) {
        if (this.currentStepMsg == null) {
            this.currentStepMsg = new Message();
        }
        currentStepMsg.what = message.what;
        currentStepMsg.arg1 = message.arg1;
        currentStepMsg.arg2 = message.arg2;
        currentStepMsg.obj = message.obj;
    }

    /**
     * Gives the counter for the next message: handling message 1 with arg1 = 1 makes the scan
     * result post message 2 with arg1 = 2, and the connect then posts message 3 with arg1 = 3.
     */
    private int stepArg1() {
        Message message = currentStepMsg;
        return message == null ? 0 : message.arg1;
    }

    public void onStop() {

    }

    /**
     * Scan listener of the device managers: same as startScan(callback).
     */
    public void addListener(MSmartDataCallback<List<Bundle>> callback) {
        startScan(callback);
    }

    public void removeListener() {
        stopScan();
    }

    /**
     * Family devices: setup of the device with this SSID, bound to the given family.
     */
    public void startAddDevice(Context context, String deviceSsid, String familyId, MSmartStepDataCallback<Bundle> callback) {
        startConfig(context, deviceSsid, familyId, callback);
    }

    /**
     * User devices: setup with the SDK's context; the user id is the SDK's own (bind on the
     * server goes through event 4101).
     */
    public void startScan(String userId, String deviceSsid, String familyId, MSmartStepDataCallback<Bundle> callback) {
        startConfig(SdkConfig.getInstance().getContext(), deviceSsid, familyId, callback);
    }

    /**
     * Ends a running setup: pending steps are dropped and the callback hears nothing more.
     */
    public void stop() {
        // Removing every pending message stops the chain; clearing stepCallback means async
        // results still in flight reach no listener.
        handler.removeCallbacksAndMessages(null);
        running = false;
        currentStepMsg = null;
        stepCallback = null;
    }

    /**
     * A step number at or below currentStep is dropped, so a retry that jumps back to message 1
     * does not report step 1 a second time.
     */
    private void notifyStep(int step, MSmartDeviceConfigStep msg, int totalSteps) {
        LogUtils.d("Step:" + step + "  des: " + msg.toString() + "-- " + msg.ordinal());
        if (step <= currentStep) return;
        currentStep = step;
        this.totalSteps = totalSteps;
        if (stepCallback != null) {
            Bundle dataBundle = new Bundle();
            dataBundle.putInt("step_name", msg.ordinal());
            stepCallback.onStepChanged(this.totalSteps, currentStep, dataBundle);
        }
    }

    /**
     * Clears running so that later queued step messages are ignored and a new setup can start;
     * showUI is not read.
     */
    private void notifyError(MSmartErrorMessage errorMessage, boolean showUI) {
        running = false;
        if (stepCallback != null) {
            stepCallback.onError(errorMessage);
        }
    }

    /**
     * Runs on the thread made in startScan, while its reporting goes through the handler and
     * isMainThread it inherits from HandlerTask.
     */
    private static class ConfiguredDeviceScanTask extends HandlerTask {
        protected volatile boolean scanning;
        private volatile MSmartDataCallback<List<Bundle>> resultCallback;
        private volatile List<Bundle> scanResults = new ArrayList<>();
        private volatile List<String> scannedSns = new ArrayList<>();
        private LocalDeviceScanner.ScanListener scanListener = new LocalDeviceScanner.ScanListener() {
            @Override
            public void onDeviceFound(DeviceScanResult result) {
                // Devices are deduplicated by SN, and results that arrive while scanning is false
                // are ignored.
                if (scanning && !scannedSns.contains(result.getDeviceSN())) {
                    scannedSns.add(result.getDeviceSN());
                    scanResults.add(toBundle(result));
                }
            }

            @Override
            public void onScanStopped() {
            }

            @Override
            public void onScanStarted() {
                // The two-second delay posts message 1, which ends the collection window; clearing
                // the lists afterwards is harmless because the message is delayed.
                scanning = true;
                // Collect found devices for two seconds, then report them
                handler.sendEmptyMessageDelayed(1, 2000);
                // Results gathered before the scan (re)started are discarded, so the report covers
                // only this scan window.
                scannedSns.clear();
                scanResults.clear();
            }
        };

        @Override
        public void run() {
            // scanning is set before the listener is added, so results delivered right after
            // registration are not dropped.
            scanning = true;
            LocalDeviceScanner.getInstance().startScan();
            LocalDeviceScanner.getInstance().addScanListener(scanListener);
        }

        /**
         * Only detaches this task's listener and stops collecting; the shared LocalDeviceScanner
         * itself is not told to stop here.
         */
        public boolean stopScan() {
            scanning = false;
            LocalDeviceScanner.getInstance().removeScanListener(scanListener);
            return true;
        }

        public void setResultCallback(MSmartDataCallback<List<Bundle>> callback) {
            this.resultCallback = callback;
        }

        @Override
        protected boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The listener is detached before reporting, so nothing is added to
                    // scanResults while it is copied.
                    scanning = false;
                    LocalDeviceScanner.getInstance().removeScanListener(scanListener);
                    final MSmartDataCallback<List<Bundle>> callback = resultCallback;
                    // The callback gets a snapshot, which later changes to scanResults cannot
                    // alter.
                    final List<Bundle> results = new ArrayList<>();
                    results.addAll(scanResults);
                    if (callback != null) {
                        // Off the handler's main thread the callback is posted through handler, so
                        // it always runs via that path or directly on the main thread.
                        if (isMainThread()) {
                            callback.onComplete(results);
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onComplete(results);
                                }
                            });
                        }
                    }
                // Case 1 falls through to here, so every message is marked as handled.
                default:
                    return true;
            }
        }

        /**
         * Returns null for a null result; otherwise the type byte becomes hex text and the subtype
         * short is encoded and formatted before mapping.
         */
        private Bundle toBundle(DeviceScanResult result) {
            Bundle bundle = null;
            if (result != null) {
                Device device = new Device(result.getDeviceSN(), result.getDeviceID(), DeviceIdUtils.getDeviceName(result), result.getDeviceSSID(), ByteCodec.byteToHex(result.getDeviceType()), ByteCodec.formatSubType(ByteCodec.encodeShort(result.getDeviceSubType())), result.getProtocolVersion());
                bundle = BundleMapper.toBundle(device, true, false);
            }
            return bundle;
        }
    }

    class StepHandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages that arrive after stop, finishConfig or notifyError are consumed and do
            // nothing.
            if (!running) {
                return true;
            }
            copyStepMessage(msg);
            LogUtils.log("handleMessage mCurStepMsg what:" + currentStepMsg.what + " arg1:" + currentStepMsg.arg1 + " arg2:" + currentStepMsg.arg2 + " msg what:" + msg.what + " arg1:" + msg.arg1 + " arg2:" + msg.arg2);
            switch (msg.what) {
                case 1:
                    LogUtils.d("MSG_FIND_DEVICE_IN_ROUTER msg.arg2: " + msg.arg2 + " nsg.what:" + msg.what);
                    notifyStep(1, MSmartDeviceConfigStep.FIND_DEVICE_IN_ROUTER, totalSteps);
                    // Matches scan results to the requested SSID ignoring case, and passes 5000 as
                    // the task's limit; the task runs on the AsyncTask pool, off the main thread.
                    ScanDeviceTask scanTask2 = new ScanDeviceTask(new ScanDeviceTask.DeviceFilter() {
                        @Override
                        public boolean accept(DeviceScanResult result) {
                            return result.getDeviceSSID().equalsIgnoreCase(deviceSsid);
                        }
                    }, 5000);
                    scanTask2.setCallback(new MSmartDataCallback<DeviceScanResult>() {
                        @Override
                        public void onComplete(DeviceScanResult data) {
                            LogUtils.d("Find device in router success!");
                            // scanResult is needed by message 2 for the IP and port, and by
                            // messages 3 and 4 for the device type. The chain must therefore pass through
                            // this step first.
                            scanResult = data;
                            // The SN and the id found on the LAN are recorded now, because step 3
                            // decides from this id whether a new one must be written.
                            device.setDeviceSN(data.getDeviceSN());
                            device.setDeviceID(data.getDeviceID());
                            handler.sendMessageDelayed(obtainStepMessage(2, stepArg1() + 1, 0), 0);
                        }

                        @Override
                        public void onError(MSmartErrorMessage msg) {
                            LogUtils.d("Find device in router failed!");
                            // A failed LAN search ends the setup here, before any connection is
                            // tried.
                            notifyError(msg, false);
                        }
                    });
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(scanTask2);
                    break;
                case 2:
                    notifyStep(2, MSmartDeviceConfigStep.CONNECT_DEVICE, totalSteps);
                    // The channel comes from the device pool for this device, and the listener is
                    // added before connect so that the first state change is not missed.
                    DeviceChannel deviceChannel = DevicePoolManager.getInstance().bindDevice(device);
                    deviceChannel.addStateListener(new DeviceChannel.StateListener() {
                        @Override
                        public void onConnected(DeviceChannel channel) {
                            LogUtils.d("Connect device success!");
                            connectedDevice = channel;
                            // The listener removes itself once connected, so later reconnects do
                            // not post step 3 again and later disconnects no longer clear
                            // connectedDevice; steps 3 and 4 also check isConnected.
                            connectedDevice.removeStateListener(this);
                            handler.sendMessageDelayed(obtainStepMessage(3, stepArg1() + 1, 5), 0);
                        }

                        @Override
                        public void onDisconnected(DeviceChannel channel) {
                            connectedDevice = null;
                        }

                        @Override
                        public void onConnectFailed(DeviceChannel channel, int code) {
                            // A failed connect detaches the listener and reports the channel's
                            // error code through notifyError, which ends the setup.
                            channel.removeStateListener(this);
                            LogUtils.d("Connect device failed!");
                            notifyError(new MSmartErrorMessage(code, "Connect device failed", null), false);
                        }
                    });
                    deviceChannel.connect(scanResult.getDeviceIP(), scanResult.getDevicePort());
                    break;
                case 3:
                    notifyStep(3, MSmartDeviceConfigStep.WRITE_DEVICE_ID, totalSteps);
                    // With configMode 2 the id write is skipped and the chain moves straight to
                    // message 4.
                    if (configMode == 2) {
                        handler.sendMessage(obtainStepMessage(4, msg.arg1 + 1, 0));
                        break;
                    } else if (DeviceIdUtils.generateDeviceId(null, null).equals(device.getDeviceID()) || device.getDeviceID().equals("0")) {
                        if (connectedDevice == null || !connectedDevice.isConnected()) {
                            LogUtils.d("Write device id failed: Device not connected!");
                            notifyError(new MSmartErrorMessage(4612, "Device not connected", null), false);
                            break;
                        } else {
                            // The new id is generated from the device SN and the hex form of the
                            // scanned device type, then sent in a payload that carries the SN too.
                            DeviceIdPayload payload = new DeviceIdPayload(device.getDeviceSN(), DeviceIdUtils.generateDeviceId(device.getDeviceSN(), ByteCodec.byteToHex(scanResult.getDeviceType())));
                            TransportRequest request = new TransportRequest(connectedDevice.getDeviceId(), (short) 67, (short) -32701, TransportConfig.getTimeout(), payload.toBytes());
                            request.setNeedResponse(true);
                            transport.execute(connectedDevice, request, new TypedResponseParser<DeviceIdResponse>(DeviceIdResponse.class), new ResultCallback<DeviceIdResponse>() {
                                @Override
                                protected void onSuccess(TransportResult<DeviceIdResponse> result) {
                                    String deviceId = result.getData().getDeviceID();
                                    // A 12-character id from the device is normalised by ByteCodec
                                    // before it is stored on both the Device and the channel.
                                    if (deviceId.length() == 12) {
                                        deviceId = ByteCodec.normalizeDeviceId(deviceId);
                                    }
                                    device.setDeviceID(deviceId);
                                    connectedDevice.setDeviceId(deviceId);
                                    LogUtils.d("Write device id success: " + result.getData().getDeviceID() + " => " + device.getDeviceID());
                                    handler.sendMessageDelayed(obtainStepMessage(4, stepArg1() + 1, 5), 0);
                                }

                                @Override
                                protected void onFailure(int errorCode, String errorMsg, Bundle resultMsg) {
                                    // Error 4610 restarts at message 1 with the same counter, so
                                    // the device is searched for and connected again; notifyStep
                                    // stays silent until step 3 is passed.
                                    if (errorCode == 4610) {
                                        handler.sendMessageDelayed(obtainStepMessage(1, stepArg1(), 2), 0);
                                    } else {
                                        LogUtils.d("Write device id failed: " + errorMsg);
                                        notifyError(new MSmartErrorMessage(errorCode, errorMsg, resultMsg), false);
                                    }
                                }
                            });
                            break;
                        }
                    } else {
                        LogUtils.d("No need write device id: " + device.getDeviceID());
                        handler.sendMessageDelayed(obtainStepMessage(4, msg.arg1 + 1, 2), 0);
                        break;
                    }
                case 4:
                    notifyStep(4, MSmartDeviceConfigStep.GET_DEVICE_BASIC_INFO, totalSteps);
                    // With configMode 2 this step posts message 5, which no case handles and the
                    // default branch only logs.
                    if (configMode == 2) {
                        handler.sendMessage(obtainStepMessage(5, msg.arg1 + 1, 0));
                        break;
                    } else if (connectedDevice == null || !connectedDevice.isConnected()) {
                        LogUtils.d("Get device basic info failed: Device not connected");
                        notifyError(new MSmartErrorMessage(4612, "Device not connected", null), false);
                        break;
                    } else {
                        // The query reuses the device type from the scan and the SDK protocol
                        // version, with a fixed command byte and a zero-filled 19-byte body.
                        EncryptedPayload payload = new EncryptedPayload(scanResult.getDeviceType(), ProtocolConfig.getVersion(), (byte) -96, new byte[19]);
                        TransportRequest request2 = new TransportRequest(connectedDevice.getDeviceId(), (short) 32, (short) -32736, TransportConfig.getTimeout(), payload.encode());
                        request2.setNeedResponse(true);
                        transport.execute(connectedDevice, request2, new TypedResponseParser<DeviceTypeResponse>(DeviceTypeResponse.class), new ResultCallback<DeviceTypeResponse>() {
                            @Override
                            protected void onSuccess(TransportResult<DeviceTypeResponse> result) {
                                // The type is stored as hex text and the subtype as the decimal
                                // text of its unsigned value.
                                device.setDeviceType(ByteCodec.byteToHex(result.getData().getDeviceType()));
                                short subType = result.getData().getDeviceSubType();
                                device.setDeviceSubtype("" + ByteCodec.toUnsigned(subType));
                                LogUtils.d("Get device basic info success,deviceType: " + device.getDeviceType() + "  subType: " + device.getDeviceSubtype());
                                handler.sendMessageDelayed(obtainStepMessage(6, stepArg1() + 1, 0), 0);
                            }

                            @Override
                            protected void onFailure(int errorCode, String errorMsg, Bundle resultMsg) {
                                // Error 4610 here skips to binding (message 6) and keeps the type
                                // and subtype the device already had.
                                if (errorCode == 4610) {
                                    handler.sendMessageDelayed(obtainStepMessage(6, stepArg1() + 1, 0), 0);
                                } else {
                                    LogUtils.d("Get device basic info failed!");
                                    notifyError(new MSmartErrorMessage(errorCode, errorMsg, resultMsg), false);
                                }
                            }
                        });
                        break;
                    }
                case 6:
                    notifyStep(5, MSmartDeviceConfigStep.ACTIVE_DEVICE, totalSteps);
                    // Binding is handed to whatever handles event 4101 through EventDispatcher,
                    // which receives the family id, the device and the scan result.
                    MSmartEvent event1 = new MSmartEvent(4101, "Bind Device");
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("familyId", familyId);
                    bundle1.putSerializable("device", device);
                    bundle1.putSerializable("deviceScanResult", scanResult);
                    event1.setExtraData(bundle1);
                    MSmartErrorMessage serverBindResult1 = EventDispatcher.getInstance().routeEvent(event1);
                    LogUtils.d("Bind device on server ! " + serverBindResult1);
                    // A null result and error code 0 both count as success and lead to message 15;
                    // any other code ends the setup with that error.
                    if (serverBindResult1 == null || serverBindResult1.getErrorCode() == 0) {
                        handler.sendEmptyMessage(15);
                        break;
                    } else {
                        notifyError(serverBindResult1, false);
                        break;
                    }
                case 15:
                    finishConfig();
                    break;
                default:
                    // Any other message, such as 5, only logs an error, and the setup then waits
                    // without a callback.
                    LogUtils.e(TAG, "should not be here!!! msg.what:" + msg.what);
                    break;
            }
            return true;
        }
    }
}
