/*
 * Exercises the neighbour-activity screens: home tabs, detail, creating, joining, editing and the
 * list of everyone who signed up. It also covers the marketing list and offline sign-up, and task
 * prizes. Most tests seed the store with neighbourActivity and then start a screen, tap by id or
 * text, and wait for text or for a store change. The records the store returns are the stored
 * objects themselves. So tests can change them before a screen loads (personNum) and can watch
 * them change after a save (name).
 */
package com.welvaza.view.activities.module;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.welvaza.view.activities.module.act.ui.ActDetailActivity;
import com.welvaza.view.activities.module.act.ui.ActHomePage;
import com.welvaza.view.activities.module.act.ui.CreateActActivity;
import com.welvaza.view.activities.module.record.task.ui.TaskWinningRecordActivity;
import com.welvaza.view.activities.module.record.task.ui.TaskWinningRecordDetailsActivity;
import com.welvaza.view.activities.module.welratia.ui.LineInvitationActivity;
import com.welvaza.view.activities.module.welratia.ui.WelraTiaDetailActivity;
import com.welvaza.view.activities.module.welratia.ui.WelraTiaListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Estate activities: neighbours' activities, marketing activities, task prizes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp") // a tall screen: the lists show all their rows
public class ActivityScreensTest {

    @Before
    public void signedIn() throws Exception {
        signIn();
    }

    @Test
    public void neighbourActivityHomeListsTheEstatesActivitiesAndAllOfThem() throws Exception {
        // Issuer 10002 is another user, so the activity is one of the estate's and not one the
        // signed-in user issued.
        neighbourActivity("10002", "小区篮球友谊赛"); // issued by a neighbour; nobody has joined it
        ActHomePage home = start(ActHomePage.class, new Intent());
        waitForText(home, "小区篮球友谊赛");
        // Finds the label inside the all-activities section, which confirms that the count beside
        // it belongs to that section.
        withText(view(home, "all_layout"), "全部活动"); // the section's name beside its count
        // Tapping the count opens the full list of activities.
        tap(view(home, "all_num"));
        Activity all = follow(nextStarted(home));
        waitForText(all, "小区篮球友谊赛");
    }

    @Test
    public void theSecondTabListsTheActivitiesTheUserJoinedAndIssued() throws Exception {
        // One attendance row for the signed-in user with one person marks the movie night as
        // joined. A second activity under the user's own id gives the issued list an entry.
        JsonObject joined = neighbourActivity("10002", "周五电影夜");
        JsonObject taken = new JsonObject();
        taken.addProperty("serviceId", joined.get("serviceId").getAsString());
        taken.addProperty("userId", userId());
        taken.addProperty("personNum", 1);
        server.Backend.store().add("attendances", taken);
        neighbourActivity(userId(), "楼道大扫除");
        ActHomePage home = start(ActHomePage.class, new Intent());
        // Page 1 of the pager holds the user's own activities; it lists joined ones first, and
        // text_2 switches it to the issued ones.
        android.view.View groups = page(home.getSupportFragmentManager(), "neighbor_help_viewPager", 1);
        withText(groups, "周五电影夜");
        tap(groups.findViewById(id("text_2")));
        tap(withText(groups, "楼道大扫除"));
        waitForText(follow(nextStarted(home)), "楼道大扫除");
    }

    @Test
    public void anActivityListedEarlierShowsFromThePhoneWhenTheServerNoLongerHasIt() throws Exception {
        // The returned record is kept so that the same object can be taken out of the store later.
        JsonObject gone = neighbourActivity("10002", "中秋灯谜会");
        ActHomePage home = start(ActHomePage.class, new Intent());
        waitForText(home, "中秋灯谜会"); // the list keeps it in the phone's table
        // The activity is removed only after the list has shown it, so the detail opened from its
        // row can only get the name from what the phone kept.
        server.Backend.store().list("neighbourActivities").remove(gone);
        tap(withText(home, "中秋灯谜会"));
        waitForText(follow(nextStarted(home)), "中秋灯谜会");
    }

    @Test
    public void neighbourActivityDetail() {
        ActDetailActivity screen = start(ActDetailActivity.class,
                new Intent("com.ganglian.uhome.action.ACT_DETAIL").putExtra("extra_data1", 5001));
        waitForText(screen, "周末亲子读书会");
    }

    @Test
    public void creatingANeighbourActivityStoresIt() {
        CreateActActivity screen = start(CreateActActivity.class, new Intent());
        type(screen, "neigh_myact_create_name", "楼下羽毛球赛");
        type(screen, "neigh_myact_create_stime", "2030-01-01");
        type(screen, "neigh_myact_create_info", "周六上午九点集合");
        tap(view(screen, "RButton"));
        // The create screen asks for confirmation before it saves anything.
        confirm();
        waitFor(() -> server.Backend.store().find("neighbourActivities", "name", "楼下羽毛球赛") != null);
        JsonObject a = server.Backend.store().find("neighbourActivities", "name", "楼下羽毛球赛");
        // The new activity is stored with the signed-in user as its issuer, along with the typed
        // description.
        assertEquals(userId(), a.get("issuePerson").getAsString());
        assertEquals("周六上午九点集合", a.get("description").getAsString());
    }

    @Test
    public void joiningANeighboursActivityStoresTheAttendance() {
        ActDetailActivity screen = start(ActDetailActivity.class,
                new Intent("com.ganglian.uhome.action.ACT_DETAIL").putExtra("extra_data1", 5001));
        waitForText(screen, "周末亲子读书会");
        tap(view(screen, "plus_btn")); // two persons
        tap(view(screen, "neigh_applybtn"));
        confirm();
        // The attendance is matched on both serviceId and userId, so attendances by others for
        // 5001 cannot satisfy the wait.
        waitFor(() -> !server.Backend.store().where("attendances", t -> t.get("serviceId").getAsString().equals("5001")
                && t.get("userId").getAsString().equals(userId())).isEmpty());
        // personNum stores the number of persons chosen on the screen before applying.
        assertEquals(2, server.Backend.store().find("attendances", "serviceId", "5001").get("personNum").getAsInt());
        waitFor(() -> !view(screen, "plus_btn").isShown()); // joined: the count goes with its row
    }

    @Test
    public void aFullActivityCannotBeJoined() {
        // The cap is lowered to 1 on the stored record, and one attendance by user 10002 fills it.
        // The detail screen then warns that the activity is full and hides the apply button.
        JsonObject full = neighbourActivity("10002", "楼顶观星（限1人）");
        full.addProperty("personNum", 1);
        JsonObject taken = new JsonObject();
        taken.addProperty("serviceId", full.get("serviceId").getAsString());
        taken.addProperty("userId", "10002");
        taken.addProperty("personNum", 1);
        server.Backend.store().add("attendances", taken);
        // serviceId is read as an int, the type the detail screen takes in extra_data1.
        ActDetailActivity screen = start(ActDetailActivity.class, new Intent().putExtra("extra_data1", full.get("serviceId").getAsInt()));
        waitForToast("人数已满");
        assertEquals(android.view.View.GONE, view(screen, "neigh_applybtn").getVisibility());
    }

    @Test
    public void theIssuerEditsTheirActivityFromItsDetail() throws Exception {
        JsonObject mine = neighbourActivity(userId(), "跳蚤市场摆摊");
        ActDetailActivity detail = start(ActDetailActivity.class, new Intent().putExtra("extra_data1", mine.get("serviceId").getAsInt()));
        waitForText(detail, "跳蚤市场摆摊");
        org.junit.Assert.assertFalse(view(detail, "mimu_btn").isShown()); // the issuer does not sign up
        // On the issuer's own detail, the right title button opens the edit form.
        tap(view(detail, "RButton"));
        Activity edit = follow(nextStarted(detail));
        // The form must first be filled from the stored activity; typing earlier could be
        // overwritten when that data loads.
        waitFor(() -> "跳蚤市场摆摊".equals(((android.widget.EditText) view(edit, "neigh_myact_create_name")).getText().toString()));
        type(edit, "neigh_myact_create_name", "二手市集摆摊");
        tap(view(edit, "RButton"));
        // mine is the stored record, so the saved edit shows as its name changing in place.
        waitFor(() -> "二手市集摆摊".equals(mine.get("name").getAsString()));
    }

    @Test
    public void creatingWithoutADescriptionAsksForTheForm() {
        // The count before creating shows that a refused form adds no activity.
        int before = server.Backend.store().list("neighbourActivities").size();
        CreateActActivity screen = start(CreateActActivity.class, new Intent());
        type(screen, "neigh_myact_create_name", "楼下羽毛球赛");
        type(screen, "neigh_myact_create_stime", "2030-01-01");
        tap(view(screen, "RButton"));
        // Without a description the form is refused with a toast asking to fill it in.
        waitForToast("请填写好资料");
        assertEquals(before, server.Backend.store().list("neighbourActivities").size());
    }

    @Test
    public void marketingActivityListOpensTheActivity() throws Exception {
        WelraTiaListActivity list = start(WelraTiaListActivity.class, new Intent("com.ganglian.uhome.action.ACT_MANAGE_LIST"));
        // Page 0 of the marketing list's pager is the recommended tab.
        android.view.View recommended = page(list.getSupportFragmentManager(), "neighbor_help_viewPager", 0); // 推荐活动
        tap(withText(recommended, "端午包粽子"));
        // The photo activity is seeded but not recommended, so it must be absent from this page.
        org.junit.Assert.assertFalse(shown(recommended).contains("晒晒我家的粽子")); // not recommended
        WelraTiaDetailActivity detail = follow(nextStarted(list));
        waitForText(detail, "报名后凭邀请码到场领取礼品。");
    }

    @Test
    public void signingUpForAnOfflineActivityStoresTheApplication() {
        WelraTiaDetailActivity screen = start(WelraTiaDetailActivity.class,
                new Intent("com.ganglian.uhome.action.ACT_MANAGE_DETAIL").putExtra("extra_data1", "7101"));
        waitForText(screen, "报名后凭邀请码到场领取礼品。");
        type(screen, "act_line_name", "张三");
        type(screen, "act_line_phone", "13800000001");
        type(screen, "act_line_num", "2");
        tap(view(screen, "join_act_tv"));
        // The application is keyed by user id and activity id joined with a bar. For example, user
        // 10001 and activity 7101 give 10001|7101.
        waitFor(() -> server.Backend.store().find("offlineApplies", "key", userId() + "|7101") != null);
        JsonObject apply = server.Backend.store().find("offlineApplies", "key", userId() + "|7101");
        assertEquals("张三", apply.get("userName").getAsString());
        // The typed head count is stored as applyCount.
        assertEquals(2, apply.get("applyCount").getAsInt());
        // the approval message opens the invitation to show at the door
        LineInvitationActivity invitation = start(LineInvitationActivity.class,
                new Intent("com.ganglian.uhome.action.ACT_LINE_INVITATION").putExtra("extra_data1", "7101"));
        waitForText(invitation, "粽子礼盒");
    }

    @Test
    public void taskPrizesListTheUsersPrizes() {
        TaskWinningRecordActivity screen = start(TaskWinningRecordActivity.class,
                new Intent("com.ganglian.uhome.action.TASK_WINNING_RECORD_LIST"));
        waitForText(screen, "10元话费");
    }

    @Test
    public void taskPrizeDetail() {
        TaskWinningRecordDetailsActivity screen = start(TaskWinningRecordDetailsActivity.class,
                new Intent("com.ganglian.uhome.action.TASK_WINNING_RECORD_DETAIL").putExtra("extra_data1", "801"));
        waitForText(screen, "10元话费");
        waitFor(() -> view(screen, "phoneNumber").isShown()); // 话费, 未发放: the number to top up
        type(screen, "phoneNumber", "13800000009");
        tap(view(screen, "submitPhoneNum"));
        tap(dialogView("dialog_back")); // this screen submits on the dialog's back button (确定)
        waitForText(screen, "充值号码13800000009已提交，请等待到账");
    }

    @Test
    public void theLastAvatarOfAFullRowListsEveryoneWhoSignedUp() throws Exception {
        JsonObject act = neighbourActivity("10002", "小区羽毛球赛");
        // Eight other users, 20001 to 20008, each get a nickname and a one-person attendance, so
        // the detail reports eight sign-ups.
        for (int k = 1; k <= 8; k++) {
            JsonObject neighbour = new JsonObject();
            neighbour.addProperty("userId", String.valueOf(20000 + k));
            neighbour.addProperty("nickname", "邻居" + k);
            server.Backend.store().add("users", neighbour);
            JsonObject taken = new JsonObject();
            taken.addProperty("serviceId", act.get("serviceId").getAsString());
            taken.addProperty("userId", String.valueOf(20000 + k));
            taken.addProperty("personNum", 1);
            server.Backend.store().add("attendances", taken);
        }
        ActDetailActivity detail = start(ActDetailActivity.class, new Intent().putExtra("extra_data1", act.get("serviceId").getAsInt()));
        waitForText(detail, "已报名8人");
        android.widget.GridView avatars = (android.widget.GridView) view(detail, "neigh_act_detail_userlist");
        // With eight sign-ups the grid's eighth cell is the more button; its list must still reach
        // the eighth neighbour.
        tap(avatars.getChildAt(7).findViewById(id("useritem_img"))); // the row's last cell: more
        Activity all = follow(nextStarted(detail));
        waitForText(all, "邻居8");
    }

    @Test
    public void anActivityCreatedFromTheHomeShowsAmongThoseTheUserIssued() throws Exception {
        // The home screen is built with a controller instead of start, so it can be paused while
        // the create screen runs and resumed afterwards. The list must then refresh on resume to
        // show the new activity.
        Intent i = new Intent().setClassName(org.robolectric.RuntimeEnvironment.getApplication(), ActHomePage.class.getName());
        org.robolectric.android.controller.ActivityController<ActHomePage> home = org.robolectric.Robolectric.buildActivity(ActHomePage.class, i).setup();
        tap(view(home.get(), "RButton")); // 发布
        home.pause();
        Activity create = follow(nextStarted(home.get()));
        type(create, "neigh_myact_create_name", "楼下乒乓球赛");
        type(create, "neigh_myact_create_stime", "2030-01-01");
        type(create, "neigh_myact_create_info", "周六下午三点");
        tap(view(create, "RButton"));
        confirm();
        waitFor(create::isFinishing);
        // Resuming is what should make the home reload its lists after the create screen has
        // finished.
        home.resume();
        android.view.View groups = page(home.get().getSupportFragmentManager(), "neighbor_help_viewPager", 1);
        tap(groups.findViewById(id("text_2"))); // 我发起的
        // The issued tab of the resumed home must now include the activity just created.
        withText(groups, "楼下乒乓球赛");
    }

    @Test
    public void theMarketingListsRightButtonOpensTheUsersSignUps() throws Exception {
        WelraTiaListActivity list = start(WelraTiaListActivity.class, new Intent("com.ganglian.uhome.action.ACT_MANAGE_LIST"));
        tap(list, "我的报名");
        // The right-hand entry opens the user's sign-ups by explicit class, so the component name
        // is compared.
        assertEquals(com.welvaza.view.activities.module.welratia.ui.MineJoinActivity.class.getName(),
                nextStarted(list).getComponent().getClassName());
    }

    /** An activity of the estate, as saveActivity.json stores it. */
    static JsonObject neighbourActivity(String issuer, String name) {
        JsonObject a = new JsonObject();
        // newId is numeric text; parsing it lets serviceId and id hold the same number.
        long id = Long.parseLong(server.Backend.store().newId());
        // Every field in this table is stored as a string; endDate and pic1 are empty. The start
        // date is a fixed date in 2030.
        for (String[] kv : new String[][]{{"communityId", "1001"}, {"name", name}, {"description", "周日上午在广场"},
                {"startDate", "2030-01-01 00:00:00"}, {"endDate", ""}, {"place", "广场"}, {"issuePerson", issuer},
                {"issueTime", server.Store.now()}, {"updateTime", server.Store.now()}, {"activityGroup", "1"}, {"pic1", ""}}) {
            a.addProperty(kv[0], kv[1]);
        }
        a.addProperty("serviceId", id);
        a.addProperty("id", id);
        a.addProperty("status", 2);
        a.addProperty("version", 1);
        // A cap of 10 persons, which aFullActivityCannotBeJoined lowers to 1 on the returned
        // record.
        a.addProperty("personNum", 10);
        a.addProperty("top", 0);
        // add returns the stored record, which callers change or remove in place.
        return server.Backend.store().add("neighbourActivities", a);
    }
}
