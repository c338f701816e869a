/*
 * Tests the door-opening lottery popups against the backend's activity, start and win records.
 * Each test adds its own activity for community 1001 with the opendoor trigger and one chance a
 * day. It removes the activity in finally, so later tests on the shared store see no lottery. The
 * popup check runs from a door opened in the list, directly through
 * ActiveCommonUtil.requestActivePopups, or with the server pointed at a dead port. The outcome is
 * read from stored records, started intents, shown dialogs or a toast.
 */
package com.welvaza.view.hardware.module.doorV2;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import cn.raltero.uhome.TestServer;

import com.framework.net.HttpClientConfig;
import com.google.gson.JsonObject;
import com.welvaza.baselib.utils.ActiveCommonUtil;
import com.welvaza.baselib.view.LotteryResultDialog;
import com.welvaza.view.hardware.module.doorV2.ui.DoorListActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Backend;
import server.Store;

/** 开门抽奖: while the estate runs a door lottery, a door opened from the door list starts it and draws a prize the backend stores. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPopupTest {

    @Test
    public void openingADoorDuringALotteryDrawsAndStoresAWin() throws Exception {
        signIn();
        Store store = Backend.store();
        store.add("activities", Backend.Json.obj("actId", "7001", "actName", "开门抽奖", "communityId", "1001", "from", "opendoor",
                "popupType", "40", "forwardUrl", "", "startDate", "2020-01-01", "endDate", "2099-12-31", "timesPerDay", 1));
        // Everything after adding the activity is inside try, so the activity is removed even when
        // an assertion fails.
        try {
            DoorListActivity screen = start(DoorListActivity.class, new Intent("com.ganglian.uhome.action.OPEN_DOOR_LIST_V2"));
            waitForText(screen, "东门");
            DoorListTest.tapDoor(screen, "东门");
            // The win is written by the backend after the draw, so the test polls the store by
            // user id.
            waitFor(() -> !store.where("activityWins", "userId", userId()).isEmpty());
            List<JsonObject> wins = store.where("activityWins", "userId", userId());
            assertEquals("8001", wins.get(0).get("prizeSid").getAsString());
            List<JsonObject> starts = store.where("activityStarts", "userId", userId());
            assertEquals(1, starts.size());
            // Exactly one start is recorded for the single door opening, and it is stored as
            // unpacked.
            assertEquals("1", starts.get(0).get("unpacked").getAsString());
            assertTrue(screen.isFinishing()); // the door list closes once the door is open
        } finally {
            store.remove("activities", "actId", "7001");
        }
    }

    @Test
    public void aDoorOpenedWithTheDaysChanceUsedShowsNoResultOnTheClosingDoorList() throws Exception {
        signIn();
        Store store = Backend.store();
        store.add("activities", Backend.Json.obj("actId", "7003", "actName", "开门抽奖", "communityId", "1001", "from", "opendoor",
                "popupType", "40", "forwardUrl", "", "startDate", "2020-01-01", "endDate", "2099-12-31", "timesPerDay", 1));
        // the day's one chance went to an earlier door opening
        store.add("activityStarts", Backend.Json.obj("startId", store.newId(), "actId", "7003", "userId", userId(), "from", "opendoor",
                "unpacked", "1", "createTime", Store.now()));
        try {
            DoorListActivity screen = start(DoorListActivity.class, new Intent("com.ganglian.uhome.action.OPEN_DOOR_LIST_V2"));
            waitForText(screen, "东门");
            DoorListTest.tapDoor(screen, "东门");
            // The list finishing marks the door as opened. The two settle calls run queued work so
            // that a result dialog, had one been opened, would be among the shown dialogs.
            waitFor(screen::isFinishing);
            settle();
            settle();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                assertFalse(d instanceof LotteryResultDialog);
            }
        } finally {
            // Both the activity and the pre-seeded start are removed, so the used-up daily chance
            // does not reach other tests.
            store.remove("activities", "actId", "7003");
            store.remove("activityStarts", "actId", "7003");
        }
    }

    @Test
    public void anH5LotteryCheckedFromTheAppContextOpensItsPage() throws Exception {
        signIn();
        Store store = Backend.store();
        store.add("activities", Backend.Json.obj("actId", "7002", "actName", "开门抽奖", "communityId", "1001", "from", "opendoor",
                "popupType", "10", "forwardUrl", "https://act.service.example/lottery.html", "startDate", "2020-01-01", "endDate", "2099-12-31", "timesPerDay", 1));
        try {
            // The check is made with the application context, so the page it opens is read from
            // the application's shadow rather than from an activity.
            new ActiveCommonUtil(RuntimeEnvironment.getApplication()).requestActivePopups("opendoor");
            Intent[] page = new Intent[1];
            // getNextStartedActivity consumes the intent it returns, so the one-slot array keeps
            // the first non-null one across polls. The short-circuit then stops further reads.
            waitFor(() -> page[0] != null || (page[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            assertEquals("com.ganglian.uhome.action.WEBVIEW_H5", page[0].getAction());
            assertEquals("https://act.service.example/lottery.html", page[0].getStringExtra("params_url"));
        } finally {
            store.remove("activities", "actId", "7002");
        }
    }

    @Test
    public void aPopupCheckThatCannotReachTheServerShowsTheFailureToast() throws Exception {
        signIn();
        DoorListActivity screen = start(DoorListActivity.class, new Intent("com.ganglian.uhome.action.OPEN_DOOR_LIST_V2"));
        waitForText(screen, "东门");
        int closed;
        // Port 0 lets the system pick a free port; the socket closes when the try-with-resources
        // ends.
        try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
            closed = s.getLocalPort(); // a port nothing listens on once closed: the request fails
        }
        try {
            // Every request now goes to the closed port. The finally block restarts the test
            // server for the tests that follow.
            HttpClientConfig.setServerOverride("http://127.0.0.1:" + closed + "/");
            toastGap();
            new ActiveCommonUtil(screen).requestActivePopups("opendoor");
            waitForToast("网络请求失败");
        } finally {
            TestServer.start();
        }
    }
}
