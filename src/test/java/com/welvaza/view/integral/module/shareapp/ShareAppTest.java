/*
 * Walks the invitation and sharing screens under Robolectric with a signed-in resident. The flows
 * covered are the invitation page and its full rules, the invited-friends list, claiming phone
 * credit for a prize, and feedback sent from the recharge screen. Sharing the app from the new
 * share page is also covered. Outcomes are checked on screen text, on started intents, or on
 * backend records in shareRecords, suggestions and coinLog.
 */
package com.welvaza.view.integral.module.shareapp;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.welvaza.baselib.config.ShareChanel;
import com.welvaza.view.integral.module.shareapp.ui.RechargeActivity;
import com.welvaza.view.integral.module.shareapp.ui.RechargeFeedbackActivity;
import com.welvaza.view.integral.module.shareapp.ui.RulesActivity;
import com.welvaza.view.integral.module.shareapp.ui.ShareAppDetailActivity;
import com.welvaza.view.integral.module.shareapp.ui.ShareAppMainAcitivity;
import com.welvaza.view.integral.module.shareappnew.ui.ShareAppNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 邀请好友: the invitation page with its rules, friends invited, claiming a phone-credit prize, feedback; sharing the app earns points. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ShareAppTest {

    @Test
    public void invitationPageShowsRulesAndOpensAllRules() throws Exception {
        signIn();
        ShareAppMainAcitivity screen = start(ShareAppMainAcitivity.class, new Intent("com.ganglian.uhome.action.SHARE_APP_MAIN"));
        waitForText(screen, "邀请1位好友注册得5元红包");
        tap(view(screen, "read_more"));
        // The intent the invitation page started is reused as is to start the rules page for the
        // text check.
        Intent rules = nextStarted(screen);
        assertEquals(RulesActivity.class.getName(), rules.getComponent().getClassName());
        RulesActivity all = start(RulesActivity.class, rules);
        waitForText(all, "奖励7个工作日内到账");
    }

    @Test
    public void invitedFriendsAreListed() throws Exception {
        signIn();
        ShareAppDetailActivity screen = start(ShareAppDetailActivity.class, new Intent("com.ganglian.uhome.action.SHARE_APP_DETAIL"));
        waitForText(screen, "李四");
    }

    @Test
    public void claimsThePhoneCreditOfAPrize() throws Exception {
        signIn();
        RechargeActivity screen = start(RechargeActivity.class,
                new Intent("com.ganglian.uhome.action.RECHARGE").putExtra("winId", "W1"));
        type(screen, "input_phonenum", "13800000009");
        tap(view(screen, "submit_phonenum"));
        tapInDialog("确定"); // the button that submits
        // The phone number reaches the share record only after the dialog submits, so the test
        // polls the store.
        waitFor(() -> "13800000009".equals(server.Backend.Json.str(
                server.Backend.store().find("shareRecords", "winId", "W1"), "chargePhone")));
    }

    @Test
    public void feedbackFromTheRechargeScreenReachesStaff() throws Exception {
        signIn();
        RechargeActivity recharge = start(RechargeActivity.class, new Intent("com.ganglian.uhome.action.RECHARGE").putExtra("winId", "W1"));
        tap(view(recharge, "contact_customer_service"));
        RechargeFeedbackActivity screen = follow(nextStarted(recharge));
        tap(view(screen, "RButton"));
        waitForToast("请输入反馈内容"); // nothing typed: nothing sent
        toastGap();
        type(screen, "suggest_et", "话费三天未到账");
        tap(view(screen, "RButton"));
        waitFor(() -> server.Backend.store().find("suggestions", "context", "话费三天未到账") != null);
        // Feedback sent from the recharge screen is filed with sugType 1040.
        assertEquals("1040", server.Backend.store().find("suggestions", "context", "话费三天未到账").get("sugType").getAsString());
    }

    @Test
    public void sharingTheAppEarnsTheDailySharePoints() throws Exception {
        signIn();
        // Earlier share lines are removed so the wait below can only match a line written by this
        // share.
        for (JsonObject line : server.Backend.store().where("coinLog", "code", "share")) {
            server.Backend.store().list("coinLog").remove(line);
        }
        ShareAppNewActivity screen = start(ShareAppNewActivity.class, new Intent("com.ganglian.uhome.action.SHARE_APP_NEW"));
        tap(view(screen, "share_btn"));
        // The share channel is found in the popup by the tag it carries, the ShareChanel constant.
        tap(popup().findViewWithTag(ShareChanel.SHARE_CHANEL_QQ));
        // The share points show up as a coin log line with code share.
        waitFor(() -> server.Backend.store().find("coinLog", "code", "share") != null);
    }
}
