/*
 * Saves a 48 by 32 PNG through the backend store, then asks the facade to load it into an
 * ImageView from a URL built by putting the upload path after a host, and waits until a bitmap of
 * that size is shown. A second load names a path that was never uploaded and must end with the
 * error drawable in place of the placeholder.
 */
package com.framework.imgloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.raltero.uhome.SmsSignIn;
import cn.raltero.uhome.TestServer;
import com.framework.imgloader.facade.ImageLoaderFacade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

/** Pictures load from the backend (whatever host the URL names goes to the server setting) or show the error picture. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    @Test
    public void remotePictureIsFetchedAndMissingOneShowsTheErrorPicture() throws Exception {
        TestServer.start();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The 48 by 32 size lets the test tell the fetched bitmap apart from the placeholder and
        // error icons by width and height.
        ImageIO.write(new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB), "png", png);
        // saveUpload returns the root-relative path of the stored file, which is appended straight
        // after the host.
        String path = server.Backend.store().saveUpload("avatar.png", png.toByteArray());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView shown = new ImageView(host);
        ImageLoaderFacade.loadWithPlaceholder(host, shown, "https://img.uhome.example" + path, // a root-relative path after the host, as the app writes them
                android.R.drawable.ic_menu_gallery, android.R.drawable.ic_delete);
        // Waiting on width 48 skips past the placeholder, which may also be a BitmapDrawable but
        // is not this picture.
        SmsSignIn.waitFor(() -> shown.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == 48);
        assertEquals(32, ((BitmapDrawable) shown.getDrawable()).getBitmap().getHeight());

        ImageView missing = new ImageView(host);
        Drawable error = host.getDrawable(android.R.drawable.ic_delete);
        ImageLoaderFacade.loadWithPlaceholder(host, missing, "https://img.uhome.example/upload/none.png",
                android.R.drawable.ic_menu_gallery, android.R.drawable.ic_delete);
        // Drawables inflated from the same resource share a ConstantState, so comparing it shows
        // the error resource is shown without needing the same instance.
        SmsSignIn.waitFor(() -> missing.getDrawable() != null
                && missing.getDrawable().getConstantState() == error.getConstantState());
        assertTrue(missing.getDrawable() != null);
    }
}
