/*
 * Checks that the shop page loads the URL given under extra_data1 and that opening it logs the
 * resident in through a web cookie built from their user id. The @Before method signs in ahead of
 * each test, so the page has a resident to log in.
 */
package com.welvaza.view.gains;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;

import android.webkit.CookieManager;

import com.welvaza.view.gains.module.youzanbuss.ui.YouZanDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Youzan shop page opens signed in as the resident (the shop SDK is a stand-in). */
@RunWith(RobolectricTestRunner.class)
public class YouZanShopTest {

    @Before
    public void signedIn() throws Exception {
        signIn();
    }

    @Test
    public void shopPageOpensWithTheResidentsShopLogin() {
        String url = "https://shop.youzan.example/wscshop/showcase/homepage";
        YouZanDetailActivity shop = start(YouZanDetailActivity.class, intent("extra_data1", url));
        com.tencent.smtt.sdk.WebView page = (com.tencent.smtt.sdk.WebView) view(shop, "you_zan_view");
        assertEquals(url, page.getUrl());
        // The cookie can appear after the page has started, so the test polls. String.valueOf
        // turns a missing cookie into the text "null" instead of throwing.
        waitFor(() -> String.valueOf(CookieManager.getInstance().getCookie(url)).contains("yz_session=yz-" + userId()));
    }
}
