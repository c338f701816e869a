/*
 * Runs the home-service flows against an in-process test backend. book() drives the order screen
 * and the time picker to create an unpaid order, and pay() starts a payment for it.
 * BillApi.settle, ShopApi.providerConfirm or direct edits to the stored JSON then move the order
 * through its states. Each test signs in first and reads the order back through order(sid).
 * Hand-offs between screens are replayed by hand: nextStarted and follow carry a started intent to
 * the next screen, and receiveResult returns a picked result to its caller. freeHour and fullHour
 * find hour rows by searching the view tree for resource ids.
 */
package com.welvaza.others.module;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.welvaza.others.module.homeservice.ui.AddEvaluateActivity;
import com.welvaza.others.module.homeservice.ui.FirmOrderActivity;
import com.welvaza.others.module.homeservice.ui.HomeServiceConversationActivity;
import com.welvaza.others.module.homeservice.ui.HomeServiceOrderDetailActivity;
import com.welvaza.others.module.homeservice.ui.HomeServiceOrderListActivity;
import com.welvaza.others.module.homeservice.ui.HomeServiceOrderRefundActivity;
import com.welvaza.others.module.homeservice.ui.PayOrderActivity;
import com.welvaza.others.module.homeservice.ui.PayResultActivity;
import com.welvaza.others.module.homeservice.ui.SelectDateTimeActivity;
import com.welvaza.others.module.homeservice.ui.YawpCommentOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.BillApi;
import server.Backend;
import server.ShopApi;

/** 家政服务: book a service at a free hour, pay (settled only by the payment notice), then the order's life. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeServiceTest {

    /** Books 日常保洁 through the order screen and the time picker; returns the new order's id. */
    static String book() throws Exception {
        FirmOrderActivity firm = start(FirmOrderActivity.class, firmIntent());
        waitForText(firm, "日常保洁");
        waitForText(firm, "深圳市南山区阳光花园1栋1单元101");
        tap(view(firm, "serviceTime"));
        // The picker is started for a result, and its request intent is kept so the answer can be
        // matched back to that request.
        Intent pick = nextStarted(firm);
        SelectDateTimeActivity times = follow(pick);
        waitForText(times, "09:00-11:00");
        tap(freeHour(times.getWindow().getDecorView()));
        // Passes the picker's result intent back to the order screen together with the original
        // request intent, which fills in the chosen service time.
        shadowOf(firm).receiveResult(pick, Activity.RESULT_OK, shadowOf(times).getResultIntent());
        tap(view(firm, "submit"));
        Intent pay = nextStarted(firm);
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        // The new order's id arrives on the pay screen's intent as extra_data1, which is how the
        // test learns it.
        return pay.getStringExtra("extra_data1");
    }

    /** 日常保洁 of provider HP1, as the service's page opens the order screen. */
    static Intent firmIntent() {
        Intent i = new Intent("com.ganglian.uhome.action.COMMUNITYBUSS_HOMESERVICE_FIRM_ORDER");
        i.putExtra("extra_data1", "HP1");
        i.putExtra("extra_data2", "S1");
        i.putExtra("extra_data3", "G1");
        return i;
    }

    /** The first hour not marked full (its "status" label hidden), on the day pages built so far. */
    static View freeHour(View v) {
        // Both ids are looked up by name at run time because the layout's id constants are not
        // referenced here.
        int timeId = v.getResources().getIdentifier("time", "id", v.getContext().getPackageName());
        int statusId = v.getResources().getIdentifier("status", "id", v.getContext().getPackageName());
        // A "time" view counts as free when its parent's "status" sibling is not visible, whether
        // that sibling is GONE or INVISIBLE.
        if (v.getId() == timeId && v.getParent() instanceof ViewGroup
                && ((ViewGroup) v.getParent()).findViewById(statusId).getVisibility() != View.VISIBLE) {
            return v;
        }
        if (v instanceof ViewGroup) {
            // The search is depth-first in child order, so the first match on the earliest-built
            // day page wins.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = freeHour(((ViewGroup) v).getChildAt(i));
                if (hit != null) {
                    return hit;
                }
            }
        }
        // Returns null when nothing in this subtree matches.
        return null;
    }

    /** The first hour marked full (its "status" label shown), on the day pages built so far. */
    static View fullHour(View v) {
        int statusId = v.getResources().getIdentifier("status", "id", v.getContext().getPackageName());
        // Unlike freeHour, the match here is the visible status label itself rather than the time
        // view beside it.
        if (v.getId() == statusId && v.getVisibility() == View.VISIBLE) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = fullHour(((ViewGroup) v).getChildAt(i));
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    static JsonObject order(String sid) {
        // Each call looks the order up again, so a test reading the status after an action sees
        // the backend's current value.
        return Backend.store().find("hsOrders", "orderSid", sid);
    }

    @Test
    public void firmOrderBooksAFreeHourAndLeadsToPayment() throws Exception {
        signIn();
        String sid = book();
        JsonObject o = order(sid);
        assertEquals("1", o.get("orderStatus").getAsString()); // waiting for payment
        assertEquals("张三", o.get("name").getAsString());
        // The service time is a date followed by a whole-hour range, for example yyyy-MM-dd
        // 09:00-11:00.
        assertTrue(o.get("serviceTime").getAsString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:00-\\d\\d:00"));
    }

    @Test
    public void fullHourIsNotChosen() throws Exception {
        signIn();
        book(); // its hour is full now
        FirmOrderActivity firm = start(FirmOrderActivity.class, firmIntent());
        waitForText(firm, "日常保洁");
        tap(view(firm, "serviceTime"));
        SelectDateTimeActivity times = follow(nextStarted(firm));
        waitForText(times, "09:00-11:00");
        tap(fullHour(times.getWindow().getDecorView()));
        // Tapping a full hour leaves the picker open, so no time goes back to the order screen.
        assertTrue(!times.isFinishing());
    }

    @Test
    public void payOrderStaysUnpaidUntilThePaymentNoticeThenTheResultShowsIt() throws Exception {
        signIn();
        String sid = book();
        String payment = pay(sid);
        assertEquals("1", order(sid).get("orderStatus").getAsString()); // the wallet stand-in paid nothing
        // Settling the payment stands in for the payment notice; only that notice moves the order
        // from "1" to "2".
        BillApi.settle(Backend.store(), payment);
        assertEquals("2", order(sid).get("orderStatus").getAsString());

        PayResultActivity result = start(PayResultActivity.class, intent("extra_data1", sid));
        waitForText(result, "预约人：张三");
        // The paid amount shown on the result page is the booked service's price.
        waitForText(result, "支付金额：99.00元");
    }

    @Test
    public void orderListOpensTheDetailWhereAnUnpaidOrderIsCancelled() throws Exception {
        signIn();
        String sid = book();
        HomeServiceOrderListActivity list = start(HomeServiceOrderListActivity.class, new Intent());
        waitForText(list, "洁净家政");
        tap(list, "洁净家政");
        Intent opened = nextStarted(list);
        // The list hands the order's id to the detail screen as order_sid.
        assertEquals(sid, opened.getStringExtra("order_sid"));
        HomeServiceOrderDetailActivity detail = follow(opened);
        waitForText(detail, "取消订单");
        tap(detail, "取消订单");
        HomeServiceOrderRefundActivity cancel = follow(nextStarted(detail));
        assertEquals("取消订单", ((android.widget.TextView) view(cancel, "tip")).getText().toString()); // not 已取消 before it is
        waitForText(cancel, "时间不合适");
        check(cancel, "时间不合适");
        tap(view(cancel, "order_opt_btn"));
        confirm(); // 确定取消订单吗
        // The cancel request is asynchronous; a cancelled order ends with status "10".
        waitFor(() -> "10".equals(order(sid).get("orderStatus").getAsString()));
    }

    @Test
    public void unpaidOrderDetailCountsDownTheTimeLeftToPay() throws Exception {
        signIn();
        String sid = book();
        HomeServiceOrderDetailActivity detail = start(HomeServiceOrderDetailActivity.class, intent("order_sid", sid));
        waitForText(detail, "14分"); // of the 15 minutes an order waits for its payment
        View row = (View) view(detail, "appointment_time").getParent(); // the service's row, with 预约时间
        // The service's row must span the full width of the order_item_detail container.
        assertEquals(view(detail, "order_item_detail").getWidth(), row.getWidth());
    }

    @Test
    public void paidOrderIsRefundedWithAReason() throws Exception {
        signIn();
        String sid = book();
        BillApi.settle(Backend.store(), pay(sid));
        Intent i = intent("order_sid", sid, "entry_code", "7");
        HomeServiceOrderRefundActivity refund = start(HomeServiceOrderRefundActivity.class, i);
        waitForText(refund, "服务未按时到达");
        check(refund, "服务未按时到达");
        tap(view(refund, "order_opt_btn"));
        confirm(); // 确定申请退款吗
        // A refund request with a chosen reason moves the paid order to status "7".
        waitFor(() -> "7".equals(order(sid).get("orderStatus").getAsString()));
    }

    @Test
    public void finishedServiceIsRatedWithAComplaint() throws Exception {
        signIn();
        String sid = book();
        BillApi.settle(Backend.store(), pay(sid));
        // The provider's confirmation alone does not finish the order, so status "5" is then set
        // by hand in the store.
        ShopApi.providerConfirm(Backend.store(), sid);
        order(sid).addProperty("orderStatus", "5"); // the resident confirmed the service done
        YawpCommentOrderActivity yawp = start(YawpCommentOrderActivity.class,
                intent("orderSid", sid, "providerSid", "HP1", "serviceSid", "S1"));
        waitForText(yawp, "服务不专业");
        check(yawp, "服务不专业");
        tap(view(yawp, "RButton"));
        // Submitting a rating with a complaint moves the finished order to status "11".
        waitFor(() -> "11".equals(order(sid).get("orderStatus").getAsString()));
    }

    @Test
    public void orderListStillShowsTheOrdersAfterTheScreenIsRecreated() throws Exception {
        signIn();
        Intent intent = new Intent().setClassName(org.robolectric.RuntimeEnvironment.getApplication(), HomeServiceOrderListActivity.class.getName());
        org.robolectric.android.controller.ActivityController<HomeServiceOrderListActivity> screen =
                org.robolectric.Robolectric.buildActivity(HomeServiceOrderListActivity.class, intent).setup();
        waitForText(screen.get(), "洁净家政");
        screen.recreate(); // as on a rotation: the system builds the list fragments again
        waitForText(screen.get(), "洁净家政");
    }

    @Test
    public void timePickerStillShowsTheHoursAfterTheScreenIsRecreated() throws Exception {
        signIn();
        FirmOrderActivity firm = start(FirmOrderActivity.class, firmIntent());
        waitForText(firm, "日常保洁");
        tap(view(firm, "serviceTime"));
        Intent pick = nextStarted(firm);
        org.robolectric.android.controller.ActivityController<SelectDateTimeActivity> screen =
                org.robolectric.Robolectric.buildActivity(SelectDateTimeActivity.class, pick).setup();
        waitForText(screen.get(), "09:00-11:00");
        screen.recreate(); // as on a rotation: the system builds the day pages again
        waitForText(screen.get(), "09:00-11:00");
        tap(freeHour(screen.get().getWindow().getDecorView()));
        // After recreation a free hour still ends the picker with RESULT_OK, so the rebuilt day
        // pages keep their click handling.
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).getResultCode());
    }

    @Test
    public void sellerConfirmedOrderIsFinishedFromItsTabThenRated() throws Exception {
        signIn();
        HomeServiceOrderListActivity list = start(HomeServiceOrderListActivity.class, new Intent());
        tap(list, "订单确认");
        // The page helper picks the third page of order_viewPager, the tab just opened, where the
        // seeded order HS9006 shows its 服务完成 button.
        tap(withText(page(list.getSupportFragmentManager(), "order_viewPager", 2), "服务完成")); // the seed's HS9006
        confirm(); // 确定服务完成吗
        waitFor(() -> "5".equals(order("HS9006").get("orderStatus").getAsString()));
        waitForText(list, "评价本次服务");
        tapInDialog("发表评价");
        // Choosing 发表评价 in the dialog leads to the evaluation screen.
        assertEquals(AddEvaluateActivity.class.getName(), nextStarted(list).getComponent().getClassName());
    }

    @Test
    public void conversationWithTheProviderSendsAMessage() throws Exception {
        signIn();
        HomeServiceConversationActivity chat = start(HomeServiceConversationActivity.class,
                intent("extra_data1", "100888|HP1|S1|G1|" + userId()));
        type(chat, "content_et", "请问几点上门？");
        tap(view(chat, "send_content"));
        waitForText(chat, "请问几点上门？");
        // Besides appearing on screen, the message must be stored by the backend.
        waitFor(() -> !Backend.store().list("privateMessages").isEmpty());
    }

    /** Pays by WeChat on the pay screen (the wallet stand-in pays nothing); returns the payment order's id. */
    static String pay(String sid) {
        // The previous payment order is remembered so that the wait below recognises a new one
        // rather than one left by an earlier booking.
        String before = BillApi.lastOrder(Backend.store(), userId());
        PayOrderActivity pay = start(PayOrderActivity.class, intent("extra_data1", sid));
        waitForText(pay, "99.00元");
        tap(pay, "微信支付");
        tap(view(pay, "submit"));
        waitFor(() -> {
            String last = BillApi.lastOrder(Backend.store(), userId());
            // A user with no payment order yet gives null, which counts as no new payment.
            return last != null && !last.equals(before);
        });
        return BillApi.lastOrder(Backend.store(), userId());
    }
}
