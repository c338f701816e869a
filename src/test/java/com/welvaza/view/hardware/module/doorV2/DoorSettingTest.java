/*
 * Checks that the door settings page opens the open-door alarm settings from its alarm row. It
 * also checks that the top bar's left button finishes the page.
 */
package com.welvaza.view.hardware.module.doorV2;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.raltero.uhome.R;
import com.welvaza.view.hardware.module.doorV2.ui.DoorSettingActivity;
import com.welvaza.view.hardware.module.doorV2.ui.OpenDoorAlarmSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 门禁设置: the alarm row leads to the open-door sound settings; back closes the page. */
@RunWith(RobolectricTestRunner.class)
public class DoorSettingTest {

    @Test
    public void opensTheAlarmSettings() throws Exception {
        signIn();
        DoorSettingActivity screen = start(DoorSettingActivity.class, new Intent());
        screen.findViewById(R.id.alarm).performClick();
        // The alarm row starts its page by explicit component, so the class name is compared.
        assertEquals(OpenDoorAlarmSettingActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        screen.findViewById(R.id.LButton).performClick();
        assertTrue(screen.isFinishing());
    }
}
