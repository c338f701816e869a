/*
 * Follows a photo capture from Taotie.capture() through CameraActivity, which asks a camera app
 * for ACTION_IMAGE_CAPTURE into a file, and back to the caller's deliverResult callback. The test
 * plays the camera app: it writes a small PNG into the file named by EXTRA_OUTPUT and returns
 * RESULT_OK, after which CameraActivity must finish with the file's path in IMAGE_PATH. Each test
 * sets the camera feature and permission on the shared application first; one deletes the image
 * folder beforehand, and one turns the camera feature off to get a cancel.
 */
package com.framework.view.picker.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import app.frame.core.storage.StorageHelper;
import app.storage.StoragePaths;
import cn.raltero.uhome.SmsSignIn;
import com.framework.lib.util.FileUtils;
import com.welvaza.baselib.bean.must.ImageInfo;
import com.welvaza.baselib.utils.Taotie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** A screen takes a photo through Taotie.capture(): CameraActivity asks for the camera, keeps the picture, hands back its path. */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    /**
     * The application whose shadow package manager and permissions each test sets before building
     * CameraActivity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void capturedPhotoComesBackToTheCallerAsAStoredFile() throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        StorageHelper.createNoMediaDirs(); // what the start screen does before any later screen runs
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<ImageInfo> got = new ArrayList<>();
        // Request code 7 is passed through; the callback adds every ImageInfo it receives to got.
        Taotie.from(host).capture().deliverResult(7, (code, images) -> got.addAll(images));

        Intent capture = shadowOf(host).getNextStartedActivityForResult().intent;
        // The capture is sent as an action rather than by class, so resolving it confirms that
        // CameraActivity is what answers that action.
        assertEquals("com.ganglian.uhome.action.CAPTURE", capture.getAction());
        assertEquals(CameraActivity.class.getName(),
                app.getPackageManager().resolveActivity(capture, 0).activityInfo.name);
        // The intent is copied with an explicit class so Robolectric builds CameraActivity with
        // the same extras the caller sent.
        Activity camera = Robolectric.buildActivity(CameraActivity.class,
                new Intent(capture).setClass(app, CameraActivity.class)).setup().get();

        // the system camera is asked to write the picture into the app's file
        Intent system = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, system.getAction());
        // EXTRA_OUTPUT holds a file Uri, so its path is the file the picture must be written into.
        File shot = new File(((Uri) system.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The OK result goes to CameraActivity with an empty data intent, since the picture is
        // already in the file.
        shadowOf(camera).receiveResult(system, Activity.RESULT_OK, new Intent());
        SmsSignIn.waitFor(camera::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Intent result = shadowOf(camera).getResultIntent();
        String path = result.getStringExtra("IMAGE_PATH");
        assertNotNull(path);
        // The path is the message, so a failure names the file that was missing or empty.
        assertTrue(path, new File(path).length() > 0);
        // Handing CameraActivity's result back to the host lets Taotie call deliverResult; exactly
        // one image must arrive, with the stored path as its URL.
        shadowOf(host).receiveResult(capture, Activity.RESULT_OK, result);
        assertEquals(1, got.size());
        assertEquals(path, got.get(0).getUrl());
    }

    @Test
    public void photoIsKeptWhenTheImageFolderIsNotMadeYet() throws Exception {
        FileUtils.deleteFile(StoragePaths.getImageCompressDir()); // the start screen has not made it
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Activity camera = Robolectric.buildActivity(CameraActivity.class,
                new Intent(app, CameraActivity.class).putExtra("requestCode", 7)).setup().get();
        Intent system = shadowOf(camera).getNextStartedActivityForResult().intent;
        try (FileOutputStream out = new FileOutputStream(((Uri) system.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(camera).receiveResult(system, Activity.RESULT_OK, new Intent());
        SmsSignIn.waitFor(camera::isFinishing);
        String path = shadowOf(camera).getResultIntent().getStringExtra("IMAGE_PATH");
        // The photo must still be stored even though its folder was deleted before the screen
        // opened.
        assertTrue(path, new File(path).length() > 0);
    }

    @Test
    public void noCameraCancels() {
        // With the camera feature off, CameraActivity must finish during setup with
        // RESULT_CANCELED even though the permission is granted.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Activity camera = Robolectric.buildActivity(CameraActivity.class,
                new Intent(app, CameraActivity.class).putExtra("requestCode", 0x9999)).setup().get();
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
    }
}
