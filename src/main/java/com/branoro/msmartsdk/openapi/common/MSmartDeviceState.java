/*
 * Keeps the latest known state values of one device in a ContentValues map keyed by state name.
 * updateDeviceState merges new values in, and the typed getDeviceState overloads read them back
 * through the matching ContentValues getter. They fall back to the caller's default when the name
 * is empty, absent or cannot be converted. The default's type picks the overload, so 0 selects
 * int, 0L selects long and "off" selects String; a bare null default matches both the String and
 * byte[] overloads and needs a cast.
 */
package com.branoro.msmartsdk.openapi.common;

import android.content.ContentValues;
import android.text.TextUtils;

import java.util.Set;

/**
 * 设备状态保持器
 */
public class MSmartDeviceState {
    private final String deviceID;
    private final ContentValues deviceStatus;

    public MSmartDeviceState(String deviceID) {
        this.deviceID = deviceID;
        this.deviceStatus = new ContentValues();
    }

    /**
     * 更新设备状态：同名的状态被新值替换
     */
    public void updateDeviceState(ContentValues states) {
        // Keys missing from states keep their old values; e.g. {power=on, temp=26} updated with
        // {temp=24} becomes {power=on, temp=24}.
        deviceStatus.putAll(states);
    }

    /**
     * 是否包含某个状态
     */
    public boolean containState(String stateName) {
        return deviceStatus.containsKey(stateName);
    }


    public String getDeviceID() {
        return deviceID;
    }

    /**
     * 获取当前设备的状态
     *
     * @param name         状态名字
     * @param defaultValue 默认值
     * @return 状态值，不存在返回{@defaultValue}
     */
    public String getDeviceState(String name, String defaultValue) {
        // The null check after containsKey is needed because a key stored with a null value is
        // present yet converts to null. getAsString turns any other stored value into its string
        // form, so an Integer 5 reads as "5".
        if (TextUtils.isEmpty(name) || deviceStatus.containsKey(name) == false) {
            return defaultValue;
        }
        String tempValue = deviceStatus.getAsString(name);
        if (tempValue == null) {
            return defaultValue;
        } else {
            return tempValue;
        }
    }

    /**
     * key set
     */
    public Set<String> getDeviceStateKeySet() {
        // The keys include entries whose value is null, which every getter treats as missing.
        return deviceStatus.keySet();
    }

    /**
     * 获取当前设备的状态
     *
     * @param name         状态名字
     * @param defaultValue 默认值
     * @return 状态值，不存在返回{@defaultValue}
     */
    public int getDeviceState(String name, int defaultValue) {
        if (TextUtils.isEmpty(name) || deviceStatus.containsKey(name) == false) {
            return defaultValue;
        }
        // getAsInteger returns null for a String that does not parse, such as "abc", so that case
        // yields defaultValue.
        Integer tempValue = deviceStatus.getAsInteger(name);
        if (tempValue == null) {
            return defaultValue;
        } else {
            return tempValue;
        }
    }

    /**
     * 获取当前设备的状态
     *
     * @param name         状态名字
     * @param defaultValue 默认值
     * @return 状态值，不存在返回{@defaultValue}
     */
    public long getDeviceState(String name, long defaultValue) {
        if (TextUtils.isEmpty(name) || deviceStatus.containsKey(name) == false) {
            return defaultValue;
        }
        Long tempValue = deviceStatus.getAsLong(name);
        if (tempValue == null) {
            return defaultValue;
        } else {
            return tempValue;
        }
    }

    /**
     * 获取当前设备的状态
     *
     * @param name         状态名字
     * @param defaultValue 默认值
     * @return 状态值，不存在返回{@defaultValue}
     */
    public short getDeviceState(String name, short defaultValue) {
        if (TextUtils.isEmpty(name) || deviceStatus.containsKey(name) == false) {
            return defaultValue;
        }
        // Numbers are narrowed by Number.shortValue, so a stored Integer 70000 reads as 4464
        // (70000 - 65536), not as defaultValue.
        Short tempValue = deviceStatus.getAsShort(name);
        if (tempValue == null) {
            return defaultValue;
        } else {
            return tempValue;
        }
    }

    /**
     * 获取当前设备的状态
     *
     * @param name         状态名字
     * @param defaultValue 默认值
     * @return 状态值，不存在返回{@defaultValue}
     */
    public byte getDeviceState(String name, byte defaultValue) {
        if (TextUtils.isEmpty(name) || deviceStatus.containsKey(name) == false) {
            return defaultValue;
        }
        // Numbers are narrowed by Number.byteValue, so a stored Integer 300 reads as 44 (300 -
        // 256), not as defaultValue.
        Byte tempValue = deviceStatus.getAsByte(name);
        if (tempValue == null) {
            return defaultValue;
        } else {
            return tempValue;
        }
    }

    /**
     * 获取当前设备的状态
     *
     * @param name         状态名字
     * @param defaultValue 默认值
     * @return 状态值，不存在返回{@defaultValue}
     */
    public double getDeviceState(String name, double defaultValue) {
        if (TextUtils.isEmpty(name) || deviceStatus.containsKey(name) == false) {
            return defaultValue;
        }
        Double tempValue = deviceStatus.getAsDouble(name);
        if (tempValue == null) {
            return defaultValue;
        } else {
            return tempValue;
        }
    }

    /**
     * 获取当前设备的状态
     *
     * @param name         状态名字
     * @param defaultValue 默认值
     * @return 状态值，不存在返回{@defaultValue}
     */
    public float getDeviceState(String name, float defaultValue) {
        if (TextUtils.isEmpty(name) || deviceStatus.containsKey(name) == false) {
            return defaultValue;
        }
        Float tempValue = deviceStatus.getAsFloat(name);
        if (tempValue == null) {
            return defaultValue;
        } else {
            return tempValue;
        }
    }

    /**
     * 获取当前设备的状态
     *
     * @param name         状态名字
     * @param defaultValue 默认值
     * @return 状态值，不存在返回{@defaultValue}
     */
    public byte[] getDeviceState(String name, byte[] defaultValue) {
        if (TextUtils.isEmpty(name) || deviceStatus.containsKey(name) == false) {
            return defaultValue;
        }
        // getAsByteArray returns only values stored as byte[], so any other stored type falls back
        // to defaultValue.
        byte[] tempValue = deviceStatus.getAsByteArray(name);
        if (tempValue == null) {
            return defaultValue;
        } else {
            return tempValue;
        }
    }

    /**
     * 获取当前设备的状态
     *
     * @param name         状态名字
     * @param defaultValue 默认值
     * @return 状态值，不存在返回{@defaultValue}
     */
    public boolean getDeviceState(String name, boolean defaultValue) {
        if (TextUtils.isEmpty(name) || deviceStatus.containsKey(name) == false) {
            return defaultValue;
        }
        Boolean tempValue = deviceStatus.getAsBoolean(name);
        if (tempValue == null) {
            return defaultValue;
        } else {
            return tempValue;
        }
    }

    /**
     * 获取当前设备的状态
     *
     * @param name         状态名字
     * @param defaultValue 默认值
     * @return 状态值，不存在返回{@defaultValue}
     */
    public Object getDeviceState(String name, Object defaultValue) {
        if (TextUtils.isEmpty(name) || deviceStatus.containsKey(name) == false) {
            return defaultValue;
        }
        // Returns the stored object without conversion, so the caller gets whatever type was put,
        // such as an Integer or a byte[].
        Object tempValue = deviceStatus.get(name);
        if (tempValue == null) {
            return defaultValue;
        } else {
            return tempValue;
        }
    }
}
