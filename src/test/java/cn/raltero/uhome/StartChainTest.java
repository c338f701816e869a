package cn.raltero.uhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.framework.initializer.AppInitializer;
import com.google.android.material.tabs.TabLayout;
import com.welvaza.baselib.utils.FragmentRegistry;
import com.welvaza.view.must.home.CommunityFragment;
import com.welvaza.view.must.home.MainActivity;
import com.welvaza.view.must.home.ServiceDIYFragment;
import com.welvaza.view.must.account.ui.LoginActivityV2;
import com.welvaza.view.must.start.activity.AppStartupActivity;
import com.welvaza.mp.must.start.AppStartupViewContract;

import app.localstore.CommonDataStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The program starts. The manifest's application boots, the launcher screen runs its
 * checks (the signing-certificate check stays in force, so it stops there with its message); the
 * steps behind the check (privacy policy, guide pages, then login or main screen) run from where the
 * check hands on, and the main screen shows its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    /**
     * The application Robolectric builds from the manifest for the running test; each test gets a
     * new one.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void applicationBootsThroughItsInitializers() {
        assertTrue(app instanceof SegiApplication);
        assertTrue(AppInitializer.getInstance() instanceof com.welvaza.baselib.base.UHomeInitializer);
        assertNotNull(AppInitializer.getContext());
        // the dynamic UI's asset config is read on a background thread during start-up
        SmsSignIn.waitFor(() -> FragmentRegistry.getInstance().getFragmentClass("TAB_COMMUNITY") != null);
        assertEquals(CommunityFragment.class, FragmentRegistry.getInstance().getFragmentClass("TAB_COMMUNITY"));
    }

    @Test
    public void launcherScreenStopsAtTheSignatureCheck() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(AppStartupActivity.class.getName(), launch.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(AppStartupActivity.class, launch).setup().get();
        SmsSignIn.waitFor(() -> true);

        // The signature check shows its message dialog while the screen is set up, so it is
        // already the latest dialog here.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        String shown = ScreenKit.shown(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("apk文件已被篡改，请从正确渠道重新下载"));
        // nothing goes on: no privacy dialog, guide, login or main screen
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The exit button finishes the launcher screen at once; no settling is needed before
        // checking isFinishing.
        ScreenKit.withText(dialog.getWindow().getDecorView(), "退出程序").performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void mainScreenShowsTheTabsOfTheSignedInResident() throws Exception {
        // Signing in puts a user in UserDataStore, which the main screen reads for its tabs and
        // home content.
        SmsSignIn.signIn();
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class)).setup().get();
        TabLayout tabs = main.findViewById(app.getResources().getIdentifier("tab_layout", "id", app.getPackageName()));
        // The five tabs arrive from the server; waitFor gives up after 100 rounds of 100 ms looper
        // time plus a 50 ms sleep each.
        SmsSignIn.waitFor(() -> tabs.getTabCount() == 5);

        String tabTexts = ScreenKit.shown(tabs);
        assertTrue(tabTexts, tabTexts.contains("首页") && tabTexts.contains("服务") && tabTexts.contains("我的"));
        // The home page fills in after its own requests, so the test waits for one of its entries
        // before reading the rest.
        SmsSignIn.waitFor(() -> ScreenKit.shown(main.getWindow().getDecorView()).contains("物业缴费"));
        String home = ScreenKit.shown(main.getWindow().getDecorView());
        assertTrue(home, home.contains("访客通行") && home.contains("报事报修"));
        assertTrue(shown(main) instanceof CommunityFragment);

        // Tab 1 is 服务; the fragment swap completes on the looper, hence the wait rather than an
        // immediate check.
        tabs.getTabAt(1).select();
        SmsSignIn.waitFor(() -> shown(main) instanceof ServiceDIYFragment);
    }

    @Test
    public void loginScreenAsksForThePrivacyConsentFirst() {
        TestServer.start();
        // Setting the package keeps resolveActivity to this app's own intent filters.
        Intent goIn = new Intent(com.welvaza.baselib.config.AppActions.GOIN_ACTION).setPackage(app.getPackageName());
        android.content.pm.ResolveInfo target = app.getPackageManager().resolveActivity(goIn, 0);
        assertEquals(LoginActivityV2.class.getName(), target.activityInfo.name);
        Activity login = Robolectric.buildActivity(LoginActivityV2.class, goIn).setup().get();
        ((TextView) login.findViewById(ScreenKit.id("phone_number"))).setText(SmsSignIn.TEL);
        ((TextView) login.findViewById(ScreenKit.id("message_verify_et"))).setText("123456");
        // The button must be live with both fields filled, so the toast below comes from the
        // consent check, not from a disabled button.
        assertTrue(login.findViewById(ScreenKit.id("next")).isClickable());

        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // a user's pause

        login.findViewById(ScreenKit.id("next")).performClick();
        SmsSignIn.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The app's toast carries its text in its custom view; ScreenKit.shown gives one line per
        // text, hence the trailing newline.
        assertEquals("请先阅读并同意服务协议和隐私政策\n", ScreenKit.shown(ShadowToast.getLatestToast().getView()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void privacyAcceptedLeadsThroughTheGuideToTheMainScreen() throws Exception {
        SmsSignIn.signIn();
        CommonDataStore.getInstance().setNeedAutoLogin(true); // a resident who has used the app before
        CommonDataStore.getInstance().setPrivacyVersionCode("3"); // an update brings privacy version 4
        CommonDataStore.getInstance().setNeedGuide(true);
        AppStartupActivity screen = launchBehindTheSignatureCheck();

        // Accepting the privacy dialog stores the current privacy version, which the next
        // assertion expects to be 4.
        ScreenKit.dialogView("dialog_rbtn").performClick();
        ScreenKit.settle();
        assertEquals("4", CommonDataStore.getInstance().getPrivacyVersionCode());
        androidx.viewpager.widget.ViewPager guide = (androidx.viewpager.widget.ViewPager) ScreenKit.view(screen, "guidePager");
        assertEquals(View.VISIBLE, guide.getVisibility());
        assertEquals(2, guide.getAdapter().getCount());

        // On the last guide page a down and up two pixels apart within 50 ms reads as a tap, which
        // leads on to the next screen.
        guide.setCurrentItem(1);
        guide.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        guide.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, 12, 12, 0));
        // nextStarted polls both the screen and the application for a started intent.
        Intent next = ScreenKit.nextStarted(screen);
        // The intent is resolved through the package manager because it may name an action rather
        // than a class.
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        assertTrue(screen.isFinishing());
        assertTrue(!CommonDataStore.getInstance().isNeedGuide());
    }

    @Test
    public void refusingThePrivacyPolicyKeepsItsDialogOpen() {
        // An empty stored version means no privacy version was ever accepted, so the dialog must
        // show.
        CommonDataStore.getInstance().setPrivacyVersionCode("");
        AppStartupActivity screen = launchBehindTheSignatureCheck();

        // The left button refuses; the dialog stays up and the stored version stays empty.
        ScreenKit.dialogView("dialog_lbtn").performClick();
        ScreenKit.settle();
        assertTrue(ScreenKit.toast(), ScreenKit.toast().contains("同意隐私政策后才能使用本应用"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("", CommonDataStore.getInstance().getPrivacyVersionCode());
    }

    /** The launcher screen, and then what runs once its checks have passed: the check itself stays in force. */
    private AppStartupActivity launchBehindTheSignatureCheck() {
        TestServer.start();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        AppStartupActivity screen = Robolectric.buildActivity(AppStartupActivity.class, launch).setup().get();
        // Lets the launcher's own checks run and its signature dialog appear before the presenter
        // is driven by hand.
        ScreenKit.settle();
        // The presenter is read from the screen's private field; checkLoginState is the step the
        // passed check would call next.
        AppStartupViewContract.IAppPresenter presenter = ReflectionHelpers.getField(screen, "presenter");
        presenter.checkLoginState();
        ScreenKit.settle();
        return screen;
    }

    /**
     * The first fragment that is visible and whose view is actually shown on screen; null when
     * there is none.
     */
    private static Fragment shown(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getView().isShown()) { // not the pages of a widget on a hidden tab (首页's PGC block)
                return f;
            }
        }
        return null;
    }
}
