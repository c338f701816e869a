package com.welvaza.view.must.account.ui;

import static com.welvaza.view.must.GKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import app.localstore.CommonDataStore;
import app.userdata.UserDataStore;
import cn.raltero.uhome.TestServer;
import com.google.gson.JsonObject;
import com.welvaza.baselib.config.AppActions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Sign-in: by SMS code (LoginActivityV2, the app's login action) and by password (LoginActivity). */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private static final String TEL = "13800000001";

    @Before
    public void server() {
        TestServer.start();
    }

    @Test
    public void smsCodeSignsTheResidentIn() {
        LoginActivityV2 screen = start(LoginActivityV2.class, new Intent(AppActions.GOIN_ACTION));
        type(screen, "phone_number", TEL);
        click(screen, "send_verify_time");
        // the picture-code dialog: the user reads the picture and types it
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor(() -> server.Backend.store().object("imgCodes").size() > 0, "picture code");
        ((EditText) dialog.findViewById(id("img_verity_code_et"))).setText(lastPictureCode());
        dialog.findViewById(id("next")).performClick();
        waitFor(() -> server.Backend.store().smsCode(TEL) != null && !dialog.isShowing(), "sms sent");

        type(screen, "message_verify_et", server.Backend.store().smsCode(TEL));
        ((CheckBox) view(screen, "check_stand_with_policy")).setChecked(true);
        click(screen, "next");
        waitFor(() -> CommonDataStore.getInstance().isLoginSuccess(), "signed in");
        assertEquals("10001", UserDataStore.getInstance().getUser().userId);
    }

    @Test
    public void smsCodeNeedsTheAgreementAndElevenDigits() {
        LoginActivityV2 screen = start(LoginActivityV2.class, new Intent(AppActions.GOIN_ACTION));
        type(screen, "phone_number", "1380000");
        click(screen, "send_verify_time");
        assertEquals("请输入正确的手机号码", toast());
        type(screen, "message_verify_et", "123456");
        toastGap();
        click(screen, "next");
        assertTrue(toast(), toast().contains("协议"));
    }

    @Test
    public void passwordSignInIsRefusedBecauseTheKeyDoesNotEncrypt() {
        // the first commit's RSA key does not parse, so the password goes out empty and the server refuses it
        LoginActivity screen = start(LoginActivity.class, new Intent());
        type(screen, "phoneNumber", TEL);
        type(screen, "password", "Uhome#2024");
        ((CheckBox) view(screen, "check_stand_with_policy")).setChecked(true);
        click(screen, "next");
        waitForToast("手机号或密码错误");
        assertEquals(null, next(screen));
    }

    private static String lastPictureCode() {
        JsonObject codes = server.Backend.store().object("imgCodes");
        String code = null;
        for (String token : codes.keySet()) {
            code = codes.get(token).getAsString();
        }
        return code;
    }
}
