/*
 * Drives the two release forms end to end on a tall screen. Fields are typed by view name, each
 * wheel picker is confirmed through its dialog's right-hand view, a photo is attached through the
 * album flow that addPhoto fakes, and the right title button publishes. After the activity
 * finishes, each test reads the saved row back from the backend store and checks the next started
 * intent, which opens the my-listings screen on a tab type. The edit test seeds a parking row,
 * removes one photo, and deletes the row in finally so later tests see the seed data unchanged.
 */
package com.welvaza.view.business.module.alrenix;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.welvaza.view.business.module.alrenix.ui.houserelease.HouseReleaseActivity;
import com.welvaza.view.business.module.alrenix.ui.psrelease.PsReleaseActivityV3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 房屋出售 / 车位出售: the owner fills in the form, adds a photo and publishes; the listing waits for review in 我的租售. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HouseReleaseTest {

    @Test
    public void publishesASaleListingForReview() throws Exception {
        signIn();
        HouseReleaseActivity screen = start(HouseReleaseActivity.class,
                new Intent("com.ganglian.uhome.action.RELEASE_HOUSE_RENT_SALE").putExtra("type", 4));
        type(screen, "release_area_et", "45");
        type(screen, "release_floor_et", "1");
        type(screen, "release_total_floor_et", "18");
        type(screen, "release_floor_rent_et", "150");
        type(screen, "release_floor_title_hint", "一房急售");
        type(screen, "release_desc", "业主自售");
        // Tapping the right-hand view of the wheel dialog accepts its current value, so the test
        // does not depend on which choices the wheel lists.
        tap(view(screen, "space_rl"));
        tap(dialogView("tv_wheel_right"));
        tap(view(screen, "elevator_rl"));
        tap(dialogView("tv_wheel_right"));
        tap(view(screen, "fit_level_rl"));
        tap(dialogView("tv_wheel_right"));
        addPhoto(screen);
        tap(view(screen, "RButton"));
        waitFor(screen::isFinishing);

        JsonObject saved = server.Backend.store().find("rentals", "rentalTitle", "一房急售");
        assertNotNull(saved);
        assertEquals("10001", saved.get("userId").getAsString());
        // Neither id is typed in the form; the saved row must still carry the signed-in account's
        // user and house.
        assertEquals("2001", saved.get("houseId").getAsString());
        assertEquals(2, saved.get("releaseType").getAsInt()); // 待审核
        Intent next = nextStarted(screen);
        assertEquals("com.ganglian.uhome.action.C_LEASE_EXAMINE_V3", next.getAction());
        // A house listing leads to the my-listings screen with type 1, while the parking test
        // below expects type 2.
        assertTrue(next.getIntExtra("type", 0) == 1);
    }

    @Test
    public void publishesAParkingSpaceForSale() throws Exception {
        signIn();
        PsReleaseActivityV3 screen = start(PsReleaseActivityV3.class,
                new Intent("com.ganglian.uhome.action.RELEASE_PS_RENT_SALE").putExtra("type", 6));
        // The form shows where the space is: the resident's region, community and house.
        assertEquals("南山区阳光花园1栋1单元101", ((android.widget.TextView) view(screen, "region")).getText().toString());
        // Publishing before a parking type is chosen only raises a toast and leaves the form open
        // for the remaining steps.
        tap(view(screen, "RButton"));
        waitForToast("请选择车位类型");
        tap(view(screen, "parking_type"));
        tap(dialogView("tv_wheel_right"));
        type(screen, "area", "12.5");
        type(screen, "price", "18");
        type(screen, "ps_title", "B1层车位急售");
        type(screen, "ps_desc", "近电梯口");
        addPhoto(screen);
        tap(view(screen, "RButton"));
        waitFor(screen::isFinishing);

        JsonObject saved = server.Backend.store().find("parkings", "rentalTitle", "B1层车位急售");
        assertNotNull(saved);
        assertEquals(6, saved.get("rentalType").getAsInt());
        assertEquals(2, saved.get("releaseType").getAsInt()); // 待审核
        // The parking-type field still shows the choice the wheel accepted before publishing.
        assertEquals("露天车位", ((android.widget.TextView) view(screen, "parking_type")).getText().toString());
        Intent next = nextStarted(screen);
        assertEquals("com.ganglian.uhome.action.C_LEASE_EXAMINE_V3", next.getAction());
        assertEquals(2, next.getIntExtra("type", 0));
    }

    @Test
    public void editingAParkingSpaceDropsARemovedPhoto() throws Exception {
        signIn();
        // The row holds two comma-separated photo paths, and its rentalId is the one the id extra
        // below names, so the form loads this row, as the wait for its title confirms.
        server.Backend.store().add("parkings", server.Backend.Json.obj("rentalId", 4902, "userId", "10001", "rentalType", 6,
                "releaseType", 4, "parkingType", 1, "area", "12", "price", "18", "rentalTitle", "我的旧车位", "rentalDesc", "近电梯口",
                "parkingPhoto", "/p/a.jpg,/p/b.jpg"));
        try {
            PsReleaseActivityV3 screen = start(PsReleaseActivityV3.class,
                    new Intent("com.ganglian.uhome.action.RELEASE_PS_RENT_SALE").putExtra("type", 6).putExtra("id", "4902"));
            waitForText(screen, "我的旧车位");
            tap(withText(screen, "×")); // the first photo's remove mark
            tap(view(screen, "RButton"));
            waitFor(screen::isFinishing);
            // With the first photo removed, the stored string keeps only the second path.
            assertEquals("/p/b.jpg", server.Backend.store().find("parkings", "rentalId", "4902").get("parkingPhoto").getAsString());
        } finally {
            // Removing the row in finally keeps it out of other tests even when an assertion above
            // fails.
            server.Backend.store().remove("parkings", "rentalId", "4902");
        }
    }

    /** Picks a photo from the album, as the user does through the form's "+". */
    private static void addPhoto(Activity screen) throws Exception {
        // The "+" opens a popup whose album entry starts an activity for result, and the test
        // captures that intent. It writes the decoded bytes to a temporary .png file and returns
        // its path under select_iv_list. settle then lets the form handle the result before the
        // next tap.
        tap(withText(screen, "+"));
        tap(inPopup("album_tv"));
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        java.io.File photo = java.io.File.createTempFile("house", ".png");
        java.nio.file.Files.write(photo.toPath(), java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_iv_list", new java.util.ArrayList<>(java.util.List.of(photo.getPath()))));
        settle();
    }
}
