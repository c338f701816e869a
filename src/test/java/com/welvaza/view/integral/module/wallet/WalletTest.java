package com.welvaza.view.integral.module.wallet;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welvaza.baselib.utils.NumberFormatUtil;
import com.welvaza.baselib.view.redpacket.OpenRedPacketDialog;
import com.welvaza.view.integral.module.wallet.ui.WalletMainActivity;
import com.welvaza.view.must.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** 我的钱包 (H5 page MY_POINT with its balanceType): red bags (3, amounts in fen) and points (5) from the resident's records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class WalletTest {

    @Test
    public void redBagsAddUpToTheSmallChange() throws Exception {
        signIn();
        WalletMainActivity screen = start(WalletMainActivity.class,
                new Intent("com.ganglian.uhome.action.MEMBERPOINTS_WALLET_MAIN").putExtra("balancetype", "3"));
        waitForText(screen, NumberFormatUtil.formatYuan("800"));
        assertEquals(NumberFormatUtil.formatYuan("800"), ((TextView) view(screen, "nums")).getText().toString());
        waitForText(screen, "签到红包"); // each red bag is listed
    }

    @Test
    public void aFriendsPointsRedPacketOpensThePointsWalletWithTheLedgersBalance() throws Exception {
        signIn();
        int balance = 0;
        for (JsonObject line : server.Backend.store().where("coinLog", "userId", "10001")) {
            balance += line.get("xcc").getAsInt();
        }
        // the main screen's red packet (a friend signed up, 20积分): 打开红包, 立即查看 (no menu item hands the wallet its type)
        MainActivity main = start(MainActivity.class, new Intent("com.ganglian.uhome.action.MAIN"));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OpenRedPacketDialog);
        tap(dialogView("btn_open"));
        tap(dialogView("btn_use"));
        WalletMainActivity screen = follow(nextStarted(main));
        waitForText(screen, NumberFormatUtil.formatThousandsString(String.valueOf(balance)));
        waitForText(screen, "今日获得");
        waitForText(screen, "昨日获得");
    }
}
