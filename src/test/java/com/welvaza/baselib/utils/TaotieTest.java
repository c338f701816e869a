/*
 * Exercises Taotie's builder chain, from(host).selectMore(n), optionally crop(...), then
 * start(code, callback), against a plain FragmentActivity. Each start launches the photo screen
 * for a result, and the test feeds results back by hand with receiveResult. The first test shows
 * that a second start replaces the first callback, and that the request code handed back is the
 * one given to start. The second test shows that crop caps the selection at one photo and that a
 * cancel leaves the callback silent.
 */
package com.welvaza.baselib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.welvaza.baselib.bean.must.ImageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** Taotie, the screens' photo picker: the request opens the app's photo screen and the chosen paths come back to the callback. */
@RunWith(RobolectricTestRunner.class)
public class TaotieTest {

    @Test
    public void pickedPhotosReachTheLatestCallbackOnly() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<String> first = new ArrayList<>();
        Taotie.from(host).selectMore(9).start(3, (code, images) -> first.add("late"));
        // Drains the first launch, so the next getNextStartedActivityForResult returns the second
        // request's intent.
        shadowOf(host).getNextStartedActivityForResult();
        ArrayList<String> got = new ArrayList<>();
        int[] codes = new int[1];
        Taotie.from(host).selectMore(9).start(5, (code, images) -> {
            codes[0] = code;
            for (ImageInfo i : images) {
                got.add(i.getUrl());
            }
        });
        Intent select = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals("com.ganglian.uhome.action.SELECT_MORE_PHOTO", select.getAction());
        // The limit given to selectMore(9) reaches the photo screen as the max_select_iv extra.
        assertEquals(9, select.getIntExtra("max_select_iv", 0));
        assertEquals("com.welvaza.view.must.common.photo.SelectMorePhotoActivity",
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(select, 0).activityInfo.name);

        // The photo screen returns its paths in the select_iv_list extra; each path becomes an
        // ImageInfo whose getUrl gives it back in the same order.
        Intent result = new Intent().putStringArrayListExtra("select_iv_list", new ArrayList<>(Arrays.asList("/a.png", "/b.png")));
        shadowOf(host).receiveResult(select, Activity.RESULT_OK, result);
        assertEquals(Arrays.asList("/a.png", "/b.png"), got);
        // The callback receives the code that was passed to start, 5 here.
        assertEquals(5, codes[0]);
        // The earlier callback never runs, so only the latest start's callback is kept.
        assertTrue(first.isEmpty());
    }

    @Test
    public void cropAllowsOnePhotoAndCancelDeliversNothing() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<ImageInfo> got = new ArrayList<>();
        Taotie.from(host).selectMore(9).crop(true, 200, 100).start(1, (code, images) -> got.addAll(images));
        Intent select = shadowOf(host).getNextStartedActivityForResult().intent;
        // Cropping drops the limit from the 9 requested to 1.
        assertEquals(1, select.getIntExtra("max_select_iv", 0));
        assertTrue(select.getBooleanExtra("is_crop", false));
        // crop's width and height, 200 and 100, go out as OUTPUT_X and OUTPUT_Y.
        assertEquals(200, select.getIntExtra("OUTPUT_X", 0));
        assertEquals(100, select.getIntExtra("OUTPUT_Y", 0));
        shadowOf(host).receiveResult(select, Activity.RESULT_CANCELED, new Intent());
        // A RESULT_CANCELED result does not call the callback at all, not even with an empty list.
        assertTrue(got.isEmpty());
    }
}
