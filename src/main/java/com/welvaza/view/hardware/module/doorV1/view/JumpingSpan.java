/*
 * Raises its characters and lets them drop back by animating the paint's baseline shift. The first
 * measure or draw pass starts one ValueAnimator from 0 to half the font ascent. Each frame stores
 * the animated value in baselineShift and invalidates the TextView, and the next draw pass copies
 * that value into the paint. The span is its own update listener, and an end listener fires the
 * EndCallback when the cycle counter equals the maximum.
 */
package com.welvaza.view.hardware.module.doorV1.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.text.TextPaint;
import android.text.style.SuperscriptSpan;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * 上下跳动效果
 */

public class JumpingSpan extends SuperscriptSpan implements ValueAnimator.AnimatorUpdateListener {

  /**
   * Turns linear time into one up-and-down arc: sin(pi * input / width) climbs from 0 to 1 and
   * back to 0 across [0, width], then stays at 0. With width 0.5, input 0.25 gives the peak of 1
   * and input 0.6 gives 0.
   */
  private static class SineInterpolator implements TimeInterpolator {


    private final float width;

    public SineInterpolator(float width) {
      this.width = Math.abs(width);
    }

    @Override
    public float getInterpolation(float input) {
      if (input > width) {
        return 0;
      }
      return (float) Math.sin(Math.PI * (input / width));
    }
  }

  public interface EndCallback {
    void onFinished();
  }

  private int duration;
  private int baselineShift;
  private ValueAnimator animator;
  private float range;
  private WeakReference<TextView> textViewRef;
  private int startDelay;
  private int maxCycles;
  private int currentCycle;
  private EndCallback endCallback;

  @Override
  public void onAnimationUpdate(ValueAnimator valueAnimator) {
    // A cleared weak reference or an unset one both give null, and then the frame is skipped.
    TextView textView = null != textViewRef ? textViewRef.get() : null;
    if (null != textView) {
      applyAnimatedValue(valueAnimator, textView);
    }
  }

  @Override
  public void updateDrawState(TextPaint tp) {
    super.updateDrawState(tp);
    // Ascent is negative, so the shift runs upward; startJump builds the animator only on the
    // first call.
    startJump(tp.ascent());
    tp.baselineShift = baselineShift;
  }

  @Override
  public void updateMeasureState(TextPaint tp) {
    super.updateMeasureState(tp);
    startJump(tp.ascent());
    tp.baselineShift = baselineShift;
  }

  private void startJump(float range) {
    if (null != animator) return;
    baselineShift = 0;
    // For an ascent of -40 the animator runs from 0 to -20, so the text rises by up to half its
    // ascent.
    animator = ValueAnimator.ofInt(0, ((int) range) / 2);
    animator.setDuration(duration).setStartDelay(startDelay);
    animator.setInterpolator(new SineInterpolator(this.range));
    animator.setRepeatMode(ValueAnimator.RESTART);
    animator.addUpdateListener(this);
    animator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The callback runs only when the cycle counter has reached maxCycles at the time the
        // animator ends.
        if (currentCycle == maxCycles && null != endCallback) {
          endCallback.onFinished();
        }
      }
    });
    animator.start();
  }

  private void applyAnimatedValue(ValueAnimator valueAnimator, TextView textView) {
    // A detached view gets no new shift and no redraw.
    if (isViewAttached(textView)) {
      baselineShift = (int) valueAnimator.getAnimatedValue();
      textView.invalidate();
    }
  }

  private static boolean isViewAttached(View textView) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      return textView.isAttachedToWindow();
    }
    return textView.getParent() != null;
  }
}
