/*
 * Callback for a door opening attempt. Implementers write the three abstract methods, and the
 * default overloads of onStatusChanged and onStatus forward to one of them by the type of the
 * status argument.
 */
package app.door.callback;

import app.door.model.DoorInfo2;
import com.raltero.door.status.DevicesStatus;
import com.raltero.door.status.OpenStatus;
import com.raltero.door.status.PrepareStatus;

/**
 * 开门过程的回调：准备阶段、设备状态、开门结果，各带门禁信息和附加数据（多为提示文字）。
 * 开门器通过 onStatusChanged / onStatus 报告，按状态类型分到三个方法。
 */
public interface DoorCallback {

    void onPrepareStatus(PrepareStatus prepareStatus, DoorInfo2 doorInfo, Object data);

    void onDevicesStatus(DevicesStatus devicesStatus, DoorInfo2 doorInfo, Object data);

    void onStatusChanged(OpenStatus openStatus, DoorInfo2 doorInfo, Object data);

    /**
     * Overloads are chosen at compile time, so a caller holding a PrepareStatus reaches
     * onPrepareStatus through either method name.
     */
    default void onStatusChanged(PrepareStatus prepareStatus, DoorInfo2 doorInfo, Object data) {
        onPrepareStatus(prepareStatus, doorInfo, data);
    }

    default void onStatusChanged(DevicesStatus devicesStatus, DoorInfo2 doorInfo, Object data) {
        onDevicesStatus(devicesStatus, doorInfo, data);
    }

    default void onStatus(OpenStatus openStatus, DoorInfo2 doorInfo, Object data) {
        onStatusChanged(openStatus, doorInfo, data);
    }

    default void onStatus(PrepareStatus prepareStatus, DoorInfo2 doorInfo, Object data) {
        onPrepareStatus(prepareStatus, doorInfo, data);
    }
}
