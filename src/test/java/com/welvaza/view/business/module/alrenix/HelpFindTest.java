package com.welvaza.view.business.module.alrenix;

import static com.welvaza.view.business.KTestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import cn.raltero.uhome.R;
import com.google.gson.JsonObject;
import com.welvaza.view.business.module.alrenix.ui.helpfind.HelpFindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 帮找 (from a listing's detail): the resident leaves what they look for and a contact; staff get it. */
@RunWith(RobolectricTestRunner.class)
public class HelpFindTest {

    @Test
    public void submitsARequestForStaff() {
        signIn();
        HelpFindActivity screen = start(HelpFindActivity.class, new Intent("com.ganglian.uhome.action.HELP_FIND"));
        type(screen, R.id.desc, "想在阳光花园租一个地下车位");
        type(screen, R.id.name, "张三");
        type(screen, R.id.phone, "13800000001");
        tap(screen.findViewById(R.id.RButton));
        waitFor(screen::isFinishing);
        JsonObject saved = server.Backend.store().find("helpFinds", "findContent", "想在阳光花园租一个地下车位");
        assertNotNull(saved);
        assertEquals("10001", saved.get("userId").getAsString());
    }
}
