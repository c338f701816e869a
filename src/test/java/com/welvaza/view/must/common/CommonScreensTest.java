package com.welvaza.view.must.common;

import static com.welvaza.view.must.GKit.*;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.raltero.uhome.TestServer;
import cn.raltero.uhome.wxapi.WXEntryActivity;
import cn.raltero.uhome.wxapi.WXPayEntryActivity;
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

    @Before
    public void server() {
        TestServer.start();
    }

    @Test
    public void webPageShowsItsTitle() {
        WebH5Activity screen = start(WebH5Activity.class, new Intent("com.ganglian.uhome.action.WEBVIEW_H5")
                .putExtra("params_url", server.Backend.baseUrl() + "h5/policy/policy.html").putExtra("params_title", "隐私政策"));
        waitForText(screen, "隐私政策");
    }

    @Test
    public void signatureScreenOpens() {
        SignatureViewActivity screen = start(SignatureViewActivity.class,
                new Intent("com.ganglian.uhome.action.SERVICE_PAY_SIGNATURE"));
        assertTrue(texts(screen).length() > 0);
    }

    @Test
    public void filePickScanAndSudokuOpen() {
        start(PickFileActivity.class, new Intent());
        start(CommonScanActivity.class, new Intent("com.ganglian.uhome.action.COMMON_SCAN"));
        // the menu hands the sudoku its entries as "params_data"
        start(SudukuCommonActivity.class, new Intent("com.ganglian.uhome.action.SUDUKU")
                .putExtra("params_title", "更多服务").putExtra("params_data", new java.util.ArrayList<>()));
    }

    @Test
    public void winningNoticeOpens() {
        start(WinningNoticeActivity.class, new Intent("com.ganglian.uhome.action.WINNING_NOTICE_INFO"));
    }

    @Test
    public void weChatEntriesOpen() {
        start(WXEntryActivity.class, new Intent());
        start(WXPayEntryActivity.class, new Intent());
    }
}
