package com.welvaza.view.social.module.pgc;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welvaza.view.social.module.pgc.ui.ChannelDetailActivity;
import com.welvaza.view.social.module.pgc.ui.PictorialDetailActivity;
import com.welvaza.view.social.module.ugc.ui.UGCListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PGC: 首页's block and the 分享 tab list the recommended pictorials; a channel's page lists its pictorials newest first; a pictorial opens with its text and counts a view. */
@RunWith(RobolectricTestRunner.class)
public class PgcScreensTest {

    @Before
    public void signedIn() throws Exception {
        signIn();
    }

    @Test
    public void homePagesPgcBlockListsTheRecommendedPictorialsAndATapOpensOne() throws Exception {
        com.welvaza.view.must.home.MainActivity main = start(com.welvaza.view.must.home.MainActivity.class,
                new Intent("com.ganglian.uhome.action.MAIN"));
        waitForText(main, "社区图书角开放啦"); // 推荐: the recommended ones
        assertEquals(-1, shown(main).indexOf("夏季用电安全提示"));
        tap(main, "阳光花园夏日纳凉晚会回顾");
        PictorialDetailActivity detail = follow(nextStarted(main));
        assertEquals("601", detail.getIntent().getStringExtra("pictorial_id"));
    }

    @Test
    public void shareTabListsTheRecommendedPictorialsThenTheDailyOnesAndATapOpensOne() throws Exception {
        com.welvaza.view.must.home.MainActivity main = mainScreen(2); // 分享: its menu marks the PGC list (20014), the list is cached (RecommendCache) as it shows
        android.view.View list = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.welvaza.view.social.module.pgc.fragment.ShareV2Fragment).findFirst().get().getView();
        withText(list, "社区图书角开放啦");
        assertEquals(-1, shown(list).indexOf("夏季用电安全提示")); // not recommended
        for (int i = 0; i < 5 && shown(list).indexOf("夏季用电安全提示") < 0; i++) { // once the first refresh has stopped,
            tap(list.findViewById(id("bottom_line_view"))); // the list's end leads back to the top, which pulls the daily ones
        }
        withText(list, "夏季用电安全提示");
        tap(withText(list, "社区图书角开放啦"));
        PictorialDetailActivity detail = follow(nextStarted(main));
        assertEquals("603", detail.getIntent().getStringExtra("pictorial_id"));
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
        opened("602");
        assertEquals(31, server.Backend.store().find("pictorials", "pictorialId", "602").get("browseTotal").getAsInt()); // seed 30
    }

    @Test
    public void aPictorialSharedToTheNeighbourhoodIsPostedWithIt() throws Exception {
        PictorialDetailActivity screen = opened("602");
        tap(view(screen, "RButton"));
        tap(popupText("邻里圈"));
        android.app.Activity share = follow(nextStarted(screen));
        type(share, "quiz_desc_et", "用电安全大家都看看");
        ((android.widget.CheckBox) view(share, "release_agree")).setChecked(true);
        tap(view(share, "RButton"));
        waitFor(() -> server.Backend.store().find("posts", "content", "用电安全大家都看看") != null);
        assertEquals("602", server.Backend.store().find("posts", "content", "用电安全大家都看看").get("linkUrl").getAsString());
        waitForText(start(UGCListActivity.class, new Intent("com.ganglian.uhome.action.UGC_LIST")), "夏季用电安全提示"); // listed with the article
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp") // the card stack gets room to lay out
    public void aCommentCardVotedOnIsCountedAndOtherPictorialsFollowTheLastCard() {
        com.google.gson.JsonObject c = server.Backend.store().add("comments", server.Backend.Json.obj("id",
                Long.parseLong(server.Backend.store().newId()), "userId", "10002", "objId", "602", "objType", "1",
                "content", "楼道里确实不能充电", "parentId", "", "time", "2024-06-20 10:00:00", "praiseCount", 0));
        PictorialDetailActivity screen = opened("602");
        withText(view(screen, "pictorial_comment_list"), "楼道里确实不能充电"); // the comment list the cards are dealt from (the hot comments, asked for apart, may show it first)
        tap(view(screen, "show_card_view"));
        tap(view(screen, "img_ugc_left"));
        waitFor(() -> c.has("agreeCount") && c.get("agreeCount").getAsInt() == 1);
        waitForText(screen, "阳光花园夏日纳凉晚会回顾"); // api/v2/recommend after the last card
    }

    /** The pictorial's screen once its article (an H5 page in the X5 stand-in's platform web view) finished loading. */
    private static PictorialDetailActivity opened(String id) {
        PictorialDetailActivity screen = start(PictorialDetailActivity.class,
                new Intent("com.ganglian.uhome.action.PICTORIAL_DETAIL").putExtra("pictorial_id", id));
        android.webkit.WebView web = (android.webkit.WebView) ((android.view.ViewGroup) view(screen, "pictorial_html_content")).getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("objId=" + id));
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        waitForText(screen, "安全常识");
        return screen;
    }
}
