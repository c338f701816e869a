/*
 * Checks that choosing a door in the all-doors grid stores it as the first common door, and that a
 * fresh settings page shows it first in the common grid. The choice is read back through
 * CommonDoorStore and through the second page's adapter.
 */
package com.welvaza.view.hardware.module.doorV2;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;

import app.door.access.cache.CommonDoorStore;
import cn.raltero.uhome.R;
import com.welvaza.view.hardware.module.doorV2.ui.CommonDoorSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 设置常用门: picking a door from all doors makes it common; the choice is kept for the next visit. */
@RunWith(RobolectricTestRunner.class)
public class CommonDoorSettingTest {

    @Test
    public void picksACommonDoorAndKeepsIt() throws Exception {
        signIn();
        CommonDoorSettingActivity screen = start(CommonDoorSettingActivity.class, new Intent());
        waitForText(screen, "地库蓝牙门");
        GridView all = screen.findViewById(R.id.entire_doors_grid_view);
        GridView common = screen.findViewById(R.id.common_doors_grid_view);
        // pos ends as the last grid item whose text form or name field is the garage door.
        int pos = -1;
        for (int i = 0; i < all.getAdapter().getCount(); i++) {
            if (all.getAdapter().getItem(i).toString().contains("地库蓝牙门") || "地库蓝牙门".equals(((com.welvaza.mp.hardware.module.door.model.AccessInfo) all.getAdapter().getItem(i)).name)) {
                pos = i;
            }
        }
        // The view is passed as null and the position doubles as the item id.
        all.performItemClick(null, pos, pos);
        settle();
        // The stored common-door ids must begin with 6003, the garage door's id.
        assertEquals("6003", CommonDoorStore.getInstance().getDoorIds().get(0));

        CommonDoorSettingActivity again = start(CommonDoorSettingActivity.class, new Intent());
        // The second page's common grid gets its adapter only after it starts, so the test waits
        // for the adapter before reading item 0.
        waitFor(() -> ((GridView) again.findViewById(R.id.common_doors_grid_view)).getAdapter() != null);
        GridView kept = again.findViewById(R.id.common_doors_grid_view);
        assertEquals("地库蓝牙门", ((com.welvaza.mp.hardware.module.door.model.AccessInfo) kept.getAdapter().getItem(0)).name);
    }
}
