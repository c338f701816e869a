/*
 * Creates a 400 ms alpha animation that fades from transparent to opaque when passed true and from
 * opaque to transparent when passed false, slowing toward the end.
 */
package c.d.c.g.ui;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

public class FadeUtils {
    public static Animation createFadeAnimation(boolean fadeInNotOut) {
        final Animation animation = new AlphaAnimation(fadeInNotOut ? 0.0f : 1.0f, fadeInNotOut ? 1.0f : 0.0f);
        animation.setDuration(400);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }
}
