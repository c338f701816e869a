/*
 * Covers three door rules. The first test is a set of pure lookups from device-type strings to a
 * category. The second is the error tracker's per-door counting. The third is a full door-list
 * flow against the test backend, using the ScreenKit and DoorListTest helpers. The tracker is a
 * singleton, so the counting test signs in and clears it before recording anything.
 */
package com.raltero.door;

import static cn.raltero.uhome.ScreenKit.*;
import static com.welvaza.view.hardware.module.doorV2.DoorListTest.last;
import static com.welvaza.view.hardware.module.doorV2.DoorListTest.message;
import static com.welvaza.view.hardware.module.doorV2.DoorListTest.tapDoor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.door.access.cache.DoorErrorTracker;
import app.door.support.DoorCategoryChecker;
import com.raltero.door.contacts.DoorCategory;
import com.raltero.door.utils.DoorTypeUtils;
import com.welvaza.mp.hardware.module.door.model.AccessInfo;
import com.welvaza.view.hardware.module.doorV2.ui.DoorListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Door type rules, the failure counter that blocks a door, and a remote open of an offline device. */
@RunWith(RobolectricTestRunner.class)
public class DoorRulesTest {

    @Test
    public void deviceTypeDecidesHowADoorOpens() throws Exception {
        // The first argument, the device type, selects the category; the second argument varies
        // here without changing the result for type "1".
        assertEquals(DoorCategory.DOORCATEGORY_UHOME_COMMON, DoorTypeUtils.getDoorCategory("1", "1"));
        // Spaces around the device type are trimmed before the lookup, so " 2 " reads as "2".
        assertEquals(DoorCategory.DOORCATEGORY_BLUETOOTH, DoorTypeUtils.getDoorCategory(" 2 ", "1"));
        assertEquals(DoorCategory.DOORCATEGORY_TWODCODE, DoorTypeUtils.getDoorCategory("6", "3"));
        // An empty device type and an unknown one both fall back to UNKNOWN_DEVICE instead of
        // throwing.
        assertEquals(DoorCategory.UNKNOWN_DEVICE, DoorTypeUtils.getDoorCategory("", "1"));
        assertEquals(DoorCategory.UNKNOWN_DEVICE, DoorTypeUtils.getDoorCategory("99", "1"));
        AccessInfo wifi = new AccessInfo();
        wifi.deviceType = "3";
        assertFalse(DoorCategoryChecker.isOfflineDoor(wifi)); // no Bluetooth check for a Wi-Fi door
        assertTrue(DoorCategoryChecker.isOfflineCategory(DoorCategory.DOORCATEGORY_NEWUHOME)); // but it asks for location
    }

    @Test
    public void aDoorIsBlockedFromItsFourthServerErrorUntilAnotherDoorFails() throws Exception {
        signIn();
        // Counts left by earlier tests would otherwise reach the blocking threshold early.
        DoorErrorTracker.getInstance().clearAll();
        for (int i = 0; i < 3; i++) {
            DoorErrorTracker.getInstance().recordServerError(6001);
        }
        // Three server errors still leave door 6001 open; the fourth one blocks it.
        assertFalse(DoorErrorTracker.getInstance().isServerBlocked(6001));
        DoorErrorTracker.getInstance().recordServerError(6001);
        assertTrue(DoorErrorTracker.getInstance().isServerBlocked(6001));
        DoorErrorTracker.getInstance().recordServerError(6003);
        // A server error on a different door lifts the block that 6001 had.
        assertFalse(DoorErrorTracker.getInstance().isServerBlocked(6001));
    }

    @Test
    public void remoteOpenOfAnOfflineDoorFailsAndIsRecorded() throws Exception {
        signIn();
        DoorListActivity screen = start(DoorListActivity.class, new Intent("com.ganglian.uhome.action.OPEN_DOOR_LIST_V2"));
        waitForText(screen, "北门");
        tapDoor(screen, "北门");
        // Opening the door is asynchronous, so the test waits until the backend's latest record
        // for door 6004 carries a result field.
        waitFor(() -> last("6004").has("result"));
        assertEquals("offline", last("6004").get("result").getAsString());
        assertTrue(message().contains("失败"));
    }
}
