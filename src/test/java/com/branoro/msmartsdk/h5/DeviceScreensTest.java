/*
 * Drives the H5 activity and the device card activity under Robolectric. It covers a failed
 * package download, the home tab's route into the downloaded page, the bridge's sign-in and
 * login-status answers, device pooling after sign-in, and a card command that times out. Each H5
 * test gets its launch intent from h5Intent, which goes through the router's service and captures
 * the activity that service started. Bridge calls are fed to onUrlIntercepted as iosbridge URLs,
 * and each answer is read from the last URL the shadow WebView loaded, which webView and find
 * locate in the window. Files written under PluginUtil.rootDir before launch give the activity a
 * page to load.
 */
package com.branoro.msmartsdk.h5;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import cn.raltero.uhome.TestServer;
import app.device.pool.DevicePoolManager;
import app.router.ARouterHelper;
import com.framework.third.service.midea.msmart.MideaMsmartApiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The smart-device SDK's H5 home page and device card page. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {

    /** Opened the way the menu opens it (router service -> MessageService -> H5Activity). */
    private static Intent h5Intent() {
        // The service is looked up by its router path rather than constructed, so the test drives
        // the same provider instance the app resolves; the cast requires that path to map to a
        // MideaMsmartApiService.
        MideaMsmartApiService service = (MideaMsmartApiService) ARouterHelper.getInstance().build("/third_service/midea_msmart/api").navigation();
        service.init(RuntimeEnvironment.getApplication()); // the router made (and set up) the provider once, maybe in another test's app
        service.entryMSmartApplication("{}");
        // getNextStartedActivity pops the intent the service started on the application; if
        // nothing was started it is null, and the next line fails with a NullPointerException
        // rather than a clean assertion.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), next.getComponent().getClassName());
        // The captured intent is returned as is, so each caller builds H5Activity with exactly the
        // extras the service put on it.
        return next;
    }

    @Test
    public void homePageWithoutItsPackageOffersRetryOrLeave() {
        // The server is started before the activity is built, so the download the activity begins
        // during setup has something to answer it.
        TestServer.start();
        new File(PluginUtil.rootDir + ".zip").mkdirs(); // a folder where the download goes: the package cannot be saved
        H5Activity page = Robolectric.buildActivity(H5Activity.class, h5Intent()).setup().get();
        // waitFor polls until the condition holds, because the failure dialog only appears after
        // the download attempt finishes.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("下载失败", shadowOf(failed).getMessage().toString());
        // The negative button is the leave choice; idling the main looper afterwards runs any work
        // the click queued before isFinishing is checked.
        failed.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void smartHomeOnTheHomeTabShowsTheDownloadedPackage() throws Exception {
        // The user is signed in before the main screen is opened on tab index 0.
        signIn();
        com.welvaza.view.must.home.MainActivity main = mainScreen(0);
        // the router made (and set up) its provider once, maybe in another test's app
        ((MideaMsmartApiService) ARouterHelper.getInstance().build("/third_service/midea_msmart/api").navigation()).init(RuntimeEnvironment.getApplication());
        // Waiting for the label before tapping it keeps the tap from landing before the tab has
        // drawn its entries.
        waitForText(main, "智能家居");
        tap(main, "智能家居");
        // follow builds the activity from the intent the main screen started and hands it back as
        // the H5Activity.
        H5Activity page = follow(nextStarted(main));
        // Both parts are needed: the WebView may not exist yet, and its URL only points at the
        // T0x16 index once the package has been fetched and unzipped.
        waitFor(() -> webView(page) != null && String.valueOf(shadowOf(webView(page)).getLastLoadedUrl()).endsWith("MeizhiH5/T0x16/index.html"));
        File index = new File(PluginUtil.rootDir, "T0x16/index.html"); // unzipped from the package the stand-in served
        // Other tests write different text into this same file, so finding this heading shows the
        // page came from the downloaded package.
        assertTrue(new String(Files.readAllBytes(index.toPath()), "UTF-8").contains("<h1>智能家居</h1>"));
        // A null latest dialog means no download-failure dialog was shown.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void homePageSignsInToTheDeviceAccountAndGetsTheHouses() throws Exception {
        TestServer.start();
        File index = new File(PluginUtil.rootDir, "T0x16/index.html");
        // The index page is written before launch, so the activity has a page to load without a
        // download.
        index.getParentFile().mkdirs();
        Files.write(index.toPath(), "<html>设备</html>".getBytes("UTF-8"));
        H5Activity page = Robolectric.buildActivity(H5Activity.class, h5Intent()).setup().get();
        waitFor(() -> webView(page) != null && String.valueOf(shadowOf(webView(page)).getLastLoadedUrl()).endsWith("T0x16/index.html"));
        WebView web = webView(page);

        // The first sign-in uses a password whose answer must carry errorCode 3102, delivered as a
        // callbackFunction call with command id 3.
        page.onUrlIntercepted("iosbridge://meizhiH5Login?{\"cammandId\":3,\"username\":\"13800000001\",\"password\":\"Uhome#2023\"}");
        // Answers are matched by command id inside the loaded URL, so each request uses its own id
        // to tell its answer from the previous one.
        waitFor(() -> shadowOf(web).getLastLoadedUrl().contains("callbackFunction(3,"));
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("\"errorCode\":3102"));

        page.onUrlIntercepted("iosbridge://meizhiH5Login?{\"cammandId\":4,\"username\":\"13800000001\",\"password\":\"Uhome#2024\"}");
        waitFor(() -> shadowOf(web).getLastLoadedUrl().contains("callbackFunction(4,"));
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("\"errorCode\":0"));
        // The status is read with no wait, so the answer must already be loaded by the time
        // onUrlIntercepted returns.
        page.onUrlIntercepted("iosbridge://meizhiH5LoginStatus?{\"cammandId\":5}");
        String status = shadowOf(web).getLastLoadedUrl();
        // The house record is found by substring match, so it must appear with exactly this key
        // order and spacing.
        assertTrue(status, status.contains("\"loginStatus\":true") && status.contains("{\"houseid\":\"2001\",\"housename\":\"阳光花园1栋1单元101\",\"userid\":\"10001\"}"));
        // the gateway's appliances, their serial numbers decoded with the session's key
        waitFor(() -> DevicePoolManager.getInstance().getDeviceById("A9001") != null);
        // DevicePoolManager is a singleton shared across tests, so only the entry for A9001 is
        // checked, looked up again after the wait has seen it appear.
        assertEquals("0000AC11000000P0A9001000000000001", DevicePoolManager.getInstance().getDeviceById("A9001").getDeviceSN());
    }

    @Test
    public void signingInToTheDeviceAccountPoolsItsOwnVisibleAppliance() throws Exception {
        TestServer.start();
        File index = new File(PluginUtil.rootDir, "T0x16/index.html");
        index.getParentFile().mkdirs();
        Files.write(index.toPath(), "<html>设备</html>".getBytes("UTF-8"));
        H5Activity page = Robolectric.buildActivity(H5Activity.class, h5Intent()).setup().get();
        waitFor(() -> webView(page) != null && String.valueOf(shadowOf(webView(page)).getLastLoadedUrl()).endsWith("T0x16/index.html"));
        // Only the accepted password is sent; the device is expected in the pool without a
        // login-status call.
        page.onUrlIntercepted("iosbridge://meizhiH5Login?{\"cammandId\":4,\"username\":\"13800000001\",\"password\":\"Uhome#2024\"}");
        // 卧室空调 is bound to the account itself (no gateway) and not hidden
        waitFor(() -> DevicePoolManager.getInstance().getDeviceById("A9003") != null);
        assertEquals("卧室空调", DevicePoolManager.getInstance().getDeviceById("A9003").getDeviceName());
    }

    @Test
    public void deviceCardAnswersTheBridgeAndTimesOutAnUnreachableDevice() throws Exception {
        // No server is started here: the card page is written locally, and the test only checks
        // bridge answers and a command timeout.
        File card = new File(PluginUtil.rootDir, "T0xAC/card.html");
        card.getParentFile().mkdirs();
        Files.write(card.toPath(), "<html>空调</html>".getBytes("UTF-8"));
        // The extras name the folder and file the activity loads, T0xAC/card.html, and the
        // deviceName the card reports as its title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceActivity.class)
                .putExtra("deviceID", "1001").putExtra("deviceSn", "").putExtra("deviceType", "AC")
                .putExtra("deviceSubType", "1").putExtra("deviceName", "客厅空调").putExtra("packageName", "T0xAC")
                .putExtra("fileName", "card.html").putExtra("cardType", 1);
        DeviceActivity page = Robolectric.buildActivity(DeviceActivity.class, intent).setup().get();
        WebView web = webView(page);
        // This is checked right after setup with no wait, so DeviceActivity must load its card URL
        // synchronously.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("T0xAC/card.html"));

        // getCardTitle answers with the deviceName extra, so 客厅空调 must appear in the loaded URL.
        page.onUrlIntercepted("iosbridge://getCardTitle?{}");
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("客厅空调"));

        // The message body is a JSON array of byte values; no device answers it, so the callback
        // for id 7 must report TimeOut.
        page.onUrlIntercepted("iosbridge://startCmdProcess?{\"cammandId\":7,\"messageBody\":[170,1,2]}");
        // Advancing the main looper's clock by 16 seconds runs every task delayed up to then, so
        // the timeout fires without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("callbackFunction(7,") && shadowOf(web).getLastLoadedUrl().contains("TimeOut"));
    }

    /**
     * Returns the first WebView in the window's view tree, or null before one is added, which is
     * why the waits test for null first.
     */
    private static WebView webView(android.app.Activity a) {
        return find(a.getWindow().getDecorView());
    }

    /**
     * Depth-first search in child index order; the first WebView met wins, so with two WebViews
     * the one earlier in that order is returned.
     */
    private static WebView find(android.view.View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = find(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
