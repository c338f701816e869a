package com.welvaza.view.must.home;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen's "我的" tab lists the resident's own entries from the server's menus. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void signedIn() throws Exception {
        signIn();
    }

    @Test
    public void meTabOpensTheProfileAndTheSettings() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent("com.ganglian.uhome.action.MAIN"));
        TabLayout tabs = (TabLayout) view(main, "tab_layout");
        waitFor(() -> tabs.getTabCount() == 5);
        tabs.getTabAt(4).select();
        waitForText(main, "个人资料");
        tap(main, "个人资料");
        Intent profile = nextStarted(main);
        assertEquals("com.ganglian.uhome.action.PROFILE", profile.getAction());
        waitForText(follow(profile), "张三");
        tap(main, "设置");
        assertEquals(com.welvaza.view.must.setting.SettingActivity.class.getName(),
                main.getPackageManager().resolveActivity(nextStarted(main), 0).activityInfo.name);
    }
}
