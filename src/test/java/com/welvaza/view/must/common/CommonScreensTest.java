/*
 * Robolectric tests that open shared screens directly by class, using the Intent actions and
 * extras their callers use, with a TestServer started before each test. Most only check that a
 * screen starts or shows its title or entries. The web page tests also read the loaded address,
 * and drive the page's WebViewClient with a foreign link and then a uhomeoc userInfo call. The
 * picture tests delete pictures and read the list handed back with the result.
 */
package com.welvaza.view.must.common;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.raltero.uhome.TestServer;
import cn.raltero.uhome.wxapi.WXEntryActivity;
import cn.raltero.uhome.wxapi.WXPayEntryActivity;
import com.welvaza.baselib.bean.must.ImageInfo;
import com.welvaza.view.must.common.photo.ImageListViewerActivity;
import com.welvaza.view.must.common.photo.PreviewImageListActivity;
import com.welvaza.view.must.common.pickfile.PickFileActivity;
import com.welvaza.view.must.common.scan.CommonScanActivity;
import com.welvaza.view.must.common.signature.SignatureViewActivity;
import com.welvaza.view.must.common.suduku.SudukuCommonActivity;
import com.welvaza.view.must.common.webh5.WebH5Activity;
import com.welvaza.view.options.lottery.ui.WinningNoticeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Shared screens that other jobs open: web page, signature, file pick, scan, sudoku, lottery notice, WeChat entries. */
@RunWith(RobolectricTestRunner.class)
public class CommonScreensTest {

    /**
     * Only userInfoStaysWithTheSiteOpened also signs in.
     */
    @Before
    public void server() {
        TestServer.start();
    }

    @Test
    public void webPageShowsItsTitle() {
        // The title comes from params_title and the page from params_url.
        WebH5Activity screen = start(WebH5Activity.class, new Intent("com.ganglian.uhome.action.WEBVIEW_H5")
                .putExtra("params_url", server.Backend.baseUrl() + "h5/policy/policy.html").putExtra("params_title", "隐私政策"));
        waitForText(screen, "隐私政策");
    }

    /** The page address's version-name placeholder becomes the app's version name (1.0.0), not its version code. */
    @Test
    public void webPageAddressGetsTheVersionName() {
        WebH5Activity screen = start(WebH5Activity.class, new Intent("com.ganglian.uhome.action.WEBVIEW_H5")
                .putExtra("params_url", server.Backend.baseUrl() + "h5/policy/policy.html?v=segi_versionName").putExtra("params_title", "隐私政策"));
        // The address as loaded, after the screen replaced segi_versionName. The trailing & shows
        // that further parameters follow the version.
        String loaded = ((com.tencent.smtt.sdk.WebView) view(screen, "html_content")).getUrl();
        assertTrue(loaded, loaded.contains("?v=1.0.0&"));
    }

    /** A page that a link led to on another site gets no user info: its callback hears a failure, not the phone number. */
    @Test
    public void userInfoStaysWithTheSiteOpened() throws Exception {
        signIn();
        WebH5Activity screen = start(WebH5Activity.class, new Intent("com.ganglian.uhome.action.WEBVIEW_H5")
                .putExtra("params_url", server.Backend.baseUrl() + "h5/policy/policy.html"));
        // The platform WebView is the first child of html_content, and its shadow exposes the
        // WebViewClient the screen set.
        android.webkit.WebView page = (android.webkit.WebView) ((android.view.ViewGroup) view(screen, "html_content")).getChildAt(0);
        // A link to another site comes first, so the page is no longer on the site that was
        // opened.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://news.example/a.html");
        // The page then asks for the resident's tel through the uhomeoc bridge: fn names the
        // JavaScript callback and para is the URL-encoded JSON list of fields.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "uhomeoc://userInfo.get?fn=got&para=%5B%22tel%22%5D");
        String sent = shadowOf(page).getLastLoadedUrl();
        // The answer is loaded as a javascript: call to got with code 0, and must not contain the
        // signed-in resident's number.
        assertTrue(sent, sent.startsWith("javascript:got({\"code\":\"0\"") && !sent.contains("13800000001"));
    }

    @Test
    public void signatureScreenOpens() {
        SignatureViewActivity screen = start(SignatureViewActivity.class,
                new Intent("com.ganglian.uhome.action.SERVICE_PAY_SIGNATURE"));
        // Only checks that something is drawn.
        assertTrue(shown(screen).length() > 0);
    }

    @Test
    public void filePickScanAndSudokuOpen() {
        // File picking and scanning only need to start without throwing.
        start(PickFileActivity.class, new Intent());
        start(CommonScanActivity.class, new Intent("com.ganglian.uhome.action.COMMON_SCAN"));
        // the menu hands the sudoku its entries as "params_data"
        java.util.ArrayList<com.welvaza.baselib.bean.menu.NewMenuInfo> entries = new java.util.ArrayList<>();
        // The entry needs only a name and templateInstId here; its name is the text that must
        // appear.
        entries.add(new com.welvaza.baselib.bean.menu.NewMenuInfo());
        entries.get(0).serviceName = "访客通行";
        entries.get(0).templateInstId = "1";
        waitForText(start(SudukuCommonActivity.class, new Intent("com.ganglian.uhome.action.SUDUKU")
                .putExtra("params_title", "更多服务").putExtra("params_data", entries)), "访客通行");
    }

    /** A sudoku opened with no entries shows its empty view and stays open when the red points refresh. */
    @Test
    public void emptySudokuOutlivesARedPointRefresh() {
        SudukuCommonActivity screen = start(SudukuCommonActivity.class, new Intent("com.ganglian.uhome.action.SUDUKU")
                .putExtra("params_title", "更多服务").putExtra("params_data", new java.util.ArrayList<com.welvaza.baselib.bean.menu.NewMenuInfo>()));
        // Fires the app-wide refresh, then settle runs what it queued before the checks.
        com.welvaza.baselib.utils.EventDispatcher.dispatchRefresh();
        settle();
        assertEquals(android.view.View.VISIBLE, view(screen, "refresh_empty").getVisibility());
        // The screen must not finish itself while its list is empty.
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void winningNoticeOpens() {
        start(WinningNoticeActivity.class, new Intent("com.ganglian.uhome.action.WINNING_NOTICE_INFO"));
    }

    @Test
    public void weChatEntriesOpen() {
        // Both entries are started with empty Intents that carry no WeChat payload.
        start(WXEntryActivity.class, new Intent());
        start(WXPayEntryActivity.class, new Intent());
    }

    @Test
    public void previewDeletesThePictureShownAndHandsBackTheRest() {
        // Taotie's preview: the pictures picked so far, opened at the one tapped
        java.util.ArrayList<ImageInfo> picked = new java.util.ArrayList<>();
        // Three pictures opened at index 2, so the counter reads 3/3.
        picked.add(new ImageInfo(1, "/sdcard/a.jpg"));
        picked.add(new ImageInfo(1, "/sdcard/b.jpg"));
        picked.add(new ImageInfo(1, "/sdcard/c.jpg"));
        PreviewImageListActivity screen = start(PreviewImageListActivity.class,
                new Intent("com.ganglian.uhome.action.PREVIEW_IMAGE_LIST").putExtra("indext", 2).putExtra("image_list", picked));
        assertTrue(shown(screen), shown(screen).contains("3/3"));
        // RButton deletes the picture on show, c.jpg. Two remain and the counter reads 2/2, still
        // on the last one.
        tap(view(screen, "RButton"));
        assertTrue(shown(screen), shown(screen).contains("2/2"));
        // LButton leaves the screen, and the remaining list comes back under image_list with b.jpg
        // second.
        tap(view(screen, "LButton"));
        java.util.List<?> left = (java.util.List<?>) shadowOf(screen).getResultIntent().getSerializableExtra("image_list");
        assertEquals(2, left.size());
        assertEquals("/sdcard/b.jpg", ((ImageInfo) left.get(1)).getUrl());
    }

    @Test
    public void viewerInDeleteModeHandsBackTheDeletedPictures() {
        ImageListViewerActivity screen = start(ImageListViewerActivity.class, new Intent("com.ganglian.uhome.action.IMAGE_LIST_VIEWER")
                .putExtra("image_string_path", "a.jpg,b.jpg").putExtra("extra_is_delete", true));
        // Each tap on delete_img_tv deletes the shown picture. After the second tap none remain
        // and the viewer finishes.
        tap(view(screen, "delete_img_tv"));
        tap(view(screen, "delete_img_tv"));
        assertTrue(screen.isFinishing());
        // The result lists the deleted paths in the order they were deleted.
        assertEquals(java.util.Arrays.asList("a.jpg", "b.jpg"),
                shadowOf(screen).getResultIntent().getStringArrayListExtra("image_list_path"));
    }
}
