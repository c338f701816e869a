/*
 * Covers three guide pages. The guide tells a resident whose community lacks phone door opening,
 * then hands off to the explanation page and finishes. The explanation page closes when its title
 * is tapped. The strategy page shows a repair entry to a signed-in resident that starts the
 * appointment action.
 */
package com.welvaza.view.hardware.module.doorV2;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import cn.raltero.uhome.R;
import com.welvaza.view.hardware.module.doorV2.ui.OpenDoorGuideActivity;
import com.welvaza.view.hardware.module.doorV2.ui.OpenDoorStrategyActivity;
import com.welvaza.view.hardware.module.doorV2.ui.UnderstandOpenDoorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 开门引导, 了解手机开门, 开门攻略. */
@RunWith(RobolectricTestRunner.class)
public class OpenDoorGuideTest {

    @Test
    public void guideTellsTheResidentAndLeadsToUnderstand() throws Exception {
        signIn();
        OpenDoorGuideActivity guide = start(OpenDoorGuideActivity.class, new Intent("com.ganglian.uhome.action.DOOR_GUIDE"));
        waitForText(guide, "您所在的小区暂未开通手机开门");
        guide.findViewById(R.id.known_open_door_container).performClick();
        assertEquals(UnderstandOpenDoorActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
        // The guide finishes as it hands off, so going back from the explanation page does not
        // return to it.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void understandPageHasItsTitleAndCloses() throws Exception {
        // This test does not sign in before starting the page.
        UnderstandOpenDoorActivity page = start(UnderstandOpenDoorActivity.class, new Intent());
        waitForText(page, "了解手机开门");
        tap(withText(page, "了解手机开门"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void strategyOffersRepairToASignedInResident() throws Exception {
        signIn();
        OpenDoorStrategyActivity page = start(OpenDoorStrategyActivity.class, new Intent());
        waitForText(page, "开门攻略");
        View repair = page.findViewById(R.id.repair);
        // The repair entry must be visible for the signed-in resident before its click is checked.
        assertEquals(View.VISIBLE, repair.getVisibility());
        repair.performClick();
        assertEquals("com.ganglian.uhome.action.APPOINTMENT", nextStarted(page).getAction());
    }
}
