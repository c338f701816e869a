/*
 * Exercises the first-generation door screens against the backend's doors for the resident's
 * community. The all-doors list lays out each door as a slide button, survives a resume with an
 * emptied local cache, reports an empty community, and opens a remote door when its key is slid.
 * It also links to the common-door settings. The common-door page reads the chosen ids from
 * CommonDoorStore and the door details that the all-doors list cached. That is why those tests
 * open and finish the all-doors list first. Tests that change shared stores restore them
 * afterwards.
 */
package com.welvaza.view.hardware.module.doorV1;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import app.door.access.cache.CommonDoorStore;
import app.door.db.AccessInfoDao;
import app.userdata.UserDataStore;
import com.welvaza.baselib.bean.must.UserInfo;
import cn.raltero.uhome.R;
import com.welvaza.baselib.view.slide.SlideButton;
import com.welvaza.view.hardware.module.doorV1.ui.OldAllDoorListActivity;
import com.welvaza.view.hardware.module.doorV1.ui.OldCommonDoorListActivity;
import com.welvaza.view.hardware.module.doorV2.DoorListTest;
import com.welvaza.view.hardware.module.doorV2.ui.CommonDoorSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

/** 门禁 v1: all doors with the way to common-door settings; the common-door page shows the chosen doors from the cached list. */
@RunWith(RobolectricTestRunner.class)
public class OldDoorListsTest {

    @Test
    public void allDoorsLeadToCommonDoorSettings() throws Exception {
        signIn();
        OldAllDoorListActivity screen = start(OldAllDoorListActivity.class, new Intent());
        waitForText(screen, "南门Wi-Fi门");
        // The click goes straight to the view by resource id, bypassing the text-based lookup
        // helpers.
        screen.findViewById(R.id.set_common_door).performClick();
        assertEquals(CommonDoorSettingActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void eachDoorShowsItsNameBesideItsKeyUnderTheTopBarAndStaysOnReturn() throws Exception {
        signIn();
        // A controller is built here instead of using start, so that the test can later pause and
        // resume the same activity.
        ActivityController<OldAllDoorListActivity> c = Robolectric.buildActivity(OldAllDoorListActivity.class,
                new Intent().setClassName(RuntimeEnvironment.getApplication(), OldAllDoorListActivity.class.getName())).setup();
        OldAllDoorListActivity screen = c.get();
        waitForText(screen, "东门");
        View name = withText(screen, "东门");
        View frame = (View) name.getParent();
        View key = frame.findViewById(R.id.key);
        assertEquals(((View) frame.getParent()).getWidth(), frame.getWidth()); // the track spans the row
        assertTrue(key.getRight() <= name.getLeft()); // the name beside the key, not under it
        int[] bar = new int[2], list = new int[2];
        view(screen, "LButton").getLocationInWindow(bar);
        view(screen, "dragView").getLocationInWindow(list);
        assertTrue(bar[1] < list[1]); // the bar at the top
        // back on the screen with nothing cached: the local load leaves the doors the network gave
        AccessInfoDao.getInstance().deleteByCommunity(UserDataStore.getInstance().getUser().communityId);
        // Pausing then resuming runs the activity's resume path again with the community's cached
        // doors deleted.
        c.pause().resume();
        // Lets the work queued by the resume finish before the shown text is read.
        settle();
        assertTrue(shown(screen).contains("东门"));
    }

    @Test
    public void aCommunityWithoutDoorsSaysSo() throws Exception {
        signIn();
        UserInfo user = UserDataStore.getInstance().getUser();
        String own = user.communityId;
        user.communityId = "1002"; // 翠湖苑 has no doors
        UserDataStore.getInstance().saveUser(user);
        // Restoration sits in finally, so a failed wait still returns the resident to their own
        // community.
        try {
            waitForText(start(OldAllDoorListActivity.class, new Intent()), "暂无可用门禁");
        } finally {
            user.communityId = own; // the store outlives the test
            UserDataStore.getInstance().saveUser(user);
        }
    }

    @Test
    public void aRemoteDoorSlidOpenInTheListOpensThroughTheBackend() throws Exception {
        signIn();
        OldAllDoorListActivity screen = start(OldAllDoorListActivity.class, new Intent());
        waitForText(screen, "东门");
        View button = withText(screen, "东门");
        // Climbs the parent chain from the name's text view to the enclosing SlideButton, which
        // holds the key.
        while (!(button instanceof SlideButton)) {
            button = (View) button.getParent();
        }
        View key = button.findViewById(R.id.key); // the user slides the key to the end
        // Down, move and up all carry time 0; only the action and x change, so the slide is one
        // jump from x 0 to x 2000.
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2000, 0, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 2000, 0, 0));
        // last returns the newest open log for door 6001, or an empty object while there is none,
        // so has("result") is false until the backend records an outcome.
        waitFor(() -> DoorListTest.last("6001").has("result"));
        assertEquals("success", DoorListTest.last("6001").get("result").getAsString());
    }

    @Test
    public void commonDoorPageShowsTheChosenDoors() throws Exception {
        signIn();
        // Common doors are stored as "id,name" strings.
        CommonDoorStore.getInstance().saveDoorIds(new ArrayList<>(Arrays.asList("6001,东门", "6006,南门Wi-Fi门")));
        start(OldAllDoorListActivity.class, new Intent()).finish(); // the door list fetched and cached the doors
        OldCommonDoorListActivity screen = start(OldCommonDoorListActivity.class, new Intent());
        waitForText(screen, "东门");
        waitForText(screen, "南门Wi-Fi门");
    }

    @Test
    public void tappingACommonDoorSaysItIsOpening() throws Exception {
        signIn();
        CommonDoorStore.getInstance().saveDoorIds(new ArrayList<>(Arrays.asList("6001,东门")));
        start(OldAllDoorListActivity.class, new Intent()).finish(); // the door list fetched and cached the doors
        OldCommonDoorListActivity screen = start(OldCommonDoorListActivity.class, new Intent());
        waitForText(screen, "东门");
        screen.findViewById(R.id.door_details_container1).performClick(); // 东门; read at once, before the door answers
        // The whole shown text is the assertion message, so a failure prints what the screen
        // displayed.
        assertTrue(shown(screen), shown(screen).contains("正在开门"));
    }
}
