package com.welvaza.view.hardware.module.doorV2;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import cn.raltero.uhome.R;
import com.welvaza.view.hardware.module.doorV2.ui.DoorListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

/** 开门 (door list v2): the resident's doors by house; tapping a remote door opens it through the backend, which records it. */
@RunWith(RobolectricTestRunner.class)
public class DoorListTest {

    @Test
    public void listsTheResidentsDoorsAndOpensOneRemotely() throws Exception {
        signIn();
        DoorListActivity screen = start(DoorListActivity.class, new Intent("com.ganglian.uhome.action.OPEN_DOOR_LIST_V2"));
        waitForText(screen, "东门");
        waitForText(screen, "地库蓝牙门");
        assertFalse(shown(screen).contains("2栋单元门")); // another building's door

        tapDoor(screen, "东门");
        waitFor(() -> last("6001").has("result"));
        assertEquals("success", last("6001").get("result").getAsString());
        assertTrue(message().contains("成功")); // "开门成功", then the backend's own word
    }

    @Test
    public void anOfflineDoorSaysTheOpeningFailed() throws Exception {
        signIn();
        DoorListActivity screen = start(DoorListActivity.class, new Intent("com.ganglian.uhome.action.OPEN_DOOR_LIST_V2"));
        waitForText(screen, "北门");
        tapDoor(screen, "北门");
        waitFor(() -> "offline".equals(last("6004").has("result") ? last("6004").get("result").getAsString() : ""));
        settle();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()); // the message stays up
        assertTrue(message(), message().contains("开门失败，请再点一次"));
    }

    /** Taps the door's picture (the item's image container). */
    public static void tapDoor(android.app.Activity screen, String name) {
        ((View) withText(screen, name).getParent()).findViewById(R.id.image_container).performClick();
        settle();
    }

    /** What the door screen shows in its message (loading) dialog. */
    public static String message() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d == null ? "" : com.welvaza.view.hardware.module.doorV3.DoorListV3Test.dialogTexts(d);
    }

    public static com.google.gson.JsonObject last(String doorId) {
        java.util.List<com.google.gson.JsonObject> log = Backend.store().where("doorOpenLogs", "doorId", doorId);
        return log.isEmpty() ? new com.google.gson.JsonObject() : log.get(log.size() - 1);
    }
}
