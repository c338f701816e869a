/*
 * Walks the month-card flow. It chooses the resident's car, opens its card, picks a parking place
 * and a number of months, pays and then sees the history. The pick helper makes the round trip of
 * a screen that starts a picker for a result and gets the answer back. Paying only adds a mooncard
 * payOrder; server.BillApi.settle then marks it paid, and after that the history lists the amount.
 */
package com.welvaza.pay.moudle.mooncard.ui;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.welvaza.view.must.pay.commonpaymethod.PayMethodSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Month cards: find the resident's card, choose place and months, pay (unpaid until settled), history. */
@RunWith(RobolectricTestRunner.class)
public class MoonCardTest {

    @Before
    public void signedIn() throws Exception {
        signIn();
    }

    /** The picker the screen started answers; its result goes back to the screen. */
    private static <T extends Activity> T pick(Activity screen, String idName, String row) throws Exception {
        tap(view(screen, idName));
        Intent asked = nextStarted(screen);
        // The picker is opened from the very intent the screen started, so its result matches that
        // request.
        T picker = follow(asked);
        tap(picker, row);
        // The picker's result code and intent are delivered to the screen by hand. settle() then
        // runs before the caller checks what the screen shows.
        shadowOf(screen).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
        return picker;
    }

    /**
     * Opens the main screen, chooses the car 粤B12345 from the car list and submits. It returns the
     * card detail once the default above-ground car park has loaded; each card test starts from
     * here.
     */
    private static MoonCardDetailActivity openCard() throws Exception {
        MoonCardMainActivity main = start(MoonCardMainActivity.class, new Intent());
        pick(main, "choose_car_list_iv", "粤B12345");
        tap(view(main, "submit"));
        MoonCardDetailActivity card = follow(nextStarted(main));
        waitForText(card, "阳光花园地面停车场");
        return card;
    }

    @Test
    public void cardIsBoughtForMonthsAndStaysUnpaidUntilSettled() throws Exception {
        MoonCardDetailActivity card = openCard();
        // The card's monthly price is 300.00元.
        waitForText(card, "300.00元");
        pick(card, "pay_nums", "2");
        // Two months at 300.00 give 600.00.
        waitForText(card, "600.00");
        tap(view(card, "submit"));
        Intent pay = nextStarted(card);
        PayMethodSelectActivity methods = start(PayMethodSelectActivity.class, pay);
        waitForText(methods, "微信支付");
        int before = server.Backend.store().where("payOrders", "kind", "mooncard").size();
        tap(methods, "微信支付");
        waitFor(() -> server.Backend.store().where("payOrders", "kind", "mooncard").size() > before);
        // The latest order for the signed-in user is the one the method tap has just made.
        String order = server.BillApi.lastOrder(server.Backend.store(), userId());
        com.google.gson.JsonObject stored = server.Backend.store().find("parkingCards", "carNo", "粤B12345");
        // Before settling, the stored card still expires on 2024-06-30, so choosing months alone
        // does not extend it.
        assertEquals("2024-06-30", stored.get("expiredate").getAsString());
        // settle returns true for an order it has marked paid; only after this does the history
        // show the payment.
        assertEquals(true, server.BillApi.settle(server.Backend.store(), order));
        MoonCardHistoryActivity history = start(MoonCardHistoryActivity.class, new Intent());
        waitForText(history, "600.00元");
    }

    @Test
    public void anotherParkingPlaceIsChosen() throws Exception {
        MoonCardDetailActivity card = openCard();
        ChooseParkingActivity places = pick(card, "place", "阳光花园地下停车场");
        // The asserted code is the one the place picker set when its row was tapped.
        assertEquals(6279, shadowOf(places).getResultCode());
        waitForText(card, "阳光花园地下停车场");
    }

    @Test
    public void historyListsThePayments() {
        MoonCardHistoryActivity screen = start(MoonCardHistoryActivity.class, new Intent());
        waitForText(screen, "900.00元");
    }
}
