/*
 * Checks two payment guards on live screens after a sign-in before each test. The arrears screen
 * pays only the bills the user has chosen. The month-card flow refuses to go on without a plate
 * number, and then without a pay period.
 */
package com.welvaza.pay;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.welvaza.pay.moudle.bill.ui.BillArrearsActivity;
import com.welvaza.pay.moudle.mooncard.ui.MoonCardDetailActivity;
import com.welvaza.pay.moudle.mooncard.ui.MoonCardMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules the pay jobs rest on: what is chosen is what is paid; a month card needs a plate and months. */
@RunWith(RobolectricTestRunner.class)
public class PayRulesTest {

    @Before
    public void signedIn() throws Exception {
        signIn();
    }

    @Test
    public void arrearsPayOnlyWhatIsChosen() {
        // Seeds one extra unpaid elevator-fee bill for house 2001, so the arrears list has a known
        // row to wait for before totals are read.
        server.Backend.store().add("bills", com.google.gson.JsonParser.parseString("{\"acctItemId\":\"R1\",\"houseId\":2001,"
                + "\"communityId\":1001,\"custId\":\"C3001\",\"billingCycle\":\"202405\",\"feeItemTypeId\":\"F3\",\"feeItemTypeName\":\"电梯费\","
                + "\"fee\":\"1200\",\"lfree\":\"0\",\"state\":\"unpaid\"}").getAsJsonObject());
        BillArrearsActivity arrears = start(BillArrearsActivity.class, new Intent().putExtra("house_tag",
                app.userdata.UserDataStore.getInstance().getOwnerHouseList().get(0)));
        waitForText(arrears, "电梯费");
        TextView total = (TextView) view(arrears, "total_price");
        // The total with every bill chosen is kept, so that choosing all again can be checked
        // against it.
        String all = total.getText().toString();
        tap(view(arrears, "choose_all")); // all were chosen: the first tap clears them
        assertEquals("￥0.00", total.getText().toString());
        tap(view(arrears, "submit"));
        // With nothing chosen, submitting must start no screen, so no payment is begun for an
        // empty choice.
        assertNull(shadowOf(arrears).getNextStartedActivity());
        tap(view(arrears, "choose_all"));
        // Choosing all again must give back exactly the first total, not a total that still lacks
        // the cleared bills.
        waitFor(() -> all.contentEquals(total.getText()));
    }

    @Test
    public void monthCardNeedsAPlateAndMonths() throws Exception {
        MoonCardMainActivity main = start(MoonCardMainActivity.class, new Intent());
        tap(view(main, "submit"));
        waitForToast("请输入车牌号");
        type(main, "carNumber", "粤B12345");
        tap(view(main, "submit"));
        MoonCardDetailActivity card = follow(nextStarted(main));
        waitForText(card, "阳光花园地面停车场");
        toastGap();
        // The plate is given now, so the only refusal left must come from the missing pay period.
        tap(view(card, "submit"));
        waitForToast("缴费周期不能为空");
    }
}
