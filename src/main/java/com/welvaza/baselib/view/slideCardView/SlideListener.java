package com.welvaza.baselib.view.slideCardView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 卡片滑动回调（CardItemTouchHelperCallback）。
 * Direction codes while swiping: 1 none, 2 up, 3 down, 4 left, 5 right; after a swipe: 8 left,
 * 9 other. Source: 1001 finger swipe, 1002 programmatic.
 *
 * @param <T> card data type
 */
public interface SlideListener<T> {

    /** 滑动中，ratio 为滑动比例 */
    default void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
        onSwipeCheck(viewHolder, ratio, direction);
    }

    /** 滑动中的检查（未覆写 onSwiping 时调用） */
    default void onSwipeCheck(RecyclerView.ViewHolder viewHolder, float dx, int direction) {
    }

    /** 一张卡片被划走 */
    void onSwiped(RecyclerView.ViewHolder viewHolder, T item, int direction, int source);

    /** 卡片已划完，需要加载更多 */
    default void onLoadMore() {
    }
}
