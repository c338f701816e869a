/*
 * Exercises the ride-sharing screens under Robolectric. The tests cover browsing and joining
 * community routes, publishing a route through CreateRouteActivity, and editing and deleting a
 * route from its own detail screen. They also cover the 我的 tab's joined and published lists, the
 * form's checks and the list's filter popups. Several tests seed routes straight into the Backend
 * store with fixed serviceIds, then open screens with that serviceId under extra_data1. route
 * finds a route by serviceId so waits can watch for joins, edits and deletion, and wheels walks a
 * view tree to collect the time picker's number wheels.
 */
package com.welvaza.others.module;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welvaza.others.module.ride.ui.CreateRouteActivity;
import com.welvaza.others.module.ride.ui.MyRouteDetailActivity;
import com.welvaza.others.module.ride.ui.RouteDetailActivity;
import com.welvaza.others.module.ride.ui.RouteHomePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.Backend;

/** 拼车: the community's routes, joining one, publishing my own and seeing who joined it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class RideTest {

    @Test
    public void routeHomeListsTheCommunityRoutesAndTheResidentJoinsOne() throws Exception {
        signIn();
        RouteHomePage home = start(RouteHomePage.class, new Intent());
        waitForText(home, "早上去科技园");
        tap(home, "早上去科技园");
        Intent opened = nextStarted(home);
        assertEquals("com.ganglian.uhome.action.OTHER_RIDE", opened.getAction());
        // The row tap opens the route by the OTHER_RIDE action with serviceId 8501, and that same
        // intent then starts the detail screen.
        assertEquals(8501, opened.getIntExtra("extra_data1", 0));

        RouteDetailActivity detail = start(RouteDetailActivity.class, opened); // the route's detail (I-manifest.xml)
        waitForText(detail, "阳光花园-科技园");
        waitForText(detail, "我要搭车"); // a driver's route (可带2人): the button asks for a seat
        tap(view(detail, "contact"));
        confirm(); // 确定发送意向给对方？
        // The join shows in the store: the signed-in user's id appears in the route's related
        // array.
        waitFor(() -> route(8501).getAsJsonArray("related").toString().contains(userId()));
        nextStarted(detail); // the conversation with the route's owner opens
    }

    @Test
    public void publishedRouteIsListedAsMineWithItsRiders() throws Exception {
        signIn();
        CreateRouteActivity create = start(CreateRouteActivity.class, new Intent());
        type(create, "route_title", "周末去机场");
        type(create, "ride_route", "阳光花园-宝安机场");
        type(create, "detail", "有两个空位");
        tap(view(create, "have_car_tv"));
        tap(view(create, "start_time"));
        // The wheels are collected from the root view of the dialog holding ok_btn, and the first
        // one is the year wheel.
        View year = wheels(dialogView("ok_btn").getRootView()).get(0);
        // A single ACTION_UP at y equal to the wheel's height, its bottom edge, is the touch used
        // to step it; the result is checked through the time label, not the wheel.
        year.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, year.getHeight(), 0)); // a year on
        tapInDialog("确定");
        String time = ((TextView) view(create, "start_time")).getText().toString();
        // The label must start with the current year plus one, followed by -MM-dd HH:mm digits;
        // the message argument shows the actual text if the match fails.
        assertTrue(time, time.matches((java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1) + "-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        tap(view(create, "RButton"));
        assertEquals("您好，确定发布拼车信息？", ((TextView) dialogView("alert_content_tv")).getText().toString());
        tapInDialog("取消");
        // Cancelling the first confirmation must leave no route named 周末去机场 in the store.
        assertEquals(null, Backend.store().find("routes", "name", "周末去机场"));
        tap(view(create, "RButton"));
        // The confirm dialog is kept so the wait below can tell the success dialog apart from it,
        // because both answer to tapInDialog("确定").
        android.app.Dialog asked = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tapInDialog("确定");
        waitFor(() -> Backend.store().find("routes", "name", "周末去机场") != null);
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != asked && dialogView("alert_rbtn") != null);
        tapInDialog("确定"); // the success dialog leads back to the routes
        assertEquals(RouteHomePage.class.getName(), nextStarted(create).getComponent().getClassName());
        JsonObject route = Backend.store().find("routes", "name", "周末去机场");
        assertEquals(userId(), route.get("issuePerson").getAsString());
        // The stored startDate is the label's minute-precision time with ":00" seconds appended.
        assertEquals(time + ":00", route.get("startDate").getAsString());
        assertEquals(1, route.get("isHaveCare").getAsInt());

        // User 10002 is added to the stored record's related array before the detail screen loads,
        // so that screen must report 已有1人参与.
        route.getAsJsonArray("related").add("10002"); // 李四 joins it
        Intent i = new Intent();
        i.putExtra("extra_data1", route.get("serviceId").getAsInt());
        MyRouteDetailActivity detail = start(MyRouteDetailActivity.class, i);
        waitForText(detail, "阳光花园-宝安机场");
        waitForText(detail, "已有1人参与");
    }

    @Test
    public void myTabOpensTheRoutesJoinedAndThosePublished() throws Exception {
        signIn();
        JsonArray me = new JsonArray();
        me.add(userId());
        // Two routes are seeded: one published by user 10002 that the signed-in user has joined,
        // and one the signed-in user published in community 1002.
        Backend.store().add("routes", Backend.Json.obj("serviceId", 8597, "issuePerson", "10002", "communityId", "1001",
                "name", "周六去海边", "brief", "阳光花园-大梅沙", "isHaveCare", 1, "startDate", "2099-02-01 09:00:00", "related", me));
        Backend.store().add("routes", Backend.Json.obj("serviceId", 8599, "issuePerson", userId(), "communityId", "1002",
                "name", "晚上回花园", "brief", "科技园-阳光花园", "isHaveCare", 1, "startDate", "2099-02-01 18:00:00", "related", new JsonArray()));
        RouteHomePage home = start(RouteHomePage.class, new Intent());
        tap(home, "我的");
        // The 我的 page is found by the "android:switcher:<pager id>:<position>" tag that
        // FragmentPagerAdapter gives page 1 of neighbor_help_viewPager; its child pager holds the
        // joined list at page 0 and the published list at page 1.
        Fragment mine = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + id("neighbor_help_viewPager") + ":1");
        tap(withText(page(mine.getChildFragmentManager(), "pager", 0), "周六去海边")); // 拼车: the routes I joined
        // A joined route opens the general detail screen, while a published one opens
        // MyRouteDetailActivity with its serviceId, 8599.
        assertEquals(RouteDetailActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        tap(home, "我发布的");
        tap(withText(page(mine.getChildFragmentManager(), "pager", 1), "晚上回花园"));
        Intent opened = nextStarted(home);
        assertEquals(MyRouteDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(8599, opened.getIntExtra("extra_data1", 0));
    }

    @Test
    public void myRouteIsEditedFromItsDetailThenDeleted() throws Exception {
        signIn();
        Backend.store().add("routes", Backend.Json.obj("serviceId", 8598, "issuePerson", userId(), "communityId", "1001",
                "name", "周五去蛇口", "brief", "阳光花园-蛇口", "isHaveCare", 2, "startDate", "2099-04-01 08:00:00", "related", new JsonArray()));
        Intent i = new Intent();
        i.putExtra("extra_data1", 8598);
        MyRouteDetailActivity detail = start(MyRouteDetailActivity.class, i);
        waitForText(detail, "阳光花园-蛇口");
        tap(view(detail, "RButton"));
        CreateRouteActivity edit = follow(nextStarted(detail));
        // The edit form is prefilled, and its time label shows the stored start time cut to
        // minutes.
        waitForText(edit, "2099-04-01 08:00");
        type(edit, "route_title", "周六去蛇口");
        tap(view(edit, "RButton"));
        confirm(); // 确定更新拼车信息？
        // The rename is confirmed in the store before deleting, and route returns null once the
        // record is gone.
        waitFor(() -> "周六去蛇口".equals(route(8598).get("name").getAsString()));
        tap(view(edit, "delete"));
        confirm(); // 删除后将不能恢复
        waitFor(() -> route(8598) == null);
    }

    @Test
    public void pictureRemovedWhileEditingIsNotSentAgain() throws Exception {
        signIn();
        Backend.store().add("routes", Backend.Json.obj("serviceId", 8596, "issuePerson", userId(), "communityId", "1001",
                "name", "周日去车站", "brief", "阳光花园-深圳北站", "isHaveCare", 1, "startDate", "2099-05-01 08:00:00",
                "pic1", "/route/8596.jpg", "related", new JsonArray()));
        Intent i = new Intent();
        i.putExtra("extra_data1", 8596);
        MyRouteDetailActivity detail = start(MyRouteDetailActivity.class, i);
        waitForText(detail, "阳光花园-深圳北站");
        tap(view(detail, "RButton"));
        CreateRouteActivity edit = follow(nextStarted(detail));
        waitForText(edit, "2099-05-01 08:00");
        // After × removes the picture, the update must store pic1 as an empty string instead of
        // sending /route/8596.jpg again.
        tap(edit, "×"); // removes the route's picture
        tap(view(edit, "RButton"));
        confirm(); // 确定更新拼车信息？
        // The seeded record has no updateTime, so its appearance shows that the update reached the
        // store.
        waitFor(() -> route(8596).has("updateTime"));
        assertEquals("", route(8596).get("pic1").getAsString());
    }

    @Test
    public void routeFormNeedsTitleRouteAndTimeInThatOrder() throws Exception {
        signIn();
        int before = Backend.store().list("routes").size();
        CreateRouteActivity create = start(CreateRouteActivity.class, new Intent());
        // One field is filled at a time so each toast shows the order of the checks: title first,
        // then route, then time.
        type(create, "ride_route", "阳光花园-科技园");
        tap(view(create, "RButton"));
        waitForToast("标题不能为空");
        // ride_route is emptied again so the second tap can fail only on the route.
        type(create, "ride_route", "");
        type(create, "route_title", "早上去科技园");
        toastGap();
        tap(view(create, "RButton"));
        waitForToast("路线不能为空");
        type(create, "ride_route", "阳光花园-科技园");
        toastGap();
        tap(view(create, "RButton"));
        waitForToast("时间不能为空");
        assertEquals(before, Backend.store().list("routes").size());
        assertTrue(!create.isFinishing());
    }

    @Test
    public void routeListFilterTabShowsItsOwnChoicesWhenAnotherIsOpen() throws Exception {
        signIn();
        RouteHomePage home = start(RouteHomePage.class, new Intent());
        waitForText(home, "早上去科技园");
        tap(home, "类型");
        popupText("找车主");
        // The time tab is tapped while the type popup is still open, and it must show its own
        // choice, 三天内, not the type list.
        tap(home, "时间"); // while the type choices are open
        popupText("三天内");
    }

    /** The time picker's wheels, in order (year first). */
    static java.util.List<View> wheels(View v) {
        // Walks the tree depth-first and stops at each CustomNumberPickerView without searching
        // inside it, so the wheels come back in layout order.
        java.util.List<View> out = new java.util.ArrayList<>();
        if (v instanceof com.framework.view.picker.num.CustomNumberPickerView) {
            out.add(v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.addAll(wheels(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * The serviceId is matched as a string; the result is null once the route is gone, which the
     * delete test waits for.
     */
    static JsonObject route(int serviceId) {
        return Backend.store().find("routes", "serviceId", String.valueOf(serviceId));
    }
}
