/*
 * Robolectric tests that sign in, open each detail screen with an intent carrying a row's type and
 * rentalId, and wait until the seeded listing's text appears. The house test also reads the
 * listing from the backend store and checks four coded fields on screen. For each field it finds
 * the name that the store's rentalDicts table gives for the listing's value and expects that name
 * to be shown.
 */
package com.welvaza.view.business.module.alrenix;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.welvaza.view.business.module.alrenix.ui.housedetail.HouseDetailActivityV2;
import com.welvaza.view.business.module.alrenix.ui.psdetail.PsDetailActivityV3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A listing opened from the rent/sale list (its row's type and rentalId): house and parking-space detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DetailTest {

    @Test
    public void houseDetailShowsTheListing() throws Exception {
        signIn();
        Intent open = new Intent("com.ganglian.uhome.action.HOUSE_DETAIL_V2").putExtra("type", 1).putExtra("rentalId", "3001");
        HouseDetailActivityV2 screen = start(HouseDetailActivityV2.class, open);
        waitForText(screen, "阳光花园两房出租");
        waitForText(screen, "南北通透，近地铁");
        waitForText(screen, "2024.06.10");
        com.google.gson.JsonObject listing = server.Backend.store().find("rentals", "rentalId", "3001");
        // The filter keeps dictionary entries whose type is the field code and whose value equals
        // the listing's value for that field. get(0) then takes the first match, so a listing
        // value with no dictionary entry fails with an index error before any text is searched.
        for (String code : new String[]{"rentalType", "decorationLevel", "checkInTime", "depositMode"}) { // each as the seed's dictionary (the release form's choices) names it
            withText(screen, server.Backend.store().where("rentalDicts", d -> d.get("type").getAsString().equals(code)
                    && d.get("value").getAsString().equals(listing.get(code).getAsString())).get(0).get("name").getAsString());
        }
    }

    @Test
    public void parkingDetailShowsThePriceOfTheSpace() throws Exception {
        signIn();
        Intent open = new Intent("com.ganglian.uhome.action.PARKING_SPACE_DETAIL").putExtra("type", 5).putExtra("rentalId", "4001");
        PsDetailActivityV3 screen = start(PsDetailActivityV3.class, open);
        waitForText(screen, "B2层固定车位出租");
        waitForText(screen, "500元/月");
        waitForText(screen, "地下车库"); // its type, by the app's codes
    }
}
