package com.welvaza.view.business.module.alrenix;

import static com.welvaza.view.business.KTestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.raltero.uhome.R;
import com.google.gson.JsonObject;
import com.welvaza.view.business.module.alrenix.ui.houserelease.HouseReleaseActivity;

import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 房屋出售: the owner fills in the form for the house on record and publishes; it waits for review in 我的租售. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HouseReleaseTest {

    @Ignore("WIP (KT): the wheel picker confirms a null item (no selection before layout); publish not yet reached")
    @Test
    public void publishesASaleListingForReview() {
        signIn();
        HouseReleaseActivity screen = start(HouseReleaseActivity.class,
                new Intent("com.ganglian.uhome.action.RELEASE_HOUSE_RENT_SALE").putExtra("type", 4));
        type(screen, R.id.release_area_et, "45");
        type(screen, R.id.release_floor_et, "1");
        type(screen, R.id.release_total_floor_et, "18");
        type(screen, R.id.release_floor_rent_et, "150");
        type(screen, R.id.release_floor_title_hint, "一房急售");
        type(screen, R.id.release_desc, "业主自售");
        tap(screen.findViewById(R.id.space_rl));
        tapInDialog(R.id.tv_wheel_right);
        tap(screen.findViewById(R.id.elevator_rl));
        tapInDialog(R.id.tv_wheel_right);
        tap(screen.findViewById(R.id.fit_level_rl));
        tapInDialog(R.id.tv_wheel_right);
        tap(screen.findViewById(R.id.RButton));
        waitFor(screen::isFinishing);

        JsonObject saved = server.Backend.store().find("rentals", "rentalTitle", "一房急售");
        assertNotNull(saved);
        assertEquals("10001", saved.get("userId").getAsString());
        assertEquals("2001", saved.get("houseId").getAsString());
        assertEquals(2, saved.get("releaseType").getAsInt()); // 待审核
        Intent next = nextStarted(screen);
        assertEquals("com.ganglian.uhome.action.C_LEASE_EXAMINE_V3", next.getAction());
        assertTrue(next.getIntExtra("type", 0) == 1);
    }
}
