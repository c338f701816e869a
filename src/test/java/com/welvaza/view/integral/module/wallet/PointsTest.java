package com.welvaza.view.integral.module.wallet;

import static com.welvaza.view.business.KTestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import cn.raltero.uhome.R;
import com.google.gson.JsonObject;
import com.welvaza.view.integral.module.wallet.ui.ChooseCouponActivity;
import com.welvaza.view.integral.module.wallet.ui.ExchangeConfirmActivity;
import com.welvaza.view.integral.module.wallet.ui.ExchangeSuccessActivity;
import com.welvaza.view.integral.module.wallet.ui.IntegralNoticeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Points: the notices of the ledger, choosing a coupon for an order, exchanging points for a product. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PointsTest {

    @Test
    public void noticesListTheLedger() {
        signIn();
        IntegralNoticeActivity screen = start(IntegralNoticeActivity.class, new Intent());
        waitForText(screen, "新用户奖励 +60积分");
    }

    @Test
    public void orderScreenChoosesACouponOfItsProvider() {
        signIn();
        ChooseCouponActivity screen = start(ChooseCouponActivity.class,
                new Intent("com.ganglian.uhome.action.COUPON").putExtra("serviceProvider", "5002"));
        waitForText(screen, "洗衣代金券");
    }

    @Test
    public void exchangesPointsForAProductDeliveredToTheDefaultAddress() {
        signIn();
        ExchangeConfirmActivity screen = start(ExchangeConfirmActivity.class,
                new Intent("com.ganglian.uhome.action.MEMBERPOINTS_EXCHANGE_CONFIRM").putExtra("goodsId", "9101"));
        waitForText(screen, "抽纸一提");
        tap(screen.findViewById(R.id.submit));
        waitFor(screen::isFinishing);
        Intent success = nextStarted(screen);
        assertEquals(ExchangeSuccessActivity.class.getName(), success.getComponent().getClassName());
        JsonObject order = server.Backend.store().find("integralOrders", "productId", "9101");
        assertNotNull(order);
        assertEquals("4001", order.get("addressId").getAsString());

        ExchangeSuccessActivity done = start(ExchangeSuccessActivity.class, success);
        waitForText(done, "兑换成功");
    }
}
