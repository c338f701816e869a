package com.welvaza.others.module;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.welvaza.others.module.cart.ui.ShoppingCartActivity;
import com.welvaza.others.module.groupbuy.ui.ConvenienceDetailActivity;
import com.welvaza.others.module.groupbuy.ui.GroupBuyDetailActivity;
import com.welvaza.others.module.groupbuy.ui.GroupBuyListActivity;
import com.welvaza.others.module.orders.ui.FirmOrderActivity;
import com.welvaza.others.module.orders.ui.MyOrdersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import server.Backend;
import server.OrdersApi;

/** 团购 / 便利购 / 购物车 / 确认订单: goods listed, put in the cart, checked out into an order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ShopTest {

    @Test
    public void groupBuyListOpensDetailWhichAddsToTheCart() throws Exception {
        signIn();
        GroupBuyListActivity list = start(GroupBuyListActivity.class, new Intent("com.ganglian.uhome.action.GROUP_BUY"));
        waitForText(list, "便利推购");
        tap(list, "团购详情"); // the row of the one group buy (the others are convenience goods)
        Intent opened = nextStarted(list);
        assertEquals(GroupBuyDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(8101, opened.getIntExtra("extra_data1", 0));

        GroupBuyDetailActivity detail = follow(opened);
        waitForText(detail, "有机蔬菜团购套餐");
        waitForText(detail, "满10人成团"); // the notes page: 成团条件
        tap(view(detail, "add_to_cart"));
        tap(popupText("5斤装"));
        tap(inPopup("submit"));
        waitFor(() -> !Backend.store().where("cartLines", "userId", userId()).isEmpty());
        List<JsonObject> cart = Backend.store().where("cartLines", "userId", userId());
        assertEquals(1, cart.size());
        assertEquals(81011, cart.get(0).get("specId").getAsInt());
    }

    @Test
    public void cartLinesAreDeletedInEditMode() throws Exception {
        signIn();
        addToCart();
        ShoppingCartActivity cart = start(ShoppingCartActivity.class, new Intent());
        waitForText(cart, "有机蔬菜团购套餐");
        tap(view(cart, "RButton")); // 编辑
        tap(view(cart, "choose_all"));
        tap(view(cart, "delete_btn"));
        confirm();
        waitFor(() -> Backend.store().where("cartLines", "userId", userId()).isEmpty());
    }

    /** 加入购物车 from the group buy's detail, as the first test does from the list. */
    static void addToCart() {
        GroupBuyDetailActivity detail = start(GroupBuyDetailActivity.class, intentWith("extra_data1", 8101));
        waitForText(detail, "有机蔬菜团购套餐");
        tap(view(detail, "add_to_cart"));
        tap(popupText("5斤装"));
        tap(inPopup("submit"));
        waitFor(() -> !Backend.store().where("cartLines", "userId", userId()).isEmpty());
    }

    static Intent intentWith(String key, int value) {
        Intent i = new Intent();
        i.putExtra(key, value);
        return i;
    }

}
