/*
 * Drives the file picker end to end under Robolectric. A bare host activity calls the launcher,
 * and the test reads the intent it started and resolves it through the package manager. It then
 * builds the picker from that same intent and checks the title, the stored mime list and the
 * picker's two buttons. The mime list is read by reflection from a non-public field of the
 * abstract base class, so renaming that field breaks the test.
 */
package com.framework.view.picker.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.home.worksheet.Ids;
import com.welvaza.baselib.utils.JumpUtils;
import com.welvaza.view.must.common.pickfile.PickFileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

/** A screen asks for attachments through JumpUtils.openFilePicker: the app's file picker opens with the caller's title and types. */
@RunWith(RobolectricTestRunner.class)
public class PickFileActivityTest {

    @Test
    public void pickerOpensWithTheCallersSettingsAndHandsOffToTheSystemPicker() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the title and the pdf extension are checked below; the two numbers are passed
        // through without being asserted.
        JumpUtils.openFilePicker(host, "上传附件", 3, new ArrayList<>(Arrays.asList("pdf")), 12);
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        // Resolving through the package manager shows that the intent is routed to
        // PickFileActivity by its declaration, not merely that some activity was started.
        assertEquals(PickFileActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(pick, 0).activityInfo.name);

        // setClass pins the component, so the picker is built with exactly the extras that the
        // caller put on the intent.
        PickFileActivity screen = Robolectric.buildActivity(PickFileActivity.class,
                new Intent(pick).setClass(host, PickFileActivity.class)).setup().get();
        assertEquals("上传附件", ((TextView) screen.findViewById(Ids.title)).getText().toString());
        Field mime = AbstractPickFileActivity.class.getDeclaredField("mimeTypes");
        mime.setAccessible(true);
        // The caller asked for the extension "pdf" and the field holds "application/pdf", so the
        // picker converts extensions to mime types before storing them.
        assertArrayEquals(new String[]{"application/pdf"}, (String[]) mime.get(screen));

        screen.findViewById(Ids.open_system_btn).performClick();
        Intent system = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The system button starts the document-tree chooser for a result rather than a
        // single-file chooser.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, system.getAction());

        screen.findViewById(Ids.RButton).performClick(); // 取消
        // Cancelling finishes the picker and reports RESULT_CANCELED to whoever started it.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
