/*
 * Drives the visitor-pass screens under Robolectric against the in-process Backend store. Each
 * test signs in, starts the pass form and checks the stored passes or what later screens show. The
 * creation test follows each started intent from the form to the result screen, back to the
 * history list and into a pass's detail.
 */
package com.welvaza.view.services.module;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.welvaza.view.services.module.visitor.ui.HouseChoseActivity;
import com.welvaza.view.services.module.visitor.ui.VisitorAccessActivity;
import com.welvaza.view.services.module.visitor.ui.VisitorAccessDetailActivity;
import com.welvaza.view.services.module.visitor.ui.VisitorAccessHistoryActivity;
import com.welvaza.view.services.module.visitor.ui.VisitorAccessResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import server.Backend;

/** 访客通行: a pass for a visitor to the resident's house, its result, the history and a pass's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class VisitorTest {

    /**
     * Waits for the default house address before typing, so the name and phone go into a loaded
     * form and callers can tap create at once.
     */
    static VisitorAccessActivity fillPass(String name, String tel) {
        VisitorAccessActivity access = start(VisitorAccessActivity.class, new Intent());
        waitForText(access, "1栋1单元101");
        type(access, "name", name);
        type(access, "tel", tel);
        return access;
    }

    @Test
    public void passIsCreatedShownAndListedInTheHistory() throws Exception {
        signIn();
        VisitorAccessActivity access = fillPass("王五", "13900000009");
        tap(view(access, "create"));
        Intent result = nextStarted(access);
        assertEquals(VisitorAccessResultActivity.class.getName(), result.getComponent().getClassName());
        // Matches on the phone number anywhere in each stored pass's JSON, so exactly one match
        // means exactly one pass was created for this visitor.
        List<JsonObject> passes = Backend.store().where("visitorPasses", p -> p.toString().contains("13900000009"));
        assertEquals(1, passes.size());

        VisitorAccessResultActivity shown = follow(result);
        waitForText(shown, "1 ");
        waitForText(shown, "可通行次数："); // what the 1 counts

        // The history button belongs to the form screen, so the test taps it there rather than on
        // the result screen.
        tap(view(access, "RButton"));
        VisitorAccessHistoryActivity history = follow(nextStarted(access));
        waitForText(history, "访客：王五");
        tap(history, "访客：王五");
        VisitorAccessDetailActivity detail = follow(nextStarted(history));
        waitForText(detail, "13900000009");
        waitForText(detail, "1次");
    }

    @Test
    public void roomIsChosenFromTheResidentsHouses() throws Exception {
        signIn();
        VisitorAccessActivity access = start(VisitorAccessActivity.class, new Intent());
        tap(view(access, "room_number"));
        Intent choose = nextStarted(access);
        HouseChoseActivity houses = follow(choose);
        waitForText(houses, "1栋1单元101");
        tap(houses, "1栋1单元101");
        assertEquals(Activity.RESULT_OK, shadowOf(houses).getResultCode());
        // Robolectric does not pass results between screens, so the chooser's result intent is
        // handed back to the form by hand.
        shadowOf(access).receiveResult(choose, Activity.RESULT_OK, shadowOf(houses).getResultIntent());
        waitForText(access, "1栋1单元101");
    }

    @Test
    public void passNeedsAValidPhoneNumber() throws Exception {
        signIn();
        int before = Backend.store().list("visitorPasses").size();
        // A seven-digit number must be rejected. The pass count taken before must stay the same,
        // and a toast mentioning the phone must appear.
        VisitorAccessActivity access = fillPass("王五", "1390000");
        tap(view(access, "create"));
        assertEquals(before, Backend.store().list("visitorPasses").size());
        waitForToast("手机");
    }
}
