/*
 * Drives each WeChat pay path under Robolectric: reach a pay screen, tap its WeChat option, check
 * the request sent to WeChat's package, then deliver a PayResp through WXPayEntryActivity and
 * watch what the pay screen does next. The field paying is shared by the helpers: each test sets
 * it to the pay screen's controller before toWeChat and answer use it. Order state is read from
 * the backend's payOrders store, and every test ends with that order still "unpaid".
 */
package cn.raltero.uhome.wxapi;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.welvaza.pay.moudle.bill.ui.BillActivity;
import com.welvaza.view.must.common.webh5.WebH5Activity;
import com.welvaza.view.must.pay.commonpaymethod.PayMethodSelectActivity;
import com.welvaza.view.must.pay.servicepaymethod.ServiceOrderPayMethodActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Paying with WeChat: the order goes to WeChat, whose answer reaches WXPayEntryActivity and the paying screen. */
@RunWith(RobolectricTestRunner.class)
public class WeChatPayTest {
    /**
     * A controller rather than an Activity, so that answer can pause and resume the pay screen
     * around WeChat's reply.
     */
    private ActivityController<? extends Activity> paying;

    /**
     * Runs before every test, so each one starts signed in and with WeChat's package, signed with
     * the certificate the SDK checks, on the device.
     */
    @Before
    public void weChatOnTheDevice() throws Exception {
        signIn();
        WeChat.install();
    }

    /** The resident's bills: arrears, then WeChat on the pay screen; returns the order WeChat was handed. */
    private String billsPaidByWeChat() throws Exception {
        BillActivity bills = start(BillActivity.class, new Intent());
        tap(view(bills, "go_pay"));
        Activity arrears = follow(nextStarted(bills));
        waitForText(arrears, "物业管理费");
        tap(view(arrears, "submit"));
        // The intent from the arrears screen is given an explicit component naming
        // PayMethodSelectActivity, matching the class built on the next line, so the test owns
        // that screen's controller.
        Intent payIntent = nextStarted(arrears).setClassName(RuntimeEnvironment.getApplication(), PayMethodSelectActivity.class.getName());
        paying = Robolectric.buildActivity(PayMethodSelectActivity.class, payIntent).setup();
        waitForText(paying.get(), "微信支付");
        tap(paying.get(), "微信支付");
        return toWeChat();
    }

    /** The pay request the app handed to WeChat: its order (prepay id), still unpaid. */
    private String toWeChat() {
        // Takes the next activity the pay screen started; checking its package proves the request
        // went to WeChat and not to another screen of the app.
        Intent toWeChat = nextStarted(paying.get());
        assertEquals(WeChat.PACKAGE, toWeChat.getComponent().getPackageName());
        // The SDK's pay request bundle carries the order under this key, so the prepay id is read
        // straight from the intent.
        String order = toWeChat.getStringExtra("_wxapi_payreq_prepayid");
        // The order already exists in the backend before WeChat answers.
        assertEquals("unpaid", status(order));
        return order;
    }

    private static String status(String order) {
        // Reads the status field of the payOrders record whose orderId matches the prepay id.
        return server.Backend.store().find("payOrders", "orderId", order).get("status").getAsString();
    }

    /** WeChat in front answers; its answer shows, OK closes it, and the paying screen comes back. */
    private void answer(int errCode, String shows) {
        // Pausing first puts the pay screen in the background while WeChat's answer screen is in
        // front.
        paying.pause();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // WeChat.answers adds the token and checksum the SDK checks; errCode 0 gives "支付成功", -2
        // "支付已取消", -1 "支付结果未知", as the tests show.
        WXPayEntryActivity entry = start(WXPayEntryActivity.class, WeChat.answers(resp));
        waitForText(entry, shows);
        // alert_rbtn is the button that closes the answer dialog and finishes the entry screen.
        tap(view(entry, "alert_rbtn"));
        assertTrue(entry.isFinishing());
        paying.resume();
        // Lets pending main-looper work run after resuming, so whatever the pay screen does with
        // the result is visible to the assertions.
        settle();
    }

    @Test
    public void paidBillsLeadToTheSuccessScreenAndStayUnpaidUntilTheNotice() throws Exception {
        String order = billsPaidByWeChat();
        answer(0, "支付成功");
        assertEquals("com.ganglian.uhome.action.BILLS_PAY_SUCCESS", nextStarted(paying.get()).getAction());
        assertTrue(paying.get().isFinishing());
        // Success on the app side alone leaves the backend order unpaid.
        assertEquals("unpaid", status(order));
    }

    @Test
    public void cancelledOrFailedPayKeepsThePayScreen() throws Exception {
        String order = billsPaidByWeChat();
        answer(-2, "支付已取消");
        // A second tap after the cancel sends a new request, which toWeChat checks again.
        tap(paying.get(), "微信支付"); // tried again
        toWeChat();
        answer(-1, "支付结果未知");
        // Neither the cancel nor the unknown result started any screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(paying.get().isFinishing());
        assertEquals("unpaid", status(order));
    }

    @Test
    public void workOrderFeePaidByWeChatLeadsToItsSuccessScreen() {
        // The work order's details travel as extra_data1 to extra_data4; extra_data1 comes back on
        // the success intent.
        paying = Robolectric.buildActivity(ServiceOrderPayMethodActivity.class, intent("extra_data1", "W7001", "extra_data2",
                "1001", "extra_data3", "T1", "extra_data4", "35.00").setClassName(RuntimeEnvironment.getApplication(),
                ServiceOrderPayMethodActivity.class.getName())).setup();
        waitForText(paying.get(), "使用微信支付");
        tap(paying.get(), "使用微信支付");
        String order = toWeChat();
        answer(0, "支付成功");
        Intent done = nextStarted(paying.get());
        assertEquals("com.ganglian.uhome.action.SERVICE_ORDER_PAY_SUCCESS", done.getAction());
        assertEquals("W7001", done.getStringExtra("extra_data1"));
        assertEquals("unpaid", status(order));
    }

    @Test
    public void shopOrderPaidFromItsWebPageReturnsToThePagesCallback() {
        paying = Robolectric.buildActivity(WebH5Activity.class, new Intent("com.ganglian.uhome.action.WEBVIEW_H5")
                .setClassName(RuntimeEnvironment.getApplication(), WebH5Activity.class.getName())
                .putExtra("params_url", server.Backend.baseUrl() + "h5/shop/order.html")).setup();
        // html_content holds the page's WebView as its first child.
        WebView page = (WebView) ((ViewGroup) view(paying.get(), "html_content")).getChildAt(0); // the X5 view's page
        String back = server.Backend.baseUrl() + "h5/shop/paid.html";
        // Calls the page's WebViewClient directly, as if the page had navigated to the app's pay
        // link carrying order S9001 and a callback URL.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "uhomeoc://thirdparty.goPayList?orderID=S9001&cbUrl=" + back);
        settle();
        String order = toWeChat();
        // The backend's pay order points back to the shop order through refId.
        assertEquals("S9001", server.Backend.store().find("payOrders", "orderId", order).get("refId").getAsString());
        answer(0, "支付成功");
        // After success the page loads the callback URL it passed in cbUrl.
        assertEquals(back, shadowOf(page).getLastLoadedUrl());
    }
}
