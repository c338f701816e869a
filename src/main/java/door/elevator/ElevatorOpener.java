/*
 * Calls an elevator over Bluetooth LE through an SDK client: it scans for the configured devices,
 * sends one call command to the first device the scan reports, and maps the SDK callbacks to door
 * statuses. attach must run first to create the client; init then reports the prepare status,
 * checks the adapter, and starts the scan with a 6-second timeout message. The attempt ends on the
 * timeout, on either call callback, or on a malformed scan result; all but the timeout first
 * cancel the pending timeout. The started flag, shared by startScan and the scan callback, stops
 * later scan hits from sending a second call.
 */
package door.elevator;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import app.door.control.DoorController;

import app.door.model.DoorInfo2;

import app.res2.ResIds;

import app.door.callback.DoorCallback;

import com.dalrevia.jiarbleaar.SDKCallback;
import com.dalrevia.jiarbleaar.b_2;
import com.dalrevia.jiarbleaar.bean.Device;
import com.raltero.door.status.OpenStatus;
import com.raltero.door.status.PrepareStatus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"NewApi"})
public class ElevatorOpener extends DoorController {
    private Context context;
    private com.dalrevia.jiarbleaar.a_2 bleClient;
    private ArrayList<String> deviceTags = new ArrayList<>();

    private String key;
    private List<Device> devices;
    private String userId;
    private byte[] floorsSide;
    private final Handler handler = new ElevatorHandler(this);
    // firstMode and secondMode must stay declared above the two callback fields: field
    // initializers run in text order, so if these moved below, BleCallback would receive 0 as the
    // mode.
    private int firstMode = 2;
    private int secondMode = 3;
    // Reset to false by each startScan and set by the first successful scan result.
    boolean started = false;


    // Adapts SDKCallback to handlers that also receive the mode fixed at construction, so one
    // class serves both the scan callback (mode 2) and the call callback (mode 3).
    abstract class BleCallback implements SDKCallback {
        private int mode;

        public abstract void handleFailure(int mode, String result);

        public abstract void handleSuccess(int mode, String result);

        public BleCallback(int mode) {
            this.mode = mode;
        }

        @Override
        public void onFailed(String result) {
            handleFailure(this.mode, result);
        }

        @Override
        public void onSuccess(String result) {
            handleSuccess(this.mode, result);
        }
    }


    public SDKCallback scanCallback = new BleCallback(this.firstMode) {

        @Override
        public void handleSuccess(int mode, String result) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String devUnique = jsonObject.optString("devUnique");
                // getString throws JSONException when devType is missing, so such a result is
                // treated as malformed even though the value is discarded; a missing devUnique,
                // read with optString, becomes an empty string instead.
                jsonObject.getString("devType");
                // Only the first successful scan result sends a call; later results for other or
                // repeated devices are ignored until startScan resets the flag.
                if (!ElevatorOpener.this.started) {
                    ElevatorOpener.this.started = true;
                    // Passes the scanned device id, the user id and key loaded from extraData, the
                    // literal "2", the floor bytes, and callElevatorCallback, which delivers the
                    // final outcome.
                    ElevatorOpener.this.bleClient.a(devUnique, ElevatorOpener.this.userId, ElevatorOpener.this.key, "2", ElevatorOpener.this.floorsSide, ElevatorOpener.this.callElevatorCallback);
                    ElevatorOpener.this.bleClient.a(new SDKCallback() {
                        @Override
                        public void onSuccess(String result) {
                        }

                        @Override
                        public void onFailed(String result) {
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ElevatorOpener.this.handler.removeMessages(1);
                if (ElevatorOpener.this.listener != null) {
                    ElevatorOpener.this.listener.onStatus(OpenStatus.OPENDOOR_FAIL, ElevatorOpener.this.doorInfo, ElevatorOpener.this.context.getString(ResIds.call_elevator_fail));
                }
            }
        }

        // A scan failure reports nothing here; the attempt then ends through the 6-second timeout
        // message.
        @Override
        public void handleFailure(int mode, String result) {

        }

    };

    public SDKCallback callElevatorCallback = new BleCallback(this.secondMode) {
        @Override
        public void handleFailure(int mode, String result) {
            ElevatorOpener.this.handler.removeMessages(1);
            if (ElevatorOpener.this.listener != null) {
                ElevatorOpener.this.listener.onStatus(OpenStatus.OPENDOOR_FAIL, ElevatorOpener.this.doorInfo, ElevatorOpener.this.context.getString(ResIds.call_elevator_fail));
            }
        }

        @Override
        public void handleSuccess(int mode, String result) {
            try {
                // The success payload is only parsed; a parse error is logged and success is still
                // reported.
                new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ElevatorOpener.this.handler.removeMessages(1);
            if (ElevatorOpener.this.listener != null) {
                ElevatorOpener.this.listener.onStatus(OpenStatus.OPENDOOR_SUCCESS, ElevatorOpener.this.doorInfo, ElevatorOpener.this.context.getString(ResIds.call_elevator_success));
            }
        }
    };


    // Holds the opener weakly so a queued timeout does not keep a discarded opener alive; if the
    // opener has been collected, the message is dropped.
    private static class ElevatorHandler extends Handler {
        private WeakReference<ElevatorOpener> owner;

        public ElevatorHandler(ElevatorOpener openerapp) {
            this.owner = new WeakReference<>(openerapp);
        }

        @Override
        public void handleMessage(Message msg) {
            if (1 == msg.what && this.owner.get() != null) {
                this.owner.get().onTimeout();
            }
        }
    }

    // Runs when message 1 outlives its 6 seconds because no call callback and no malformed scan
    // result removed it; the client call uses a callback that ignores its result, and then failure
    // is reported.
    private void onTimeout() {
        if (this.bleClient != null) {
            this.bleClient.a(new SDKCallback() {
                @Override
                public void onSuccess(String result) {
                }

                @Override
                public void onFailed(String result) {
                }
            });
        }
        if (this.listener != null) {
            this.listener.onStatus(OpenStatus.OPENDOOR_FAIL, this.doorInfo, this.context.getString(ResIds.call_elevator_fail));
        }
    }

    // The client is created only on API level 17 or higher; below that bleClient stays null and
    // notifyPrepare reports Bluetooth as unsupported.
    @Override
    public void attach(Context context) {
        this.context = context;
        if (Build.VERSION.SDK_INT >= 17) {
            this.bleClient = new b_2(this.context);
        }
    }

    @Override
    public void stop() {
        // Removing all queued messages stops a pending timeout from reporting failure after the
        // opener is stopped.
        this.handler.removeCallbacksAndMessages(null);
    }

    // Parameters are reloaded from doorInfo.extraData on every scan, so init must have set
    // doorInfo first; the timeout is armed after the scan call.
    protected void startScan() {
        loadParams((HashMap) this.doorInfo.extraData);
        this.started = false;
        this.bleClient.a(3, 0, this.devices, this.scanCallback);
        this.handler.sendEmptyMessageDelayed(1, 6000);
    }

    // A missing adapter and a disabled one both report BLUETOOTH_UN_SUPPORT; only the message text
    // differs.
    protected boolean checkBluetooth() {
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        if (defaultAdapter == null) {
            if (this.listener != null) {
                this.listener.onStatus(OpenStatus.BLUETOOTH_UN_SUPPORT, this.doorInfo, this.context.getString(ResIds.un_support_bluetooth));
            }
            return false;
        } else if (defaultAdapter.isEnabled()) {
            return true;
        } else {
            if (this.listener != null) {
                this.listener.onStatus(OpenStatus.BLUETOOTH_UN_SUPPORT, this.doorInfo, this.context.getString(ResIds.please_bluetooth));
            }
            return false;
        }
    }

    public void notifyPrepare() {
        if (this.bleClient == null) {
            if (this.listener != null) {
                this.listener.onStatus(OpenStatus.BLUETOOTH_UN_SUPPORT, this.doorInfo, this.context.getString(ResIds.un_support_bluetooth));
            }
        } else if (this.listener != null) {
            this.listener.onStatus(PrepareStatus.PREPARE_OPEN_DOOR, this.doorInfo, this.context.getString(ResIds.prepare_open_door));
        }
    }

    @Override
    public void init(DoorInfo2 doorInfo, DoorCallback listener) {
        super.init(doorInfo, listener);
        // The prepare status goes out before the adapter check, so a listener may see prepare
        // followed directly by an unsupported status.
        notifyPrepare();
        if (checkBluetooth()) {
            startScan();
        }
    }

    // A null map leaves key, userId, floorsSide and devices from any earlier load unchanged;
    // otherwise each value is cast to its expected type, and a value of another type throws
    // ClassCastException. Each tag becomes one Device with that tag as its unique id and standard
    // value 85; for tags {"A","B"}, devices holds two entries and deviceTags the same two strings,
    // while a null or empty array leaves devices empty.
    private void loadParams(Map<String, Object> params) {
        if (params != null) {
            this.key = (String) params.get("keyU");
            this.userId = (String) params.get("userId");
            String[] tags = (String[]) params.get("deviceTags");
            this.floorsSide = (byte[]) params.get("floors_side");
            this.deviceTags.clear();
            this.devices = new ArrayList();
            if (tags != null && tags.length > 0) {
                for (int i = 0; i < tags.length; i++) {
                    this.deviceTags.add(tags[i]);
                    Device device = new Device();
                    device.setDevUnique(tags[i]);
                    device.setStandardValue(85);
                    this.devices.add(device);
                }
            }
        }
    }
}
