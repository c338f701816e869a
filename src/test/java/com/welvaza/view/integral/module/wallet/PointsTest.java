/*
 * Robolectric tests of the wallet's points screens, run in a 360 by 1600 dp window against the
 * test backend. Each test signs in, starts one screen with an Intent that carries the extras it
 * reads, and waits for text drawn from the backend's records. It then taps views found by their id
 * names. Results are checked on the screen (result code, toasts, the next started Intent) and in
 * the backend store. A successful exchange leaves an integralOrders record there; a refused one
 * leaves none.
 */
package com.welvaza.view.integral.module.wallet;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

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

    /**
     * Passes once the notice screen lists the new-user reward line from the signed-in resident's
     * points records. The plain Intent carries no extras.
     */
    @Test
    public void noticesListTheLedger() throws Exception {
        signIn();
        IntegralNoticeActivity screen = start(IntegralNoticeActivity.class, new Intent());
        waitForText(screen, "新用户奖励 +60积分");
    }

    /**
     * The serviceProvider extra selects whose coupons are listed. Tapping the coupon must end the
     * screen with a result and put the chosen card under card_info.
     */
    @Test
    public void orderScreenChoosesACouponOfItsProvider() throws Exception {
        signIn();
        ChooseCouponActivity screen = start(ChooseCouponActivity.class,
                new Intent("com.ganglian.uhome.action.COUPON").putExtra("serviceProvider", "5002"));
        waitForText(screen, "洗衣代金券");
        tap(withText(screen, "洗衣代金券"));
        // Without a selection the result code would stay at Activity.RESULT_CANCELED, so RESULT_OK
        // shows the tap reached the selection path.
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(screen).getResultCode());
        assertNotNull(org.robolectric.Shadows.shadowOf(screen).getResultIntent().getSerializableExtra("card_info"));
    }

    /**
     * The test never picks an address, so the stored order's addressId of 4001 must come from the
     * resident's default address.
     */
    @Test
    public void exchangesPointsForAProductDeliveredToTheDefaultAddress() throws Exception {
        signIn();
        ExchangeConfirmActivity screen = start(ExchangeConfirmActivity.class,
                new Intent("com.ganglian.uhome.action.MEMBERPOINTS_EXCHANGE_CONFIRM").putExtra("goodsId", "9101"));
        waitForText(screen, "抽纸一提");
        tap(view(screen, "submit"));
        // The submit's reply arrives after the tap, so the checks wait for the screen to finish
        // before reading the next Intent.
        waitFor(screen::isFinishing);
        Intent success = nextStarted(screen);
        assertEquals(ExchangeSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The goodsId extra comes back as productId on the stored order.
        JsonObject order = server.Backend.store().find("integralOrders", "productId", "9101");
        assertNotNull(order);
        assertEquals("4001", order.get("addressId").getAsString());

        // Starting the success screen with the exact Intent the confirm screen built proves its
        // extras are enough to render it.
        ExchangeSuccessActivity done = start(ExchangeSuccessActivity.class, success);
        waitForText(done, "兑换成功");
    }

    /**
     * Two refusals. Raising an item's quantity past the balance is refused at once and the count
     * stays at 1. A phone top-up the balance cannot cover is refused and no order is written.
     */
    @Test
    public void exchangesBeyondTheBalanceAreRefused() throws Exception {
        signIn();
        ExchangeConfirmActivity tissues = start(ExchangeConfirmActivity.class,
                new Intent("com.ganglian.uhome.action.MEMBERPOINTS_EXCHANGE_CONFIRM").putExtra("goodsId", "9101"));
        waitForText(tissues, "抽纸一提");
        tap(view(tissues, "num_add"));
        waitForToast("积分不足");
        assertEquals("1", ((android.widget.TextView) view(tissues, "goods_num")).getText().toString());
        // Clearing the recorded toasts means the second waitForToast can only match a toast raised
        // by the second screen.
        org.robolectric.shadows.ShadowToast.reset();
        toastGap();

        ExchangeConfirmActivity screen = start(ExchangeConfirmActivity.class,
                new Intent("com.ganglian.uhome.action.MEMBERPOINTS_EXCHANGE_CONFIRM").putExtra("goodsId", "9102"));
        waitForText(screen, "话费10元");
        // The top-up reads the number to charge from exchange_num.
        type(screen, "exchange_num", "13800000001");
        tap(view(screen, "submit"));
        waitForToast("积分不足");
        // The refusal must come before any order is stored.
        assertNull(server.Backend.store().find("integralOrders", "productId", "9102"));
    }
}
