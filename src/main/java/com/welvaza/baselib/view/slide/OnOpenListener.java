package com.welvaza.baselib.view.slide;

import android.view.View;

/**
 * SlideButton 的滑动回调：滑到底（开门）和滑动状态变化
 */
public interface OnOpenListener {

    void onOpen(View view);

    /** 是否正在滑动 */
    void onSlideChanged(boolean isSlideStatus);
}
