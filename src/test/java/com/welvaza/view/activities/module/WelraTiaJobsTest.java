/*
 * Covers marketing-activity behaviour beyond screens opening. That includes daily check-in on
 * open, task cards and the task pop-up, egg and wheel lotteries with their draw limit, prizes won
 * and claimed with a phone number, read and like counts, and comments, answers and photo posts.
 * Checks are made against the store's signs, cmsTasks, lotteryDraws, winnerRecords, posts,
 * comments and acts records, not only against the screen. The tests that add cmsTasks or acts
 * records remove them in a finally block, so the shared seed data is restored even when a wait
 * fails. lotteryScreen fills LotteryCache with one pushed chance before starting the touch
 * lottery, and myDraws counts this user's draws in lottery 7201.
 */
package com.welvaza.view.activities.module;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.welvaza.view.activities.module.welratia.ui.CommentDetailActivity;
import com.welvaza.view.activities.module.welratia.ui.MineJoinActivity;
import com.welvaza.view.activities.module.welratia.ui.TaskMessagePopWindowActivity;
import com.welvaza.view.activities.module.welratia.ui.TouchLotteryActivity;
import com.welvaza.view.activities.module.welratia.ui.WelraTiaDetailActivity;
import com.welvaza.view.activities.module.welratia.ui.WelraTiaSignDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Marketing activities: daily check-in, a task group's pop-up, answers to an activity comment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp") // a tall screen: the lists show all their rows
public class WelraTiaJobsTest {

    @Before
    public void signedIn() throws Exception {
        signIn();
    }

    @Test
    public void openingTheCheckInActivityChecksTheUserInForToday() {
        start(WelraTiaSignDetailActivity.class, new Intent("com.ganglian.uhome.action.ACT_MANAGE_SGIN_DETAIL").putExtra("extra_data1", "7103"));
        // Opening the screen is enough: a sign row for activity 7103 and this user proves that the
        // check-in happened.
        waitFor(() -> !server.Backend.store().where("signs", s -> s.get("actId").getAsString().equals("7103")
                && s.get("userId").getAsString().equals(userId())).isEmpty());
    }

    @Test
    public void theCheckInPageShowsTheUsersTaskCardsAndACardOpensItsGroup() throws Exception {
        WelraTiaSignDetailActivity screen = start(WelraTiaSignDetailActivity.class,
                new Intent("com.ganglian.uhome.action.ACT_MANAGE_SGIN_DETAIL").putExtra("extra_data1", "7103"));
        waitForText(screen, "新手闯关");
        // The task card opens its group by action, and the group shows its child task.
        tap(withText(screen, "新手闯关"));
        Intent group = nextStarted(screen);
        assertEquals("com.ganglian.uhome.action.TASK_GROUP_DETAIL", group.getAction());
        waitForText(follow(group), "完善个人资料");
    }

    @Test
    public void aTaskGroupWithoutChildTasksStillShowsItsCard() {
        // no childTaskList: the server may leave the list out
        server.Backend.store().add("cmsTasks", server.Backend.Json.obj("exampleId", 909, "mainTaskId", 909, "userId", userId(),
                "mainTaskTopic", "空任务组", "mainTaskRule", "", "endTime", 2000000000, "childTaskCount", 0));
        // The finally block removes group 909 even when a wait fails, so later tests reading
        // cmsTasks never meet this empty group.
        try {
            WelraTiaSignDetailActivity screen = start(WelraTiaSignDetailActivity.class,
                    new Intent("com.ganglian.uhome.action.ACT_MANAGE_SGIN_DETAIL").putExtra("extra_data1", "7103"));
            waitForText(screen, "空任务组");
            // The seeded group must still show too, so one group without child tasks does not stop
            // the rest of the cards.
            waitForText(screen, "新手闯关");
        } finally {
            server.Backend.store().remove("cmsTasks", "exampleId", "909");
        }
    }

    @Test
    public void anEggLotteryOnTheActivityPageShowsOnlyTheEggsAndABrokenEggDraws() {
        WelraTiaDetailActivity screen = start(WelraTiaDetailActivity.class,
                new Intent("com.ganglian.uhome.action.ACT_MANAGE_DETAIL").putExtra("extra_data1", "7102"));
        // Activity 7102 holds an egg lottery, so the egg views appear and the wheel's button does
        // not.
        waitFor(() -> view(screen, "lottery_egg02").isShown());
        org.junit.Assert.assertFalse(view(screen, "lottery_pan_btn").isShown()); // the pan's button goes with the pan
        org.junit.Assert.assertNotEquals(color(view(screen, "lottery_bg").getBackground()), // the egg stands out from its box
                color(((android.widget.ImageView) view(screen, "lottery_egg02")).getDrawable()));
        tap(view(screen, "lottery_egg02"));
        // Breaking the egg records a draw in lottery 7201 for this user before any result is
        // shown.
        waitFor(() -> !myDraws().isEmpty());
        // The draw's outcome is shown in a LotteryPanResultDialog, checked as the latest dialog.
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof
                com.welvaza.view.activities.module.welratia.view.LotteryPanResultDialog);
    }

    @Test
    public void aWheelWhosePrizesAreAllThankYouLoadsAndDraws() {
        // A deep copy becomes a new activity 7109, so the changes below leave 7102 as the other
        // tests expect it.
        JsonObject act = server.Backend.store().find("acts", "actId", "7102").deepCopy();
        JsonObject lottery = act.getAsJsonObject("lottery");
        // The copy gets its own activity id, and the lottery object gets its own lottery id, 7209.
        act.addProperty("actId", 7109);
        act.addProperty("actObj", 7209);
        lottery.addProperty("lotteryId", 7209);
        lottery.addProperty("lotteryType", "2"); // the wheel
        com.google.gson.JsonArray prizes = new com.google.gson.JsonArray();
        // prizes.get(2) is the third prize of 7102's lottery.
        prizes.add(lottery.getAsJsonArray("prizes").get(2)); // only 谢谢参与, which the server leaves out of the list
        lottery.add("prizes", prizes);
        server.Backend.store().add("acts", act);
        try {
            WelraTiaDetailActivity screen = start(WelraTiaDetailActivity.class,
                    new Intent("com.ganglian.uhome.action.ACT_MANAGE_DETAIL").putExtra("extra_data1", "7109"));
            waitFor(() -> view(screen, "lottery_pan_btn").isShown() && view(screen, "lottery_pan_btn").isEnabled()); // the wheel has loaded
            tap(view(screen, "lottery_pan_btn"));
            // A draw stored for lottery 7209 shows that a wheel with only that prize still spins
            // and records the draw.
            waitFor(() -> !server.Backend.store().where("lotteryDraws", d -> d.get("lotteryId").getAsString().equals("7209")).isEmpty());
        } finally {
            // Removes activity 7109 even if the wheel never loaded.
            server.Backend.store().remove("acts", "actId", "7109");
        }
    }

    /**
     * Reads a shape drawable's fill as the default colour of its colour state list; any other
     * drawable class makes the cast throw ClassCastException.
     */
    private static int color(android.graphics.drawable.Drawable d) {
        return ((android.graphics.drawable.GradientDrawable) d).getColor().getDefaultColor();
    }

    @Test
    public void openingAnActivityCountsAReadAndItsLikeCountsOneLike() {
        // act is the stored record itself, so its counts can be read before the screen opens and
        // watched afterwards.
        JsonObject act = server.Backend.store().find("acts", "actId", "7101");
        int reads = act.get("readCount").getAsInt();
        WelraTiaDetailActivity screen = start(WelraTiaDetailActivity.class,
                new Intent("com.ganglian.uhome.action.ACT_MANAGE_DETAIL").putExtra("extra_data1", "7101"));
        waitForText(screen, "报名后凭邀请码到场领取礼品。");
        // Opening the activity adds exactly one read; for example, a stored 12 becomes 13.
        waitFor(() -> act.get("readCount").getAsInt() == reads + 1);
        // Likes start at 0, and one tap makes 1 both on the screen and in the store.
        assertEquals(0, act.get("praiseCount").getAsInt());
        tap(view(screen, "praise_lay")); // 赞
        waitForText(screen, "1人点赞");
        assertEquals(1, act.get("praiseCount").getAsInt());
    }

    @Test
    public void mineJoinListsTheActivitiesTheUserTookPartIn() {
        JsonObject sign = new JsonObject();
        sign.addProperty("userId", userId());
        sign.addProperty("actId", "7103");
        sign.addProperty("day", "2024-06-01");
        // One sign row for activity 7103 makes the daily check-in appear among the activities the
        // user took part in.
        server.Backend.store().add("signs", sign);
        MineJoinActivity screen = start(MineJoinActivity.class, new Intent());
        waitForText(screen, "每日签到");
    }

    @Test
    public void aLotteryChanceLetsTheUserBreakAnEggAndRecordsTheDraw() {
        TouchLotteryActivity screen = lotteryScreen();
        tap(view(screen, "lottery_egg02"));
        waitFor(() -> !myDraws().isEmpty());
    }

    @Test
    public void withNoDrawsLeftTheEggTellsSoAndNothingIsDrawn() {
        // The loop tops the count up to three, so it also works when draws were already recorded
        // before this test.
        while (myDraws().size() < 3) { // the lottery's three free draws are used up
            JsonObject d = new JsonObject();
            d.addProperty("lotteryId", "7201");
            d.addProperty("userId", userId());
            d.addProperty("lotteryTime", 0);
            d.addProperty("prizeName", "");
            server.Backend.store().add("lotteryDraws", d);
        }
        TouchLotteryActivity screen = lotteryScreen();
        tap(view(screen, "lottery_egg02"));
        // With no draws left, the egg shows a toast instead of drawing, and the count stays at 3.
        waitForToast("您的抽奖次数已用完");
        assertEquals(3, myDraws().size());
    }

    @Test
    public void aPhoneCreditWonIsListedFromTheLotteryAndClaimedWithANumber() throws Exception {
        JsonObject won = new JsonObject();
        // The prize record's fields are strings. Prize type 1 with send status 0 is a phone credit
        // not yet sent, the case that asks for a number.
        for (String[] kv : new String[][]{{"userId", userId()}, {"actId", "7102"}, {"actName", "砸金蛋"}, {"prizeName", "5元话费"},
                {"prizeType", "1"}, {"sendStatus", "0"}}) {
            won.addProperty(kv[0], kv[1]);
        }
        // The win time is stored in seconds, not milliseconds.
        won.addProperty("winnerTime", System.currentTimeMillis() / 1000);
        won.addProperty("isInvalid", 0);
        // add returns the stored record with its new id, which is copied into winnerId as well.
        server.Backend.store().add("winnerRecords", won).add("winnerId", won.get("id"));
        TouchLotteryActivity lottery = lotteryScreen();
        tap(view(lottery, "to_record"));
        Activity list = follow(nextStarted(lottery));
        waitForText(list, "5元话费");
        tap(withText(list, "5元话费"));
        Activity detail = follow(nextStarted(list));
        waitFor(() -> view(detail, "phoneNumber").isShown());
        type(detail, "phoneNumber", "13800000009");
        tap(view(detail, "submitPhoneNum"));
        tap(dialogView("dialog_back")); // 确定, which submits (onBack), as in the other number dialogs
        // won is the stored record, so the claim shows as rechargeTel being set to the typed
        // number.
        waitFor(() -> won.has("rechargeTel") && "13800000009".equals(won.get("rechargeTel").getAsString()));
    }

    @Test
    public void aPrizeWonShowsWhenItLapses() throws Exception {
        TouchLotteryActivity lottery = lotteryScreen();
        tap(view(lottery, "to_record"));
        Activity list = follow(nextStarted(lottery));
        // This prize comes from the seeded records; it is not the one the previous test adds.
        waitForText(list, "话费5元");
        tap(withText(list, "话费5元"));
        Activity detail = follow(nextStarted(list));
        waitForText(detail, "2033-05-18"); // 失效时间 (shown for 话费, not 积分): the lottery's end
    }

    /** The lottery screen for the chance the push delivered (LotteryCache holds the pushed chances). */
    private static TouchLotteryActivity lotteryScreen() {
        // The cache takes a JSON array of pushed chances. Here it is one chance for activity 7102
        // and lottery 7201, of type 1, for the signed-in user.
        app.localstore.LotteryCache.getInstance().setLotteryList("[{\"actId\":\"7102\",\"lotteryId\":\"7201\",\"lotteryType\":\"1\","
                + "\"triggerEventId\":\"1\",\"msgType\":\"1\",\"userId\":\"" + userId() + "\"}]");
        TouchLotteryActivity screen = start(TouchLotteryActivity.class, new Intent("com.ganglian.uhome.action.ACT_TOUCH_LOTTERY"));
        // The touch layout becomes visible once the screen has read the chance, and only then can
        // the egg be tapped.
        waitFor(() -> view(screen, "touch_layout").getVisibility() == android.view.View.VISIBLE);
        return screen;
    }

    private static java.util.List<JsonObject> myDraws() {
        // Draws are matched on both lottery 7201 and this user, so draws by others or in other
        // lotteries are not counted.
        return server.Backend.store().where("lotteryDraws", d -> d.get("lotteryId").getAsString().equals("7201")
                && d.get("userId").getAsString().equals(userId()));
    }

    @Test
    public void taskPopUpShowsTheTaskGroupAndItsChildTasks() {
        // The push payload is the JSON text in extra_data1. Its mainTaskId 901 makes the pop-up
        // load that group and its child tasks.
        TaskMessagePopWindowActivity screen = start(TaskMessagePopWindowActivity.class, new Intent("com.ganglian.uhome.action.TASK_HNNDLE_POP")
                .putExtra("extra_data1", "{\"state\":\"0\",\"title\":\"任务进度\",\"content\":\"继续加油\",\"mainTaskId\":\"901\",\"lotteryCount\":\"0\"}"));
        waitForText(screen, "新手闯关");
        waitForText(screen, "完善个人资料");
    }

    @Test
    public void aSecondTaskMessageToTheOpenPopUpShowsThatMessage() {
        Intent first = new Intent("com.ganglian.uhome.action.TASK_HNNDLE_POP").setClassName(org.robolectric.RuntimeEnvironment.getApplication(), TaskMessagePopWindowActivity.class.getName())
                .putExtra("extra_data1", "{\"state\":\"0\",\"title\":\"任务进度\",\"content\":\"继续加油\",\"mainTaskId\":\"901\",\"lotteryCount\":\"0\"}");
        // A controller keeps the same pop-up instance, so the second message can be delivered to
        // it with newIntent.
        org.robolectric.android.controller.ActivityController<TaskMessagePopWindowActivity> pop = org.robolectric.Robolectric.buildActivity(TaskMessagePopWindowActivity.class, first).setup();
        waitForText(pop.get(), "任务进度");
        pop.newIntent(new Intent("com.ganglian.uhome.action.TASK_HNNDLE_POP")
                .putExtra("extra_data1", "{\"state\":\"0\",\"title\":\"新任务到了\",\"content\":\"去看看\",\"mainTaskId\":\"901\",\"lotteryCount\":\"0\"}"));
        waitForText(pop.get(), "新任务到了"); // the new message, not the first one again
    }

    @Test
    public void aDoneTaskWhosePushHasAnEmptyLotteryCountLeadsOnToTheNextTask() {
        // Adds a completed group 908 with no child tasks for this user; the push below names it
        // and carries an empty lotteryCount string.
        server.Backend.store().add("cmsTasks", server.Backend.Json.obj("exampleId", 908, "mainTaskId", 908, "userId", userId(),
                "mainTaskTopic", "闯关完成", "mainTaskRule", "", "endTime", 2000000000, "whetherComplete", 1, "childTaskCount", 0));
        try {
            TaskMessagePopWindowActivity screen = start(TaskMessagePopWindowActivity.class, new Intent("com.ganglian.uhome.action.TASK_HNNDLE_POP")
                    .putExtra("extra_data1", "{\"state\":\"0\",\"title\":\"任务完成\",\"content\":\"\",\"mainTaskId\":\"908\",\"lotteryCount\":\"\"}"));
            waitFor(() -> view(screen, "task_pop_action_btn").isShown());
            // A one-element array lets the lambda hand the started intent out to the assertion.
            Intent[] next = new Intent[1];
            waitFor(() -> { // 继续闯关 opens the next task once it has loaded
                // The tap is repeated inside the wait, because the button starts nothing until the
                // next task has loaded; each try checks for a started activity.
                tap(view(screen, "task_pop_action_btn"));
                return (next[0] = shadowOf(screen).getNextStartedActivity()) != null;
            });
            // The next task opens on the check-in detail action.
            assertEquals("com.ganglian.uhome.action.ACT_MANAGE_SGIN_DETAIL", next[0].getAction());
        } finally {
            // Removes group 908 even if the button never led anywhere.
            server.Backend.store().remove("cmsTasks", "exampleId", "908");
        }
    }

    @Test
    public void aCommentOnAnActivityIsStoredListedAndOpens() throws Exception {
        WelraTiaDetailActivity screen = start(WelraTiaDetailActivity.class,
                new Intent("com.ganglian.uhome.action.ACT_MANAGE_DETAIL").putExtra("extra_data1", "7101"));
        waitForText(screen, "报名后凭邀请码到场领取礼品。");
        tap(view(screen, "comment_lay"));
        ((EditText) inPopup("content_input")).setText("需要自带糯米吗？");
        tap(inPopup("content_send"));
        // The comment is stored as a post once it is sent; its linkUrl is the activity id 7101.
        waitFor(() -> server.Backend.store().find("posts", "content", "需要自带糯米吗？") != null);
        assertEquals("7101", server.Backend.store().find("posts", "content", "需要自带糯米吗？").get("linkUrl").getAsString());
        waitForText(screen, "需要自带糯米吗？");
        // Tapping the listed comment opens its detail, which shows the same text.
        tap(withText(screen, "需要自带糯米吗？"));
        android.app.Activity detail = follow(nextStarted(screen));
        waitForText(detail, "需要自带糯米吗？");
    }

    @Test
    public void joiningAPhotoActivityOpensTheUploadAndStoresThePhotoPost() throws Exception {
        WelraTiaDetailActivity screen = start(WelraTiaDetailActivity.class,
                new Intent("com.ganglian.uhome.action.ACT_MANAGE_DETAIL").putExtra("extra_data1", "7104"));
        waitForText(screen, "上传照片参与评选。");
        tap(view(screen, "join_act_tv"));
        android.app.Activity upload = follow(nextStarted(screen));
        type(upload, "upload_et", "我家包的肉粽");
        // The plus cell opens a popup, and its album entry starts a picker for a result.
        tap(withText(upload, "+"));
        tap(inPopup("album_tv"));
        // The picker's intent is kept, because the album result has to be delivered against it.
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        java.io.File photo = java.io.File.createTempFile("zongzi", ".png");
        // The decoded bytes are written to a temporary .png file, which is returned as the album's
        // choice.
        java.nio.file.Files.write(photo.toPath(), java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        // The album answers with select_iv_list holding the file's path.
        shadowOf(upload).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_iv_list", new java.util.ArrayList<>(java.util.List.of(photo.getPath()))));
        tap(view(upload, "RButton"));
        waitFor(() -> server.Backend.store().find("posts", "content", "我家包的肉粽") != null);
        JsonObject post = server.Backend.store().find("posts", "content", "我家包的肉粽");
        assertEquals("7104", post.get("linkUrl").getAsString());
        // quizPic must point under upload/, showing that the photo went through the upload; the
        // message prints the actual value.
        org.junit.Assert.assertTrue(post.get("quizPic").getAsString(), post.get("quizPic").getAsString().contains("upload/"));
        // The screen's own-uploads entry lists the new photo post.
        tap(view(screen, "mine_upload")); // 我的上传
        android.app.Activity mine = follow(nextStarted(screen));
        waitForText(mine, "我家包的肉粽");
    }

    @Test
    public void anAnswerToAnActivityCommentIsStoredAndListed() throws InterruptedException {
        JsonObject quiz = new JsonObject();
        quiz.addProperty("userId", "10002");
        quiz.addProperty("content", "包粽子要带材料吗？");
        quiz.addProperty("objType", "2");
        quiz.addProperty("time", System.currentTimeMillis());
        // A question post by user 10002 with objType 2; the store gives it the id that the detail
        // screen takes.
        server.Backend.store().add("posts", quiz);
        CommentDetailActivity screen = start(CommentDetailActivity.class, new Intent().putExtra("extra_data1", quiz.get("id").getAsString()));
        waitForText(screen, "包粽子要带材料吗？");
        tap(view(screen, "comment_input_view"));
        ((EditText) inPopup("content_input")).setText("   ");
        // Sending only blanks is refused before anything reaches the store.
        tap(inPopup("content_send"));
        waitForToast("请输入评论内容"); // blank: nothing sent
        // No comment is stored under the post's id for the blank send.
        assertEquals(0, server.Backend.store().where("comments", "objId", quiz.get("id").getAsString()).size());
        Thread.sleep(1100); // ToastUtil and ClickThrottle let one toast/tap through a second (wall clock)
        ((EditText) inPopup("content_input")).setText("现场都准备好了");
        // The second send is made after the pause, so it is not swallowed as a repeat tap.
        tap(inPopup("content_send"));
        waitForText(screen, "现场都准备好了");
        JsonObject answer = server.Backend.store().find("comments", "content", "现场都准备好了");
        // The stored answer carries the signed-in user and, as objId, the id of the post it
        // answers.
        assertEquals(userId(), answer.get("userId").getAsString());
        assertEquals(quiz.get("id").getAsString(), answer.get("objId").getAsString());
    }
}
