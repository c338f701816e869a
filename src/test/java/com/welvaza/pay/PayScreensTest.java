/*
 * Covers the pay-method screen for a work order's fee and the success screens that a paid order
 * leads to. Each test builds the screen's intent directly and taps a control by id or label. It
 * then checks either the backend store's payOrders and signedPays records, or the action and
 * extras of the next activity the screen started. The bill-merge test hands the signature pad's
 * result back to the pay screen by hand with receiveResult, since the pad is started separately
 * from the screen that asked for it.
 */
package com.welvaza.pay;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;

import com.welvaza.baselib.mp.house.model.HouseInfo;
import com.welvaza.baselib.mp.pay.enums.PayForModels;
import com.welvaza.view.must.common.signature.SignatureViewActivity;
import com.welvaza.view.must.pay.commonpay.CommonPaySuccessActivity;
import com.welvaza.view.must.pay.monthcardpay.NewPayOkActivity;
import com.welvaza.view.must.pay.oderspay.PayResultActivity;
import com.welvaza.view.must.pay.servicepaymethod.ServiceOrderPayMethodActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pay screens around the pay-method screen: a work order's fee, and the screens a paid order leads on to. */
@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {

    @Before
    public void signedIn() throws Exception {
        signIn();
    }

    @Test
    public void workOrderFeeMakesAnUnpaidPaymentOrder() {
        ServiceOrderPayMethodActivity screen = start(ServiceOrderPayMethodActivity.class,
                intent("extra_data1", "W7001", "extra_data2", "1001", "extra_data3", "T1", "extra_data4", "35.00"));
        waitForText(screen, "使用微信支付");
        // Counting first lets the check hold even if seed data or earlier steps left orders for
        // W7001; the new order is the one at index before.
        int before = server.Backend.store().where("payOrders", "refId", "W7001").size();
        tap(screen, "使用微信支付");
        waitFor(() -> server.Backend.store().where("payOrders", "refId", "W7001").size() == before + 1);
        // The order is only created here; nothing confirms a payment, so its status stays unpaid.
        assertEquals("unpaid", server.Backend.store().where("payOrders", "refId", "W7001").get(before).get("status").getAsString());
    }

    @Test
    public void workOrderFeeSignedOntoThePropertyBill() throws Exception {
        ServiceOrderPayMethodActivity screen = start(ServiceOrderPayMethodActivity.class,
                intent("extra_data1", "W7001", "extra_data2", "1001", "extra_data3", "T1", "extra_data4", "35.00"));
        waitForText(screen, "账单合并");
        tap(screen, "账单合并");
        tap(screen, "使用账单合并");
        // The pay screen asks for a signature; its intent is kept, because the pad's result must
        // later be delivered against it.
        Intent sign = nextStarted(screen);
        SignatureViewActivity pad = start(SignatureViewActivity.class, new Intent(sign));
        // Down, move and up make one stroke. The point is 10 + action × 20: ACTION_DOWN (0) gives
        // 10,10, ACTION_MOVE (2) gives 50,50 and ACTION_UP (1) gives 30,30.
        for (int a : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            view(pad, "signature").dispatchTouchEvent(MotionEvent.obtain(0, 0, a, 10 + a * 20, 10 + a * 20, 0));
        }
        tap(view(pad, "submit"));
        // The pad must have finished and set its result before that result can be passed back.
        waitFor(pad::isFinishing);
        // Delivers the pad's result intent to the pay screen as RESULT_OK, the same as returning
        // from the pad.
        shadowOf(screen).receiveResult(sign, Activity.RESULT_OK, shadowOf(pad).getResultIntent());
        assertEquals("com.ganglian.uhome.action.SERVICE_ORDER_PAY_SUCCESS", nextStarted(screen).getAction());
        // The track id from the pay intent is stored on the signed payment for work order W7001.
        assertEquals("T1", server.Backend.store().find("signedPays", "serviceOrderId", "W7001").get("trackId").getAsString());
    }

    @Test
    public void paidBillLeadsToTheHousesRecords() {
        HouseInfo house = app.userdata.UserDataStore.getInstance().getOwnerHouseList().get(0);
        // The house travels as extra_data1, and "form" tells the success screen that the payment
        // was for bills.
        Intent paid = new Intent("com.ganglian.uhome.action.BILLS_PAY_SUCCESS").putExtra("extra_data1", house)
                .putExtra("form", PayForModels.BILLS.getValue());
        CommonPaySuccessActivity screen = start(CommonPaySuccessActivity.class, paid);
        // A height above zero means the title was laid out, not only present in the view tree.
        org.junit.Assert.assertTrue(withText(screen, "缴费成功").getHeight() > 0); // the title shows on the screen
        tap(view(screen, "return_detail"));
        Intent records = nextStarted(screen);
        assertEquals("com.ganglian.uhome.action.BILL.RECORD", records.getAction());
        // The records screen is opened for the same house the success screen received, matched by
        // houseId.
        assertEquals(house.houseId, ((HouseInfo) records.getSerializableExtra("house_tag")).houseId);
    }

    @Test
    public void paidMonthCardLeadsBackToTheCards() {
        NewPayOkActivity screen = start(NewPayOkActivity.class, new Intent("com.ganglian.uhome.action.MONTH_CARD_PAY_SUCCESS")
                .putExtra("form", PayForModels.MOONCARD.getValue()));
        // The left title button is the way back to the month cards.
        tap(view(screen, "LButton"));
        assertEquals("com.ganglian.uhome.action.MOONCARD", nextStarted(screen).getAction());
    }

    @Test
    public void paidMonthCardShowsThePaymentRecords() throws Exception {
        NewPayOkActivity screen = start(NewPayOkActivity.class, new Intent("com.ganglian.uhome.action.MONTH_CARD_PAY_SUCCESS")
                .putExtra("form", PayForModels.MOONCARD.getValue()));
        tap(screen, "查看缴费记录");
        // The records screen started from here lists the seeded month-card payments, one of which
        // shows 900.00元.
        waitForText(follow(nextStarted(screen)), "900.00元");
    }

    @Test
    public void paidOrderLeadsToItsDetail() {
        PayResultActivity screen = start(PayResultActivity.class, intent("orderID", "O1"));
        tap(view(screen, "check_bill"));
        Intent detail = nextStarted(screen);
        assertEquals("com.ganglian.uhome.action.COMMUNITYBUSS_ORDERS_DETAIL", detail.getAction());
        // The order id given as orderID is passed on unchanged to the order detail.
        assertEquals("O1", detail.getStringExtra("orderID"));
    }
}
