/*
 * Each test opens the profile screen by its action, taps a row to reach an edit or choice screen
 * through open, submits, and reads the saved value back from the store's users record for 10001.
 * Tests that change the nickname or gender put the earlier value back with addProperty at their
 * end, so later tests read the same starting values. Refusals are checked through the toast text
 * and by the editor staying open.
 */
package com.welvaza.view.options.profile;

import static cn.raltero.uhome.ScreenKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.welvaza.view.options.profile.ui.OwnerInfoActivity;
import com.welvaza.view.options.profile.ui.PerfectGenderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The resident edits the profile from its own screen: nickname, description, gender, profession. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void signedIn() throws Exception {
        signIn();
    }

    /**
     * The screens edit user 10001, so every assertion reads its fields from this record.
     */
    private static JsonObject resident() {
        return server.Backend.store().find("users", "userId", "10001");
    }

    /** Taps a row of the profile screen and starts the screen it opens. */
    private static Activity open(OwnerInfoActivity profile, String row) throws Exception {
        tap(view(profile, row));
        return follow(nextStarted(profile));
    }

    @Test
    public void nicknameIsSavedAndShown() throws Exception {
        OwnerInfoActivity profile = start(OwnerInfoActivity.class, new Intent("com.ganglian.uhome.action.PROFILE"));
        waitForText(profile, "张三");
        Activity edit = open(profile, "btn_nikename");
        type(edit, "edit", "王小五");
        tap(view(edit, "RButton"));
        // Waiting until the editor closes places the store check after the save has happened.
        waitFor(edit::isFinishing);
        assertEquals("王小五", resident().get("nickname").getAsString());
        // Puts the nickname back so other tests still find the original one on the profile.
        resident().addProperty("nickname", "张三");
    }

    @Test
    public void emptyNicknameAndLongDescriptionAreRefused() throws Exception {
        OwnerInfoActivity profile = start(OwnerInfoActivity.class, new Intent("com.ganglian.uhome.action.PROFILE"));
        Activity edit = open(profile, "btn_nikename");
        // Three spaces count as empty, so the save is refused with a toast naming 昵称 and the
        // editor stays open.
        type(edit, "edit", "   ");
        toastGap();
        tap(view(edit, "RButton"));
        assertTrue(toast(), toast().contains("昵称"));
        assertTrue(!edit.isFinishing());
        // The description editor is opened from the same profile while the refused nickname editor
        // is still open.
        Activity desc = open(profile, "btn_description");
        // 51 characters is one more than the limit of 50 that the toast names.
        type(desc, "edit", "很".repeat(51));
        toastGap();
        tap(view(desc, "RButton"));
        assertTrue(toast(), toast().contains("50"));
        assertTrue(!desc.isFinishing());
        // desc is still empty or absent, so the refused description was never saved.
        assertEquals("", resident().has("desc") ? resident().get("desc").getAsString() : "");
    }

    @Test
    public void genderChoiceIsSaved() throws Exception {
        OwnerInfoActivity profile = start(OwnerInfoActivity.class, new Intent("com.ganglian.uhome.action.PROFILE"));
        Activity gender = open(profile, "gender_container");
        tap(view(gender, "male_container"));
        waitFor(gender::isFinishing);
        // Male is stored as 2 in sex, and the same value comes back in the result Intent under the
        // key 4099.
        assertEquals("2", resident().get("sex").getAsString());
        assertEquals("2", shadowOf(gender).getResultIntent().getStringExtra("4099"));
        // Restores sex to 1 for later tests.
        resident().addProperty("sex", "1");
    }

    @Test
    public void professionChoiceIsSaved() throws Exception {
        OwnerInfoActivity profile = start(OwnerInfoActivity.class, new Intent("com.ganglian.uhome.action.PROFILE"));
        Activity profession = open(profile, "profession_container");
        waitForText(profession, "信息技术");
        // Professions take two taps, category then job, and the job tap closes the screen.
        tap(profession, "信息技术");
        tap(profession, "产品经理");
        waitFor(profession::isFinishing);
        assertEquals("产品经理", resident().get("jobName").getAsString());
        // jobName stores the label and job its code, here 12.
        assertEquals("12", resident().get("job").getAsString());
    }

    @Test
    public void completingTheProfileSavesGenderAndProfessionTogether() throws Exception {
        // the personal home page opens PERFECT_GENDER; the picture and nickname step is skipped
        Activity gender = start(PerfectGenderActivity.class, new Intent("com.ganglian.uhome.action.PERFECT_GENDER"));
        // The header greets by the nickname read from the store, so the check holds whatever
        // nickname is saved.
        waitForText(gender, resident().get("nickname").getAsString() + "，完善资料");
        tap(view(gender, "male_container"));
        // next leads to the nickname step, and skip on that step leads to the profession step.
        tap(view(gender, "next"));
        Activity info = follow(nextStarted(gender));
        waitForText(info, resident().get("nickname").getAsString() + "，完善资料"); // the nickname, not the gender
        tap(view(info, "skip"));
        Activity profession = follow(nextStarted(info));
        waitForText(profession, "教育");
        tap(profession, "教育");
        tap(profession, "教师");
        // Choosing a job ends the flow by opening the personal home page; both choices must be
        // saved by then.
        assertEquals("com.ganglian.uhome.action.PERSONAL_HOMEPAGE", nextStarted(profession).getAction());
        assertEquals("2", resident().get("sex").getAsString());
        assertEquals("教师", resident().get("jobName").getAsString());
        // Only sex is restored; the saved job stays changed.
        resident().addProperty("sex", "1");
    }
}
