/*
 * Robolectric tests of MainActivity, with a sign-in before each test. The 我的 tab's entries must
 * open their screens, and a tab number beyond the five tabs must fall back to the first. The home
 * tab's menu widgets must follow the activity's pause and resume. The last test builds the
 * activity with an ActivityController so it can drive the lifecycle itself. It reaches
 * CommunityFragment's private renderer by reflection and adds a widget that records the callbacks
 * it receives.
 */
package com.welvaza.view.must.home;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;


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
        MainActivity main = mainScreen(4); // 我的
        waitForText(main, "个人资料");
        tap(main, "个人资料");
        Intent profile = nextStarted(main);
        assertEquals("com.ganglian.uhome.action.PROFILE", profile.getAction());
        // follow starts the profile screen from its Intent, and the shown name must come from the
        // signed-in user's record.
        waitForText(follow(profile), "张三");
        tap(main, "设置");
        // The settings Intent is resolved through the package manager, so the check holds whether
        // it names an action or a class.
        assertEquals(com.welvaza.view.must.setting.SettingActivity.class.getName(),
                main.getPackageManager().resolveActivity(nextStarted(main), 0).activityInfo.name);
    }

    /** Opened at a tab number the bottom bar doesn't have (9 of 5), the main screen stays on 首页 and its tab dots refresh. */
    @Test
    public void aTabNumberPastTheBarKeepsTheFirstTab() {
        // extra_data1 holds the tab number to open at.
        MainActivity main = start(MainActivity.class, new Intent("com.ganglian.uhome.action.MAIN").putExtra("extra_data1", 9));
        com.google.android.material.tabs.TabLayout tabs = (com.google.android.material.tabs.TabLayout) view(main, "tab_layout");
        waitFor(() -> tabs.getTabCount() == 5);
        // Runs four seconds of delayed main-looper work before the selected tab is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4)); // the tab dots' refresh
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    /** 首页's menu widgets pause while the main screen is away and resume when the resident comes back to it. */
    @Test
    public void homeTabMenuWidgetsPauseAndResumeWithTheScreen() throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> main = org.robolectric.Robolectric.buildActivity(MainActivity.class,
                new Intent("com.ganglian.uhome.action.MAIN").setClassName(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class.getName())).setup();
        waitForText(main.get(), "月卡缴费");
        // home stays null if no CommunityFragment is attached, and the reflection below then
        // fails.
        CommunityFragment home = null;
        for (androidx.fragment.app.Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof CommunityFragment) {
                home = (CommunityFragment) f;
            }
        }
        // The widget is added to the fragment's private dynamicUiManager, so it is paused and
        // resumed along with the others.
        java.lang.reflect.Field renderer = CommunityFragment.class.getDeclaredField("dynamicUiManager");
        renderer.setAccessible(true);
        java.util.List<String> calls = new java.util.ArrayList<>();
        ((com.welvaza.baselib.mp.dynamicui.MenuRendererBase) renderer.get(home)).addWidget(
                new com.welvaza.baselib.mp.dynamicui.base.ServiceView<Object>(main.get()) {
                    // A bare view is enough, since only the lifecycle calls are checked.
                    @Override
                    protected android.view.View createContentView(android.content.Context c, android.os.Bundle extras) {
                        return new android.view.View(c);
                    }

                    @Override
                    public void onResume() {
                        calls.add("resume");
                    }

                    @Override
                    public void onPause() {
                        calls.add("pause");
                    }

                    @Override
                    public void onStop() {
                        calls.add("stop");
                    }
                });
        // A pause then a resume, with no stop in between, must reach the widget as exactly pause,
        // resume; a stop or a repeated call would change the list.
        main.pause().resume();
        assertEquals(java.util.Arrays.asList("pause", "resume"), calls);
    }
}
