/*
 * Tests the rent/sale list screens against the backend's seeded listings. Each test signs in,
 * starts a list, refuses the permission request through answerPermissions and waits for seeded
 * titles. A row tap is checked through the next started intent, which carries the detail action,
 * the rentalId and, for the house list, the type. The paging test adds twenty newer copies of a
 * seeded sale listing so the seeded one moves to page two, then removes the copies in finally.
 */
package com.welvaza.view.business.module.alrenix;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.welvaza.view.business.module.alrenix.ui.rentsalelist.AlreNixListActivityV3;
import com.welvaza.view.business.module.alrenix.ui.rentsalelist.HouseAlreNixListActivityV2;
import com.welvaza.view.business.module.alrenix.ui.rentsalelist.PsAlreNixListActivityV3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 房屋租赁 from a home advert (action code 10003), the house and parking-space lists: published listings; a row opens its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class RentSaleListTest {

    @Test
    public void browsesPublishedHousesAndOpensOne() throws Exception {
        signIn();
        AlreNixListActivityV3 screen = start(AlreNixListActivityV3.class, new Intent("com.ganglian.uhome.action.HOUSE_RENT"));
        // The listings below must still appear with the permissions refused.
        answerPermissions(screen, false);
        waitForText(screen, "阳光花园两房出租");
        waitForText(screen, "翠湖苑三房出售");
        assertTrue(withText(screen, "户型").getWidth() > 0 && withText(screen, "租售").getWidth() > 0); // each filter tab has its share of the row
        tap(withText(screen, "阳光花园两房出租"));
        Intent detail = nextStarted(screen);
        assertEquals("com.ganglian.uhome.action.HOUSE_DETAIL_V2", detail.getAction());
        assertEquals("3001", detail.getStringExtra("rentalId"));
    }

    @Test
    public void theRentListsParkingTabListsTheSpaces() throws Exception {
        signIn();
        AlreNixListActivityV3 screen = start(AlreNixListActivityV3.class, new Intent("com.ganglian.uhome.action.HOUSE_RENT"));
        answerPermissions(screen, false);
        waitForText(screen, "阳光花园两房出租");
        // The ps tab switches the same screen to parking spaces, and a seeded parking title must
        // then appear.
        tap(view(screen, "ps"));
        waitForText(screen, "B2层固定车位出租");
    }

    @Test
    public void houseListOpensASaleListing() throws Exception {
        signIn();
        HouseAlreNixListActivityV2 screen = start(HouseAlreNixListActivityV2.class, new Intent());
        answerPermissions(screen, false);
        waitForText(screen, "翠湖苑三房出售");
        // Tapping the row's summary line instead of its title must still open that row's listing.
        tap(withText(screen, "福田区 | 120㎡ | 3室2厅2卫"));
        Intent detail = nextStarted(screen);
        assertEquals("3002", detail.getStringExtra("rentalId"));
        assertEquals(4, detail.getIntExtra("type", 0));
    }

    @Test
    public void houseListLoadsItsSecondPage() throws Exception {
        signIn();
        com.google.gson.JsonObject seeded = server.Backend.store().find("rentals", "rentalId", "3002");
        // Each copy keeps row 3002's other fields but gets rentalId 3100 to 3119, title 新盘0 to
        // 新盘19, and releaseTime 1800000000 plus k.
        for (int k = 0; k < 20; k++) { // a full first page of newer listings
            com.google.gson.JsonObject copy = seeded.deepCopy();
            copy.addProperty("rentalId", 3100 + k);
            copy.addProperty("rentalTitle", "新盘" + k);
            copy.addProperty("releaseTime", 1800000000L + k);
            server.Backend.store().add("rentals", copy);
        }
        try {
            HouseAlreNixListActivityV2 screen = start(HouseAlreNixListActivityV2.class, new Intent());
            answerPermissions(screen, false);
            // 新盘19 has the largest releaseTime of the copies, so it is expected on the first page.
            waitFor(() -> shown(screen).contains("新盘19"));
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view(screen, "recycle_view");
            waitFor(() -> { // scrolling to the end loads page 2, which holds the oldest listing
                // Each retry scrolls to the last adapter position and settles. As page two's rows
                // arrive the end moves, and the loop keeps scrolling until the seeded listing is
                // shown.
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                settle();
                return shown(screen).contains("翠湖苑三房出售");
            });
        } finally {
            // Cleanup runs even if the wait times out, so the twenty copies do not reach later
            // tests.
            for (int k = 0; k < 20; k++) {
                server.Backend.store().remove("rentals", "rentalId", String.valueOf(3100 + k));
            }
        }
    }

    @Test
    public void parkingListOpensASpace() throws Exception {
        signIn();
        PsAlreNixListActivityV3 screen = start(PsAlreNixListActivityV3.class, new Intent());
        answerPermissions(screen, false);
        waitForText(screen, "B2层固定车位出租");
        assertTrue(withText(screen, "租售类型").getWidth() > 0); // the tabs keep their width beside the row's spacer
        // Tapping the title must start the parking detail with the row's rentalId.
        tap(withText(screen, "B2层固定车位出租"));
        Intent detail = nextStarted(screen);
        assertEquals("com.ganglian.uhome.action.PARKING_SPACE_DETAIL", detail.getAction());
        assertEquals("4001", detail.getStringExtra("rentalId"));
    }
}
