package com.welvaza.view.integral.module.wallet;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welvaza.baselib.utils.NumberFormatUtil;
import com.welvaza.view.integral.module.wallet.ui.WalletMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
    public void pointsShowTheBalanceFromTheLedger() throws Exception {
        signIn();
        int balance = 0;
        for (JsonObject line : server.Backend.store().where("coinLog", "userId", "10001")) {
            balance += line.get("xcc").getAsInt();
        }
        WalletMainActivity screen = start(WalletMainActivity.class,
                new Intent("com.ganglian.uhome.action.MEMBERPOINTS_WALLET_MAIN").putExtra("balancetype", "5"));
        waitForText(screen, NumberFormatUtil.formatThousandsString(String.valueOf(balance)));
    }
}
