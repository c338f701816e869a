/*
 * Drives the shop order screens against the Backend store. It checks that orders land under the
 * right 我的订单 tab, and that cancelling, returning and receiving change an order's stored status.
 * buy creates each test's order by tapping through the order confirmation screen. status reads the
 * stored status back, so tests can wait on it. Paying and shipping are done straight through
 * OrdersApi.settle and ship before the screens are used. orderIntent and stock are also called
 * from OrderRulesTest.
 */
package com.welvaza.others.module;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.welvaza.others.module.orders.ui.AllOrdersActivity;
import com.welvaza.others.module.orders.ui.FirmOrderActivity;
import com.welvaza.others.module.orders.ui.MyOrdersActivity;
import com.welvaza.others.module.orders.ui.OrdersDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import server.Backend;
import server.OrdersApi;

/** 我的订单: orders listed by state, an unpaid one cancelled, a shipped one received. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OrdersTest {

    /** Buys through the order confirmation screen as a detail screen's 立即购买 opens it; returns the new order. */
    static JsonObject buy(int gbId, int specId, int nums) {
        HashMap<String, String> data = new HashMap<>();
        data.put("gbId", String.valueOf(gbId));
        data.put("specId", String.valueOf(specId));
        data.put("nums", String.valueOf(nums));
        Intent i = new Intent();
        i.putExtra("requestData", data);
        i.putExtra("isFromCart", false);
        // The count is taken before the screen starts, so the wait ends only once a new order
        // exists; get(0) is taken to be that order, which holds when OrdersApi.orders puts the
        // newest first.
        int before = OrdersApi.orders(Backend.store(), userId()).size();
        FirmOrderActivity firm = start(FirmOrderActivity.class, i);
        waitForText(firm, "深圳市南山区阳光花园1栋1单元101");
        tap(view(firm, "firm_order_btn"));
        waitFor(() -> OrdersApi.orders(Backend.store(), userId()).size() > before);
        return OrdersApi.orders(Backend.store(), userId()).get(0);
    }

    /**
     * Looks the order up again in shopOrders by its id on every call, so a wait on it sees changes
     * made after buy returned.
     */
    static int status(JsonObject order) {
        return Backend.store().find("shopOrders", "orderId", order.get("orderId").getAsString()).get("status").getAsInt();
    }

    @Test
    public void myOrdersListsAnOrderUnderItsStateAndOpensItsDetail() throws Exception {
        signIn();
        JsonObject order = buy(8103, 81031, 1);
        AllOrdersActivity all = start(AllOrdersActivity.class, new Intent());
        tap(view(all, "btn_groupbuy_order"));
        MyOrdersActivity mine = follow(nextStarted(all));
        // The order is expected on the 待付款 tab at pager page 1 and also on page 0, where tapping
        // it must open the detail screen with this order's id under orderID.
        tap(mine, "待付款");
        withText(page(mine.getSupportFragmentManager(), "pager", 1), "三层抽纸10包");
        tap(withText(page(mine.getSupportFragmentManager(), "pager", 0), "三层抽纸10包")); // the newest order comes first
        assertEquals(order.get("orderId").getAsString(), nextStarted(mine).getStringExtra("orderID"));
    }

    @Test
    public void paidOrderWaitsToBeShippedThenIsReceivedFromItsTab() throws Exception {
        signIn();
        JsonObject order = buy(8102, 81021, 2);
        String id = order.get("orderId").getAsString();
        // After settle, the order is expected under 待发货 on page 2; after ship, it is expected
        // under 待收货 on page 3.
        assertTrue(OrdersApi.settle(Backend.store(), id));
        MyOrdersActivity mine = start(MyOrdersActivity.class, new Intent());
        tap(mine, "待发货");
        withText(page(mine.getSupportFragmentManager(), "pager", 2), "饮用天然水550ml*24");
        assertTrue(OrdersApi.ship(Backend.store(), id));
        tap(mine, "待收货");
        tap(withText(page(mine.getSupportFragmentManager(), "pager", 3), "确认收货"));
        confirm();
        // Status 2 is the stored state after receipt, the one OrderRulesTest shows as 交易成功 for
        // row(2, 1, 1).
        waitFor(() -> status(order) == 2);
    }

    @Test
    public void shippedOrderIsReturnedFromItsTabWithAReason() throws Exception {
        signIn();
        JsonObject order = buy(8102, 81021, 1);
        String id = order.get("orderId").getAsString();
        assertTrue(OrdersApi.settle(Backend.store(), id) && OrdersApi.ship(Backend.store(), id));
        MyOrdersActivity mine = start(MyOrdersActivity.class, new Intent());
        tap(mine, "待收货");
        tap(withText(page(mine.getSupportFragmentManager(), "pager", 3), "申请退货"));
        confirm(); // 确定退货？
        tapInDialog("商品质量问题");
        tap(dialogView("alert_lbtn")); // 确定
        // Status 7 follows the return, and the test pins returnId at "2" for the 商品质量问题 choice.
        waitFor(() -> status(order) == 7);
        assertEquals("2", Backend.store().find("shopOrders", "orderId", id).get("returnId").getAsString());
    }

    @Test
    public void unpaidOrderIsCancelledFromItsTab() throws Exception {
        signIn();
        JsonObject order = buy(8102, 81021, 1);
        MyOrdersActivity mine = start(MyOrdersActivity.class, new Intent());
        tap(mine, "待付款");
        tap(withText(page(mine.getSupportFragmentManager(), "pager", 1), "取消订单")); // the newest comes first
        tapInDialog("不想买了");
        tap(dialogView("alert_lbtn")); // 确定
        // Status 4 is the state OrderRulesTest shows as 已关闭 for row(4, 0, 0).
        waitFor(() -> status(order) == 4);
    }

    @Test
    public void unpaidOrderIsCancelledWithAReasonAndTheStockComesBack() throws Exception {
        signIn();
        JsonObject order = buy(8102, 81021, 3);
        // Stock is read after the purchase of 3, so the cancel must raise it by exactly those 3.
        int stock = stock(8102);
        OrdersDetailActivity detail = start(OrdersDetailActivity.class, orderIntent(order));
        waitForText(detail, "待付款");
        waitForText(detail, "饮用天然水550ml*24");
        tap(detail, "取消订单");
        confirm();
        waitForText(detail, "不想买了");
        tap(detail, "不想买了");
        tap(dialogView("alert_lbtn")); // 确定
        waitFor(() -> status(order) == 4);
        assertEquals(stock + 3, stock(8102));
        waitForText(detail, "已关闭");
    }

    @Test
    public void paidAndShippedOrderIsReceived() throws Exception {
        signIn();
        JsonObject order = buy(8102, 81021, 1);
        String id = order.get("orderId").getAsString();
        OrdersDetailActivity detail = start(OrdersDetailActivity.class, orderIntent(order));
        waitForText(detail, "待付款");
        tap(detail, "支付");
        confirm();
        // 支付 only opens the pay-method chooser, matched by its action string; payStatus stays 0
        // because nothing is paid until settle is called below.
        assertEquals("com.ganglian.uhome.action.PAY_METHOD_SELECT", nextStarted(detail).getAction());
        assertEquals(0, Backend.store().find("shopOrders", "orderId", id).get("payStatus").getAsInt());

        assertTrue(OrdersApi.settle(Backend.store(), id));
        assertTrue(OrdersApi.ship(Backend.store(), id));
        // The detail screen is started again after settle and ship, so it loads the 待收货 state
        // instead of the one shown before.
        detail = start(OrdersDetailActivity.class, orderIntent(order));
        waitForText(detail, "待收货");
        tap(detail, "确认收货");
        confirm();
        waitFor(() -> status(order) == 2);
        waitForText(detail, "交易成功");
    }

    /**
     * Opens an order's detail by action, with the order's id under orderID, the same key the list
     * tap is checked for.
     */
    static Intent orderIntent(JsonObject order) {
        Intent i = new Intent("com.ganglian.uhome.action.COMMUNITYBUSS_ORDERS_DETAIL");
        i.putExtra("orderID", order.get("orderId").getAsString());
        return i;
    }

    /**
     * Reads stocks from the first purchasePricings entry only, so it covers the first spec of the
     * goods; a gbId with no goods record fails here, since find gives null when nothing matches.
     */
    static int stock(int gbId) {
        return Backend.store().find("goods", "gbId", String.valueOf(gbId)).getAsJsonArray("purchasePricings").get(0)
                .getAsJsonObject().get("stocks").getAsInt();
    }
}
