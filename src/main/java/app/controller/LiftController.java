/*
 * Runs a lift request over Bluetooth LE and relays its outcome to the lift callback held by
 * LopeManager. Message 2601 carries a MAC address and a positive value. After the checks pass, the
 * shared LiftSdk gets three LiftConnection objects built from encoded packets, and only the
 * primary one is started. Messages 2602 and 2603 forward success or a failure code to the
 * callback. register must run first: it subscribes the three ids and creates the LiftSdk that 2601
 * uses, and below Lollipop it does neither.
 */
package app.controller;

import android.os.Build;
import android.os.Message;

import app.controller.base.BaseController;
import app.controller.base.ControllerContext;

import com.lope.smartlife.sdk.lift.LiftConnection;
import com.lope.smartlife.sdk.lift.LiftPacketEncoder;
import com.lope.smartlife.sdk.lift.LiftSdk;

import lib.log.Logger;

public final class LiftController extends BaseController {

    /**
     * Created in register, after the message ids are subscribed; below Lollipop register returns
     * early and this stays null.
     */
    private LiftSdk liftSdk;

    public LiftController(ControllerContext controllerContext) {
        super(controllerContext);
    }
    @Override
    public final boolean handleMessage(Message message) {
        if (super.handleMessage(message)) {
            return true;
        }
        Logger.tag("LiftController").debug("handleMessage: %d", Integer.valueOf(message.what));
        switch (message.what) {
            case 2601: {
                String mac = (String) message.obj;
                // The MAC must have 17 characters, the length of the colon form such as
                // 00:11:22:33:44:55, and value must be at least 1. Otherwise code 4 goes out as
                // message 2603, which the case below forwards to onLiftFailed.
                int value = message.arg1;
                // 参数无效时直接回报错误码 4
                if (mac == null || mac.length() != 17 || value <= 0) {
                    this.eventBus.sendMessage(2603, 4);
                    break;
                }
                // Without API 21 or the BLE hardware feature the request ends here and no error is
                // reported.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || !this.getContext().getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
                    break;
                }
                this.liftSdk.prepare();
                LiftSdk sdk = this.liftSdk;
                byte[] packet = LiftPacketEncoder.encode(mac, value);
                if (!LiftSdk.isBluetoothAvailable()) {
                    sdk.notifyError(2);
                    break;
                }
                if (!LiftSdk.isBluetoothEnabled()) {
                    sdk.notifyError(1);
                    break;
                }
                // 正在进行中的请求不允许重入
                if (sdk.state != LiftSdk.LiftState.IDLE) {
                    sdk.notifyError(6);
                    break;
                }
                // The secondary connection reuses the same packet with the SDK's current sequence,
                // and the pairing connection carries a packet for a fixed address; neither is
                // started here.
                sdk.primaryConnection = new LiftConnection(packet, 11, 3, sdk);
                sdk.primaryConnection.start();
                sdk.secondaryConnection = new LiftConnection(packet, sdk.sequence, 1, sdk);
                sdk.pairingConnection = new LiftConnection(LiftPacketEncoder.encode("88:88:88:88:88:88", 1), 11, 2, sdk);
                // State becomes RUNNING before message 2610 is queued on the SDK handler for 11 ms
                // later, so a second 2601 arriving meanwhile fails with error 6.
                sdk.state = LiftSdk.LiftState.RUNNING;
                sdk.handler.sendEmptyMessageDelayed(2610, 11L);
                break;
            }
            case 2602:
                LopeManager.getInstance().sdk.onLiftSuccess();
                break;
            case 2603:
                int code = message.arg1;
                LopeManager.getInstance().sdk.onLiftFailed(code);
                break;
            default:
                return false;
        }
        return true;
    }
    @Override
    public final void register() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;

        this.registerMessage(2601);
        this.registerMessage(2602);
        this.registerMessage(2603);
        this.liftSdk = new LiftSdk(this.controllerContext);
        this.liftSdk.prepare();
    }
}
