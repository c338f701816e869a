/*
 * Checks which actions order screens offer for each order state, and the guards that stop
 * quantity, checkout and home-service forms from going ahead, all under Robolectric. Two static
 * helpers turn a state into a string. buttons tags two text views with a home-service order and
 * reads back the labels HomeServiceOrderHelper leaves visible. row builds a one-order
 * OrderListView and reads its status label and button labels. The screen tests sign in, start an
 * activity through the ScreenKit helpers, tap a button and check that the action was refused;
 * several also check that the Backend store did not change.
 */
package com.welvaza.others.module;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.homeservice.order.HomeServiceOrderHelper;
import app.order.view.OrderListView;
import com.welvaza.others.module.orders.model.OrderItemBean;
import com.welvaza.others.module.cart.ui.ShoppingCartActivity;
import com.welvaza.others.module.groupbuy.ui.GroupBuyDetailActivity;
import com.welvaza.others.module.homeservice.model.OptOrderVo;
import com.welvaza.others.module.homeservice.ui.FirmOrderActivity;
import com.welvaza.others.module.homeservice.ui.HomeServiceOrderRefundActivity;
import com.welvaza.others.module.homeservice.ui.YawpCommentOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.Backend;

/** The rules the shop and home-service screens rest on: which actions an order offers, quantity limits, checkout guards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OrderRulesTest {

    /** The two action buttons of a home-service order in a state: their labels, "" when hidden. */
    static String[] buttons(String status, String payMethod, int returnStatus) {
        // Both views are tagged with equal but separate OptOrderVo objects, since bindOrderButtons
        // is handed nothing but the two views.
        TextView one = new TextView(RuntimeEnvironment.getApplication());
        TextView two = new TextView(RuntimeEnvironment.getApplication());
        for (TextView b : new TextView[]{one, two}) {
            OptOrderVo o = new OptOrderVo();
            o.orderStatus = status;
            o.payMethod = payMethod;
            o.returnStatus = returnStatus;
            b.setTag(o);
        }
        // Every state passed in must allow a refund, or this assertion fails before binding;
        // states that forbid one are tested through canApplyRefund directly instead.
        assertTrue(HomeServiceOrderHelper.canApplyRefund(status, returnStatus));
        HomeServiceOrderHelper.bindOrderButtons(one, two);
        // A hidden button reads as "", so buttons("5", "3", -1) joined with "|" gives "|评价": the
        // first slot is hidden and the second shows its label.
        return new String[]{one.getVisibility() == View.VISIBLE ? one.getText().toString() : "",
                two.getVisibility() == View.VISIBLE ? two.getText().toString() : ""};
    }

    /**
     * Each expectation joins the two labels with "|", and an empty side means that button is
     * hidden; state "2" with returnStatus 1, and state "5" with 0, cannot go through buttons
     * because its refund assertion would fail.
     */
    @Test
    public void homeServiceOrderOffersTheActionsOfItsState() {
        assertEquals("取消订单|付款", String.join("|", buttons("1", "", -1)));     // unpaid
        assertEquals("申请退款|", String.join("|", buttons("2", "3", -1)));       // paid, waiting for the provider
        assertEquals("取消订单|", String.join("|", buttons("2", "4", -1)));       // paid on delivery: cancel, no refund
        assertFalse(HomeServiceOrderHelper.canApplyRefund("2", 1));               // a refund is being handled: no actions
        assertFalse(HomeServiceOrderHelper.canApplyRefund("5", 0));               // refund applied: nothing more
        assertEquals("申请退款|", String.join("|", buttons("2", "3", 2)));       // refund refused: may apply again
        assertEquals("申请退款|服务完成", String.join("|", buttons("3", "3", -1))); // the provider confirmed
        assertEquals("|评价", String.join("|", buttons("5", "3", -1)));          // service done
    }

    /** A shop order's row in the order lists: its state label and the labels of its shown buttons. */
    static String row(int status, int payStatus, int lpStatus) {
        OrderItemBean o = new OrderItemBean();
        o.orderId = "1";
        o.status = status;
        o.payStatus = payStatus;
        o.lpStatus = lpStatus;
        // A one-element list makes the status and button ids found below belong only to this
        // order's row.
        View v = new OrderListView(RuntimeEnvironment.getApplication(), java.util.Collections.singletonList(o), 1, new Handler(Looper.getMainLooper()));
        // The status label comes first, and each button then appends "|" plus its label, so the
        // result always holds exactly two "|" separators.
        StringBuilder out = new StringBuilder(((TextView) v.findViewById(id("status"))).getText());
        // A hidden layout1 bar blanks both button slots, whatever the buttons' own visibility.
        boolean bar = v.findViewById(id("layout1")).getVisibility() == View.VISIBLE;
        for (String b : new String[]{"button1", "button2"}) {
            TextView t = v.findViewById(id(b));
            out.append('|').append(bar && t.getVisibility() == View.VISIBLE ? t.getText() : "");
        }
        return out.toString();
    }

    /**
     * The row arguments are status, payStatus and lpStatus, and each result reads
     * label|button1|button2; for example, row(4, 0, 0) shows only the second button, 删除订单.
     */
    @Test
    public void shopOrderOffersTheActionsOfItsState() {
        assertEquals("待付款|支付|取消订单", row(1, 0, 0));
        assertEquals("待发货||", row(1, 1, 0));
        assertEquals("待收货|确认收货|申请退货", row(1, 1, 1));
        assertEquals("交易成功|删除订单|申请退货", row(2, 1, 1));
        assertEquals("已关闭||删除订单", row(4, 0, 0));
        assertEquals("退款中||", row(7, 1, 1));
    }

    @Test
    public void quantityIsHeldToTheStockAndThePerResidentLimit() throws Exception {
        signIn();
        Intent i = new Intent();
        i.putExtra("extra_data1", 8103); // 10包: 3 in stock (less what unpaid orders hold), 3 per resident
        GroupBuyDetailActivity detail = start(GroupBuyDetailActivity.class, i);
        waitForText(detail, "三层抽纸10包");
        // The cap is the lower of the per-resident limit of 3 and the current stock, read after
        // the screen loads; with 2 left in stock, the field must hold "2".
        String most = String.valueOf(Math.min(3, OrdersTest.stock(8103)));
        tap(view(detail, "add_to_cart"));
        EditText quantity = (EditText) inPopup("quantity");
        // Typing 8, which is above both bounds, must be pulled back to the cap, and pressing
        // add_btn must not push the count past it.
        quantity.setText("8");
        assertEquals(most, quantity.getText().toString());
        tap(inPopup("add_btn"));
        assertEquals(most, quantity.getText().toString());
    }

    @Test
    public void checkoutNeedsAChosenLine() throws Exception {
        signIn();
        Intent i = new Intent();
        i.putExtra("extra_data1", 8101);
        GroupBuyDetailActivity detail = start(GroupBuyDetailActivity.class, i);
        waitForText(detail, "有机蔬菜团购套餐");
        tap(view(detail, "add_to_cart"));
        tap(inPopup("submit"));
        // The cart line count is taken only after the store shows a line, so the later comparison
        // starts from the real number.
        waitFor(() -> !Backend.store().where("cartLines", "userId", userId()).isEmpty());
        int lines = Backend.store().where("cartLines", "userId", userId()).size();

        ShoppingCartActivity cart = start(ShoppingCartActivity.class, new Intent());
        waitForText(cart, "有机蔬菜团购套餐");
        tap(view(cart, "pay_accounts")); // nothing chosen: no order confirmation
        // Refusal is checked three ways: no activity is started, the cart lines are untouched, and
        // the cart screen stays open.
        assertNull(shadowOf(cart).getNextStartedActivity());
        assertEquals(lines, Backend.store().where("cartLines", "userId", userId()).size());
        assertFalse(cart.isFinishing());
    }

    @Test
    public void homeServiceFormsWantATimeOrAReasonFirst() throws Exception {
        signIn();
        // Counting hsOrders first lets the test prove that the refused submit created no order.
        int orders = Backend.store().list("hsOrders").size();
        FirmOrderActivity firm = start(FirmOrderActivity.class, HomeServiceTest.firmIntent());
        waitForText(firm, "深圳市南山区阳光花园1栋1单元101");
        tap(view(firm, "submit")); // no service time picked
        waitForToast("请选择服务时间");
        assertNull(shadowOf(firm).getNextStartedActivity());
        assertEquals(orders, Backend.store().list("hsOrders").size());

        // The refund and comment screens are opened straight from intents naming order HS0, with
        // no order placed in this test.
        HomeServiceOrderRefundActivity refund = start(HomeServiceOrderRefundActivity.class, intent("order_sid", "HS0", "entry_code", "7"));
        waitForText(refund, "服务未按时到达");
        toastGap();
        tap(view(refund, "order_opt_btn")); // no reason chosen or typed
        waitForToast("请选择或者输入申请退款的原因");

        YawpCommentOrderActivity yawp = start(YawpCommentOrderActivity.class, intent("orderSid", "HS0", "providerSid", "HP1", "serviceSid", "S1"));
        waitForText(yawp, "服务不专业");
        toastGap();
        tap(view(yawp, "RButton"));
        waitForToast("请选择或者输入不满意的原因");
    }
}
