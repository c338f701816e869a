/*
 * Robolectric tests of the menu machinery. The main test signs in and opens MainActivity. For each
 * tab whose server menus hold items of widget type 20011, it selects the tab and taps each item by
 * name. It resolves the started Intent through the package manager and compares the short class
 * name with the OPENS table. The other tests build single parts on a blank Activity: a mini
 * program item navigated and recorded by a WeChat content provider, a colour-block view refilled
 * with fewer items, a drag grid measured narrower than the screen, and the bottom menu cache
 * holding two kinds of data under one id.
 */
package com.welvaza.view.must.home;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.mp.dynamicui.MenuNavigator;
import com.welvaza.baselib.mp.dynamicui.menuwidget.ColorBlockView;
import com.welvaza.baselib.view.appdrag.AlipayDragFrameLayout;
import com.welvaza.baselib.view.appdrag.DragItemView;

import app.res3.ViewIds;
import cn.raltero.uhome.wxapi.WeChat;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** From the main screen each item of the server's menus (首页, 服务, 我的) opens its screen, as Android resolves it. */
@RunWith(RobolectricTestRunner.class)
public class MenuNavigationTest {
    /** Item → the screen its tap opens. */
    private static final String[] OPENS = {
            "物业缴费", "BillActivity", "访客通行", "VisitorAccessActivity", "报事报修", "ServiceTemplateHomeActivity",
            "预存缴费", "BillPrepayMainActivity", "快递代收", "ExpressHomePage", "月卡缴费", "MoonCardMainActivity",
            "物业公告", "PropertyPublicServiceActivity", "服务热线", "ServiceHotlineActivityV2",
            "一键开门", "DoorListActivity", "门禁列表", "DoorListActivityV3", "常用门", "NewCommonDoorDialogActivity",
            "常用门禁", "OldCommonDoorListActivity", "门禁设置", "DoorSettingActivity", "开门指引", "OpenDoorGuideActivity",
            "人脸采集", "FaceRecognitionActivity", "智能家居", "H5Activity",
            "优秀员工", "TelsaraListActivity", "住户好评", "GoodPraiseActitvity", "便民黄页", "PagesHomeActivity",
            "热线指引", "ServiceHotlineActivityYKH",
            "社区团购", "GroupBuyListActivity", "有赞商城", "YouZanDetailActivity", "居家服务", "WebH5Activity",
            "优选商圈", "PreferredBusinessActivity", "拼车出行", "RouteHomePage", "房屋租售", "AlreNixListActivityV3",
            "车位租售", "PsAlreNixListActivityV3", "租售服务", "SudukuCommonActivity",
            "社区活动", "ActHomePage", "有礼活动", "WelraTiaListActivity", "邻里圈", "UGCListActivity", "话题", "TopicListActivity",
            "闲置交换", "IdleListActivity", "积分公告", "IntegralNoticeActivity",
            "话费充值", "RechargeActivity", "中奖记录", "WinningRecordActivity", "任务奖品", "TaskWinningRecordActivity",
            "分享有礼", "ShareAppMainAcitivity", "邀请好友", "ShareAppNewActivity", "投诉建议", "SuggestListActivity",
            "更多服务", "SudokuCommonActivityV2",
            "个人资料", "OwnerInfoActivity", "消息中心", "MessageCenterActivity", "设置", "SettingActivity",
            "我的房屋", "AuthenticateManageActivity", "房屋认证", "ElbeRelActivity", "住户认证", "ResidentApproveActivity",
            "收货地址", "AddressListActivity", "我的订单", "AllOrdersActivity",
    };

    /**
     * Every tapped item must match OPENS by name. The final count also fails the test when a table
     * entry is listed by no tab; an item listed in two tabs is counted twice.
     */
    @Test
    public void eachMenuItemOpensItsScreen() throws Exception {
        signIn();
        Map<String, String> opens = new HashMap<>();
        // OPENS alternates name and screen, so it is read in pairs and its length must be even or
        // i + 1 overruns.
        for (int i = 0; i < OPENS.length; i += 2) {
            opens.put(OPENS[i], OPENS[i + 1]);
        }
        MainActivity main = start(MainActivity.class, new Intent("com.ganglian.uhome.action.MAIN"));
        TabLayout tabs = (TabLayout) view(main, "tab_layout");
        // The tabs are built from the server's menus after start, so the test waits until all five
        // exist.
        waitFor(() -> tabs.getTabCount() == 5);
        int tapped = 0;
        for (int t = 0; t < tabs.getTabCount(); t++) {
            // Each tab's tag is its NewMenuInfo, whose settingsId matches the parentSettingsId of
            // its items in the store.
            String tab = ((NewMenuInfo) tabs.getTabAt(t).getTag()).settingsId;
            List<JsonObject> items = server.Backend.store().where("menus", m -> tab.equals(m.get("parentSettingsId").getAsString())
                    && "20011".equals(m.get("widgetType").getAsString())); // menu items, not the PGC block
            // Tabs with no items are neither selected nor counted.
            if (items.isEmpty()) {
                continue;
            }
            tabs.getTabAt(t).select();
            for (JsonObject item : items) {
                String name = item.get("serviceName").getAsString();
                waitForText(main, name);
                tap(main, name);
                Intent started = nextStarted(main);
                ResolveInfo screen = main.getPackageManager().resolveActivity(started, 0);
                // When no activity resolves, the Intent's text is compared instead, so the failure
                // message shows what was started. Otherwise the name after the last dot is used,
                // e.g. a.b.BillActivity gives BillActivity.
                assertEquals(name, opens.get(name), screen == null ? started.toString()
                        : screen.activityInfo.name.substring(screen.activityInfo.name.lastIndexOf('.') + 1));
                tapped++;
            }
        }
        assertEquals(opens.size(), tapped);
    }

    /** An item set to a WeChat mini program (type 3) asks WeChat to launch that mini program at its page. */
    @Test
    public void miniProgramItemLaunchesItInWeChat() throws Exception {
        signIn();
        WeChat.install();
        // Registers the provider under the authority the WeChat SDK queries, so the SDK's launch
        // request reaches WeChatProvider.query.
        Robolectric.buildContentProvider(WeChatProvider.class).create("com.tencent.mm.sdk.comm.provider");
        // Type 3 with wxUserName and wxPath, built through fromJson the same way a server item
        // would be.
        NewMenuInfo item = NewMenuInfo.fromJson(new JSONObject().put("type", "3").put("serviceName", "小程序商城")
                .put("wxUserName", "gh_5a1f0c7d2e3b").put("wxPath", "pages/index/index"));
        MenuNavigator.navigateToMenu(Robolectric.buildActivity(Activity.class).setup().get(), item);
        assertNotNull("WeChat was not asked to launch it", WeChatProvider.launched);
        // selectionArgs carry the mini program's user name at index 1 and its page path at index
        // 2.
        assertEquals("gh_5a1f0c7d2e3b", WeChatProvider.launched[1]);
        assertEquals("pages/index/index", WeChatProvider.launched[2]);
    }

    /** A colour-block menu refreshed with fewer items hides the blocks it no longer fills, so no old item stays on show. */
    @Test
    public void colorBlocksPastAShorterListAreHidden() {
        // A blank Activity is enough to host the view outside any screen.
        ColorBlockView blocks = new ColorBlockView(Robolectric.buildActivity(Activity.class).setup().get());
        List<NewMenuInfo> items = new ArrayList<>();
        for (String name : new String[]{"物业缴费", "访客通行", "报事报修", "预存缴费", "快递代收"}) {
            NewMenuInfo item = new NewMenuInfo();
            item.serviceName = name;
            items.add(item);
        }
        // Filled with five items, then refilled with the first three: blocks four and five must go
        // GONE while block three stays visible.
        blocks.replaceItems(items);
        blocks.replaceItems(items.subList(0, 3));
        assertEquals(View.VISIBLE, blocks.findViewById(ViewIds.color_menu_three).getVisibility());
        assertEquals(View.GONE, blocks.findViewById(ViewIds.color_menu_four).getVisibility());
        assertEquals(View.GONE, blocks.findViewById(ViewIds.color_menu_five).getVisibility());
    }

    /** The drag-to-sort menu grid, in a view narrower than the screen, keeps four items a row side by side. */
    @Test
    public void dragGridNarrowerThanTheScreenKeepsFourItemsARow() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The anonymous subclass supplies the divider view and the drag shadow parent, which is
        // null here because nothing is dragged.
        AlipayDragFrameLayout<NewMenuInfo, DragItemView<NewMenuInfo>> grid =
                new AlipayDragFrameLayout<NewMenuInfo, DragItemView<NewMenuInfo>>(screen, null) {
                    @Override
                    protected View createDividerView() {
                        return new View(screen);
                    }

                    @Override
                    public View getDragShadowParent() {
                        return null;
                    }
                };
        // Items bind nothing, because only their positions are checked.
        grid.setDragItemFactory(data -> new DragItemView<NewMenuInfo>(screen) {
            @Override public void bindData(NewMenuInfo d) { }
            @Override public void setEdit(boolean edit) { }
            @Override public void onDragStarted() { }
            @Override public void onDragFinished() { }
        });
        List<NewMenuInfo> items = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            items.add(new NewMenuInfo());
        }
        grid.setDataList(items);
        // For example, a 1080 px wide display gives 1040 px, and four items must fit within that.
        int width = screen.getResources().getDisplayMetrics().widthPixels - 40; // a parent with 20 px padding each side
        // Exact width and free height, so the grid chooses how many rows it needs.
        grid.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());
        View first = grid.getChildAt(1), third = grid.getChildAt(3), fourth = grid.getChildAt(4), fifth = grid.getChildAt(5); // child 0 is the divider
        // Items one and four share a row top, so four items fit in one row.
        assertEquals(first.getTop(), fourth.getTop());
        // The fourth item starts at or after the end of the third and ends within the width, so
        // items neither overlap nor spill over.
        assertTrue(fourth.getLeft() >= third.getRight() && fourth.getRight() <= width);
        // The fifth item wraps: it starts a new row at the first item's left, directly below the
        // first row.
        assertEquals(first.getLeft(), fifth.getLeft());
        assertEquals(first.getBottom(), fifth.getTop());
    }

    /** A page's cached reply saved under a tab's menu id leaves that tab's cached menus as they were. */
    @Test
    public void pageCacheKeepsTheTabMenusOfTheSameId() throws Exception {
        signIn();
        com.welvaza.baselib.mp.dynamicui.menu.BottomMenuCache cache = com.welvaza.baselib.mp.dynamicui.menu.BottomMenuCache.getInstance();
        // Both kinds are saved under the same id, 2. The JSONArray must read back as its compact
        // JSON text.
        cache.saveTabMenu("2", new org.json.JSONArray("[{\"serviceName\":\"闲置交换\"}]"));
        cache.savePageOrigin("2", "{\"data\":[]}");
        assertEquals("[{\"serviceName\":\"闲置交换\"}]", cache.getTabMenu("2"));
        assertEquals("{\"data\":[]}", cache.getPageOrigin("2"));
    }

    /** WeChat's provider, through which the WeChat SDK hands it a mini program to launch. */
    public static class WeChatProvider extends ContentProvider {
        /**
         * Static, so the test can read what the provider instance that Robolectric created
         * recorded; nothing here resets it.
         */
        static String[] launched;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Only the launch path is recorded, and every query returns a null cursor.
            if ("/launchWXMiniprogram".equals(uri.getPath())) {
                launched = selectionArgs;
            }
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
