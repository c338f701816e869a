/*
 * Base type for pushed messages: it holds the family ID, user ID and raw body shared by all
 * pushes, and defaults to type 0 and null content for subclasses to override. toBundle converts a
 * message into an Android Bundle by reflection, renaming a few field names to fixed keys and
 * adding device details from the local device table.
 */
package com.branoro.msmartsdk.access.network.push;

import android.os.Bundle;

import com.branoro.msmartsdk.access.database.AccessHelper;
import com.branoro.msmartsdk.access.entity.Device;

import java.lang.reflect.Field;

/***
 * Push基类
 *
 */
public class PushMessage {

    private String familyId;
    private String userId;
    private String pushMessage; // 消息体

    /**
     * 消息类型
     *
     * @return
     */
    public int getMessageType() {
        return 0;
    }

    public String getContent() {
        return null;
    }

    public void onData(String data) {
    }

    /***
     * 转换成Bundle，以子类声明的字段为键，部分字段名映射为固定的键
     *
     * @return
     */
    public Bundle toBundle(PushMessage pushMessage) {
        // Reads only fields declared on the runtime class itself, so the inherited familyId and
        // userId are not copied, while a subclass's typeCode is copied under the key "typeCode".
        java.lang.reflect.Field[] fields = this.getClass().getDeclaredFields();
        Field mField = null;
        String val = null;
        if (fields != null) {
            try {
                Bundle bundle = new Bundle();
                for (int i = 0; i < fields.length; i++) {
                    mField = fields[i]; // 获得属性
                    mField.setAccessible(true);
                    // Values are read from the argument rather than from this; an argument of an
                    // unrelated class makes Field.get throw IllegalArgumentException, which is not
                    // caught. A null value becomes "", so a null deviceId is stored as "".
                    val = mField.get(pushMessage) != null ? mField.get(pushMessage).toString() : "";
                    if (mField.getName().equals("homegroupId")) {
                        bundle.putString("familyID", val);
                    } else if (mField.getName().equals("homegroupNumber")) {
                        bundle.putString("familyNumber", val);
                    } else if (mField.getName().equals("applianceId")) {
                        bundle.putString("deviceID", val);
                        // For applianceId, the device is looked up in the local database; if it is
                        // found, name, type, subtype, SN and SSID are added, otherwise only
                        // deviceID is set.
                        Device device = AccessHelper.getInstance().getDeviceDao().findDeviceById(val);
                        if (device != null) {
                            bundle.putString("deviceName", device.getDeviceName());
                            bundle.putString("deviceType", device.getDeviceType());
                            bundle.putString("deviceSubType", device.getDeviceSubtype());
                            bundle.putString("SN", device.getDeviceSN());
                            bundle.putString("deviceSSID", device.getDeviceSSID());
                        }
                    } else if (mField.getName().equals("accept")) {
                        bundle.putBoolean("isAccept", val.equals("1"));
                    } else {
                        bundle.putString(mField.getName(), val);
                    }
                }
                // The raw body is added last and taken from this object, not from the argument.
                bundle.putString("pushMessage", this.pushMessage);
                return bundle;
            } catch (IllegalAccessException e) {
            }
        }
        return null;
    }


    public String getUserId() {
        return userId;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setPushMessage(String pushMessage) {
        this.pushMessage = pushMessage;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
