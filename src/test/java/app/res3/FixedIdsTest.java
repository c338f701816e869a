/*
 * Checks that the app's resource-id holder classes keep fixed numbers, that those numbers still
 * find the named string, layout view and animation, and that library attribute ids resolve beside
 * them.
 */
package app.res3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FixedIdsTest {

    @Test
    public void holderNumbersResolveToTheResourcesOfThoseNames() {
        Context context = RuntimeEnvironment.getApplication();
        // Pinning the exact number makes any change to the assigned id fail here, before the
        // string lookup below is tried.
        assertEquals(0x7F0F00A3, StringRes2.app_name);
        assertEquals("智慧社区", context.getString(StringRes2.app_name));

        View layout = LayoutInflater.from(context).inflate(LayoutRes.advert_full_screen, null);
        View image = layout.findViewById(ViewIds.advert_img);
        assertNotNull(image);
        assertEquals(ViewIds.advert_img, image.getId());
    }

    @Test
    public void animationsKeepTheirNumbersBesideTheLibrariesAttributes() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(0x7F01000E, app.res5.AnimRes.alpha_fade_in);
        assertTrue(AnimationUtils.loadAnimation(context, app.res5.AnimRes.alpha_fade_in) instanceof AlphaAnimation);

        // obtainStyledAttributes needs a theme; AppCompat's light theme sets windowActionBar to
        // true, so reading true shows the library attribute id still resolves.
        context.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        android.content.res.TypedArray values = context.obtainStyledAttributes(
                new int[] {androidx.appcompat.R.attr.windowActionBar});
        assertTrue(values.getBoolean(0, false));
        values.recycle();
    }
}
