/*
 * Maps the server's device-type code string to a DoorCategory, with one fixed category for each
 * code from "1" to "12". The class holds no state and offers a single static lookup.
 */
package com.raltero.door.utils;

import android.text.TextUtils;

import com.raltero.door.contacts.DoorCategory;

/**
 * 由门禁的设备类型（服务端 deviceType）得到开门方式。
 * <pre>
 * 1 普通门禁（远程开门）  2 蓝牙门禁      3 新版 Wi-Fi 门禁  4 亲邻门禁
 * 5 BLE 门禁              6 二维码门禁    7 iKey 门禁        8 海康门禁
 * 9 梯控                  10 卷闸门       11 网络门禁        12 人脸门禁
 * </pre>
 * 其他值为未知设备。doorType 为 3（访客门）时与门禁相同处理。
 */
public final class DoorTypeUtils {

    private DoorTypeUtils() {
    }

    public static DoorCategory getDoorCategory(String deviceType, String doorType) {
        // Null or empty input is reported as unknown before the switch. A blank string such as "
        // " passes this check, is trimmed to empty and ends at the default case.
        if (TextUtils.isEmpty(deviceType)) {
            return DoorCategory.UNKNOWN_DEVICE;
        }
        // Surrounding whitespace is removed before an exact string match. So " 5 " gives
        // DOORCATEGORY_BLE, while "05" or "13" fall through to UNKNOWN_DEVICE.
        switch (deviceType.trim()) {
            case "1":
                return DoorCategory.DOORCATEGORY_UHOME_COMMON;
            case "2":
                return DoorCategory.DOORCATEGORY_BLUETOOTH;
            case "3":
                return DoorCategory.DOORCATEGORY_NEWUHOME;
            case "4":
                return DoorCategory.DOORCATEGORY_QINLIN;
            case "5":
                return DoorCategory.DOORCATEGORY_BLE;
            case "6":
                return DoorCategory.DOORCATEGORY_TWODCODE;
            case "7":
                return DoorCategory.DOORCATEGORY_IKEY;
            case "8":
                return DoorCategory.DOORCATEGORY_HAIKANG;
            case "9":
                return DoorCategory.ELEVATOR_WL;
            case "10":
                return DoorCategory.DOORCATEGORY_SHUTTER;
            case "11":
                return DoorCategory.DOORCATEGORY_NET;
            case "12":
                return DoorCategory.DOORCATEGORY_FACE;
            default:
                return DoorCategory.UNKNOWN_DEVICE;
        }
    }
}
