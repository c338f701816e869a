/*
 * Measures and lays out the bar at exactly 1080 by 144 pixels, then checks where each child lands
 * by index: 0 is the back button, 1 the title and 2 the right container.
 */
package com.welvaza.baselib.view.navigation;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The navigation bar lays out its back button, title and right container across its width. */
@RunWith(RobolectricTestRunner.class)
public class TopNavigationViewTest {

    @Test
    public void backButtonSitsAtTheStartTitleInTheMiddleAndRightContainerAtTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TopNavigationView bar = new TopNavigationView(activity, Robolectric.buildAttributeSet().build());
        bar.setTitle("标题");
        bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(144, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1080, 144);

        // The children are read by position, so the order in which the bar adds them must stay
        // back, title, right.
        View back = bar.getChildAt(0), title = bar.getChildAt(1), right = bar.getChildAt(2);
        assertEquals(0, back.getLeft());
        // The title is centred on the whole bar rather than on the space left of the back button:
        // 1080 / 2 = 540 across and 144 / 2 = 72 down.
        assertEquals(540, (title.getLeft() + title.getRight()) / 2);
        assertEquals(72, (title.getTop() + title.getBottom()) / 2);
        assertEquals(1080, right.getRight());
    }
}
