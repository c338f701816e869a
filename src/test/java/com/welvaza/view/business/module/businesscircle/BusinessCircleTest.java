/*
 * Drives the business-circle screens under Robolectric against a signed-in resident and the
 * backend's sample data. Each test starts one activity, passing in the intent the id it needs. It
 * waits for text that only appears once the backend answers, then taps and checks the id carried
 * by the intent the screen starts next. Discount 6101 and seller 5001 are read from both sides, so
 * the link between them is checked in both directions.
 */
package com.welvaza.view.business.module.businesscircle;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.welvaza.view.business.module.businesscircle.ui.DiscountDetailActivity;
import com.welvaza.view.business.module.businesscircle.ui.PreferredBusinessActivity;
import com.welvaza.view.business.module.businesscircle.ui.SellerDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 商圈: sellers and discounts by type, a discount opened from the list, then its seller, whose offers open their own detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class BusinessCircleTest {

    @Test
    public void discountDetailLeadsToTheSeller() throws Exception {
        signIn();
        DiscountDetailActivity discount = start(DiscountDetailActivity.class, new Intent().putExtra("discount_id", "6101"));
        waitForText(discount, "牛肉面8折");
        waitForText(discount, "阳光花园南门商铺3号");
        tap(view(discount, "seller_detail"));
        Intent toSeller = nextStarted(discount);
        // The seller id comes from the loaded discount, not from the starting intent, so this
        // passes only after the detail has loaded.
        assertEquals("5001", toSeller.getStringExtra("seller_id"));
    }

    @Test
    public void callingTheSellerOfADiscountThatDidNotLoadDoesNothing() throws Exception {
        signIn();
        // Id 6199 matches no discount, so the load ends in the not-found toast and no detail text
        // is shown.
        DiscountDetailActivity discount = start(DiscountDetailActivity.class, new Intent().putExtra("discount_id", "6199"));
        waitForToast("优惠不存在");
        tap(view(discount, "seller_phoneNumber"));
        // With nothing loaded there is no phone number to call, and the tap must leave the screen
        // open rather than finishing or crashing it.
        assertEquals(false, discount.isFinishing());
    }

    @Test
    public void sellerDetailListsItsOffers() throws Exception {
        signIn();
        SellerDetailActivity seller = start(SellerDetailActivity.class, new Intent().putExtra("seller_id", "5001"));
        waitForText(seller, "阳光面馆");
        waitForText(seller, "牛肉面8折");
        tap(withText(seller, "牛肉面8折"));
        assertEquals("6101", nextStarted(seller).getStringExtra("discount_id"));
    }

    @Test
    public void listsFilterByTypeAndADiscountOpens() throws Exception {
        signIn();
        PreferredBusinessActivity screen = start(PreferredBusinessActivity.class, new Intent("com.ganglian.uhome.action.BUSINESS_CIRCLE"));
        waitForText(screen, "阳光面馆");
        waitForText(screen, "牛肉面8折");
        tap(view(screen, "RButton"));
        tap(popupText("生活服务"));
        // Both entries from the first listing must disappear before the new category's entry is
        // awaited, so stale rows cannot satisfy the next wait.
        waitFor(() -> !shown(screen).contains("阳光面馆") && !shown(screen).contains("牛肉面8折"));
        waitForText(screen, "快洁洗衣");
        // The discounts tab keeps the category just chosen, which is why a laundry discount is the
        // one tapped.
        tap(screen, "优惠");
        tap(withText(screen, "洗衣满50减10"));
        assertEquals("6102", nextStarted(screen).getStringExtra("discount_id"));
    }
}
