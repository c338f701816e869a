/*
 * Opens a QR-code door from the third-generation door list and checks the backend log and the
 * dialog that follows. It reuses tapDoor and last from DoorListTest. dialogTexts here gathers a
 * dialog's text by walking its view tree, and DoorListTest.message calls it too.
 */
package com.welvaza.view.hardware.module.doorV3;

import static cn.raltero.uhome.ScreenKit.*;
import static com.welvaza.view.hardware.module.doorV2.DoorListTest.last;
import static com.welvaza.view.hardware.module.doorV2.DoorListTest.tapDoor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.welvaza.view.hardware.module.doorV3.ui.DoorListActivityV3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 开门 v3: tapping a QR-code door asks the backend for a code and shows it in the share dialog. */
@RunWith(RobolectricTestRunner.class)
public class DoorListV3Test {

    @Test
    public void opensAQrCodeDoor() throws Exception {
        signIn();
        DoorListActivityV3 screen = start(DoorListActivityV3.class, new Intent("com.ganglian.uhome.action.OPEN_DOOR_LIST_V3"));
        waitForText(screen, "1栋单元门");
        tapDoor(screen, "1栋单元门");
        waitFor(() -> last("6002").has("result"));
        assertEquals("qrcode", last("6002").get("way").getAsString());
        // The newest dialog is taken first and then awaited until it shows, because it may be
        // created before it is displayed.
        Dialog qr = ShadowDialog.getLatestDialog();
        waitFor(qr::isShowing);
        assertTrue(dialogTexts(qr).contains("1栋单元门"));
    }

    /**
     * Joins the text of every TextView in the dialog's window in depth-first order, each followed
     * by a newline.
     */
    public static String dialogTexts(Dialog d) {
        StringBuilder out = new StringBuilder();
        collect(d.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(android.view.View v, StringBuilder out) {
        // Subclasses of TextView, such as buttons, are collected as well.
        if (v instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) v).getText()).append('\n');
        }
        // Any ViewGroup is searched through all its children, so nested layouts are covered.
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
