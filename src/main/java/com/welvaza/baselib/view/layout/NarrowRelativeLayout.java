/*
 * Shrinks itself to 90% about its centre and, while the hover flag is on, fades to half opacity;
 * it can then grow back to full size and opacity. scaleUp performs the shrink and marks the view
 * as moved, and scaleDown restores it and clears the mark. The layout is its own click listener,
 * so a tap while shrunk runs the restore.
 */
package com.welvaza.baselib.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

/**
 * 可缩小/恢复(可带透明度变化)的布局,缩小后点击即恢复
 */
public class NarrowRelativeLayout extends RelativeLayout implements View.OnClickListener {

    private boolean isMoved;
    private boolean needHoverView;

    public NarrowRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The flag is always set true here, which also registers the click listener.
        setNeedHoverView(true);
    }

    public NarrowRelativeLayout(Context context) {
        super(context);
        setNeedHoverView(true);
    }

    private void setNeedHoverView(boolean flag) {
        needHoverView = flag;
        // setOnClickListener makes the layout clickable, so taps reach onClick.
        setOnClickListener(this);
    }

    public void scaleDown() {
        AlphaAnimation alphaAnimation = null;
        float fromAlpha = 0.5f;
        float toAlpha = 1.0f;
        // Without the flag, only the scale part runs.
        if (needHoverView) {
            alphaAnimation = new AlphaAnimation(
                    fromAlpha, toAlpha);
        }

        float fromX = 0.9f;
        float toX = 1.f;
        float fromY = 0.9f;
        float toY = 1.f;
        float pivotX = 0.5f;
        float pivotY = 0.5f;
        ScaleAnimation scaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        // true makes the fade and the scale share one interpolator; the duration set on the set
        // applies to both.
        AnimationSet animationSet = new AnimationSet(true);
        long durationMillis = 500;
        if (null != alphaAnimation) {
            animationSet.addAnimation(alphaAnimation);
        }
        animationSet.addAnimation(scaleAnimation);
        // fillAfter holds the final frame; without it the view would snap back when the 500 ms
        // animation ends.
        animationSet.setFillAfter(true);
        animationSet.setDuration(durationMillis);

        startAnimation(animationSet);
        // isMoved changes at once, not when the animation ends.
        isMoved = false;
    }

    public void scaleUp() {
        AlphaAnimation alphaAnimation = null;
        float fromAlpha = 1.0f;
        float toAlpha = 0.5f;
        if (needHoverView) {
            alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        }

        float fromX = 1.0f;
        float toX = 0.9f;
        float fromY = 1.0f;
        float toY = 0.9f;
        float pivotX = 0.5f;
        float pivotY = 0.5f;
        ScaleAnimation scaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        AnimationSet animationSet = new AnimationSet(true);
        long durationMillis = 500;
        if (null != alphaAnimation) {
            animationSet.addAnimation(alphaAnimation);
        }
        animationSet.addAnimation(scaleAnimation);
        animationSet.setFillAfter(true);
        animationSet.setDuration(durationMillis);

        startAnimation(animationSet);
        isMoved = true;
    }

    public boolean getIsMoved() {
        return isMoved;
    }

    @Override
    public void onClick(View v) {
        // Taps while at full size do nothing.
        if (isMoved) {
            scaleDown();
        }
    }

    public void setLayoutClickable(boolean clickable) {
        // Passing false stops taps from reaching onClick, so a shrunk layout then stays shrunk
        // until scaleDown is called directly.
        setClickable(clickable);
    }
}
