/*
 * Robolectric tests for the new-account steps and the password reset, with a TestServer started
 * before each test. The full registration passes each step's result to the next through Intent
 * extras (register_phone, then register_verify_sms). It reads the SMS code the server store
 * recorded for the number, and ends by checking the store's new user and the signed-in id. The
 * shorter tests start a single step with hand-built extras and assert that bad input raises a
 * toast and starts nothing. answerPictureCode is shared with the sign-in tests, which meet the
 * same picture-code dialog.
 */
package com.welvaza.view.must.account.ui;

import static cn.raltero.uhome.ScreenKit.*;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import cn.raltero.uhome.TestServer;
import com.google.gson.JsonObject;
import com.welvaza.view.must.community.ui.CommunityManagerActivityNew;
import com.welvaza.view.must.home.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Registration steps (phone + picture code, SMS code, password, community) and the forgotten-password reset. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    /**
     * The number being registered or entered in every registration test here.
     */
    private static final String NEW_TEL = "13900000009";

    /**
     * Starts the server before every test; none of these tests signs in first.
     */
    @Before
    public void server() {
        TestServer.start();
    }

    /**
     * Each step is started from the Intent the previous one produced. A missing or wrong extra
     * therefore fails at the step that should have set it, and the failure message includes the
     * current toast.
     */
    @Test
    public void registrationGoesFromPhoneToSmsCodeToPasswordToCommunityAndSignsIn() throws Exception {
        InputNumRegisterActivity phone = start(InputNumRegisterActivity.class, new Intent());
        type(phone, "phone_number", NEW_TEL);
        tap(view(phone, "btn_get_verify_code"));
        // The phone step asks for a picture code in a dialog before it sends the SMS, so the next
        // Intent exists only after the code is answered.
        answerPictureCode();
        // getNextStartedActivity takes the Intent off the shadow's queue, so each started Intent
        // can be read only once.
        Intent toSms = shadowOf(phone).getNextStartedActivity();
        assertNotNull("no SMS step; toast " + toast(), toSms);
        assertEquals(NEW_TEL, toSms.getStringExtra("register_phone"));
        // The code the server sent, read back from the store the way the user would read it from
        // the SMS.
        String sms = server.Backend.store().smsCode(NEW_TEL);
        assertNotNull(sms);

        VerifySmsCodeRegisterActivity verify = start(VerifySmsCodeRegisterActivity.class, toSms);
        // The SMS step must show the number it was opened for, taken from register_phone.
        assertTrue(shown(verify), shown(verify).contains("手机号" + NEW_TEL));
        type(verify, "message_verify_et", sms);
        toastGap();
        tap(view(verify, "next"));
        Intent toPassword = nextStarted(verify);
        assertNotNull("no password step; toast " + toast(), toPassword);
        // The password step receives the verified code as register_verify_sms.
        assertEquals(sms, toPassword.getStringExtra("register_verify_sms"));

        SetPasswordRegisterActivity password = start(SetPasswordRegisterActivity.class, toPassword);
        type(password, "password", "Abc12345");
        tap(view(password, "goin_uhome"));

        CommunityManagerActivityNew community = follow(nextStarted(password)); // the community step
        type(community, "search_et", "阳光");
        waitForText(community, "阳光花园");
        tap(community, "阳光花园"); // registers with it, then signs in with the password
        assertEquals(MainActivity.class.getName(), follow(nextStarted(community)).getClass().getName());
        JsonObject user = server.Backend.store().find("users", "tel", NEW_TEL);
        // communityId 1001 must be the one stored for 阳光花园, the community tapped above.
        assertEquals("1001", user.get("communityId").getAsString());
        // The signed-in id must be the user just created, not an existing resident.
        assertEquals(user.get("userId").getAsString(), userId());
    }

    /**
     * Opened straight at the SMS step with only register_phone set. A code the server never sent
     * must raise a toast about the 验证码 and open no next step.
     */
    @Test
    public void wrongSmsCodeKeepsTheUserOnTheStep() {
        Intent intent = new Intent().putExtra("register_phone", NEW_TEL);
        VerifySmsCodeRegisterActivity verify = start(VerifySmsCodeRegisterActivity.class, intent);
        type(verify, "message_verify_et", "0000");
        toastGap();
        tap(view(verify, "next"));
        waitForToast("验证码");
        assertEquals(null, shadowOf(verify).getNextStartedActivity());
    }

    /**
     * The eight-character minimum is checked on the screen itself. The toast is read right after
     * the tap with no wait, and no next step starts.
     */
    @Test
    public void shortPasswordIsRefusedBeforeAnythingIsSent() {
        SetPasswordRegisterActivity password = start(SetPasswordRegisterActivity.class,
                new Intent().putExtra("register_phone", NEW_TEL));
        type(password, "password", "abc");
        toastGap();
        tap(view(password, "goin_uhome"));
        assertTrue(toast(), toast().contains("密码不能少于8位"));
        assertEquals(null, shadowOf(password).getNextStartedActivity());
    }

    /**
     * The number typed on the login screen carries over to the reset screen, and the picture code
     * gates the SMS. The stored password must still be the old one after submit.
     */
    @Test
    public void forgottenPasswordResetSendsTheUnparsableKeysEmptyPassword() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, "phoneNumber", "13800000002");
        tap(view(login, "forgotPwd"));
        Intent forget = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), forget.getComponent().getClassName());
        ForgetPasswordActivity screen = start(ForgetPasswordActivity.class, forget);
        // The reset screen is prefilled from the login screen's phone field.
        assertEquals("13800000002", ((EditText) view(screen, "phoneNumber")).getText().toString());
        type(screen, "pic_verify_code_et", pictureCode());
        tap(view(screen, "get_sms_code_txt"));
        String sms = server.Backend.store().smsCode("13800000002");
        assertNotNull("no SMS; toast " + toast(), sms);
        type(screen, "sms_code_edit", sms);
        type(screen, "newPassword", "Newpass#2024");
        toastGap();
        tap(view(screen, "RButton"));
        // the first commit's RSA key does not parse: the new password goes out empty and is refused
        waitForToast("密码不能为空");
        assertEquals("Uhome#2024", server.Backend.store().find("users", "tel", "13800000002").get("password").getAsString());
    }

    /** The user reads the latest picture code and types it into the dialog. */
    static void answerPictureCode() {
        // Takes whichever dialog was shown last, so the caller must have just tapped the button
        // that opens the picture-code dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Lets the picture request finish first; a code typed before the picture exists is
        // refused, as the sign-in tests check.
        settle();
        ((EditText) dialog.findViewById(id("img_verity_code_et"))).setText(pictureCode());
        dialog.findViewById(id("next")).performClick();
        // Settled twice, so work queued during the first pass also runs before callers read the
        // next Intent or the SMS code.
        settle();
        settle();
    }
}
