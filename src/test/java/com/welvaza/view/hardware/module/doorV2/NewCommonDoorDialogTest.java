package com.welvaza.view.hardware.module.doorV2;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import app.door.access.cache.CommonDoorStore;
import cn.raltero.uhome.R;
import com.welvaza.view.hardware.module.doorV1.ui.OldAllDoorListActivity;
import com.welvaza.view.hardware.module.doorV2.ui.NewCommonDoorDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** 常用门弹窗: shows the resident's common doors (from the door list it refreshes each time); "查看全部" leads to all doors. */
@RunWith(RobolectricTestRunner.class)
public class NewCommonDoorDialogTest {

    @Test
    public void showsCommonDoorsAndLeadsToAllDoors() throws Exception {
        signIn();
        CommonDoorStore.getInstance().saveDoorIds(new ArrayList<>(Arrays.asList("6001,东门")));
        NewCommonDoorDialogActivity dialog = start(NewCommonDoorDialogActivity.class, new Intent());
        waitForText(dialog, "东门"); // on the first visit, once the door list has come
        dialog.findViewById(R.id.new_common_door_check_all).performClick();
        assertEquals(OldAllDoorListActivity.class.getName(), nextStarted(dialog).getComponent().getClassName());
    }
}
