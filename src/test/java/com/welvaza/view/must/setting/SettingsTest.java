/*
 * Robolectric tests that drive the settings screens through the ScreenKit helpers against the
 * in-process backend store. Each test starts one screen, types into views found by id name and
 * taps buttons. Started activities are not launched on their own, so each test takes the recorded
 * intent and starts or follows it by hand. The result is then checked on the screen, in a toast,
 * or in the store's "users" record for userId 10001. Tests that change that record put the
 * telephone back or clear logOff, and the password test signs in again, so later tests still find
 * a usable seed resident.
 */
package com.welvaza.view.must.setting;

import static cn.raltero.uhome.ScreenKit.*;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.raltero.uhome.SmsSignIn;
import com.welvaza.baselib.config.AppActions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings of a signed-in resident: log out, change password, about, unregister. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void signIn() throws Exception {
        // Qualified with SmsSignIn because this class's own no-argument signIn() would otherwise
        // be chosen over the statically imported ScreenKit one and call itself.
        SmsSignIn.signIn();
    }

    @Test
    public void logoutAsksFirstThenReturnsToLogin() {
        SettingActivity screen = start(SettingActivity.class, new Intent());
        tap(view(screen, "quit"));
        // Nothing has started yet after the quit tap, which shows logout waits for the
        // confirmation dialog.
        assertNull(shadowOf(screen).getNextStartedActivity());
        tapInDialog("确定");
        Intent login = nextStarted(screen);
        assertNotNull(login);
        assertEquals(AppActions.GOIN_ACTION, login.getAction());
    }

    @Test
    public void changePasswordChecksLengthAndRepeatThenSignsOut() throws Exception {
        SettingActivity settings = start(SettingActivity.class, new Intent());
        tap(view(settings, "update_psw"));
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals("com.ganglian.uhome.action.UPDATE_PSWD", intent.getAction());
        // Robolectric only records the intent the settings screen started, so the password screen
        // is started here from that same intent.
        UpdatePasswordActivity screen = start(UpdatePasswordActivity.class, intent);
        type(screen, "oldPassword", "Uhome#2024");
        // "short" has five characters, below the eight the expected toast names, and both fields
        // match, so only the length check can fail.
        type(screen, "newPasswordEt", "short");
        type(screen, "newPasswordAgain", "short");
        // Taps are spaced so the next one is not swallowed and toast() reads the toast this tap
        // produced.
        toastGap();
        tap(view(screen, "RButton"));
        assertTrue(toast(), toast().contains("新密码不能少于8位"));
        toastGap();
        type(screen, "newPasswordEt", "Longer#2025");
        // Both passwords are long enough and differ only in the last digit, so only the repeat
        // check can fail.
        type(screen, "newPasswordAgain", "Longer#2026");
        tap(view(screen, "RButton"));
        assertTrue(toast(), toast().contains("两次输入的密码不一致"));
        toastGap();
        type(screen, "newPasswordAgain", "Longer#2025");
        // The picture code is required before the request goes out. pictureCode() supplies one the
        // backend accepts.
        type(screen, "pic_verify_code_et", pictureCode());
        tap(view(screen, "RButton"));
        Intent login = nextStarted(screen);
        assertEquals(AppActions.GOIN_ACTION, login.getAction());
        // A successful change finishes the password screen and sends the resident to login.
        assertTrue(screen.isFinishing());
        // Only inequality is checked, so the test does not depend on how the store keeps the new
        // password.
        assertNotEquals("Uhome#2024", server.Backend.store().find("users", "userId", "10001").get("password").getAsString());
        // The change ended the session, so the resident is signed in again.
        SmsSignIn.signIn();
    }

    @Test
    public void aboutShowsTheVersionAndOpensThePolicy() {
        AboutUsActivity screen = start(AboutUsActivity.class, new Intent("com.ganglian.uhome.action.ABOUT_US"));
        assertTrue(shown(screen), shown(screen).contains("当前版本："));
        tap(view(screen, "privacy"));
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.ganglian.uhome.action.WEBVIEW_H5", web.getAction());
        assertTrue(web.getStringExtra("params_url").endsWith("h5/policy/policy.html"));
    }

    @Test
    public void unregisterTakesPictureAndSmsCodeThenEndsTheAccount() {
        UnregisterActivity screen = start(UnregisterActivity.class, new Intent());
        type(screen, "et_image_code", pictureCode());
        tap(view(screen, "bt_get_phone_code"));
        // The SMS code is read straight from the store for the seed telephone. A null code would
        // mean the request never reached the server.
        String sms = server.Backend.store().smsCode(SmsSignIn.TEL);
        assertNotNull(sms);
        type(screen, "et_phone_code", sms);
        toastGap(); // ClickThrottle drops a second tap within its interval
        tap(view(screen, "RButton"));
        tapInDialog("注销");
        // Unregistering completes asynchronously, so the test polls until the screen finishes
        // before reading the login intent.
        waitFor(() -> screen.isFinishing());
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(AppActions.GOIN_ACTION, login.getAction());
        assertEquals(13, login.getIntExtra("extra_from", 0));
        com.google.gson.JsonObject user = server.Backend.store().find("users", "userId", "10001");
        assertEquals("1", user.get("logOff").getAsString());
        user.remove("logOff"); // the seed resident stays usable by the other tests
    }

    @Test
    public void phoneChangeChecksTheOldNumberThenStoresTheNewOne() throws Exception {
        SettingActivity settings = start(SettingActivity.class, new Intent());
        tap(view(settings, "update_phone_number"));
        // follow starts the verification screen the settings tap asked for.
        android.app.Activity verify = follow(nextStarted(settings));
        type(verify, "et_pic_code", pictureCode());
        tap(view(verify, "get_code"));
        // The code request is asynchronous. Typing before the store holds a code would enter null.
        waitFor(() -> server.Backend.store().smsCode(SmsSignIn.TEL) != null);
        type(verify, "sms_code_edit", server.Backend.store().smsCode(SmsSignIn.TEL));
        tap(view(verify, "next"));
        android.app.Activity update = follow(nextStarted(verify));
        String tel = "13900000077";
        // The finally block resets the stored telephone even when an assertion fails, so
        // SmsSignIn.TEL still finds the seed resident in later tests.
        try {
            type(update, "phone_number", tel);
            type(update, "et_pic_code", pictureCode());
            tap(view(update, "get_code"));
            waitFor(() -> server.Backend.store().smsCode(tel) != null);
            type(update, "sms_code_edit", server.Backend.store().smsCode(tel));
            tap(view(update, "complete"));
            assertEquals(AppActions.GOIN_ACTION, nextStarted(update).getAction());
            assertEquals(tel, server.Backend.store().find("users", "userId", "10001").get("tel").getAsString());
        } finally {
            server.Backend.store().find("users", "userId", "10001").addProperty("tel", SmsSignIn.TEL);
        }
    }

    @Test
    public void phoneChangeStoresTheNewNumberWithoutATypedSpace() throws Exception {
        UpdatePhoneNumberActivity update = start(UpdatePhoneNumberActivity.class,
                new Intent("com.ganglian.uhome.action.UPDATE_PHONE_NUMBER"));
        String tel = "13900000079";
        try {
            // A trailing space is typed. The test expects it to be dropped before the number is
            // stored.
            type(update, "phone_number", tel + " ");
            type(update, "et_pic_code", pictureCode());
            tap(view(update, "get_code"));
            waitFor(() -> server.Backend.store().smsCode(tel) != null);
            type(update, "sms_code_edit", server.Backend.store().smsCode(tel));
            tap(view(update, "complete"));
            // The test first waits until the stored telephone changes. It then requires an exact
            // match, which a number stored with the space would fail.
            waitFor(() -> !SmsSignIn.TEL.equals(server.Backend.store().find("users", "userId", "10001").get("tel").getAsString()));
            assertEquals(tel, server.Backend.store().find("users", "userId", "10001").get("tel").getAsString());
        } finally {
            server.Backend.store().find("users", "userId", "10001").addProperty("tel", SmsSignIn.TEL);
        }
    }

    @Test
    public void phoneChangeRefusesAShortNumberAndAWrongCode() {
        UpdatePhoneNumberActivity update = start(UpdatePhoneNumberActivity.class,
                new Intent("com.ganglian.uhome.action.UPDATE_PHONE_NUMBER"));
        // Seven digits are refused before any code is requested, as the toast at the next
        // assertion shows.
        type(update, "phone_number", "1390000");
        toastGap();
        tap(view(update, "get_code"));
        assertTrue(toast(), toast().contains("请输入正确的手机号码"));
        type(update, "phone_number", "13900000078");
        type(update, "et_pic_code", pictureCode());
        toastGap();
        tap(view(update, "get_code"));
        waitFor(() -> server.Backend.store().smsCode("13900000078") != null);
        // The typed code always differs from the one sent. It is 1111 when the real code is 0000,
        // and 0000 otherwise.
        type(update, "sms_code_edit", "0000".equals(server.Backend.store().smsCode("13900000078")) ? "1111" : "0000");
        toastGap();
        tap(view(update, "complete"));
        waitForToast("验证码错误");
        // A refused code starts no screen and leaves the stored telephone at the seed number.
        assertNull(shadowOf(update).getNextStartedActivity());
        assertEquals(SmsSignIn.TEL, server.Backend.store().find("users", "userId", "10001").get("tel").getAsString());
    }
}
