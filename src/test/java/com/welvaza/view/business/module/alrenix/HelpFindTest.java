/*
 * Tests the help-find form. One test fills the description, name and phone, taps the right title
 * button and expects the screen to finish, with a request saved in the backend under the signed-in
 * user's id. The other checks that each missing field raises its own toast and blocks the submit.
 */
package com.welvaza.view.business.module.alrenix;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.welvaza.view.business.module.alrenix.ui.helpfind.HelpFindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 帮找 (from a listing's detail): the resident leaves what they look for and a contact; staff get it. */
@RunWith(RobolectricTestRunner.class)
public class HelpFindTest {

    @Test
    public void submitsARequestForStaff() throws Exception {
        signIn();
        HelpFindActivity screen = start(HelpFindActivity.class, new Intent("com.ganglian.uhome.action.HELP_FIND"));
        type(screen, "desc", "想在阳光花园租一个地下车位");
        type(screen, "name", "张三");
        type(screen, "phone", "13800000001");
        tap(view(screen, "RButton"));
        // The store is read only after the screen finishes, so the lookup runs once the submit has
        // completed.
        waitFor(screen::isFinishing);
        JsonObject saved = server.Backend.store().find("helpFinds", "findContent", "想在阳光花园租一个地下车位");
        assertNotNull(saved);
        assertEquals("10001", saved.get("userId").getAsString());
    }

    @Test
    public void asksForEachMissingFieldBeforeSending() throws Exception {
        signIn();
        HelpFindActivity screen = start(HelpFindActivity.class, new Intent("com.ganglian.uhome.action.HELP_FIND"));
        type(screen, "desc", "想找一套两房");
        type(screen, "name", "张三");
        // Phone is still empty on this tap, so the toast asks for it first. Then a name of one
        // space is typed to show that a whitespace-only name counts as missing.
        tap(view(screen, "RButton"));
        waitForToast("输入手机号");
        type(screen, "phone", "13800000001");
        type(screen, "name", " ");
        tap(view(screen, "RButton"));
        waitForToast("输入联系人姓名");
        // Neither tap may finish the screen or reach the backend, which is why no helpFinds row
        // may carry this description.
        assertFalse(screen.isFinishing());
        assertEquals(0, server.Backend.store().where("helpFinds", "findContent", "想找一套两房").size());
    }
}
