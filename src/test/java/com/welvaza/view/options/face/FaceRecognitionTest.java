package com.welvaza.view.options.face;

import static cn.raltero.uhome.ScreenKit.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The resident's face photo: chosen from the album, uploaded, checked and kept as the user's face. */
@RunWith(RobolectricTestRunner.class)
public class FaceRecognitionTest {

    @Before
    public void signedIn() throws Exception {
        signIn();
    }

    @Test
    public void photoFromTheAlbumBecomesTheResidentsFace() throws Exception {
        org.robolectric.android.controller.ActivityController<FaceRecognitionActivity> face =
                org.robolectric.Robolectric.buildActivity(FaceRecognitionActivity.class, new Intent()).setup();
        FaceRecognitionActivity screen = face.get();
        withText(screen, "点击上传人脸照片"); // the word under the picture the user taps
        tap(view(screen, "add_face_image"));
        tap(inPopup("album_tv"));
        Intent select = shadowOf(screen).getNextStartedActivityForResult().intent;
        face.pause().stop(); // the album covers the face screen (its fragments are stopped with it)
        File photo = new File(screen.getCacheDir(), "face.png");
        android.graphics.Bitmap.createBitmap(600, 600, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        shadowOf(screen).receiveResult(select, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_iv_list", chosen));
        waitFor(() -> !server.Backend.Json.str(server.Backend.store().find("users", "userId", userId()), "facePath").isEmpty());
    }
}
