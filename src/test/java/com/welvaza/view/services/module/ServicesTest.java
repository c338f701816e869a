/*
 * Checks the community service screens against the backend store after signing in, on a tall
 * screen so long lists are laid out. Screens are opened directly or by their actions and checked
 * by visible text, by Intent extras, or by fields in the store. Tests that need other data change
 * the shared store in place and undo the change in finally, so later tests see the records as they
 * were.
 */
package com.welvaza.view.services.module;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.welvaza.view.services.module.hotline.ui.ServiceHotlineActivityV2;
import com.welvaza.view.services.module.hotline.ui.ServiceHotlineActivityYKH;
import com.welvaza.view.services.module.page.ui.PagesHomeActivity;
import com.welvaza.view.services.module.page.ui.PagesListActivity;
import com.welvaza.view.services.module.praise.ui.GoodPraiseActitvity;
import com.welvaza.view.services.module.telsara.ui.EmployeeDetailActivity;
import com.welvaza.view.services.module.telsara.ui.EmployeeListActivity;
import com.welvaza.view.services.module.telsara.ui.TelsaraListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.Backend;

/** 物业热线, 便民黄页, 优秀员工 and 表扬: the community's numbers, phone book, staff and praise. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ServicesTest {

    @Test
    public void hotlineShowsTheStewardAndThePropertyCentre() throws Exception {
        signIn();
        ServiceHotlineActivityV2 hotline = start(ServiceHotlineActivityV2.class, new Intent());
        waitForText(hotline, "陈管家");
        waitForText(hotline, "0755-26000001");
    }

    @Test
    public void hotlineYkhShowsThePropertyCentre() throws Exception {
        signIn();
        ServiceHotlineActivityYKH hotline = start(ServiceHotlineActivityYKH.class, new Intent());
        waitForText(hotline, "0755-26000001");
    }

    @Test
    public void hotlineYkhWithoutAnyNumberShowsTheEmptyPage() throws Exception {
        signIn();
        // Blanking the community phone and removing its steward leaves the YKH screen no number to
        // show.
        com.google.gson.JsonObject community = Backend.store().find("communities", "communityId", "1001");
        String tel = community.get("tel").getAsString();
        com.google.gson.JsonObject steward = Backend.store().find("stewards", "communityId", "1001");
        community.addProperty("tel", "");
        // The steward object is kept so finally can add it back; it returns at the end of the
        // list, not at its old position.
        Backend.store().list("stewards").remove(steward);
        try {
            ServiceHotlineActivityYKH hotline = start(ServiceHotlineActivityYKH.class, new Intent());
            waitFor(() -> view(hotline, "empty_layout").getVisibility() == android.view.View.VISIBLE);
        } finally {
            community.addProperty("tel", tel);
            Backend.store().list("stewards").add(steward);
        }
    }

    @Test
    public void phoneBookListsCategoriesAndTheirNumbers() throws Exception {
        signIn();
        PagesHomeActivity pages = start(PagesHomeActivity.class, new Intent("com.ganglian.uhome.action.PAGE"));
        waitForText(pages, "阳光开锁"); // in common use
        waitForText(pages, "家电维修");
        tap(pages, "家电维修");
        Intent opened = nextStarted(pages);
        // The category travels as categoryName, the extra that PagesListActivity is also started
        // with in the next test.
        assertEquals("家电维修", opened.getStringExtra("categoryName"));
        PagesListActivity list = follow(opened);
        waitForText(list, "快修家电");
        tap(list, "快修家电");
        confirm(); // 呼叫
        // ACTION_CALL needs the CALL_PHONE permission, so the grant must be given before the call
        // Intent is fired.
        answerPermissions(list, true);
        Intent call = nextStarted(list);
        assertEquals("android.intent.action.CALL", call.getAction());
        // The number is sent as a tel: URI with its dash kept.
        assertEquals("tel:0755-26004444", call.getDataString());
    }

    @Test
    public void phoneBookOpenedAgainListsEachNumberOnce() throws Exception {
        signIn();
        waitForText(start(PagesHomeActivity.class, new Intent("com.ganglian.uhome.action.PAGE")), "家电维修");
        // The phone-book home is opened twice before the list, to show that a second load does not
        // make a number appear more than once.
        waitForText(start(PagesHomeActivity.class, new Intent("com.ganglian.uhome.action.PAGE")), "家电维修");
        PagesListActivity list = start(PagesListActivity.class, intent("categoryName", "家电维修"));
        waitForText(list, "快修家电");
        // split with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // number of occurrences: one occurrence gives two pieces, a doubled entry three.
        assertEquals(1, shown(list).split("快修家电", -1).length - 1);
    }

    @Test
    public void staffOfTheMonthIsShownAndPraisedOnce() throws Exception {
        signIn();
        TelsaraListActivity staff = start(TelsaraListActivity.class, new Intent("com.ganglian.uhome.action.GOODSTAFF"));
        waitForText(staff, "刘师傅");
        tap(staff, "刘师傅");
        EmployeeDetailActivity detail = follow(nextStarted(staff));
        waitForText(detail, "赞(3)");
        tap(detail, "赞(3)");
        // The like count rises from 3 to 4, and the label changes to 已赞 after one tap.
        waitForText(detail, "已赞(4)");
        // The new count is also saved on the first employee of the first activity in
        // empeeActivities.
        assertEquals(4, Backend.store().list("empeeActivities").get(0).getAsJsonObject().getAsJsonArray("empeeList")
                .get(0).getAsJsonObject().get("likeNum").getAsInt());
    }

    @Test
    public void anActivitysStaffListOpensAnEmployee() throws Exception {
        signIn();
        // deepCopy keeps the added activity's employees apart from the first activity's; only the
        // id and name differ.
        com.google.gson.JsonObject may = Backend.store().list("empeeActivities").get(0).getAsJsonObject().deepCopy();
        may.addProperty("activityId", 2);
        may.addProperty("activityName", "五月之星");
        Backend.store().list("empeeActivities").add(may); // a second activity: the list shows each activity's row
        try {
            TelsaraListActivity staff = start(TelsaraListActivity.class, new Intent("com.ganglian.uhome.action.GOODSTAFF"));
            waitForText(staff, "五月之星");
            tap(staff, "五月之星");
            EmployeeListActivity list = follow(nextStarted(staff));
            waitForText(list, "维修工");
            tap(list, "刘师傅");
            EmployeeDetailActivity detail = follow(nextStarted(list));
            waitForText(detail, "全月零投诉");
        } finally {
            // Removed in finally so later tests see the activity list as it was.
            Backend.store().list("empeeActivities").remove(may);
        }
    }

    @Test
    public void praiseListShowsTheResidentsPraise() throws Exception {
        signIn();
        // a five-star evaluation of a repair posts this praise (HandlerServiceOrderActivity.publishQuiz)
        Backend.store().add("posts", Backend.Json.obj("quizId", "990001", "userId", userId(), "objType", "11", "quizTypeId", "10010",
                "title", "物业服务", "content", "给予社区物业服务中心【五星好评】一次", "communityId", "1001", "picture", new com.google.gson.JsonArray(),
                "time", System.currentTimeMillis(), "praiseCount", 0, "commentCount", 0, "browseCount", 0));
        GoodPraiseActitvity praise = start(GoodPraiseActitvity.class, new Intent());
        // The screen must show the post's content, which contains 五星好评.
        waitForText(praise, "五星好评");
    }
}
