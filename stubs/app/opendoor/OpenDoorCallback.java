// Stand-in for the DH Bluetooth lock SDK's callback (named app.opendoor.OpenDoorCallback in this code base):
// scan, connection and open-door results. All methods have empty defaults.
package app.opendoor;

import com.dh.bluelock.object.LEDevice;

public abstract class OpenDoorCallback {

    public void onResult(int resultCode, int dataCode) {
    }

    public void onResultWithParams(int resultCode, int dataCode, String... params) {
    }

    /** 扫描结束，参数为找到的设备数 */
    public void onScanFinished(int count) {
    }

    public void onDeviceFound(LEDevice device, int rssi, int type) {
    }

    /** 开门结果，0 为成功 */
    public void onOpenResult(int result, int code, String... params) {
    }

    /** 连接状态：state 0 为已断开 */
    public void onConnectStateChanged(int state, int code) {
    }
}
