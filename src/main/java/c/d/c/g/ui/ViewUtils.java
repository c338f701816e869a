/*
 * Tests whether a drawable draws nothing, pulls a view out of its parent, finds the Activity
 * behind a Context, and reads animation lengths with a fallback. The duration helpers treat any
 * negative duration as unset and return the caller's default instead. The Activity search falls
 * back to the top activity that PopupSdk reports.
 */
package c.d.c.g.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;

import com.framework.lib.popup.base.PopupSdk;

public class ViewUtils {
    public static boolean isDrawableEmpty(Drawable drawable) {
        // Besides null, only a ColorDrawable whose colour is zero in every ARGB channel counts as
        // empty; any other drawable counts as drawing something.
        return drawable == null || (drawable instanceof ColorDrawable && ((ColorDrawable) drawable).getColor() == 0x00000000);
    }

    public static View detachFromParent(View view) {
        if (view == null) {
            return view;
        }
        ViewParent parent = view.getParent();
        // A view whose parent is not a ViewGroup is returned still attached.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }

    public static Activity scanForActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else {
            int i = 0;
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }

                // After 21 unwraps without finding an Activity, the search stops and falls back to
                // the top activity, which bounds the loop on deep wrapper chains.
                if (i > 20) {
                    return PopupSdk.getInstance().getTopActivity();
                }
                context = ((ContextWrapper) context).getBaseContext();
                i++;
            }

            // Reached when the chain ends in a Context that is not a ContextWrapper, or when the
            // context passed in is null.
            return PopupSdk.getInstance().getTopActivity();
        }
    }

    public static long getAnimationDuration(Animation shownAnimation, long defaultDuration) {
        if (shownAnimation == null) {
            return defaultDuration;
        }

        final long duration = shownAnimation.getDuration();
        return (duration >= 0) ? duration : defaultDuration;
    }

    public static long getAnimatorDuration(Animator shownAnimator,
                                           long defaultDuration) {
        if (shownAnimator == null) {
            return defaultDuration;
        }

        // Find the maximum duration among the set of animations
        long maxDuration = 0L;
        if (shownAnimator instanceof AnimatorSet) {
            maxDuration = ((AnimatorSet) shownAnimator).getDuration();
            // An AnimatorSet returns a negative duration when none is set on the set itself, so
            // the longest child duration is taken instead. Children of 200 and 300 ms give 300,
            // and if every child is negative the default applies.
            if (maxDuration < 0) {
                for (Animator animator : ((AnimatorSet) shownAnimator).getChildAnimations()) {
                    maxDuration = Math.max(maxDuration, animator.getDuration());
                }
            }
        } else {
            maxDuration = shownAnimator.getDuration();
        }

        return (maxDuration >= 0) ? maxDuration : defaultDuration;
    }
}
