package com.welvaza.view.business.module.alrenix;

import static com.welvaza.view.business.KTestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.welvaza.view.business.module.alrenix.ui.rentsalelist.AlreNixListActivityV3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 房屋租赁 from a home advert (action code 10003): published listings, newest first; a row opens its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class RentSaleListTest {

    @Test
    public void browsesPublishedHousesAndOpensOne() {
        signIn();
        AlreNixListActivityV3 screen = start(AlreNixListActivityV3.class, new Intent("com.ganglian.uhome.action.HOUSE_RENT"));
        answerPermissions(screen, false);
        waitForText(screen, "阳光花园两房出租");
        waitForText(screen, "翠湖苑三房出售");
        tap(viewWithText(screen, "阳光花园两房出租"));
        Intent detail = nextStarted(screen);
        assertEquals("com.ganglian.uhome.action.HOUSE_DETAIL_V2", detail.getAction());
        assertEquals("3001", detail.getStringExtra("rentalId"));
    }
}
