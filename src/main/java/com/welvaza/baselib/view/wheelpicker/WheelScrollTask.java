/*
 * Runnable that moves a WheelPickerView's totalScrollY toward a target offset in shrinking steps,
 * one step per run. Each step signals the view's handler to redraw. Once the distance is used up,
 * it stops the scroll and signals that an item is selected. Covering the whole distance takes
 * repeated runs.
 */
package com.welvaza.baselib.view.wheelpicker;

/**
 * 运动计算类
 *
 */
public class WheelScrollTask implements Runnable {
    int remaining;
    int distance;
    int step;

    final WheelPickerView view;

    WheelScrollTask(WheelPickerView view, int distance) {
        this.view = view;
        this.distance = distance;
        // Integer.MAX_VALUE marks that the first run has not yet copied distance into remaining.
        this.remaining = Integer.MAX_VALUE;
        this.step = 0;
    }

    @Override
    public final void run() {
        if (remaining == Integer.MAX_VALUE) {
            remaining = distance;
        }
        //每次移动10%
        step = (int) (0.1f * remaining);
        // Once 10% truncates to 0 the step becomes 1 or -1, so remaining still reaches zero; for
        // remaining 25 the steps are 2, 2, 2, then 1 from 19 down.
        if (step == 0) {
            if (remaining < 0) {
                step = -1;
            } else {
                step = 1;
            }
        }
        //移动到终点时停止滚动并通知滚轮
        if (Math.abs(remaining) <= 0) {
            view.stopScroll();
            view.handler.sendEmptyMessage(WheelHandler.WHAT_ITEM_SELECTED);
        } else {//改变滚轮的偏移值，模拟滚轮的滚动，重新绘制
            view.totalScrollY += step;
            view.handler.sendEmptyMessage(WheelHandler.WHAT_INVALIDATE_LOOP_VIEW);
            remaining -= step;
        }
    }
}
