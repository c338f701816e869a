/*
 * Drives the property-bill screens through the amount owed, choosing a pay method, the payment
 * records, prepaying coming months and accepting the protocol. Payment is checked in two stages.
 * Tapping a method only adds a payOrder and leaves the bill unpaid. Only server.BillApi.settle
 * marks it paid, after which a freshly started bill screen shows nothing owed. Assertions read the
 * store's bills, payOrders and houses records directly, and an intent started by one screen is
 * opened as the next screen with follow or start.
 */
package com.welvaza.pay.moudle.bill.ui;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.welvaza.view.must.pay.commonpaymethod.PayMethodSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Property bills: what is owed, paying (unpaid until the stand-in's payment notice), records, prepay, protocol. */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {

    @Before
    public void signedIn() throws Exception {
        signIn();
    }

    @Test
    public void payingStaysUnpaidUntilThePaymentNoticeArrives() throws Exception {
        BillActivity bills = start(BillActivity.class, new Intent());
        tap(view(bills, "search_all"));
        TextView owing = (TextView) view(bills, "should_payment");
        // The amount is filled in after loading, so the wait rules out both the empty text and any
        // amount that starts with 0.
        waitFor(() -> owing.getText().length() > 0 && !owing.getText().toString().startsWith("0")); // 550.50 as seeded
        // The shown text is passed as the message, so a failure prints what the screen actually
        // displayed.
        assertTrue(shown(bills), shown(bills).contains("1栋1单元101"));
        tap(view(bills, "go_pay"));
        BillArrearsActivity arrears = follow(nextStarted(bills));
        waitForText(arrears, "物业管理费");
        tap(view(arrears, "submit"));
        Intent payIntent = nextStarted(arrears);
        // Submitting the arrears leads to the shared pay-method screen by its action, not by
        // class.
        assertEquals("com.ganglian.uhome.action.PAY_METHOD_SELECT", payIntent.getAction());

        PayMethodSelectActivity pay = start(PayMethodSelectActivity.class, payIntent);
        waitForText(pay, "微信支付");
        int before = server.Backend.store().list("payOrders").size();
        tap(pay, "微信支付");
        waitFor(() -> server.Backend.store().list("payOrders").size() > before);
        // Takes user 10001's latest order, which is the one this tap has just made.
        String order = server.BillApi.lastOrder(server.Backend.store(), "10001");
        // WeChat is not on this device: nothing is paid
        assertEquals("unpaid", server.Backend.store().find("bills", "acctItemId", "B1").get("state").getAsString());

        // Settling the order is what marks the bill paid. A new BillActivity is started instead of
        // reusing the first one, so the amount is loaded again after settlement.
        assertTrue(server.BillApi.settle(server.Backend.store(), order));
        BillActivity after = start(BillActivity.class, new Intent());
        tap(view(after, "search_all"));
        TextView owed = (TextView) view(after, "should_payment");
        // Once settled, the owed amount starts with 0, as 0.00 would.
        waitFor(() -> owed.getText().toString().startsWith("0"));
    }

    @Test
    public void recordsListThePaymentsAndOpenTheirDetail() {
        BillRecordActivity records = start(BillRecordActivity.class, new Intent().putExtra("house_tag",
                app.userdata.UserDataStore.getInstance().getOwnerHouseList().get(0)));
        waitForText(records, "256.00");
        tap(records, "阳光花园1栋1单元101");
        Intent detail = nextStarted(records);
        // The record row opens its detail by explicit class, so the component is compared rather
        // than an action.
        assertEquals(BillRecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        BillRecordDetailActivity screen = start(BillRecordDetailActivity.class, detail);
        waitForText(screen, "微信支付");
    }

    @Test
    public void prepayCoversTheComingMonthsOfTheChosenFee() throws Exception {
        BillPrepayMainActivity screen = start(BillPrepayMainActivity.class, new Intent());
        waitForText(screen, "1栋1单元101");
        tap(view(screen, "pay_fee_lay"));
        // The fee is picked in the popup list and confirmed with the popup's right button before
        // the month count is typed.
        tap(popupText("物业管理费"));
        tap(inPopup("RButton"));
        type(screen, "pay_month", "3");
        tap(view(screen, "go_pay"));
        BillPrepayActivity prepay = follow(nextStarted(screen));
        waitForText(prepay, "2024年10月"); // the three months after its last bill (202407), at 256.00 a month
        // Three months at 256.00 each come to 768.00.
        waitForText(prepay, "768.00");
        // With 202407 as the last bill, the months listed are 202408 to 202410, so 2024年08月 must
        // show and the already billed 2024年07月 must not.
        assertTrue(shown(prepay), shown(prepay).contains("2024年08月") && !shown(prepay).contains("2024年07月"));
        tap(view(prepay, "submit"));
        Intent pay = nextStarted(prepay);
        assertEquals("com.ganglian.uhome.action.PAY_METHOD_SELECT", pay.getAction());
        // The pay intent carries the fee object as extra_data2, and its acctItemIds must name at
        // least one item for the prepaid months.
        assertTrue(((com.welvaza.baselib.bean.pay.BillPayFeeVoV2) pay.getSerializableExtra("extra_data2")).acctItemIds.length() > 0);
    }

    @Test
    public void protocolIsAcceptedForTheHouse() {
        // House 2001 is passed as an int extra.
        BillProtocolActivity screen = start(BillProtocolActivity.class, new Intent().putExtra("extra_data1", 2001));
        tap(view(screen, "agree"));
        com.google.gson.JsonObject house = server.Backend.store().find("houses", "houseId", "2001");
        // house is the stored record itself, so the wait sees noPaper appear once the screen's
        // agree request has been handled.
        waitFor(() -> house.has("noPaper"));
        // Acceptance is stored as noPaper = 1.
        assertEquals(1, house.get("noPaper").getAsInt());
    }
}
