/*
 * Tests the shopping flow under Robolectric: the group-buy list leading to a detail screen, adding
 * to the cart, buying a convenience item now, checking out chosen cart lines, deleting lines and
 * refusing an empty count. Before each test, the signed-in user's cart lines and shop orders are
 * cleared from the Backend store, so each test starts from none and reads its own order at index
 * 0. addToCart picks the 5斤装 spec of group buy 8101 and waits for a cart line to exist. intentWith
 * builds the one-extra intent used to open detail screens.
 */
package com.welvaza.others.module;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.welvaza.others.module.cart.ui.ShoppingCartActivity;
import com.welvaza.others.module.groupbuy.ui.ConvenienceDetailActivity;
import com.welvaza.others.module.groupbuy.ui.GroupBuyDetailActivity;
import com.welvaza.others.module.groupbuy.ui.GroupBuyListActivity;
import com.welvaza.others.module.orders.ui.FirmOrderActivity;
import com.welvaza.others.module.orders.ui.MyOrdersActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.Backend;
import server.OrdersApi;

/** 团购 / 便利购 / 购物车 / 确认订单: goods listed, put in the cart, checked out into an order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ShopTest {

    @Before
    public void signInWithNoCartOrOrders() throws Exception {
        signIn();
        for (String kind : new String[] {"cartLines", "shopOrders"}) {
            // Looping until remove reports false clears all matching records, whether it deletes
            // one or many per call.
            while (Backend.store().remove(kind, "userId", userId())) { // what an earlier case left
            }
        }
    }

    @Test
    public void groupBuyListOpensDetailWhichAddsToTheCart() throws Exception {
        GroupBuyListActivity list = start(GroupBuyListActivity.class, new Intent("com.ganglian.uhome.action.GROUP_BUY"));
        waitForText(list, "便利推购");
        tap(list, "团购详情"); // the row of the one group buy (the others are convenience goods)
        Intent opened = nextStarted(list);
        assertEquals(GroupBuyDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(8101, opened.getIntExtra("extra_data1", 0));

        GroupBuyDetailActivity detail = follow(opened);
        tap(detail, "购买须知");
        waitForText(detail, "满10人成团"); // the notes page: 成团条件
        addToCart(detail);
        List<JsonObject> cart = Backend.store().where("cartLines", "userId", userId());
        assertEquals(1, cart.size());
        // The cart holds exactly one line, for spec 81011, the 5斤装 picked in addToCart.
        assertEquals(81011, cart.get(0).get("specId").getAsInt());
    }

    @Test
    public void convenienceDetailBuysNowIntoAnOrder() throws Exception {
        Intent i = new Intent("com.ganglian.uhome.action.COMMUNITYBUSS_CONVENIENCE_DETAIL");
        i.putExtra("ID", 8102);
        ConvenienceDetailActivity detail = start(ConvenienceDetailActivity.class, i);
        waitForText(detail, "饮用天然水550ml*24");
        waitForText(detail, "36.0元");
        tap(view(detail, "buynow"));
        tap(popupText("整箱"));
        tap(inPopup("add_btn"));
        tap(inPopup("submit"));
        FirmOrderActivity firm = follow(nextStarted(detail));
        waitForText(firm, "深圳市南山区阳光花园1栋1单元101");
        tap(view(firm, "firm_order_btn"));
        waitFor(() -> !OrdersApi.orders(Backend.store(), userId()).isEmpty());
        JsonObject order = OrdersApi.orders(Backend.store(), userId()).get(0);
        // The expected 72.0 is twice the listed 36.0, matching a count raised once by add_btn.
        assertEquals(72.0, order.get("totalFee").getAsDouble(), 0.001);
        assertEquals(0, order.get("payStatus").getAsInt()); // stays unpaid until paid
        assertEquals(MyOrdersActivity.class.getName(), nextStarted(firm).getComponent().getClassName());
    }

    @Test
    public void cartChecksOutTheChosenLines() throws Exception {
        addToCart(start(GroupBuyDetailActivity.class, intentWith("extra_data1", 8101)));
        ShoppingCartActivity cart = start(ShoppingCartActivity.class, new Intent());
        waitForText(cart, "有机蔬菜团购套餐");
        waitForText(cart, "鲜果蔬菜店");
        // choose_all picks the line before pay_accounts, since checkout with nothing chosen is
        // refused; the cart path marks the checkout intent with isFromCart true.
        tap(view(cart, "choose_all"));
        tap(view(cart, "pay_accounts"));
        Intent checkout = nextStarted(cart);
        assertTrue(checkout.getBooleanExtra("isFromCart", false));
        FirmOrderActivity firm = follow(checkout);
        waitForText(firm, "有机蔬菜团购套餐");
        tap(view(firm, "firm_order_btn"));
        // The wait ends once checkout has emptied the cart, and the new order's first item must be
        // the group buy.
        waitFor(() -> Backend.store().where("cartLines", "userId", userId()).isEmpty());
        assertEquals("有机蔬菜团购套餐", OrdersApi.orders(Backend.store(), userId()).get(0)
                .getAsJsonArray("orderItemList").get(0).getAsJsonObject().get("offerName").getAsString());
    }

    @Test
    public void cartLinesAreDeletedInEditMode() throws Exception {
        addToCart(start(GroupBuyDetailActivity.class, intentWith("extra_data1", 8101)));
        ShoppingCartActivity cart = start(ShoppingCartActivity.class, new Intent());
        waitForText(cart, "有机蔬菜团购套餐");
        tap(view(cart, "RButton")); // 编辑
        // In 编辑 mode, the same choose_all pick feeds delete_btn instead of checkout.
        tap(view(cart, "choose_all"));
        tap(view(cart, "delete_btn"));
        confirm();
        waitFor(() -> Backend.store().where("cartLines", "userId", userId()).isEmpty());
    }

    @Test
    public void aCartCountLeftEmptyIsRefused() throws Exception {
        addToCart(start(GroupBuyDetailActivity.class, intentWith("extra_data1", 8101)));
        ShoppingCartActivity cart = start(ShoppingCartActivity.class, new Intent());
        waitForText(cart, "有机蔬菜团购套餐");
        tap(view(cart, "RButton")); // 编辑: the count opens the amount dialog
        tap(view(cart, "number"));
        ((EditText) dialogView("amount_edit")).setText(""); // the count deleted
        toastGap();
        tap(dialogView("ok"));
        waitForToast("购买数量不能小于0");
        // An emptied count must bring the toast and leave the amount dialog showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** 加入购物车 (5斤装) from the group buy's detail. */
    static void addToCart(GroupBuyDetailActivity detail) {
        // Waiting for the title first means add_to_cart is tapped only on a loaded detail screen.
        waitForText(detail, "有机蔬菜团购套餐");
        tap(view(detail, "add_to_cart"));
        tap(popupText("5斤装"));
        tap(inPopup("submit"));
        waitFor(() -> !Backend.store().where("cartLines", "userId", userId()).isEmpty());
    }

    /**
     * Builds an intent with no action and one int extra, the form in which these tests pass
     * extra_data1 to detail screens.
     */
    static Intent intentWith(String key, int value) {
        Intent i = new Intent();
        i.putExtra(key, value);
        return i;
    }

}
