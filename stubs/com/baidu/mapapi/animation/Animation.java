// Stand-in for Baidu map SDK's Animation (com.baidu.mapapi.animation): an animation of a marker.
package com.baidu.mapapi.animation;

import android.view.animation.Interpolator;

public abstract class Animation {

    public abstract void cancel();

    public abstract void setAnimationListener(AnimationListener listener);

    public abstract void setDuration(long duration);

    public abstract void setInterpolator(Interpolator interpolator);

    public interface AnimationListener {

        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationRepeat();
    }
}
