/*
 * Drives a device through Wi-Fi provisioning as a chain of numbered steps, each run as a Message
 * on a Handler bound to the main looper. A step's what is the step id, arg1 is the step counter
 * reported to the caller and arg2 is the number of retries left. Async tasks and channel callbacks
 * post the next step on success, re-post the same step with one fewer retry on failure, or report
 * an error once retries are used up. MessageDispatcher runs the shared opening steps 1 to 4
 * (enable Wi-Fi, join router, join the device's access point, scan for the device there), then
 * hands every later message to ConfigHandlerV1 or ConfigHandlerV2 depending on the UDP version the
 * scan reported. startConfigure must be called first: it fills the singleton's fields that all
 * steps share. An error flagged as user-operate pauses the run so resumeConfigure can replay the
 * saved step, and any other error stops it.
 */
package app.device.setup;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.device.mapper.BundleMapper;
import app.device.pool.DevicePoolManager;
import app.device.pool.EventDispatcher;
import app.wifi.setup.ConnectWifiTask;
import app.wifi.setup.EnableWifiTask;
import app.wifi.setup.FindWanDeviceTask;
import app.wifi.setup.ScanDeviceTask;

import com.branoro.msmartsdk.access.B2bDeviceBinder;
import com.branoro.msmartsdk.access.SdkMarker;
import com.branoro.msmartsdk.access.common.transport.ResultCallback;
import com.branoro.msmartsdk.access.common.transport.TransportExecutor;
import com.branoro.msmartsdk.access.common.transport.TransportRequest;
import com.branoro.msmartsdk.access.common.transport.TransportResult;
import com.branoro.msmartsdk.access.entity.Device;
import com.branoro.msmartsdk.access.util.DeviceIdentity;
import com.branoro.msmartsdk.access.util.SeedGenerator;
import com.branoro.msmartsdk.access.util.SequenceGenerator;
import com.branoro.msmartsdk.access.local.DeviceChannel;
import com.branoro.msmartsdk.access.local.LocalControl;
import com.branoro.msmartsdk.access.local.packet.DeviceIdPayload;
import com.branoro.msmartsdk.access.local.packet.EncryptedPayload;
import com.branoro.msmartsdk.access.local.packet.NamedPayload;
import com.branoro.msmartsdk.access.local.packet.TwoPayload;
import com.branoro.msmartsdk.access.local.packet.WifiCredentialsPayload;
import com.branoro.msmartsdk.access.local.response.DeviceIdResponse;
import com.branoro.msmartsdk.access.local.response.DeviceScanResult;
import com.branoro.msmartsdk.access.local.response.DeviceTypeResponse;
import com.branoro.msmartsdk.access.local.response.TypedResponseParser;
import com.branoro.msmartsdk.common.network.network.NetworkMonitor;
import com.branoro.msmartsdk.common.network.network.WifiMonitor;
import com.branoro.msmartsdk.common.utils.ByteCodec;
import com.branoro.msmartsdk.common.utils.LogUtils;
import com.branoro.msmartsdk.openapi.common.MSmartCallback;
import com.branoro.msmartsdk.openapi.common.MSmartDataCallback;
import com.branoro.msmartsdk.openapi.common.MSmartDeviceConfigStep;
import com.branoro.msmartsdk.openapi.common.MSmartErrorMessage;
import com.branoro.msmartsdk.openapi.common.MSmartStepDataCallback;
import com.branoro.msmartsdk.openapi.event.MSmartEvent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Process-wide singleton, so only one provisioning run exists at a time; startConfigure refuses to
 * start a second run while running is true.
 */
public class DeviceConfigurator implements SdkMarker {

    private static final String TAG = "a";

    /**
     * Bound to the main looper, so every step message and every message posted from a task
     * callback is handled one at a time on the main thread.
     */
    private final Handler handler;

    private static DeviceConfigurator instance;

    /**
     * Checked by MessageDispatcher before each message; once false, any step message still queued
     * is consumed and ignored. Volatile so a write made through the public methods or an error
     * callback is seen by the handler thread.
     */
    private volatile boolean running; // 是否运行

    /**
     * True only after a user-operate error; resumeConfigure needs it set, and startConfigure stops
     * a paused run before starting a new one.
     */
    private volatile boolean paused; // 是否暂停

    private Device device;

    private Context context;

    /**
     * Receives onStepChanged for progress, onError for failures and onComplete with the final
     * device Bundle.
     */
    private MSmartStepDataCallback<Bundle> stepCallback;

    /**
     * Highest step counter reported so far; notifyStep drops any step that is not above it, so
     * retries and backward jumps are not announced again.
     */
    private int currentStep;// 当前已经成功完成的步骤

    /**
     * Passed as the first argument of onStepChanged. startConfigure sets it to 12, the step-4 scan
     * may change it to 11, and notifyStep writes back the value it is given, which every call site
     * takes from this field.
     */
    private int stepCode;

    private String deviceSsid;

    private String devicePassword;

    /**
     * Security label of the device's access point, handed to getSecurityType in step 3;
     * startConfigure replaces an empty value with "WPA".
     */
    private String apSecurity;

    private String routerSsid;

    private String routerCountry;

    private String routerPassword;

    /**
     * Key used to look up the router's security type, both when joining the router and when
     * building the V1 Wi-Fi payload.
     */
    private String routerBssid;

    /**
     * Sent to the device only in the V2 Wi-Fi credentials payload.
     */
    private byte[] authToken;

    /**
     * Passed unchanged to bindDevice in the activation step; read from the request only after
     * prepare() has run.
     */
    private String extraInfoA;

    private String extraInfoB;

    /**
     * Matched against scan results by the V2 LAN finder for non-gateway devices, and passed to the
     * WAN finder. startConfigure overwrites this initial value with the request's value.
     */
    private String randomCode = "";

    /**
     * Sends a TransportRequest over localConnection and reports the parsed reply, or a failure
     * code, to a ResultCallback.
     */
    private final TransportExecutor transport = new TransportExecutor();

    /**
     * Set when the device channel reports onConnected and cleared on disconnect; every
     * local-protocol step checks that it is non-null and connected before sending anything.
     */
    private DeviceChannel localConnection;

    /**
     * Worked out from the device SSID at start. In the V2 flow it skips the local connect and the
     * server binding, and makes the LAN finder match on SSID instead of on randomCode.
     */
    private boolean isGateway = false;

    /**
     * A private copy of the step being handled, kept because Android recycles a Message after
     * dispatch. Callbacks read arg1 and arg2 from it, retryCurrentStep decrements it, and
     * resumeConfigure replays it.
     */
    private Message currentMessage;// 记录当前的配置步骤

    /**
     * Latest matching scan result: gives the IP and port for the local connection, the device type
     * for the V1 info request, and travels with the bind event.
     */
    private DeviceScanResult scanResult;

    /**
     * Taken from the step-4 scan; chooses the delegate handler and the total step count.
     */
    private int udpVersion;

    /**
     * LAN half of the V2 parallel search; onFindResult treats null as "this finder has finished",
     * so a late result from a stopped finder is ignored.
     */
    private ScanDeviceTask lanFinder;

    private FindWanDeviceTask wanFinder;

    /**
     * Single background thread; only the V1 router-side scan in step 11 runs on it, while every
     * other task goes to AsyncTask.THREAD_POOL_EXECUTOR.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Lazy creation, synchronized so two first callers cannot each build an instance with its own
     * Handler.
     */
    public static synchronized DeviceConfigurator getInstance() {
        if (instance == null) {
            instance = new DeviceConfigurator();
        }
        return instance;
    }

    private DeviceConfigurator() {
        // The dispatcher is installed as the Handler callback, so every message sent through
        // handler ends up in MessageDispatcher.handleMessage.
        this.handler = new Handler(Looper.getMainLooper(), new MessageDispatcher());
    }

    /**
     * Entry point for every step message. It handles steps 1 to 4 itself and then forwards the
     * same message to the version-specific delegate once one has been chosen.
     */
    class MessageDispatcher implements Handler.Callback {

        /**
         * Lives as long as the singleton and so carries over between runs; step 1 clears it and
         * the step-4 scan callback sets it.
         */
        private Handler.Callback delegate;

        @Override
        public boolean handleMessage(Message msg) {
            // A stopped or paused run drops queued step messages; returning true marks them as
            // handled.
            if (!running) {
                return true;
            }

            // Recorded before the switch so the callbacks created below read this step's arg1 and
            // arg2 through currentMessage, not through the recycled msg.
            saveStepMessage(msg);
            LogUtils.v("handleMessage mCurStepMsg what:" + currentMessage.what
                    + " arg1:" + currentMessage.arg1 + " arg2:" + currentMessage.arg2
                    + " msg what:" + msg.what + " arg1:" + msg.arg1 + " arg2:" + msg.arg2);

            switch (msg.what) {
                case 1: // 通知使能Wi-Fi模块
                    // Step 1 of every run: startConfigure posts it with arg1 1 and arg2 0, so a
                    // failure here reports an error at once and no retry is made.
                    notifyStep(msg.arg1, MSmartDeviceConfigStep.ENABLE_WIFI, stepCode);

                    // Clears the handler left over from a previous run; a new one is chosen only
                    // after the device is found in step 4.
                    delegate = null;

                    // Enables Wi-Fi with a 5000 ms limit on the shared AsyncTask pool; the result
                    // arrives through the callback set just below.
                    EnableWifiTask enableWiFiTask = new EnableWifiTask(context, 5000);
                    enableWiFiTask.setCallback(new MSmartCallback() {
                        @Override
                        public void onComplete() {
                            LogUtils.d("Enable Wifi Success");
                            // Moves on to step 2 with the next counter value and no retries.
                            handler.sendMessage(createStepMessage(2, currentMessage.arg1 + 1, 0));
                        }

                        @Override
                        public void onError(MSmartErrorMessage errorMessage) {
                            // Retry rule shared by all steps: arg2 counts the retries left. While
                            // it is above zero, retryCurrentStep re-posts the same step with arg2
                            // one lower; at zero the error goes to the caller. A step posted with
                            // arg2 5 therefore gets up to six attempts.
                            if (currentMessage.arg2 > 0) {
                                LogUtils.d("Enable Wifi failed, retry :" + currentMessage.arg2);
                                retryCurrentStep();
                            } else {
                                LogUtils.d("Enable Wifi failed");
                                notifyError(errorMessage, false);
                            }
                        }
                    });
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(enableWiFiTask);
                    break;

                case 2: // 连接路由器
                    // Joins the user's router first, with a 30000 ms limit, using the security
                    // type found for the router BSSID and the router password in the extras.
                    notifyStep(msg.arg1, MSmartDeviceConfigStep.CONNECT_ROUTER, stepCode);

                    Bundle routerExtra = new Bundle();
                    routerExtra.putString("password", routerPassword);

                    WifiMonitor.SecurityType routerSecurityType = NetworkMonitor.getInstance()
                            .getWifiMonitor().getSecurityType(routerBssid);

                    ConnectWifiTask connectRouterTask = new ConnectWifiTask(context, 30000, routerSsid, routerSecurityType, routerExtra);
                    connectRouterTask.setForceNewNetwork(false);
                    connectRouterTask.setCallback(new MSmartCallback() {
                        @Override
                        public void onComplete() {
                            LogUtils.d("Connect router success");
                            // A delay of 0 queues the message at once, just like sendMessage; step
                            // 3 again starts with no retries.
                            handler.sendMessageDelayed(createStepMessage(3, currentMessage.arg1 + 1, 0), 0);
                        }

                        @Override
                        public void onError(MSmartErrorMessage errorMessage) {
                            if (currentMessage.arg2 > 0) {
                                LogUtils.d("Connect router failed, retry :" + currentMessage.arg2);
                                retryCurrentStep();
                            } else {
                                LogUtils.d("Connect router failed");
                                // Adds the router SSID to the error extras and flags the error as
                                // user-operate, so the run pauses instead of stopping and
                                // resumeConfigure can rerun this step.
                                Bundle extra = new Bundle();
                                extra.putString("ssid", routerSsid);
                                errorMessage.setExtras(extra);
                                notifyError(errorMessage, true);
                            }
                        }
                    });
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(connectRouterTask);
                    break;

                case 3:// 通知连接设备热点

                    // The counter is fixed at 3 here instead of being taken from msg.arg1.
                    notifyStep(3, MSmartDeviceConfigStep.CONNECT_DEVICE_AP, stepCode);

                    LogUtils.v(TAG, "MSG_CONNECT_AP mDeviceSSID:" + deviceSsid);

                    Bundle extra = new Bundle();
                    extra.putString("password", devicePassword);

                    // The security type comes from apSecurity, which defaults to "WPA" when the
                    // request left it empty.
                    WifiMonitor.SecurityType securityType = NetworkMonitor.getInstance()
                            .getWifiMonitor().getSecurityType(apSecurity);

                    ConnectWifiTask connectWifiTask = new ConnectWifiTask(context, 30000, deviceSsid, securityType, extra);
                    connectWifiTask.setForceNewNetwork(false);
                    connectWifiTask.setCallback(new MSmartCallback() {
                        @Override
                        public void onComplete() {
                            LogUtils.d("Connect ap success");
                            // After joining the device's access point, step 4 gets five retries,
                            // so the device scan may run up to six times.
                            handler.sendMessageDelayed(createStepMessage(4, currentMessage.arg1 + 1, 5), 0);
                        }

                        @Override
                        public void onError(MSmartErrorMessage errorMessage) {

                            if (currentMessage.arg2 > 0) {
                                LogUtils.d("Connect ap failed, retry :" + currentMessage.arg2);
                                retryCurrentStep();
                            } else {
                                LogUtils.d("Connect ap failed");
                                Bundle extra = new Bundle();
                                // As with the router, an access point failure is user-operate and
                                // carries the device SSID in its extras.
                                extra.putString("ssid", deviceSsid);
                                errorMessage.setExtras(extra);
                                notifyError(errorMessage, true);
                            }
                        }
                    });
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(connectWifiTask);
                    break;

                case 4: // 设备发现
                    LogUtils.d("MSG_FIND_DEVICE_IN_AP msg.arg2：" + msg.arg2 + " what:" + msg.what);
                    // Reports msg.what as the counter; on the normal path it is 4, the same value
                    // arg1 holds.
                    notifyStep(msg.what, MSmartDeviceConfigStep.FIND_DEVICE_IN_AP, stepCode);

                    // Keeps only scan results whose SSID equals the device SSID, ignoring case,
                    // and gives up after 5000 ms.
                    ScanDeviceTask scanDeviceTask = new ScanDeviceTask(new ScanDeviceTask.DeviceFilter() {
                        @Override
                        public boolean accept(DeviceScanResult device) {
                            return device.getDeviceSSID().equalsIgnoreCase(deviceSsid);
                        }
                    }, 5000);

                    scanDeviceTask.setCallback(new MSmartDataCallback<DeviceScanResult>() {
                        @Override
                        public void onComplete(DeviceScanResult result) {
                            LogUtils.d("Find device in ap success!");
                            // Stores the found device's identity on the shared Device; later steps
                            // read the IP, port and type from scanResult and the SN and id from
                            // device.
                            scanResult = result;
                            device.setDeviceName(DeviceIdentity.nameOf(result));
                            device.setDeviceSN(result.getDeviceSN());
                            device.setDeviceID(result.getDeviceID());
                            device.setDeviceType(ByteCodec.encode(result.getDeviceType()));
                            device.setDeviceSubtype(ByteCodec.decode(ByteCodec.encode(result.getDeviceSubType())));
                            udpVersion = result.getUdpVersion();

                            // stepCode holds the total number of steps of the chosen flow
                            if (udpVersion == 0 || 1 == udpVersion) {
                                delegate = new ConfigHandlerV1();
                                handler.sendMessageDelayed(createStepMessage(5, currentMessage.arg1 + 1, 2), 0);
                                stepCode = 12;
                            } else if (2 == udpVersion) {
                                delegate = new ConfigHandlerV2();
                                stepCode = 11;
                                handler.sendMessageDelayed(createStepMessage(5, currentMessage.arg1 + 1, 2), 0);
                            } else {
                                delegate = new ConfigHandlerV1();
                                handler.sendMessageDelayed(createStepMessage(5, currentMessage.arg1 + 1, 2), 0);
                                stepCode = 12;
                            }
                        }

                        @Override
                        public void onError(MSmartErrorMessage errorMessage) {
                            if (currentMessage.arg2 > 0) {
                                LogUtils.d("Find device in ap failed, retry :" + currentMessage.arg2);
                                retryCurrentStep();
                            } else {
                                LogUtils.d("Find device in ap failed");
                                notifyError(errorMessage, false);
                            }
                        }
                    });
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(scanDeviceTask);
                    break;

                default:
                    break;
            }

            // During steps 1 to 4 delegate is normally still null, because step 1 clears it and
            // only the step-4 scan callback sets it. Those messages end here, and steps 5 and
            // later go to the chosen flow.
            if (null != delegate) {
                return delegate.handleMessage(msg);
            }

            return true;
        }
    }

    /**
     * Configurator for device running udp protocol version 0 or 1 (and any version other than 2)
     */
    class ConfigHandlerV1 implements Handler.Callback {

        @Override
        public boolean handleMessage(final Message msg) {
            switch (msg.what) {

                case 5: // 设备连接
                    // Step 5 gets its channel from the device pool and registers a listener before
                    // calling connect, so the connect result cannot be missed.
                    notifyStep(msg.what, MSmartDeviceConfigStep.CONNECT_DEVICE, stepCode);

                    DeviceChannel connection = DevicePoolManager.getInstance()
                            .bindDevice(device);

                    connection.addStateListener(new DeviceChannel.StateListener() {
                        @Override
                        public void onConnected(final DeviceChannel connection) {
                            LogUtils.d("Connect device success!");
                            // Heartbeat stays off while the device is being set up; step 9 turns
                            // it back on before the device leaves access point mode.
                            connection.setHeartbeatEnabled(false);
                            localConnection = connection;
                            // The listener removes itself on success and on failure, so each retry
                            // of step 5 adds a new listener without stacking old ones.
                            localConnection.removeStateListener(this);
                            handler.sendMessageDelayed(createStepMessage(6, currentMessage.arg1 + 1, 5), 0);
                        }

                        @Override
                        public void onDisconnected(DeviceChannel connection) {
                            localConnection = null;
                        }

                        @Override
                        public void onConnectFailed(DeviceChannel connection, int errCode) {
                            connection.removeStateListener(this);
                            if (currentMessage.arg2 > 0) {
                                LogUtils.d("Connect device failed, retry :" + currentMessage.arg2);
                                retryCurrentStep();
                            } else {
                                LogUtils.d("Connect device failed!");
                                notifyError(new MSmartErrorMessage(
                                        4613,
                                        "Connect device failed", null), false);
                            }
                        }
                    });
                    // Connects to the address and port the step-4 scan reported.
                    connection.connect(scanResult.getDeviceIP(), scanResult.getDevicePort());
                    break;

                case 6: // 写入设备SN
                    notifyStep(msg.what, MSmartDeviceConfigStep.WRITE_DEVICE_ID, stepCode);

                    // Tells LocalControl to authenticate the device SN with status 0; step 10
                    // makes the same call with 1 once the device has gone over to the router.
                    setSstStatus(device.getDeviceSN(), 0);

                    if (udpVersion == 2) {
                        handler.sendMessage(createStepMessage(7, msg.arg1 + 1, 0));
                        break;
                    }

                    // An id is written only when the current id equals DeviceIdentity.idOf(null,
                    // null) or is "0". Otherwise the write is skipped and step 7 is posted with
                    // two retries.
                    if (DeviceIdentity.idOf(null, null).equals(device.getDeviceID()) || device.getDeviceID().equals("0")) {
                        if (localConnection != null && localConnection.isConnected()) {
                            DeviceIdPayload payload = new DeviceIdPayload(device.getDeviceSN(), DeviceIdentity.idOf(device.getDeviceSN(), device.getDeviceType()));
                            // Carries the SN and an id derived from the SN and type, with a fresh
                            // sequence number, and asks for a reply parsed as DeviceIdResponse.
                            TransportRequest request = new TransportRequest(localConnection.getDeviceId(), (short) 67, (short) -32701, SequenceGenerator.next(), payload.toBytes());
                            request.setNeedResponse(true);
                            transport.execute(localConnection, request, new TypedResponseParser<>(DeviceIdResponse.class), new ResultCallback<DeviceIdResponse>() {

                                @Override
                                protected void onSuccess(TransportResult<DeviceIdResponse> result) {

                                    String id = result.getData().getDeviceID();
                                    // A returned id of exactly 12 characters is converted by
                                    // ByteCodec.toDeviceId before use; any other length is stored
                                    // as returned, on both the Device and the channel.
                                    if (id.length() == 12) {
                                        id = ByteCodec.toDeviceId(id);
                                    }
                                    device.setDeviceID(id);
                                    localConnection.setDeviceId(id);

                                    LogUtils.d("Write device id success: " + result.getData().getDeviceID() + " => " + device.getDeviceID());
                                    // After a successful write, step 7 gets five retries.
                                    handler.sendMessageDelayed(createStepMessage(7, currentMessage.arg1 + 1, 5), 0);
                                }

                                @Override
                                protected void onFailure(int code, String message, Bundle data) {
                                    if (code == 4610) {
                                        // Code 4610 sends the flow back to step 5 with the same
                                        // counter and two retries, to reconnect; notifyStep does
                                        // not report step 5 again because it is below the current
                                        // step.
                                        handler.sendMessageDelayed(createStepMessage(5, currentMessage.arg1, 2), 0);
                                    } else {
                                        if (currentMessage.arg2 > 0) {
                                            LogUtils.d("Write device failed, retry :" + currentMessage.arg2);
                                            retryCurrentStep();
                                        } else {
                                            LogUtils.d("Write device id failed: " + message);
                                            notifyError(new MSmartErrorMessage(code, message, data), false);
                                        }
                                    }
                                }
                            });
                        } else {
                            if (currentMessage.arg2 > 0) {
                                LogUtils.d("Write device failed, retry :" + currentMessage.arg2);
                                retryCurrentStep();
                            } else {
                                LogUtils.d("Write device id failed: Device not connected!");
                                notifyError(new MSmartErrorMessage(
                                        4612,
                                        "Device not connected", null), false);
                            }
                        }

                    } else {
                        LogUtils.d("No need write device id: " + device.getDeviceID());
                        handler.sendMessageDelayed(createStepMessage(7, msg.arg1 + 1, 2), 0);
                    }

                    break;

                // Step 7 asks the device for its type and subtype. Its retries come from step 6:
                // five after a successful write and two when the write was skipped.
                case 7:
                    notifyStep(msg.what, MSmartDeviceConfigStep.GET_DEVICE_BASIC_INFO, stepCode);

                    if (udpVersion == 2) {
                        handler.sendMessage(createStepMessage(8, msg.arg1 + 1, 0));
                        break;
                    }

                    if (localConnection != null && localConnection.isConnected()) {
                        // Built from the device type reported by the scan, a fresh seed, a fixed
                        // command byte and a zeroed 19-byte body.
                        EncryptedPayload payload = new EncryptedPayload(
                                scanResult.getDeviceType(),
                                SeedGenerator.next(),
                                (byte) -96,
                                new byte[19]);
                        TransportRequest request = new TransportRequest(localConnection.getDeviceId(), (short) 32,
                                (short) -32736, SequenceGenerator.next(), payload.toBytes());
                        request.setNeedResponse(true);
                        transport.execute(localConnection, request, new TypedResponseParser<>(DeviceTypeResponse.class), new ResultCallback<DeviceTypeResponse>() {

                            @Override
                            protected void onSuccess(TransportResult<DeviceTypeResponse> result) {

                                // Replaces the type and subtype taken from the scan with the
                                // values the device returned; the subtype is formatted by
                                // ByteCodec.formatSubtype.
                                device.setDeviceType(ByteCodec.encode(result.getData().getDeviceType()));
                                short deviceSubType = result.getData().getDeviceSubType();
                                String deviceSubtype = "" + ByteCodec.formatSubtype(deviceSubType);
                                device.setDeviceSubtype(deviceSubtype);

                                LogUtils.d("Get device basic info success,"
                                        + "deviceType: " + device.getDeviceType()
                                        + "  subType: " + device.getDeviceSubtype());
                                handler.sendMessageDelayed(createStepMessage(8, currentMessage.arg1 + 1, 0), 0);
                            }

                            @Override
                            protected void onFailure(int code, String message, Bundle data) {
                                // Codes 4610 and 4611 are not treated as fatal: the flow moves on
                                // to step 8 and keeps the type and subtype from the scan.
                                if (code == 4610
                                        || code == 4611) {
                                    handler.sendMessageDelayed(createStepMessage(8, currentMessage.arg1 + 1, 0), 0);
                                } else {
                                    if (currentMessage.arg2 > 0) {
                                        LogUtils.d("Get device basic info failed, retry :" + currentMessage.arg2);
                                        retryCurrentStep();
                                    } else {
                                        LogUtils.d("Get device basic info failed!");
                                        notifyError(new MSmartErrorMessage(code, message, data), false);
                                    }
                                }
                            }
                        });
                    } else {
                        // Unlike the other checks for a missing connection, this step fails
                        // without retrying.
                        LogUtils.d("Get device basic info failed: Device not connected");
                        notifyError(new MSmartErrorMessage(4612, "Device not connected", null), false);
                    }

                    break;

                case 8: // 将路由器配置信息发送给设备
                    notifyStep(msg.what, MSmartDeviceConfigStep.WRITE_WIFI_CONFIGURATION, stepCode);

                    if (localConnection != null && localConnection.isConnected()) {
                        // The router's security type, looked up by BSSID, is mapped to one byte
                        // for the device: WEP gives 1, PSK gives 2 and open gives 0. Any other
                        // type ends the run, and the break leaves the switch without sending
                        // anything.
                        int securitySetting;// 0 null; 1 wep; 2 auto;
                        WifiMonitor.SecurityType secType = NetworkMonitor.getInstance().getWifiMonitor().getSecurityType(routerBssid);
                        if (secType == WifiMonitor.SecurityType.SECURITY_TYPE_WEP) {
                            securitySetting = 1;
                        } else if (WifiMonitor.SecurityType.SECURITY_TYPE_PSK == secType) {
                            securitySetting = 2;
                        } else if (WifiMonitor.SecurityType.SECURITY_TYPE_NONE == secType) {
                            securitySetting = 0;
                        } else {
                            notifyError(new MSmartErrorMessage(-3, "Not supported router security", null), false);
                            break;
                        }

                        // Router SSID, password and the security byte go to the device in one
                        // request that waits for a reply, with no parser for the reply body.
                        NamedPayload payload = new NamedPayload(routerSsid, routerPassword, (byte) securitySetting);
                        TransportRequest request = new TransportRequest(localConnection.getDeviceId(), (short) 104, (short) -32664,
                                SequenceGenerator.next(), payload.toBytes());
                        request.setNeedResponse(true);
                        transport.execute(localConnection, request, null, new ResultCallback<Object>() {

                            @Override
                            protected void onSuccess(TransportResult<Object> result) {
                                LogUtils.d("Write wifi config success!");
                                // Step 8 is always posted with arg2 0, so its first real failure
                                // ends the run. On success, or on codes 4612 and 4608, step 9
                                // follows with two retries.
                                handler.sendMessageDelayed(createStepMessage(9, currentMessage.arg1 + 1, 2), 0);
                            }

                            @Override
                            protected void onFailure(int code, String message, Bundle data) {
                                if (code == 4612
                                        || code == 4608) {
                                    handler.sendMessageDelayed(createStepMessage(9, currentMessage.arg1 + 1, 2), 0);
                                } else {
                                    if (currentMessage.arg2 > 0) {
                                        LogUtils.d("Write wifi config failed, retry :" + currentMessage.arg2);
                                        retryCurrentStep();
                                    } else {
                                        LogUtils.d("Write wifi config failed!");
                                        notifyError(new MSmartErrorMessage(code, message, data), false);
                                    }
                                }
                            }
                        });
                    } else {
                        LogUtils.d("Write wifi config failed: Device not connected ");
                        notifyError(new MSmartErrorMessage(4612, "Device not connected", null), false);
                    }

                    break;

                case 9: // 通知设备进入STA模式
                    notifyStep(msg.what, MSmartDeviceConfigStep.SWITCH_STA, stepCode);

                    if (udpVersion == 2) {
                        handler.sendMessageDelayed(createStepMessage(10, msg.arg1 + 1, 0), 0);
                        break;
                    }

                    if (localConnection != null && localConnection.isConnected()) {

                        // Heartbeat is turned back on, ending the pause set when the channel
                        // connected in step 5.
                        localConnection.setHeartbeatEnabled(true);

                        TwoPayload payload1 = new TwoPayload();
                        // The switch request is sent without asking for a reply; success or
                        // failure is reported through the ResultCallback.
                        TransportRequest request = new TransportRequest(localConnection.getDeviceId(), (short) 129, (short) -32639, SequenceGenerator.next(), payload1.toBytes());
                        transport.execute(localConnection, request, null, new ResultCallback<Object>() {

                            @Override
                            protected void onSuccess(TransportResult<Object> result) {
                                LogUtils.d("Switch ap to sta success!");
                                handler.sendMessageDelayed(createStepMessage(10, currentMessage.arg1 + 1, 0), 0);
                            }

                            @Override
                            protected void onFailure(int code, String message, Bundle data) {
                                if (currentMessage.arg2 > 0) {
                                    LogUtils.d("Switch ap to sta failed, retry :" + currentMessage.arg2);
                                    retryCurrentStep();
                                } else {
                                    LogUtils.d("Switch ap to sta failed");
                                    notifyError(new MSmartErrorMessage(code, message, data), false);
                                }
                            }
                        });
                    } else {
                        LogUtils.d("Switch ap to sta failed: Device not connected");
                        notifyError(new MSmartErrorMessage(4612, "Device not connected", null), false);
                    }

                    break;

                case 10:// 通知连接路由器
                    notifyStep(msg.what, MSmartDeviceConfigStep.RECONNECT_ROUTER, stepCode);

                    // Status 1 pairs with the status 0 set in step 6, now that the device has been
                    // told to join the router.
                    setSstStatus(device.getDeviceSN(), 1);

                    // Rejoins the router with the same SSID, password and BSSID-based security
                    // used in step 2. Step 10 arrives with no retries, so a failure pauses the run
                    // as user-operate right away.
                    Bundle extra1 = new Bundle();
                    extra1.putString("password", routerPassword);

                    WifiMonitor.SecurityType secType = NetworkMonitor.getInstance()
                            .getWifiMonitor().getSecurityType(routerBssid);
                    ConnectWifiTask connectWifiTask1 = new ConnectWifiTask(context, 30000, routerSsid, secType, extra1);
                    connectWifiTask1.setForceNewNetwork(false);
                    connectWifiTask1.setCallback(new MSmartCallback() {
                        @Override
                        public void onComplete() {
                            LogUtils.d("Reconnect router success");
                            // The router-side scan in step 11 gets three retries.
                            handler.sendMessageDelayed(createStepMessage(11, currentMessage.arg1 + 1, 3), 0);

                        }

                        @Override
                        public void onError(MSmartErrorMessage errorMessage) {
                            if (currentMessage.arg2 > 0) {
                                LogUtils.d("Reconnect router failed, retry :" + currentMessage.arg2);
                                retryCurrentStep();
                            } else {
                                LogUtils.d("Reconnect router failed, user operate!");
                                Bundle extra = new Bundle();
                                extra.putString("ssid", routerSsid);
                                errorMessage.setExtras(extra);
                                notifyError(errorMessage, true);
                            }
                        }
                    });
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(connectWifiTask1);
                    break;

                case 11: // 通知查找设备

                    LogUtils.d("MSG_FIND_DEVICE_IN_ROUTER msg.arg2: " + msg.arg2 + " nsg.what:" + msg.what);

                    notifyStep(msg.what, MSmartDeviceConfigStep.FIND_DEVICE_IN_ROUTER, stepCode);

                    // Scans for the same SSID on the router network, allowing up to 30000 ms per
                    // attempt.
                    ScanDeviceTask scanDeviceTask1 = new ScanDeviceTask(
                            new ScanDeviceTask.DeviceFilter() {
                                @Override
                                public boolean accept(DeviceScanResult result) {
                                    return result.getDeviceSSID().equalsIgnoreCase(deviceSsid);
                                }
                            }, 30000);

                    scanDeviceTask1.setCallback(new MSmartDataCallback<DeviceScanResult>() {
                        @Override
                        public void onComplete(DeviceScanResult result) {
                            LogUtils.d("Find device in router success!");
                            scanResult = result;
                            // Only the name, SN and id are refreshed here; the type and subtype
                            // found earlier are kept. The flow then jumps straight to step 14.
                            device.setDeviceName(DeviceIdentity.nameOf(result));
                            device.setDeviceSN(result.getDeviceSN());
                            device.setDeviceID(result.getDeviceID());
                            handler.sendMessageDelayed(createStepMessage(14, currentMessage.arg1 + 1, 0), 0);
                        }

                        @Override
                        public void onError(MSmartErrorMessage errorMessage) {
                            if (currentMessage.arg2 > 0) {
                                LogUtils.d("Find device in router failed, retry :" + currentMessage.arg2);
                                retryCurrentStep();
                            } else {
                                LogUtils.d("Find device in router failed!");
                                notifyError(errorMessage, false);
                            }
                        }
                    });

                    // This scan runs on the single-thread executor rather than the AsyncTask pool.
                    executor.execute(scanDeviceTask1);
                    break;

                case 14: // 通知激活设备
                    // Reported as step 12, the last one in the 12-step V1 count, even though the
                    // message is 14.
                    notifyStep(12, MSmartDeviceConfigStep.ACTIVE_DEVICE, stepCode);

                    // A name is made from the SN and SSID only when no earlier step set one.
                    if (TextUtils.isEmpty(device.getDeviceName())) {
                        device.setDeviceName(DeviceIdentity.nameOf(null, device.getDeviceSN(), device.getDeviceSSID()));
                    }

                    // Registers the device on the server. The callback expects a Bundle holding
                    // "devId", which becomes the device id and is also pushed to the device pool
                    // under the SN.
                    B2bDeviceBinder.bindDevice(0, device.getDeviceSN(),
                            device.getDeviceName(),
                            device.getDeviceType0x(),
                            device.getDeviceSubtype(),
                            device.getDeviceDescription(), extraInfoA, extraInfoB,
                            new MSmartDataCallback() {

                                @Override
                                public void onComplete(Object data) {
                                    Bundle bundle = (Bundle) data;

                                    device.setDeviceID(bundle.getString("devId"));
                                    DevicePoolManager.getInstance().updateDeviceId(device.getDeviceSN(), device.getDeviceID());

                                    MSmartEvent event = new MSmartEvent(4101, "Bind Device");
                                    Bundle data1 = new Bundle();
                                    data1.putSerializable("device", device);
                                    data1.putSerializable("deviceScanResult", scanResult);
                                    event.setExtraData(data1);

                                    // The bind event carries the device and the last scan result.
                                    // A non-null result with a non-zero code fails the run;
                                    // otherwise message 15 finishes it.
                                    MSmartErrorMessage error = EventDispatcher.getInstance().routeEvent(
                                            event);
                                    LogUtils.d("Bind device on server ! " + error);
                                    if (error != null && error.getErrorCode() != 0) {
                                        notifyError(error, false);
                                    } else {
                                        handler.sendEmptyMessage(15);
                                    }
                                }

                                @Override
                                public void onError(MSmartErrorMessage errorMessage) {
                                    notifyError(errorMessage, false);
                                }
                            });
                    break;

                case 15: // 界面刷新，配置成功
                    // Message 15 is the final step and reports success to the caller.
                    notifySuccess();
                    break;

                default:
                    LogUtils.e(TAG, "should not be here!!! msg.what:" + msg.what);
                    break;
            }

            return true;
        }
    }

    /**
     * Configurator for device running udp protocol version: 2
     */
    class ConfigHandlerV2 implements Handler.Callback {

        @Override
        public boolean handleMessage(final Message msg) {
            switch (msg.what) {

                case 5: // 设备连接
                    // Same connect logic as V1, but on success step 6 is posted with no retries.
                    notifyStep(msg.what, MSmartDeviceConfigStep.CONNECT_DEVICE, stepCode);

                    DeviceChannel connection = DevicePoolManager.getInstance()
                            .bindDevice(device);

                    connection.addStateListener(new DeviceChannel.StateListener() {

                        @Override
                        public void onConnected(final DeviceChannel connection) {
                            LogUtils.d("Connect device success!");
                            connection.setHeartbeatEnabled(false);
                            localConnection = connection;
                            localConnection.removeStateListener(this);
                            handler.sendMessageDelayed(createStepMessage(6, msg.arg1 + 1, 0), 0);
                        }

                        @Override
                        public void onDisconnected(DeviceChannel connection) {
                            localConnection = null;
                        }

                        @Override
                        public void onConnectFailed(DeviceChannel connection, int errCode) {
                            connection.removeStateListener(this);
                            if (currentMessage.arg2 > 0) {
                                LogUtils.d("Connect device failed,remain retry: " + currentMessage.arg2);
                                retryCurrentStep();
                            } else {
                                LogUtils.d("Connect device failed!");
                                notifyError(new MSmartErrorMessage(
                                        4613,
                                        "Connect device failed", null), false);
                            }
                        }
                    });

                    // A gateway gets the listener but no connect call here.
                    if (!isGateway) {
                        connection.connect(scanResult.getDeviceIP(), scanResult.getDevicePort());
                    }

                    break;

                case 6: // 写入设备SN
                    // V2 is chosen only when udpVersion is 2, so this step writes nothing and goes
                    // straight to step 8.
                    notifyStep(6, MSmartDeviceConfigStep.WRITE_DEVICE_ID, stepCode);

                    if (udpVersion == 2) {
                        handler.sendMessageDelayed(createStepMessage(8, msg.arg1 + 1, 0), 0);
                        break;
                    }

                    if (DeviceIdentity.idOf(null, null).equals(device.getDeviceID()) || device.getDeviceID().equals("0")) {
                        if (localConnection != null && localConnection.isConnected()) {
                            DeviceIdPayload payload = new DeviceIdPayload(device.getDeviceSN(), DeviceIdentity.idOf(device.getDeviceSN(), device.getDeviceType()));
                            TransportRequest request = new TransportRequest(localConnection.getDeviceId(), (short) 67, (short) -32701, SequenceGenerator.next(), payload.toBytes());
                            request.setNeedResponse(true);
                            transport.execute(localConnection, request, new TypedResponseParser<>(DeviceIdResponse.class), new ResultCallback<DeviceIdResponse>() {

                                @Override
                                protected void onSuccess(TransportResult<DeviceIdResponse> result) {
                                    device.setDeviceID(result.getData().getDeviceID());
                                    LogUtils.d("Write device id success: " + device.getDeviceID());
                                    handler.sendMessage(createStepMessage(8, msg.arg1 + 1, 0));
                                }

                                @Override
                                protected void onFailure(int code, String message, Bundle data) {
                                    LogUtils.d("Write device id failed: " + message);
                                    notifyError(new MSmartErrorMessage(code, message, data), false);
                                }
                            });
                        } else {
                            notifyError(new MSmartErrorMessage(4612, "Device not connected", null), false);
                        }

                    } else {
                        LogUtils.d("No need write device id: " + device.getDeviceID());
                        handler.sendMessage(createStepMessage(8, msg.arg1 + 1, 0));
                    }
                    break;

                case 8: // 将路由器配置信息发送给设备
                    // Reported as counter 7. The payload carries the router SSID, password,
                    // country and authToken, and no reply is requested.
                    notifyStep(7, MSmartDeviceConfigStep.WRITE_WIFI_CONFIGURATION, stepCode);

                    if (localConnection != null && localConnection.isConnected()) {

                        WifiCredentialsPayload payload = new WifiCredentialsPayload(
                                routerSsid,
                                routerPassword,
                                routerCountry,
                                authToken);
                        TransportRequest request = new TransportRequest(localConnection.getDeviceId(), (short) 112, (short) -32656, SequenceGenerator.next(), payload.toBytes());

                        transport.execute(localConnection, request, null, new ResultCallback<Object>() {

                            @Override
                            protected void onSuccess(TransportResult<Object> result) {
                                LogUtils.d("Write wifi config success!");
                                handler.sendMessageDelayed(createStepMessage(9, msg.arg1 + 1, 2), 0);
                            }

                            @Override
                            protected void onFailure(int code, String message, Bundle data) {
                                LogUtils.d("Write wifi config error ! errCode:" + code);
                                // Codes 4612 and 4608 count as success and lead to step 9. Any
                                // other failure ends the run, since V2 has no retry path here.
                                if (code == 4612
                                        || code == 4608) {
                                    handler.sendMessageDelayed(createStepMessage(9, msg.arg1 + 1, 2), 0);
                                } else {
                                    notifyError(new MSmartErrorMessage(code, message, data), false);
                                }
                            }
                        });
                    } else {
                        notifyError(new MSmartErrorMessage(4612, "Device not connected", null), false);
                    }
                    break;

                case 9: // 通知设备进入STA模式
                    // Reported as 8. It only turns the heartbeat back on, skipping the null check
                    // on connection state, then moves on to step 10.
                    notifyStep(8, MSmartDeviceConfigStep.SWITCH_STA, stepCode);

                    if (localConnection != null) {
                        localConnection.setHeartbeatEnabled(true);
                    }

                    if (udpVersion == 2) {
                        handler.sendMessageDelayed(createStepMessage(10, msg.arg1 + 1, 0), 0);
                        break;
                    }

                    break;

                case 10:// 通知连接路由器
                    // Reported as 9. It rejoins the router, and a failure always pauses as
                    // user-operate without retrying.
                    notifyStep(9, MSmartDeviceConfigStep.RECONNECT_ROUTER, stepCode);

                    Bundle extra1 = new Bundle();
                    extra1.putString("password", routerPassword);

                    WifiMonitor.SecurityType secType = NetworkMonitor.getInstance()
                            .getWifiMonitor().getSecurityType(routerBssid);
                    ConnectWifiTask connectWifiTask1 = new ConnectWifiTask(context, 30000, routerSsid, secType, extra1);
                    connectWifiTask1.setForceNewNetwork(false);
                    connectWifiTask1.setCallback(new MSmartCallback() {
                        @Override
                        public void onComplete() {
                            LogUtils.d("Reconnect router success");
                            handler.sendMessage(createStepMessage(13, msg.arg1 + 1, 0));
                        }

                        @Override
                        public void onError(MSmartErrorMessage errorMessage) {
                            LogUtils.d("Reconnect router failed");
                            Bundle extra = new Bundle();
                            extra.putString("ssid", routerSsid);
                            errorMessage.setExtras(extra);
                            notifyError(errorMessage, true);
                        }
                    });
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(connectWifiTask1);
                    break;

                case 13: // 通知查找设备
                    // Reported as 10. The LAN scan and the WAN lookup start together with 90000 ms
                    // limits each. onFindResult takes the first success, and the run fails only
                    // after both have failed.
                    notifyStep(10, MSmartDeviceConfigStep.FIND_DEVICE_IN_WAN_LAN, stepCode);

                    lanFinder = new ScanDeviceTask(
                            new ScanDeviceTask.DeviceFilter() {
                                @Override
                                public boolean accept(DeviceScanResult result) {
                                    LogUtils.v("FindLanDeviceTask accept ssid:" + result.getDeviceSSID() + " random:" + result.getRandomCode());
                                    // A gateway is matched by exact, case-sensitive SSID; any
                                    // other device is matched by the random code it echoes back.
                                    if (isGateway) {
                                        return deviceSsid.equals(result.getDeviceSSID());
                                    }

                                    return randomCode.equals(result.getRandomCode());
                                }
                            }, 90000);

                    lanFinder.setCallback(new MSmartDataCallback<DeviceScanResult>() {
                        @Override
                        public void onComplete(DeviceScanResult result) {
                            LogUtils.d("Find device in router success!");
                            scanResult = result;
                            // Builds a fresh Device from the LAN result; onFindResult copies its
                            // name, SN, type, subtype and id into the shared device. The name
                            // copied here is null because it is never set.
                            Device device1 = new Device();
                            device1.setDeviceSN(result.getDeviceSN());
                            device1.setDeviceType(ByteCodec.encode(result.getDeviceType()));
                            device1.setDeviceSubtype(ByteCodec.decode(ByteCodec.encode(result.getDeviceSubType())));
                            device1.setDeviceID(result.getDeviceID());

                            onFindResult(true, true, device1, null);
                        }

                        @Override
                        public void onError(MSmartErrorMessage errorMessage) {
                            LogUtils.d("Find device in router failed!" + errorMessage.getErrorCode() + " " + errorMessage.getErrorMessage());
                            onFindResult(false, true, null, errorMessage);
                        }
                    });

                    // The WAN lookup accepts every answer and is keyed by the device SN and the
                    // random code.
                    wanFinder = new FindWanDeviceTask(new FindWanDeviceTask.SnFilter() {
                        @Override
                        public boolean accept(String data) {
                            LogUtils.i(TAG, "find wan device accept :" + data);
                            return true;
                        }
                    }, device.getDeviceSN(), randomCode, 90000);

                    wanFinder.setCallback(new MSmartDataCallback<String>() {
                        @Override
                        public void onComplete(String data) {
                            LogUtils.i(TAG, "find wan device success :" + data);
                            // The answer is split on '#' into an SN and an info string. Characters
                            // 12 to 13 of the info give the type, read as "0x" plus those two, and
                            // characters 16 to 17 give the subtype.
                            if (data.indexOf("#") != -1) {
                                String sn = data.split("#")[0];
                                String sInfo = data.split("#")[1];

                                String deviceType = "0x" + sInfo.substring(12, 14);
                                String subType = sInfo.substring(16, 18);
                                String type = sInfo.substring(12, 14);
                                // The four SN characters ending four before the end feed the id;
                                // for a 20-character SN that is substring(12, 16). The result is
                                // joined with a fixed prefix and the type, then encoded with the
                                // SN.
                                String snSpecial = sn.substring(sn.length() - 8, sn.length() - 4);
                                String idr = "midea_" + type + "_" + snSpecial;

                                Device device1 = new Device();
                                device1.setDeviceName(DeviceIdentity.nameFor(deviceType, sn));
                                device1.setDeviceSN(sn);
                                device1.setDeviceType(deviceType);
                                device1.setDeviceSubtype(subType);
                                device1.setDeviceID(ByteCodec.encode(idr, sn));

                                onFindResult(true, false, device1, null);
                            } else {
                                // An answer with no '#' counts as a WAN failure with code 5891.
                                LogUtils.w(TAG, "sn data no contians [#] " + data);
                                MSmartErrorMessage error = new MSmartErrorMessage(5891, "sn data no contians [#] " + data, null);
                                onFindResult(false, false, null, error);
                            }
                        }

                        @Override
                        public void onError(final MSmartErrorMessage errorMessage) {
                            LogUtils.w(TAG, "find wan device failed !: " + errorMessage.toString());
                            onFindResult(false, false, null, errorMessage);
                        }
                    });

                    // Both searches run on the AsyncTask pool, so their callbacks can arrive in
                    // either order.
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(wanFinder);
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(lanFinder);
                    break;

                case 14: // 通知激活设备
                    // Reported as 11, the last step in the 11-step count. Gateways skip the server
                    // binding and finish straight away.
                    notifyStep(11, MSmartDeviceConfigStep.ACTIVE_DEVICE, stepCode);

                    if (isGateway) {
                        handler.sendEmptyMessage(15);
                        break;
                    }

                    if (TextUtils.isEmpty(device.getDeviceName())) {
                        device.setDeviceName(DeviceIdentity.nameOf(null, device.getDeviceSN(), device.getDeviceSSID()));
                    }

                    // Same server binding and bind event as the V1 activation step.
                    B2bDeviceBinder.bindDevice(0, device.getDeviceSN(),
                            device.getDeviceName(),
                            device.getDeviceType0x(),
                            device.getDeviceSubtype(),
                            device.getDeviceDescription(), extraInfoA, extraInfoB,
                            new MSmartDataCallback() {

                                @Override
                                public void onComplete(Object data) {
                                    Bundle bundle = (Bundle) data;
                                    device.setDeviceID(bundle.getString("devId"));
                                    DevicePoolManager.getInstance().updateDeviceId(device.getDeviceSN(), device.getDeviceID());

                                    MSmartEvent event = new MSmartEvent(4101, "Bind Device");
                                    Bundle data1 = new Bundle();
                                    data1.putSerializable("device", device);
                                    data1.putSerializable("deviceScanResult", scanResult);
                                    event.setExtraData(data1);

                                    MSmartErrorMessage error = EventDispatcher.getInstance().routeEvent(event);
                                    LogUtils.d("Bind device on server ! " + error);
                                    if (error != null && error.getErrorCode() != 0) {
                                        notifyError(error, false);
                                    } else {
                                        handler.sendEmptyMessage(15);
                                    }
                                }

                                @Override
                                public void onError(MSmartErrorMessage errorMessage) {
                                    notifyError(errorMessage, false);
                                }
                            });
                    break;

                case 15: // 界面刷新，配置成功
                    notifySuccess();
                    break;

                default:
                    LogUtils.e(TAG, "should not be here!!!");
                    break;
            }

            return true;
        }
    }

    /**
     * The caller hears the error only while the run is active. A user-operate error keeps
     * currentMessage and sets paused so the step can be resumed; any other error calls
     * stopConfigure.
     */
    private void notifyError(MSmartErrorMessage error, boolean userOperate) {
        if (userOperate) {
            error.setUserOperate(true);
        }
        if (running) {
            if (null != stepCallback) {
                stepCallback.onError(error);
            }
        }

        if (!userOperate) {
            stopConfigure();
        } else {
            running = false;
            paused = true;
        }
    }

    /**
     * running is cleared before onComplete, so the callback can start a new run. currentMessage is
     * then dropped, so a later resumeConfigure returns false.
     */
    private void notifySuccess() {
        if (running) {
            if (null != stepCallback) {
                running = false;
                stepCallback.onComplete(BundleMapper.toBundle(device, true, true));
            }
        }

        paused = false;
        currentMessage = null;
    }

    /**
     * Progress only goes forward: after step 6 has been reported, a jump back to step 5 (code
     * 4610) is logged but not sent to the callback.
     */
    private void notifyStep(int step, MSmartDeviceConfigStep des, int errorCode) {
        LogUtils.d("Step:" + step + "  des: " + des.toString() + "-- " + des.ordinal());
        if (step <= currentStep) {
            return;
        }
        this.currentStep = step;
        this.stepCode = errorCode;
        if (null != stepCallback) {
            Bundle bundle = new Bundle();
            bundle.putInt("step_name", des.ordinal());
            stepCallback.onStepChanged(stepCode, currentStep, bundle);
        }
    }

    /**
     * Passes the SN and status to LocalControl.authenticate.
     */
    private void setSstStatus(String sn, int status) {
        LogUtils.v(TAG, "start setSSTStatus: " + status);
        LocalControl.getInstance().authenticate(sn, status);
    }

    /**
     * Re-posts the saved step with one fewer retry and the same counter. When a step holding arg2
     * 3 fails, it is posted again with 2, which saveStepMessage records when it runs.
     */
    private void retryCurrentStep() {
        LogUtils.w(TAG, "retryStep");
        currentMessage.arg2 = currentMessage.arg2 - 1;
        Message newMessage = createStepMessage(currentMessage.what, currentMessage.arg1, currentMessage.arg2);
        handler.sendMessageDelayed(newMessage, 0);
    }

    // LAN or WAN
    private synchronized void onFindResult(boolean success, boolean isLan, Device device1, MSmartErrorMessage error) {
        if ((isLan ? lanFinder : wanFinder) == null) {
            return;
        }

        LogUtils.d("findRandomResult success:" + success + " isLan：" + isLan + " device:"
                + device1 + " errorMessage:" + error);

        // The first success copies the found identity into the shared device, stops both finders
        // and posts step 14 with a fixed counter of 11.
        if (success) {
            if (null != device1) {
                this.device.setDeviceName(device1.getDeviceName());
                this.device.setDeviceSN(device1.getDeviceSN());
                this.device.setDeviceType(device1.getDeviceType());
                this.device.setDeviceSubtype(device1.getDeviceSubtype());
                this.device.setDeviceID(device1.getDeviceID());
            }

            stopFinders();

            LogUtils.d("findRandomResult sendMessage MSG_ACTIVE_DEVICE");
            handler.sendMessage(createStepMessage(14, 11, 0));
        } else {

            // A failure stops only its own side. The error reaches the caller only after both
            // sides have failed, and it is the error of the side that failed last.
            if (isLan) {
                if (null != lanFinder) {
                    lanFinder.stopScan();
                    lanFinder = null;
                }
            } else {
                if (null != wanFinder) {
                    wanFinder.stopSearch();
                    wanFinder = null;
                }
            }

            if ((null == lanFinder) && (null == wanFinder)) {
                LogUtils.d("findRandomResult notifyConfigFailed");
                notifyError(error, false);
            }
        }
    }

    /**
     * Stops and forgets both V2 finders; doing nothing when they are null makes it safe to call
     * more than once.
     */
    private void stopFinders() {
        if (null != lanFinder) {
            lanFinder.stopScan();
            lanFinder = null;
        }

        if (null != wanFinder) {
            wanFinder.stopSearch();
            wanFinder = null;
        }
    }

    /**
     * Reuses a single Message and copies only what, arg1, arg2 and obj; the dispatched message
     * itself is never kept.
     */
    private void saveStepMessage(Message msg) {
        if (currentMessage == null) {
            currentMessage = new Message();
        }

        currentMessage.what = msg.what;
        currentMessage.arg1 = msg.arg1;
        currentMessage.arg2 = msg.arg2;
        currentMessage.obj = msg.obj;
    }

    /**
     * Takes a message from the handler's pool and targets it at this handler; arg1 is the step
     * counter and arg2 the retries left.
     */
    protected Message createStepMessage(int what, int curStep, int arg2) {
        return handler.obtainMessage(what, curStep, arg2);
    }

    /**
     * Returns false while a run is active. A paused run is stopped first, which stops both finders
     * and removes pending messages for the saved step.
     */
    public synchronized boolean startConfigure(final Context context,
                                               ApConfigRequest request, final MSmartStepDataCallback<Bundle> callback) {
        if (running) {
            return false;
        }

        if (paused) {
            stopConfigure();
        }

        // Keeps the application context, so the long-lived singleton does not hold on to a
        // shorter-lived Context.
        this.context = context.getApplicationContext();
        this.stepCallback = callback;
        this.deviceSsid = request.getDeviceSsid();
        this.devicePassword = request.getDevicePassword();
        this.apSecurity = request.getApSecurity();
        if (TextUtils.isEmpty(apSecurity)) {
            apSecurity = "WPA";
        }
        this.routerSsid = request.getRouterSsid();
        this.routerCountry = request.getRouterCountry();
        this.routerPassword = request.getRouterPassword();
        this.routerBssid = request.getRouterBssid();
        this.authToken = request.getAuthToken();
        this.randomCode = request.getRandomCode();

        // extraInfoA and extraInfoB are read only after prepare() has been called on the request.
        request.prepare();

        this.extraInfoA = request.getExtraInfoA();
        this.extraInfoB = request.getExtraInfoB();

        this.device = new Device();
        this.device.setDeviceSSID(deviceSsid);

        // Calls LocalControl.deleteKey with the router SSID and password before the run begins.
        LocalControl.getInstance().deleteKey(routerSsid, routerPassword);

        this.isGateway = isGatewayDevice(deviceSsid);

        // Resets the progress state and the finders, then queues step 1 with counter 1 and no
        // retries; the method returns before any step has run.
        this.running = true;
        this.currentStep = 0;
        this.stepCode = 12;
        this.lanFinder = null;
        this.wanFinder = null;

        LogUtils.i(TAG, "start configure device : "
                + "params = " + request.toString() + " mIsGateway:" + isGateway);

        handler.sendMessage(
                createStepMessage(1, 1, 0));

        return true;
    }

    /**
     * Compares ByteCodec.decode of the device SSID with a fixed value.
     */
    private boolean isGatewayDevice(String deviceSsid) {
        return ByteCodec.decode(deviceSsid) == 0x16;
    }

    /**
     * Acts only on a running or paused run. It stops both finders and removes queued messages
     * whose what matches the saved step; the log line is written every time.
     */
    public synchronized void stopConfigure() {
        if (running || paused) {
            running = false;
            paused = false;

            stopFinders();

            if (currentMessage != null) {
                handler.removeMessages(currentMessage.what);
            }
        }
        LogUtils.e(TAG, "stop confiugre");
    }

    /**
     * Works only after a user-operate pause with a saved step. The saved fields are copied into a
     * new message, since a Message already dispatched cannot be sent again. The retry count comes
     * back as saved: a router rejoin that paused with arg2 0 gets exactly one more attempt.
     */
    public synchronized boolean resumeConfigure() {
        if (currentMessage != null) {
            LogUtils.i(TAG, "resumeConfigureDevice what:" + currentMessage.what + " arg1:" + currentMessage.arg1);
        }
        if (paused && currentMessage != null) {
            this.paused = false;
            this.running = true;

            Message msg = handler.obtainMessage();
            msg.copyFrom(currentMessage);
            handler.sendMessage(msg);

            return true;
        }
        return false;
    }
}
