package com.welvaza.view.business.module.businesscircle;

import static com.welvaza.view.business.KTestKit.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import cn.raltero.uhome.R;
import com.welvaza.view.business.module.businesscircle.ui.DiscountDetailActivity;
import com.welvaza.view.business.module.businesscircle.ui.SellerDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 商圈: a discount opened from the discount list, then its seller, whose offers open their own detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class BusinessCircleTest {

    @Test
    public void discountDetailLeadsToTheSeller() {
        signIn();
        DiscountDetailActivity discount = start(DiscountDetailActivity.class, new Intent().putExtra("discount_id", "6101"));
        waitForText(discount, "牛肉面8折");
        waitForText(discount, "阳光花园南门商铺3号");
        tap(discount.findViewById(R.id.seller_detail));
        Intent toSeller = nextStarted(discount);
        assertEquals("5001", toSeller.getStringExtra("seller_id"));
    }

    @Test
    public void sellerDetailListsItsOffers() {
        signIn();
        SellerDetailActivity seller = start(SellerDetailActivity.class, new Intent().putExtra("seller_id", "5001"));
        waitForText(seller, "阳光面馆");
        waitForText(seller, "牛肉面8折");
        tap(viewWithText(seller, "牛肉面8折"));
        assertEquals("6101", nextStarted(seller).getStringExtra("discount_id"));
    }
}
