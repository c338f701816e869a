package com.welvaza.view.integral.module.shareapp;

import static com.welvaza.view.business.KTestKit.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import cn.raltero.uhome.R;
import com.welvaza.view.integral.module.shareapp.ui.RechargeActivity;
import com.welvaza.view.integral.module.shareapp.ui.RulesActivity;
import com.welvaza.view.integral.module.shareapp.ui.ShareAppDetailActivity;
import com.welvaza.view.integral.module.shareapp.ui.ShareAppMainAcitivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 邀请好友: the invitation page with its rules, the list of friends invited, and claiming a phone-credit prize. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ShareAppTest {

    @Test
    public void invitationPageShowsRulesAndOpensAllRules() {
        signIn();
        ShareAppMainAcitivity screen = start(ShareAppMainAcitivity.class, new Intent("com.ganglian.uhome.action.SHARE_APP_MAIN"));
        waitForText(screen, "邀请1位好友注册得5元红包");
        tap(screen.findViewById(R.id.read_more));
        Intent rules = nextStarted(screen);
        assertEquals(RulesActivity.class.getName(), rules.getComponent().getClassName());
        RulesActivity all = start(RulesActivity.class, rules);
        waitForText(all, "奖励7个工作日内到账");
    }

    @Test
    public void invitedFriendsAreListed() {
        signIn();
        ShareAppDetailActivity screen = start(ShareAppDetailActivity.class, new Intent("com.ganglian.uhome.action.SHARE_APP_DETAIL"));
        waitForText(screen, "李四");
    }

    @Test
    public void claimsThePhoneCreditOfAPrize() {
        signIn();
        RechargeActivity screen = start(RechargeActivity.class,
                new Intent("com.ganglian.uhome.action.RECHARGE").putExtra("winId", "W1"));
        type(screen, R.id.input_phonenum, "13800000009");
        tap(screen.findViewById(R.id.submit_phonenum));
        tapInDialog(R.id.dialog_back);
        waitFor(() -> "13800000009".equals(server.Backend.Json.str(
                server.Backend.store().find("shareRecords", "winId", "W1"), "chargePhone")));
    }
}
