/*
 * Robolectric tests for the two login screens, each starting a TestServer first. LoginActivityV2
 * signs in by phone, picture code and SMS code, or by WeChat. For WeChat, weChatSignIn taps the
 * button, checks that the Intent goes to WeChat's package, and answers through WXEntryActivity
 * with a SendAuth response. That response's code picks the account and its state is copied from
 * the request. LoginActivity signs in by password; its tests check the refusal toast, the eye
 * toggle, and that the typed password does not appear among the values in CommonDataStore's
 * preferences. Results are read from the server store, CommonDataStore's login flag and
 * UserDataStore's user.
 */
package com.welvaza.view.must.account.ui;

import static cn.raltero.uhome.ScreenKit.*;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;

import app.localstore.CommonDataStore;
import app.userdata.UserDataStore;
import cn.raltero.uhome.TestServer;
import cn.raltero.uhome.wxapi.WXEntryActivity;
import cn.raltero.uhome.wxapi.WeChat;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.welvaza.baselib.config.AppActions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Sign-in: by SMS code (LoginActivityV2, the app's login action) and by password (LoginActivity). */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Signing in with this number gives user 10001, as smsCodeSignsTheResidentIn asserts.
     */
    private static final String TEL = "13800000001";

    @Before
    public void server() {
        TestServer.start();
    }

    /**
     * No SMS is sent until the picture code is answered, and the policy checkbox must be ticked
     * before next is tapped.
     */
    @Test
    public void smsCodeSignsTheResidentIn() {
        LoginActivityV2 screen = start(LoginActivityV2.class, new Intent(AppActions.GOIN_ACTION));
        type(screen, "phone_number", TEL);
        tap(view(screen, "send_verify_time"));
        // the picture-code dialog: the user reads the picture and types it
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Waits until the server has issued a picture code; an answer typed earlier is refused, as
        // the next test shows.
        waitFor(() -> server.Backend.store().object("imgCodes").size() > 0);
        ((EditText) dialog.findViewById(id("img_verity_code_et"))).setText(pictureCode());
        dialog.findViewById(id("next")).performClick();
        // Both conditions must hold: the SMS code exists and the dialog has closed, so the screen
        // has moved past the picture step.
        waitFor(() -> server.Backend.store().smsCode(TEL) != null && !dialog.isShowing());

        type(screen, "message_verify_et", server.Backend.store().smsCode(TEL));
        ((CheckBox) view(screen, "check_stand_with_policy")).setChecked(true);
        tap(view(screen, "next"));
        // The login reply arrives after the tap, so the test waits on the login flag rather than
        // checking at once.
        waitFor(() -> CommonDataStore.getInstance().isLoginSuccess());
        assertEquals("10001", UserDataStore.getInstance().getUser().userId);
        assertEquals("com.ganglian.uhome.action.MAIN", nextStarted(screen).getAction()); // signed in: on to the main screen
        // After starting the main screen, the login screen must be finishing.
        assertTrue(screen.isFinishing());
    }

    /**
     * Answers the dialog before any picture code was issued; 1234 is just any guess, and the
     * screen must refuse it.
     */
    @Test
    public void aPictureCodeSentBeforeThePictureArrivesIsRefusedOnTheLoginScreen() {
        LoginActivityV2 screen = start(LoginActivityV2.class, new Intent(AppActions.GOIN_ACTION));
        type(screen, "phone_number", TEL);
        view(screen, "send_verify_time").performClick(); // the picture is asked for, not yet arrived
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(id("img_verity_code_et"))).setText("1234");
        dialog.findViewById(id("next")).performClick();
        waitForToast("图形验证码错误");
    }

    /**
     * Two checks on one screen. A seven-digit number is refused before any code is requested. Then
     * tapping next with a code but the policy box unticked is refused with a toast about the 协议.
     */
    @Test
    public void smsCodeNeedsTheAgreementAndElevenDigits() {
        LoginActivityV2 screen = start(LoginActivityV2.class, new Intent(AppActions.GOIN_ACTION));
        type(screen, "phone_number", "1380000");
        tap(view(screen, "send_verify_time"));
        assertTrue(toast(), toast().contains("请输入正确的手机号码"));
        type(screen, "message_verify_et", "123456");
        toastGap();
        tap(view(screen, "next"));
        assertTrue(toast(), toast().contains("协议"));
    }

    /**
     * With the policy ticked, the server's answer must show as 手机号或密码错误 and no screen may start.
     */
    @Test
    public void passwordSignInIsRefusedBecauseTheKeyDoesNotEncrypt() {
        // the first commit's RSA key does not parse, so the password goes out empty and the server refuses it
        LoginActivity screen = start(LoginActivity.class, new Intent());
        type(screen, "phoneNumber", TEL);
        type(screen, "password", "Uhome#2024");
        ((CheckBox) view(screen, "check_stand_with_policy")).setChecked(true);
        tap(view(screen, "next"));
        waitForToast("手机号或密码错误");
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    /**
     * The typed password is still readable through getLoginPassword, yet no value in the store's
     * SharedPreferences may equal it as typed.
     */
    @Test
    public void theTypedPasswordIsNotKeptInPlainText() throws Exception {
        LoginActivity screen = start(LoginActivity.class, new Intent());
        type(screen, "phoneNumber", TEL);
        type(screen, "password", "Uhome#2024");
        ((CheckBox) view(screen, "check_stand_with_policy")).setChecked(true);
        tap(view(screen, "next"));
        assertEquals("Uhome#2024", CommonDataStore.getInstance().getLoginPassword());
        // Reflection reaches the private prefs field. The check rules out only the exact typed
        // string among the stored values.
        java.lang.reflect.Field prefs = CommonDataStore.class.getDeclaredField("prefs");
        prefs.setAccessible(true); // the store's own preferences file, segi_uhome_common_data
        assertFalse(((SharedPreferences) prefs.get(CommonDataStore.getInstance())).getAll().containsValue("Uhome#2024"));
    }

    /**
     * Each tap on cansee switches the transformation method: HideReturns shows the text and
     * PasswordTransformation masks it again.
     */
    @Test
    public void theEyeHidesThePasswordAgainOnTheSecondTap() {
        LoginActivity screen = start(LoginActivity.class, new Intent());
        type(screen, "password", "Uhome#2024");
        EditText password = (EditText) view(screen, "password");
        tap(view(screen, "cansee")); // shown in plain text
        assertTrue(password.getTransformationMethod() instanceof android.text.method.HideReturnsTransformationMethod);
        tap(view(screen, "cansee")); // hidden again: dots, not the password
        assertTrue(password.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
    }

    /**
     * Binding by SMS code must write the WeChat string onto the chosen user's wxOpenId and sign in
     * as that user, 10002.
     */
    @Test
    public void weChatAccountIsBoundToThePhoneItSignsInWith() throws Exception {
        // a WeChat account no resident has bound yet: the login screen opens the bind screen with its openId
        BindPhoneNumActivity screen = follow(nextStarted(weChatSignIn("wx-open-1")));
        // extra_data1 carries the string passed as the WeChat code, the same string the store
        // later holds as wxOpenId.
        assertEquals("wx-open-1", screen.getIntent().getStringExtra("extra_data1"));
        type(screen, "phone_number", "13800000002");
        tap(view(screen, "send_verify_time"));
        // The same picture-code dialog as in registration, answered by its shared helper.
        RegistrationTest.answerPictureCode();
        waitFor(() -> server.Backend.store().smsCode("13800000002") != null);
        type(screen, "message_verify_et", server.Backend.store().smsCode("13800000002"));
        tap(view(screen, "bind"));
        assertEquals("com.ganglian.uhome.action.MAIN", nextStarted(screen).getAction());
        assertEquals("wx-open-1", server.Backend.store().find("users", "tel", "13800000002").get("wxOpenId").getAsString());
        assertEquals("10002", UserDataStore.getInstance().getUser().userId);
    }

    /**
     * The same early answer as on the login screen, made here on the bind screen.
     */
    @Test
    public void aPictureCodeSentBeforeThePictureArrivesIsRefusedOnTheBindScreen() throws Exception {
        BindPhoneNumActivity screen = follow(nextStarted(weChatSignIn("wx-open-2")));
        type(screen, "phone_number", "13800000002");
        toastGap();
        view(screen, "send_verify_time").performClick(); // the picture is asked for, not yet arrived
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(id("img_verity_code_et"))).setText("1234");
        dialog.findViewById(id("next")).performClick();
        waitForToast("图形验证码错误");
    }

    /**
     * Binds the string to user 10001 directly in the store and clears the login flag, so the wait
     * below passes only if the WeChat answer signs that user in.
     */
    @Test
    public void weChatSignsInTheResidentItIsBoundTo() throws Exception {
        server.Backend.store().find("users", "tel", TEL).addProperty("wxOpenId", "wx-open-7");
        CommonDataStore.getInstance().setLoginSuccess(false);
        weChatSignIn("wx-open-7");
        waitFor(() -> CommonDataStore.getInstance().isLoginSuccess());
        assertEquals("10001", UserDataStore.getInstance().getUser().userId);
    }

    /** The login screen's WeChat button: WeChat (on the device) asks the user and answers with its code for the account. */
    private static LoginActivityV2 weChatSignIn(String code) throws Exception {
        // WeChat.install runs before the screen starts, so the WeChat button has an app to hand
        // the request to.
        WeChat.install();
        LoginActivityV2 screen = start(LoginActivityV2.class, new Intent(AppActions.GOIN_ACTION));
        ((CheckBox) view(screen, "check_stand_with_policy")).setChecked(true);
        // The policy box is ticked before the button is tapped, as it is for the other sign-in
        // paths.
        tap(view(screen, "login_by_wx"));
        Intent toWeChat = nextStarted(screen);
        assertEquals(WeChat.PACKAGE, toWeChat.getComponent().getPackageName());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // The response repeats the state of the request that went to WeChat, read back from that
        // Intent's extras.
        resp.state = new SendAuth.Req(toWeChat.getExtras()).state;
        // WeChat answers by starting WXEntryActivity with the response. The login screen is
        // returned so callers can follow the next Intent it starts.
        start(WXEntryActivity.class, WeChat.answers(resp));
        return screen;
    }
}
