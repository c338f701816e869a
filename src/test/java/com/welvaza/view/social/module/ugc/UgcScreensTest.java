/*
 * Drives the neighbourhood-circle screens: publishing chats and help requests, the list with each
 * post's menu, a post's detail, a neighbour's home page and the day's themes. postedByNeighbour
 * seeds posts as another resident (user 10002) in the shared Backend store, and posts reads them
 * back by exact content. rowOf and at locate a post's row in the list so its menu can be used.
 * Most tests act on the screen, poll the store until the asynchronous request lands, then check
 * that the screen shows the result. Choosers are run by hand and their results delivered back.
 */
package com.welvaza.view.social.module.ugc;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.welvaza.view.social.module.ugc.ui.AddChatActivity;
import com.welvaza.view.social.module.ugc.ui.AddHelpActivity;
import com.welvaza.view.social.module.ugc.ui.HelpTypeActivity;
import com.welvaza.view.social.module.ugc.ui.PersonalHomePageActivity;
import com.welvaza.view.social.module.ugc.ui.UGCDetailActivity;
import com.welvaza.view.social.module.ugc.ui.UGCListActivity;
import com.welvaza.view.social.module.ugc.ui.UGCListFragment;
import com.welvaza.view.social.module.ugc.ui.UgcRecommendThemeViewPagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** 邻里圈 (UGC): publishing a chat post, the list (each post with its own comments), a post's detail with comments and praise. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp") // a tall screen: the lists show all their rows
public class UgcScreensTest {

    @Before
    public void signedIn() throws Exception {
        signIn();
    }

    @Test
    public void aPublishedChatIsStoredAndListed() {
        AddChatActivity add = start(AddChatActivity.class, new Intent("com.ganglian.uhome.action.ADD_CHAT"));
        type(add, "quiz_desc_et", "今晚广场有露天电影");
        ((CheckBox) view(add, "release_agree")).setChecked(true);
        tap(view(add, "RButton"));
        // Polls until the asynchronous save stores the post, then checks it belongs to the
        // signed-in user.
        waitFor(() -> !posts("今晚广场有露天电影").isEmpty());
        assertEquals(userId(), posts("今晚广场有露天电影").get(0).get("userId").getAsString());
        // A fresh list screen shows that the new post is listed.
        UGCListActivity list = start(UGCListActivity.class, new Intent("com.ganglian.uhome.action.UGC_LIST"));
        waitForText(list, "今晚广场有露天电影");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's screen: rows scrolled away are reused for others
    public void aPostWithoutCommentsShowsNoneOnceTheListScrolledDownAndBack() {
        UGCListActivity list = start(UGCListActivity.class, new Intent("com.ganglian.uhome.action.UGC_LIST"));
        // The pull-to-refresh wrapper holds the actual ListView; positions and selection are read
        // from it.
        android.widget.ListView rows = ((com.framework.view.refresh.PullToRefreshListView) view(list, "ugc_content_list")).getRefreshableView();
        // Waits on the adapter position rather than on-screen text, because on this shorter screen
        // the row can sit out of view.
        waitFor(() -> at(rows, "婴儿推车九成新，送给需要的邻居") >= 0); // the seed's post without comments
        int post = at(rows, "婴儿推车九成新，送给需要的邻居");
        // Moves the selection down to the last row and back up to the post, so row views get
        // reused for other posts along the way. For example, with 10 rows and the post at 3, k
        // runs from 0 to 15: it selects 0 through 9, then 2*9-k gives 8 down to 3.
        for (int k = 0; k < 2 * rows.getCount() - 1 - post; k++) { // down to the last row, then back up to it
            rows.setSelection(k < rows.getCount() ? k : 2 * (rows.getCount() - 1) - k);
            // Advances the main looper 50 ms after each move so the list lays out and binds its
            // rows.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        settle();
        android.view.View row = withText(list, "婴儿推车九成新，送给需要的邻居");
        // Climbs to the ListView's direct child, the whole row, so the check covers all of that
        // row's text.
        while (row.getParent() != rows) {
            row = (android.view.View) row.getParent();
        }
        assertEquals(-1, shown(row).indexOf("：")); // no comment row ("name：text")
    }

    /** The list position of the post with this text, or -1. */
    private static int at(android.widget.ListView rows, String content) {
        // Scans every adapter position. Items that are not UGCItemInfo, such as the topic row,
        // yield no post and are skipped.
        for (int i = 0; i < rows.getCount(); i++) {
            Object item = rows.getItemAtPosition(i);
            com.welvaza.mp.social.module.ugc.model.UGCModelInfo post = item instanceof com.welvaza.mp.social.module.ugc.model.UGCItemInfo
                    ? ((com.welvaza.mp.social.module.ugc.model.UGCItemInfo) item).model : null; // the day's topic row has none
            // The first exact content match wins.
            if (post != null && content.equals(post.content)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void aHelpRequestIsStoredWithItsTypeAndContact() {
        AddHelpActivity add = start(AddHelpActivity.class, new Intent("com.ganglian.uhome.action.ADD_HELP"));
        // On this form the left button must read 求助.
        assertEquals("求助", ((android.widget.Button) view(add, "LButton")).getText().toString());
        assertEquals(android.view.View.GONE, view(add, "community_name").getVisibility()); // no community row
        tap(view(add, "select_type"));
        Intent choose = nextStarted(add);
        HelpTypeActivity types = start(HelpTypeActivity.class, choose);
        waitForText(types, "借工具");
        tap(withText(types, "借工具"));
        // The help-type chooser's own result code and intent are delivered to the form by hand.
        shadowOf(add).receiveResult(choose, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        settle();
        type(add, "quiz_desc_et", "想借一把电钻用一下");
        type(add, "name_et", "张先生");
        type(add, "contact_et", "13800000001");
        ((CheckBox) view(add, "release_agree")).setChecked(true);
        tap(view(add, "RButton"));
        waitFor(() -> !posts("想借一把电钻用一下").isEmpty());
        JsonObject help = posts("想借一把电钻用一下").get(0);
        // The chosen type, 借工具, is expected to be stored as labelId 1.
        assertEquals("1", help.get("labelId").getAsString());
        assertEquals("13800000001", help.get("contactTel").getAsString());
    }

    @Test
    public void aChatTooShortOrWithoutAgreementIsNotSent() throws InterruptedException {
        // Counted before the screen opens; neither rejected tap may add a post.
        int before = server.Backend.store().list("posts").size();
        AddChatActivity add = start(AddChatActivity.class, new Intent("com.ganglian.uhome.action.ADD_CHAT"));
        // Two characters, below the minimum that the toast must mention (it must contain 5).
        type(add, "quiz_desc_et", "你好");
        tap(view(add, "RButton"));
        waitForToast("5");
        Thread.sleep(1100); // ToastUtil and ClickThrottle let one toast/tap through a second (wall clock)
        type(add, "quiz_desc_et", "今晚广场有露天电影");
        tap(view(add, "RButton"));
        // This time the text is long enough, but the agreement box stays unchecked.
        waitForToast("同意");
        assertEquals(before, server.Backend.store().list("posts").size());
    }

    @Test
    public void aListedPostTakesAndLosesAPraiseAndTakesACommentFromItsMenu() {
        JsonObject post = postedByNeighbour("谁家的小猫走丢了？");
        UGCListActivity list = start(UGCListActivity.class, new Intent("com.ganglian.uhome.action.UGC_LIST"));
        waitForText(list, "谁家的小猫走丢了？");
        // The row is looked up again each time the menu is opened, rather than reused.
        tap(rowOf(list, "谁家的小猫走丢了？").findViewById(id("show_share_pop")));
        tap(inPopup("ll_zan"));
        // Praise goes from 0 to 1 here, and the second tap on the same entry takes it back to 0.
        waitFor(() -> post.get("praiseCount").getAsInt() == 1);
        tap(rowOf(list, "谁家的小猫走丢了？").findViewById(id("show_share_pop")));
        tap(inPopup("ll_zan")); // 取消
        waitFor(() -> post.get("praiseCount").getAsInt() == 0);
        tap(rowOf(list, "谁家的小猫走丢了？").findViewById(id("show_share_pop")));
        tap(inPopup("ll_comment"));
        ((EditText) inPopup("content_input")).setText("在3栋楼下见过");
        tap(inPopup("content_send"));
        // Waits for the comment to be stored, then for the list to show it under the post.
        waitFor(() -> server.Backend.store().find("comments", "content", "在3栋楼下见过") != null);
        waitForText(list, "在3栋楼下见过");
    }

    @Test
    public void aNeighboursPostIsReportedFromItsMenu() throws Exception {
        postedByNeighbour("出售二手婴儿车");
        UGCListActivity list = start(UGCListActivity.class, new Intent("com.ganglian.uhome.action.UGC_LIST"));
        waitForText(list, "出售二手婴儿车");
        tap(rowOf(list, "出售二手婴儿车").findViewById(id("show_share_pop")));
        tap(inPopup("ll_jubao"));
        android.app.Activity report = follow(nextStarted(list));
        waitForText(report, "广告营销");
        tap(withText(report, "广告营销"));
        tap(view(report, "RButton"));
        // The chosen reason must be stored under its name.
        waitFor(() -> server.Backend.store().find("reports", "reportReasonName", "广告营销") != null);
    }

    @Test
    public void theUsersOwnPostIsDeletedFromItsMenu() {
        // Hands the seeded post to the signed-in user before the list opens, so the menu's delete
        // entry applies to their own post.
        postedByNeighbour("旧自行车已送出").addProperty("userId", userId());
        UGCListActivity list = start(UGCListActivity.class, new Intent("com.ganglian.uhome.action.UGC_LIST"));
        waitForText(list, "旧自行车已送出");
        tap(rowOf(list, "旧自行车已送出").findViewById(id("show_share_pop")));
        tap(inPopup("ll_delete"));
        waitFor(() -> posts("旧自行车已送出").isEmpty());
    }

    @Test
    public void aPostOpenedFromItsMessageShowsItAndTakesAComment() {
        JsonObject post = postedByNeighbour("物业电话是多少？");
        // as the message centre opens it (MessageJumperImpl: a help / chat post)
        UGCDetailActivity detail = start(UGCDetailActivity.class, new Intent("com.ganglian.uhome.action.UGC_DETAIL")
                .putExtra("ugc_type", "2").putExtra("obj_type", "2").putExtra("obj_id", post.get("id").getAsString()));
        waitForText(detail, "物业电话是多少？");
        // Opens the comment popup; the text is set directly on its EditText and then sent.
        tap(view(detail, "comment_lay"));
        ((EditText) inPopup("content_input")).setText("前台电话8888");
        tap(inPopup("content_send"));
        waitFor(() -> server.Backend.store().find("comments", "content", "前台电话8888") != null);
        waitForText(detail, "前台电话8888");
    }

    @Test
    public void theUsersOwnCommentOnAPostIsDeletedFromItsDetail() {
        JsonObject post = postedByNeighbour("小区停水通知收到了吗？");
        JsonObject mine = new JsonObject();
        mine.addProperty("userId", userId());
        // The comment points at the post through objId equal to the post's id and objType 2, the
        // same pair the detail intent passes.
        mine.addProperty("objId", post.get("id").getAsString());
        mine.addProperty("objType", "2");
        mine.addProperty("content", "收到了，明早恢复");
        mine.addProperty("parentId", "");
        mine.addProperty("time", "2026-06-01 10:00:00");
        mine.addProperty("praiseCount", 0);
        // Stored before the detail starts, so its first load includes the comment.
        server.Backend.store().add("comments", mine);
        UGCDetailActivity detail = start(UGCDetailActivity.class, new Intent("com.ganglian.uhome.action.UGC_DETAIL")
                .putExtra("ugc_type", "2").putExtra("obj_type", "2").putExtra("obj_id", post.get("id").getAsString()));
        waitForText(detail, "收到了，明早恢复");
        tap(withText(detail, "收到了，明早恢复"));
        tap(inPopup("delete"));
        waitFor(() -> server.Backend.store().find("comments", "content", "收到了，明早恢复") == null);
        // Deleting the comment must leave the post itself in place.
        assertEquals(1, posts("小区停水通知收到了吗？").size());
    }

    @Test
    public void theUsersOwnPostIsDeletedFromItsDetail() {
        JsonObject post = postedByNeighbour("周末跳蚤市场改到下周");
        // Makes the post the signed-in user's own before the detail opens, so its menu offers
        // deletion.
        post.addProperty("userId", userId());
        UGCDetailActivity detail = start(UGCDetailActivity.class, new Intent("com.ganglian.uhome.action.UGC_DETAIL")
                .putExtra("ugc_type", "2").putExtra("obj_type", "2").putExtra("obj_id", post.get("id").getAsString()));
        waitForText(detail, "周末跳蚤市场改到下周");
        tap(view(detail, "RButton"));
        tap(popupText("删除"));
        waitFor(() -> posts("周末跳蚤市场改到下周").isEmpty());
    }

    @Test
    public void aPostTakesAPraiseFromItsDetailAndShowsIt() {
        JsonObject post = postedByNeighbour("电梯什么时候修好？");
        UGCDetailActivity detail = start(UGCDetailActivity.class, new Intent("com.ganglian.uhome.action.UGC_DETAIL")
                .putExtra("ugc_type", "2").putExtra("obj_type", "2").putExtra("obj_id", post.get("id").getAsString()));
        waitForText(detail, "电梯什么时候修好？");
        tap(view(detail, "praise_lay"));
        waitFor(() -> post.get("praiseCount").getAsInt() == 1);
        // The detail must show the new count as well as store it.
        waitForText(detail, "1人点赞");
    }

    @Test
    public void aNeighboursHomePageShowsThemAndTheirPostsWhichOpen() throws Exception {
        postedByNeighbour("阳台的月季开花了");
        JsonObject share = postedByNeighbour("充电要注意"); // shares pictorial 602 (as SharePgcActivity posts it)
        // Turns the post into a pictorial share: objType 1, with linkUrl set to the pictorial id.
        share.addProperty("objType", "1");
        share.addProperty("linkUrl", "602");
        PersonalHomePageActivity home = start(PersonalHomePageActivity.class,
                new Intent("com.ganglian.uhome.action.PERSONAL_HOMEPAGE").putExtra("extra_data1", "10002"));
        // The home page is opened for user 10002, the author of every seeded post.
        waitForText(home, "李四");
        waitForText(home, "阳台的月季开花了");
        tap(withText(home, "阳台的月季开花了"));
        // Each tap on the home page starts a detail screen; running it and waiting for its text
        // checks what was opened.
        waitForText(follow(nextStarted(home)), "阳台的月季开花了");
        tap(withText(home, "充电要注意"));
        waitForText(follow(nextStarted(home)), "夏季用电安全提示"); // bbs/forward: the shared pictorial
    }

    @Test
    public void theDaysHolidayTopicInTheListOpensItsPickedComments() throws Exception {
        postedByNeighbour("楼下新开了一家面包店");
        UGCListActivity list = start(UGCListActivity.class, new Intent("com.ganglian.uhome.action.UGC_LIST"));
        waitForText(list, "端午节包粽子");
        tap(withText(list, "端午节包粽子"));
        android.app.Activity themes = follow(nextStarted(list));
        waitForText(themes, "端午节包粽子");
        tap(withText(themes, "端午节包粽子"));
        // The theme's entry opens a screen of its picked comments, which must include the seeded
        // one.
        waitForText(follow(nextStarted(themes)), "我家包的是蛋黄肉粽！");
    }

    @Test
    public void theListShowsOnceAfterTheScreenTurns() {
        // The class name is set on the intent because the activity is built directly with
        // buildActivity here.
        Intent open = new Intent("com.ganglian.uhome.action.UGC_LIST").setClassName(org.robolectric.RuntimeEnvironment.getApplication(), UGCListActivity.class.getName());
        org.robolectric.android.controller.ActivityController<UGCListActivity> screen = org.robolectric.Robolectric.buildActivity(UGCListActivity.class, open).setup();
        settle();
        screen.recreate(); // rotated: the list fragment comes back from the saved state
        settle();
        // Exactly one list fragment is allowed; a count of 2 would mean the restored fragment and
        // a freshly added one both exist.
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof UGCListFragment).count());
    }

    @Test
    public void theDaysThemesShowWithoutTheEmptyState() {
        UgcRecommendThemeViewPagerActivity themes = start(UgcRecommendThemeViewPagerActivity.class, new Intent());
        waitForText(themes, "端午节包粽子");
        // With themes loaded, the empty-state layout must be hidden.
        assertEquals(android.view.View.GONE, view(themes, "ugc_recommend_empty_lay").getVisibility());
    }

    /** A post another resident of the estate published (stored as saveQuiz stores it). */
    static JsonObject postedByNeighbour(String content) {
        JsonObject p = new JsonObject();
        // One new id from the store serves as both the numeric id and the quizId string.
        String id = server.Backend.store().newId();
        p.addProperty("id", Long.parseLong(id));
        p.addProperty("quizId", id);
        p.addProperty("userId", "10002");
        p.addProperty("objType", "2");
        p.addProperty("quizTypeId", "14");
        p.addProperty("content", content);
        p.addProperty("communityId", "1001");
        p.addProperty("time", System.currentTimeMillis());
        p.addProperty("praiseCount", 0);
        p.addProperty("commentCount", 0);
        p.addProperty("browseCount", 0);
        // Returns the added object so tests can read its id or change fields such as userId and
        // linkUrl.
        return server.Backend.store().add("posts", p);
    }

    static List<JsonObject> posts(String content) {
        return server.Backend.store().where("posts", "content", content);
    }

    /** The list row that shows this text. */
    static android.view.View rowOf(android.app.Activity screen, String text) {
        android.view.View row = withText(screen, text);
        // Climbs until the parent is an AdapterView, so the returned view is the row itself and
        // its menu button can be found inside it.
        while (!(row.getParent() instanceof android.widget.AdapterView)) {
            row = (android.view.View) row.getParent();
        }
        return row;
    }
}
