package app.device.mapper;

import android.os.Bundle;

import app.device.pool.EventDispatcher;

import com.branoro.msmartsdk.access.cloud.response.UserInfoResponse;
import com.branoro.msmartsdk.access.cloud.response.result.ItemListResult;
import com.branoro.msmartsdk.access.entity.Device;
import com.branoro.msmartsdk.access.entity.DeviceTypeName;
import com.branoro.msmartsdk.access.entity.Family;
import com.branoro.msmartsdk.access.entity.User;
import com.branoro.msmartsdk.common.network.http.HttpResponse;
import com.branoro.msmartsdk.openapi.common.MSmartErrorMessage;
import com.branoro.msmartsdk.openapi.event.MSmartEvent;

/**
 * Turns SDK entities and cloud responses into the Bundles and error messages that the SDK managers
 * hand to their callbacks. Device bundles use the keys of the device pool's online/offline events
 * (deviceID, deviceName, deviceType, deviceSubType, SN, deviceSSID, isAdded, isOnline, isActivated).
 */
public final class BundleMapper {

    /** Event code: a device came online. */
    public static final int EVENT_DEVICE_ONLINE = 4103;
    /** Event code: a device went offline. */
    public static final int EVENT_DEVICE_OFFLINE = 4104;

    private BundleMapper() {
    }

    // ------------------------------------------------------------------ errors

    /**
     * The response's error code, sub code and message (extras: an empty Bundle, for the caller's keys).
     */
    public static MSmartErrorMessage toErrorMessage(HttpResponse<?> response) {
        if (response == null) {
            return new MSmartErrorMessage(-1, "no response", null);
        }
        Bundle extras = new Bundle();
        return new MSmartErrorMessage(response.getErrorCode(), response.getSubErrorCode(), response.getErrorMessage(), extras);
    }

    /** 16385: the device or family was not found locally. */
    public static MSmartErrorMessage notFoundError() {
        return new MSmartErrorMessage(16385, "Not found", null);
    }

    /** 16385: there is no such device. */
    public static MSmartErrorMessage noDeviceError() {
        return new MSmartErrorMessage(16385, "Device not exist", null);
    }

    // ------------------------------------------------------------------ devices

    public static Bundle toBundle(Device device, boolean isAdded, boolean isActivated) {
        Bundle bundle = new Bundle();
        if (device == null) {
            return bundle;
        }
        bundle.putString("deviceID", device.getDeviceID());
        bundle.putString("deviceName", device.getDeviceName());
        bundle.putString("deviceType", device.getDeviceType());
        bundle.putString("deviceSubType", device.getDeviceSubtype());
        bundle.putString("SN", device.getDeviceSN());
        bundle.putString("deviceSSID", device.getDeviceSSID());
        bundle.putString("deviceDescription", device.getDeviceDescription());
        bundle.putString("deviceProtocolVersion", device.getDeviceProtocolVersion());
        bundle.putBoolean("isAdded", isAdded);
        bundle.putBoolean("isOnline", device.isLanOnline() || device.isWanOnline());
        bundle.putBoolean("isActivated", isActivated);
        return bundle;
    }

    /** As {@link #toBundle(Device, boolean, boolean)}, with the family (or group) the device belongs to. */
    public static Bundle toBundle(Device device, boolean isAdded, boolean isActivated, String familyId) {
        Bundle bundle = toBundle(device, isAdded, isActivated);
        bundle.putString("familyId", familyId);
        return bundle;
    }

    /** As {@link #toBundle(Device, boolean, boolean)}, with whether the current user owns the device. */
    public static Bundle toDeviceBundle(Device device, boolean isAdded, boolean isActivated, boolean isOwner) {
        Bundle bundle = toBundle(device, isAdded, isActivated);
        bundle.putBoolean("isOwner", isOwner);
        return bundle;
    }

    /** The device fields without description and protocol version. */
    public static Bundle toShortDeviceBundle(Device device, boolean isAdded, boolean isActivated) {
        Bundle bundle = toBundle(device, isAdded, isActivated);
        bundle.remove("deviceDescription");
        bundle.remove("deviceProtocolVersion");
        return bundle;
    }

    public static Bundle toBundle(DeviceTypeName typeName) {
        Bundle bundle = new Bundle();
        if (typeName != null) {
            bundle.putString("deviceType", typeName.getDeviceType());
            bundle.putString("deviceTypeName", typeName.getDeviceTypeName());
        }
        return bundle;
    }

    /** Sends the device-online event (4103) for the device. */
    public static void markOnline(Device device) {
        dispatch(EVENT_DEVICE_ONLINE, device);
    }

    /** Sends the device-offline event (4104) for the device. */
    public static void markOffline(Device device) {
        dispatch(EVENT_DEVICE_OFFLINE, device);
    }

    /** Same as {@link #markOnline(Device)}. */
    public static void notifyOnline(Device device) {
        markOnline(device);
    }

    /** Same as {@link #markOffline(Device)}. */
    public static void notifyOffline(Device device) {
        markOffline(device);
    }

    private static void dispatch(int code, Device device) {
        if (device == null) {
            return;
        }
        EventDispatcher.getInstance().dispatchEvent(new MSmartEvent(code, null, toBundle(device, true, true)));
    }

    // ------------------------------------------------------------------ users and families

    public static Bundle toBundle(UserInfoResponse info) {
        Bundle bundle = new Bundle();
        if (info != null) {
            bundle.putString("userId", info.userId);
            bundle.putString("nickName", info.nickName);
            bundle.putString("sex", info.sex);
            bundle.putString("age", info.age);
            bundle.putString("address", info.address);
            bundle.putString("telephone", info.telephone);
            bundle.putString("email", info.email);
            bundle.putString("mobile", info.mobile);
            bundle.putString("signature", info.signature);
            bundle.putString("profilePicUrl", info.picUrl);
        }
        return bundle;
    }

    public static Bundle toMemberBundle(User user, boolean isOwner) {
        Bundle bundle = new Bundle();
        if (user != null) {
            bundle.putString("userId", user.getUserID());
            bundle.putString("nickName", user.getUserNickName());
            bundle.putString("sex", user.getUserSex());
            bundle.putString("age", user.getUserAge());
            bundle.putString("address", user.getUserAddress());
            bundle.putString("telephone", user.getUserTelephone());
            bundle.putString("email", user.getUserEmail());
            bundle.putString("mobile", user.getUserMobile());
            bundle.putString("signature", user.getUserSignature());
            bundle.putString("profilePicUrl", user.getUserPicUrl());
        }
        bundle.putBoolean("isOwner", isOwner);
        return bundle;
    }

    public static Bundle toFamilyBundle(Family family, boolean isDefault, boolean isOwner) {
        Bundle bundle = new Bundle();
        if (family != null) {
            bundle.putString("familyId", family.getFamilyID());
            bundle.putString("familyNumber", family.getFamilyNumber());
            bundle.putString("familyName", family.getFamilyName());
            bundle.putString("familyDescription", family.getFamilyDescription());
            bundle.putString("familyAddress", family.getFamilyAddress());
            bundle.putString("familyCoordinate", family.getFamilyCoordinate());
            bundle.putString("familyCreateTime", family.getFamilyCreateTime());
        }
        bundle.putBoolean("isDefault", isDefault);
        bundle.putBoolean("isOwner", isOwner);
        return bundle;
    }

    /** A family found by search; each flag counts only when it is exactly "1". */
    public static Bundle toSearchedFamilyBundle(Family family, String defaultFlag, String ownerFlag, String adminFlag) {
        Bundle bundle = toFamilyBundle(family, "1".equals(defaultFlag), "1".equals(ownerFlag));
        bundle.putBoolean("isAdmin", "1".equals(adminFlag));
        return bundle;
    }

    /** One shared-user record of a device. */
    public static Bundle toRecordBundle(ItemListResult.Record record) {
        Bundle bundle = new Bundle();
        if (record != null) {
            bundle.putString("id", record.id);
            bundle.putString("title", record.title);
            bundle.putString("content", record.content);
            bundle.putString("status", record.status);
            bundle.putString("type", record.type);
        }
        return bundle;
    }
}
