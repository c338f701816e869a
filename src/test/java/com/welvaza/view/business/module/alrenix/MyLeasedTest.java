/*
 * Tests the my-listings screen against rows added to the backend store. Each test opens the screen
 * with a tab type and finds a listing's row through rowOf. It then taps the row's action views,
 * waits for the store to change and checks the screen. The first test runs polish, a second
 * polish, take-down and delete on one row in that order, so each step starts from the state the
 * previous one left.
 */
package com.welvaza.view.business.module.alrenix;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.welvaza.view.business.module.alrenix.ui.mylease.MyLeasedActivityV3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 我的租售 (the review notice C_LEASE_EXAMINE, type 1: houses, 2: parking spaces): polish (once a day), take down, delete one's own listing; the publish menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MyLeasedTest {

    @Test
    public void polishesTakesDownAndDeletesOwnListing() throws Exception {
        signIn();
        server.Backend.store().add("rentals", server.Backend.Json.obj("rentalId", 3901, "userId", "10001", "rentalType", 1,
                "releaseType", 4, "shineStatus", 0, "releaseTime", 1L, "rentalTitle", "待处理的一房", "price", "2000"));
        MyLeasedActivityV3 screen = start(MyLeasedActivityV3.class,
                new Intent("com.ganglian.uhome.action.C_LEASE_EXAMINE_V3").putExtra("type", 1));
        waitForText(screen, "待处理的一房");
        View row = rowOf(screen, "待处理的一房");

        tap(row.findViewById(id("light")));
        waitFor(() -> server.Backend.store().find("rentals", "rentalId", "3901").get("shineStatus").getAsInt() == 1);
        settle();
        // The row is found again instead of reusing row, since the list may rebind its views after
        // the refresh. A second polish is refused with a toast.
        tap(rowOf(screen, "待处理的一房").findViewById(id("light")));
        waitForToast("每天只能擦亮一次");

        tap(rowOf(screen, "待处理的一房").findViewById(id("off_shelf")));
        tapInDialog("下架");
        waitFor(() -> server.Backend.store().find("rentals", "rentalId", "3901").get("releaseType").getAsInt() == 5);
        waitForText(screen, "已下架");

        tap(rowOf(screen, "待处理的一房").findViewById(id("delete")));
        tapInDialog("删除");
        // Deleting takes the row out of the store entirely, so find returns null rather than a
        // changed field.
        waitFor(() -> server.Backend.store().find("rentals", "rentalId", "3901") == null);
        assertNull(server.Backend.store().find("rentals", "rentalId", "3901"));
    }

    /** The list row (direct child of the list) holding the title. */
    private static View rowOf(MyLeasedActivityV3 screen, String title) {
        View v = withText(screen, title);
        // Climbs parents from the title's view until the parent is an AbsListView or a
        // RecyclerView, so the returned view is the whole row and findViewById reaches its
        // buttons. A title outside any list ends in a null or cast error once the climb passes the
        // root.
        while (!(v.getParent() instanceof android.widget.AbsListView)
                && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void takesDownOwnParkingSpace() throws Exception {
        signIn();
        server.Backend.store().add("parkings", server.Backend.Json.obj("rentalId", 4901, "userId", "10001", "rentalType", 5,
                "releaseType", 4, "shineStatus", 0, "releaseTime", 1L, "rentalTitle", "我的B1车位", "price", "300", "depositOption", 2));
        MyLeasedActivityV3 screen = start(MyLeasedActivityV3.class,
                new Intent("com.ganglian.uhome.action.C_LEASE_EXAMINE_V3").putExtra("type", 2));
        waitForText(screen, "我的B1车位");
        tap(rowOf(screen, "我的B1车位").findViewById(id("off_shelf")));
        // The dialog is grabbed before the tap so its isShowing can be checked after the tap
        // closes it.
        android.app.Dialog asked = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tapInDialog("暂不"); // the question closes, the space stays up
        assertFalse(asked.isShowing());
        tap(rowOf(screen, "我的B1车位").findViewById(id("off_shelf")));
        android.app.Dialog askedAgain = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tapInDialog("下架");
        // After the confirm, the store row reaches releaseType 5, the row shows 已下架, and the
        // second dialog is closed as well.
        waitFor(() -> server.Backend.store().find("parkings", "rentalId", "4901").get("releaseType").getAsInt() == 5);
        waitForText(screen, "已下架");
        assertFalse(askedAgain.isShowing());
    }

    @Test
    public void publishMenuOpensTheChosenReleaseForm() throws Exception {
        signIn();
        MyLeasedActivityV3 screen = start(MyLeasedActivityV3.class,
                new Intent("com.ganglian.uhome.action.C_LEASE_EXAMINE_V3").putExtra("type", 2));
        // The right title button opens a wheel picker, and accepting its current choice starts the
        // parking release form with type 5, even though this screen was opened with type 2.
        tap(view(screen, "RButton"));
        tap(dialogView("tv_wheel_right"));
        Intent form = nextStarted(screen);
        assertEquals("com.ganglian.uhome.action.RELEASE_PS_RENT_SALE", form.getAction());
        assertEquals(5, form.getIntExtra("type", 0));
    }
}
