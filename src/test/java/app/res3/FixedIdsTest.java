package app.res3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FixedIdsTest {

    @Test
    public void holderNumbersResolveToTheResourcesOfThoseNames() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(0x7F0F00A3, StringRes2.app_name);
        assertEquals("智慧社区", context.getString(StringRes2.app_name));

        View layout = LayoutInflater.from(context).inflate(LayoutRes.advert_full_screen, null);
        View image = layout.findViewById(ViewIds.advert_img);
        assertNotNull(image);
        assertEquals(ViewIds.advert_img, image.getId());
    }
}
