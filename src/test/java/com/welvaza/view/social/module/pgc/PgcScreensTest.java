package com.welvaza.view.social.module.pgc;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welvaza.view.social.module.pgc.ui.ChannelDetailActivity;
import com.welvaza.view.social.module.pgc.ui.PictorialDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PGC: a channel's page lists its pictorials newest first; a pictorial opens with its text and counts a view. */
@RunWith(RobolectricTestRunner.class)
public class PgcScreensTest {

    @Before
    public void signedIn() throws Exception {
        signIn();
    }

    @Test
    public void channelListsItsPictorials() {
        ChannelDetailActivity screen = start(ChannelDetailActivity.class,
                new Intent("com.ganglian.uhome.action.CHANNEL_DETAIL").putExtra("extra_data1", "501"));
        waitForText(screen, "阳光花园夏日纳凉晚会回顾");
        waitForText(screen, "社区图书角开放啦");
        String shown = shown(screen);
        assertEquals(-1, shown.indexOf("夏季用电安全提示")); // another channel's
    }

    @Test
    public void pictorialDetailLoadsTheArticleThenItsChannelAndCountsTheView() {
        PictorialDetailActivity screen = start(PictorialDetailActivity.class,
                new Intent("com.ganglian.uhome.action.PICTORIAL_DETAIL").putExtra("pictorial_id", "602"));
        // the article web view (the X5 stand-in holds a platform web view)
        android.webkit.WebView web = (android.webkit.WebView) ((android.view.ViewGroup) view(screen, "pictorial_html_content")).getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("objId=602"));
        shadowOf(web).getWebViewClient().onPageFinished(web, url); // the article page (H5) finished loading
        waitForText(screen, "安全常识");
        assertEquals(31, server.Backend.store().find("pictorials", "pictorialId", "602").get("browseTotal").getAsInt()); // seed 30
    }
}
