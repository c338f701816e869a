/*
 * Advances the wheel by one fling step each time it runs, slowing by 20 and asking the handler to
 * redraw, until the speed is 20 or less and a settling smooth scroll is requested instead.
 */
package com.welvaza.baselib.view.wheelpicker;

final class FlingRunnable implements Runnable {

    final WheelPickerView view;
    final float initialVelocity;
    float velocity;

    FlingRunnable(WheelPickerView view, float velocityY) {
        this.view = view;
        this.initialVelocity = velocityY;
        // 标记尚未初始化速度
        this.velocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (velocity == Integer.MAX_VALUE) {
            // The first run caps the starting speed at ±2000, e.g. −3500 becomes −2000 while 1500
            // stays 1500.
            if (Math.abs(initialVelocity) > 2000) {
                if (initialVelocity > 0.0f) velocity = 2000;
                else velocity = -2000;
            } else {
                velocity = initialVelocity;
            }
        }

        if (Math.abs(velocity) >= 0.0f && Math.abs(velocity) <= 20) {
            view.cancelScroll();
            view.handler.sendEmptyMessage(WheelHandler.WHAT_SMOOTH_SCROLL);
            return;
        }

        // Each step moves a hundredth of the velocity, truncated, e.g. 2000 gives 20 and 150 gives
        // 1; a positive velocity lowers totalScrollY.
        int offset = (int) (10 * velocity / 1000.0f);
        view.totalScrollY -= offset;
        // Without looping, the bounds are item height times (index − initPosition) for the first
        // and last index. Reaching one pins totalScrollY there and sets the speed to ±40, which
        // the decrement below cuts to ±20, so the next run stops.
        if (!view.isLoop && view.totalScrollY <= (int) (view.spacingMultiplier * view.textHeight * -view.initPosition)) {
            view.totalScrollY = (int) (view.spacingMultiplier * view.textHeight * -view.initPosition);
            velocity = 40;
        } else if (!view.isLoop && view.totalScrollY >= (int) (view.spacingMultiplier * view.textHeight * ((view.items.size() - 1) - view.initPosition))) {
            view.totalScrollY = (int) (view.spacingMultiplier * view.textHeight * ((view.items.size() - 1) - view.initPosition));
            velocity = -40;
        }
        if (velocity < 0.0f) velocity += 20;
        else velocity -= 20;

        view.handler.sendEmptyMessage(WheelHandler.WHAT_INVALIDATE_LOOP_VIEW);
    }
}
