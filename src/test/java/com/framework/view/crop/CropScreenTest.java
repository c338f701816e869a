/*
 * Writes a 400 by 300 PNG into a host activity's cache, opens the crop screen through
 * CropImageActivity.start, taps the crop_done view and waits for the screen to finish. It then
 * checks the result code is RESULT_OK and that the output file CropHelper reads from the result
 * intent is not empty.
 */
package com.framework.view.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import cn.raltero.uhome.ScreenKit;
import com.welvaza.view.must.common.photo.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** The photo picker's crop screen: the picture loads, 完成 crops it into the output file and hands that back. */
@RunWith(RobolectricTestRunner.class)
public class CropScreenTest {

    @Test
    public void doneCropsThePictureIntoTheOutputFile() throws Exception {
        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        File source = new File(picker.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CropImageActivity.start(picker, Uri.fromFile(source));
        // start launches for a result, so the intent is taken from the host's started-for-result
        // queue and the crop activity is built from it.
        CropImageActivity crop = ScreenKit.follow(shadowOf(picker).getNextStartedActivityForResult().intent);

        ScreenKit.tap(ScreenKit.view(crop, "crop_done"));
        ScreenKit.waitFor(crop::isFinishing);
        // The error extra is used as the assertion message, so a failed crop shows its cause and
        // not only the wrong result code.
        assertEquals(String.valueOf(shadowOf(crop).getResultIntent().getSerializableExtra(CropHelper.EXTRA_ERROR)), Activity.RESULT_OK, shadowOf(crop).getResultCode());
        File cropped = new File(CropHelper.getOutput(shadowOf(crop).getResultIntent()).getPath());
        assertTrue(cropped.length() > 0);
    }
}
