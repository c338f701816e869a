/*
 * Supplies the swipe rules and visuals for a card stack laid out by CardLayoutManager: swiping in
 * any direction is allowed only under that layout manager, and dragging is never allowed. While
 * the top card is swiped it tilts by up to 15 degrees, the cards beneath grow and move toward the
 * next level, and progress is reported through SlideListener. A finished swipe, or the
 * animateSwipeLeft/animateSwipeRight dismiss animation, removes the item from the shared dataList,
 * refreshes the adapter, reports the removed item and asks for more data when the list is empty.
 * The busy flag, set while an animated dismiss runs, also blocks gesture swipes by raising every
 * threshold to Float.MAX_VALUE.
 */
package com.welvaza.baselib.view.slideCardView;

import android.graphics.Canvas;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.core.crash.Logger;

import java.util.List;

/**
 * @Description: 滑动进入卡片 回调处理
 */

public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {

    /**
     * Items are removed from dataList directly before the adapter is refreshed, so dataList has to
     * be the list the adapter shows; the empty checks afterwards read adapter.getItemCount().
     */
    private final RecyclerView.Adapter adapter;
    private List<T> dataList;
    private SlideListener<T> slideListener;
    /**
     * Used by the velocity checks, which get no view holder, to find the top card at layout
     * position 0.
     */
    private RecyclerView recyclerView;
    /**
     * True from canStartAnimation until the dismiss animation ends or finds no top card; it blocks
     * a second animation and, through isSwipeEnabled, gesture swipes.
     */
    private boolean busy = false;
    private boolean swipeEnabled = true;
    /**
     * Negates the Y offset of lower cards, the same flip CardLayoutManager applies at rest when
     * reversed; with differing values the cards would jump between the resting layout and the
     * swipe.
     */
    private boolean reverse;

    public CardItemTouchHelperCallback(RecyclerView.Adapter adapter,
                                       List<T> dataList,
                                       RecyclerView recyclerView,
                                       boolean reverse) {
        this.adapter = adapter;
        this.dataList = dataList;
        this.recyclerView = recyclerView;
        this.reverse = reverse;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int layoutDirection = ItemTouchHelper.LEFT;

        // No drag flags; all four swipe directions only under CardLayoutManager, otherwise 0, so
        // ItemTouchHelper never starts a swipe.
        return makeMovementFlags(0, recyclerView.getLayoutManager() instanceof CardLayoutManager
                ? layoutDirection | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0);
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        // No fling reaches Float.MAX_VALUE, so while swiping is off or busy, or the top card has
        // moved more vertically than horizontally, a fling cannot dismiss it; otherwise the base
        // Callback's value is used.
        if (!isSwipeEnabled()) {
            return Float.MAX_VALUE;
        }
        RecyclerView.ViewHolder topView = recyclerView.
                findViewHolderForLayoutPosition(0);
        if (topView != null && isMostlyVertical(topView.itemView)) {
            return Float.MAX_VALUE;
        }
        return super.getSwipeVelocityThreshold(defaultValue);
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // The result is a fraction of the width, so Float.MAX_VALUE means no drag distance
        // finishes the swipe and a disabled, busy or mostly vertical swipe always springs back.
        if (!isSwipeEnabled()) {
            return Float.MAX_VALUE;
        }
        if (isMostlyVertical(viewHolder.itemView)) {
            return Float.MAX_VALUE;
        }
        // A fraction of the width: with a 1080px RecyclerView, getThreshold gives 324px.
        return .3f;
    }

    //控制滑动速度
    @Override
    public float getSwipeVelocityThreshold(float defaultValue) {

        // Gated like getSwipeEscapeVelocity, so both fling limits are out of reach in the same
        // cases.
        if (!isSwipeEnabled()) {
            return Float.MAX_VALUE;
        }
        RecyclerView.ViewHolder topView = recyclerView.findViewHolderForLayoutPosition(0);
        if (topView != null
                && isMostlyVertical(topView.itemView)
                ) {
            return Float.MAX_VALUE;
        }
        return super.getSwipeEscapeVelocity(defaultValue);
    }


    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        // Drag flags are never granted, so no reordering happens.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        // The view may be reused for another item; the layout pass after the refresh gives the
        // touch listener to whichever view ends up on top.
        viewHolder.itemView.setOnTouchListener(null);
        int layoutPosition = viewHolder.getLayoutPosition();
        // The top card is layout position 0, which here matches its index in dataList.
        T remove = dataList.remove(layoutPosition);
        adapter.notifyDataSetChanged();
        if (slideListener != null) {
            // LEFT maps to 8 and any other direction (RIGHT, UP, DOWN) to 9; 1001 marks a gesture
            // swipe, while an animated dismiss reports 1002.
            slideListener.onSwiped(viewHolder, remove,
                    direction == ItemTouchHelper.LEFT ? 8 : 9,
                    1001
            );
        }


        // Runs after onSwiped, so the listener sees the removal before it is asked for more.
        if (adapter.getItemCount() == 0) {
            if (slideListener != null) {
                slideListener.onLoadMore();
            }
        }
    }

    /**
     * Slides the top card off to the right over 300ms; does nothing while another dismiss runs, or
     * when there is no RecyclerView, adapter or item.
     */
    public void animateSwipeRight(RecyclerView recyclerView) {
        //条件过滤
        if (!canStartAnimation(recyclerView)) {
            return;
        }
        animateDismiss(recyclerView, true);

    }

    /** 同 setSlideListener */
    public void setOnSlideListener(SlideListener<T> listener) { setSlideListener(listener); }

    public void setSlideListener(SlideListener<T> listener) {
        this.slideListener = listener;
    }

    /**
     * onChildDraw中的dX是跟随滑动位置成比例增长变化，旋转同理。
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        View topView = viewHolder.itemView;
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            //滑动进度（-1~1）；下层卡片依次相差0.05的缩放和高度1/24的Y轴偏移
            float dragGradeVariable = dX / getThreshold(recyclerView, viewHolder);
            Logger.debug("onChildDraw===", "ratio===" + String.valueOf(dragGradeVariable) + " dX===" + String.valueOf(dX) + " dY===" + String.valueOf(dY) + " getThreshold(recyclerView, viewHolder) ===" + String.valueOf(getThreshold(recyclerView, viewHolder)));

            // Example: 1080px width gives a 324px threshold; dX -162 yields -0.5, and dX 700
            // yields 2.16, clamped to 1 here.
            if (dragGradeVariable > 1) {
                dragGradeVariable = 1;
            } else if (dragGradeVariable < -1) {
                dragGradeVariable = -1;
            }
            // Progress 0.5 tilts the card 7.5 degrees and full progress 15; clearView undoes it.
            topView.setRotation(15 * (dragGradeVariable));
            int childCount = recyclerView.getChildCount();
            // Children are added bottom first, so the last child is the top card and is never
            // scaled here. With four children, index 0 is the hidden bottom card, already given
            // the same values as the card above it, so only the middle ones change.
            if (childCount > 3) {
                for (int position = 1; position < childCount - 1; position++) {

                    View item = recyclerView.getChildAt(position);

                    //计算Y轴偏移系数
                    float gradeVariable = (childCount - position - 1) - Math.abs(dragGradeVariable);

                    // Level = childCount - position - 1; with four children, index 1 is level 2
                    // and index 2 is level 1. Level 2 at progress 0.5 gives 0.9 + 0.025 = 0.925,
                    // reaching level 1's resting 0.95 at full progress.
                    item.setScaleX(
                            (1 - ((float) (childCount - position - 1)) * 0.05f) //基本的缩放比例
                                    + 0.05f * Math.abs(dragGradeVariable) //滑动过程中动态加的缩放量
                    );
                    item.setScaleY((1 - ((float) (childCount - position - 1)) * 0.05f) + 0.05f * Math.abs(dragGradeVariable));


                    // The top card's height is used for every card; height 960, level 2, progress
                    // 0.5 gives 1.5 * 40 = 60px, negated when reverse.
                    float targetTransY = gradeVariable * topView.getMeasuredHeight() / 24f;
                    //y轴上的偏移量
                    if (reverse)
                        item.setTranslationY(-targetTransY);
                    else
                        item.setTranslationY(targetTransY);
                }
            } else {
                // With three or fewer children, every card but the top is adjusted, index 0
                // included.
                for (int position = 0; position < childCount - 1; position++) {

                    View item = recyclerView.getChildAt(position);

                    //计算Y轴偏移系数
                    float gradeVariable = (childCount - position - 1) - Math.abs(dragGradeVariable);

                    item.setScaleX(
                            (1 - ((float) (childCount - position - 1)) * 0.05f) //基本的缩放比例
                                    + 0.05f * Math.abs(dragGradeVariable) //滑动过程中动态加的缩放量
                    );
                    item.setScaleY((1 - ((float) (childCount - position - 1)) * 0.05f) + 0.05f * Math.abs(dragGradeVariable));


                    float targetTransY = gradeVariable * topView.getMeasuredHeight() / 24f;
                    //y轴上的偏移量
                    if (reverse)
                        item.setTranslationY(-targetTransY);
                    else
                        item.setTranslationY(targetTransY);
                }
            }

            // A nonzero progress comes from dX and reports 4 for negative dX, 5 otherwise. For a
            // blocked or vertical swipe, width times Float.MAX_VALUE overflows to infinity,
            // progress is exactly 0, and dY picks 2 (negative) or 3; no movement reports 1.
            if (slideListener != null) {
                if (dragGradeVariable != 0)
                    slideListener.onSwiping(viewHolder, dragGradeVariable, dX < 0 ? 4 : 5);
                else if (dY != 0)
                    slideListener.onSwiping(viewHolder, dragGradeVariable, dY < 0 ? 2 : 3);
                else
                    slideListener.onSwiping(viewHolder, dragGradeVariable, 1);
            }
        }
    }

    /**
     * Pixel distance that counts as full progress in onChildDraw.
     */
    private float getThreshold(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return recyclerView.getWidth() * getSwipeThreshold(viewHolder);
    }


    /**
     * Compares squared displacement of the view's drawn position (getX/getY include translation)
     * from its laid-out left/top, so sign does not matter; equal amounts, including none, count as
     * vertical.
     */
    private boolean isMostlyVertical(View view) {

        float rotationX = view.getX();
        float rotationY = view.getY();
        int originX = view.getLeft();
        int originY = view.getTop();

        //保留化成原点的X、Y轴平移量的平方来比较。
        if (Math.pow((rotationX - originX), 2) > Math.pow((rotationY - originY), 2)) {
            return false;
        }

        return true;
    }

    /**
     * Mirror of animateSwipeRight, moving the card left and reporting 8.
     */
    public void animateSwipeLeft(RecyclerView recyclerView) {
        //条件过滤
        if (!canStartAnimation(recyclerView)) {
            return;
        }
        animateDismiss(recyclerView, false);
    }

    private boolean canStartAnimation(RecyclerView recyclerView) {
        //避免正在执行动画的时候，进行手势操作
        if (busy) {
            return false;
        }

        //处理边界条件
        if (null == recyclerView || null == recyclerView.getAdapter()) {
            return false;
        }

        //处理边界条件
        if (recyclerView.getAdapter().getItemCount() == 0) {
            return false;
        }

        // Setting busy here makes isSwipeEnabled false at once, so gesture thresholds stay at
        // Float.MAX_VALUE for the whole animation.
        busy = true;
        return true;
    }

    /**
     * 自定义删除的动画
     */
    private void animateDismiss(final RecyclerView recyclerView, final boolean toRight) {
        if (recyclerView == null) {
            return;
        }

        //从缓存中得到指定位置的ViewHolder
        final RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(0);
        // Layout position 0 is the top card; with no holder, busy is cleared so later calls are
        // not locked out.
        if (viewHolder == null) {
            busy = false;
            return;
        }

        //取到对应位置的View
        final View dragView = viewHolder.itemView;

        TranslateAnimation dismissAnimation;
        if (toRight) {
            // RELATIVE_TO_SELF 1.0 moves the card by its own width, e.g. 900px for a 900px card; Y
            // does not change.
            dismissAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,//X轴的开始位置
                    0.f,
                    Animation.RELATIVE_TO_SELF,//X轴的结束位置
                    1.f,
                    Animation.RELATIVE_TO_SELF,//Y轴的开始位置
                    0.f,
                    Animation.RELATIVE_TO_SELF,//Y轴的结束位置
                    0.f
            );
        } else {
            dismissAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,//X轴的开始位置
                    0.f,
                    Animation.RELATIVE_TO_SELF,//X轴的结束位置
                    -1.f,
                    Animation.RELATIVE_TO_SELF,//Y轴的开始位置
                    0.f,
                    Animation.RELATIVE_TO_SELF,//Y轴的结束位置
                    0.f
            );
        }
        //保持动画结束状态
        dismissAnimation.setFillAfter(true);
        //动画的执行时间
        dismissAnimation.setDuration(300l);
        //做减速的运动
        dismissAnimation.setInterpolator(new DecelerateInterpolator());
        //动画的执行过程，监听并处理逻辑
        dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // fillAfter keeps the card drawn off-screen until it is removed here; busy is cleared
            // first, so a listener reacting to the removal can start another dismiss.
            @Override
            public void onAnimationEnd(Animation animation) {
                //由于默认是保持动画的结束状态，因为把移除的View不带有动画去做UI上的移除
                busy = false;

                //把移除的View从RecyclerView中移除
                recyclerView.removeView(dragView);

                //更新adapter中的数据、通知UI
                final int layoutPosition = viewHolder.getLayoutPosition();
                // Reports 9 for right and 8 for left, the same 8 that onSwiped gives for LEFT.
                final T remove = dataList.remove(layoutPosition);
                adapter.notifyDataSetChanged();

                notifyCallback(viewHolder, remove, toRight ? 9 : 8);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        dragView.startAnimation(dismissAnimation);
    }

    private void notifyCallback(RecyclerView.ViewHolder viewHolder, T remove, int direction) {
        if (slideListener != null) {
            slideListener.onSwiped(viewHolder, remove,
                    direction,
                    1002
            );

            // Checked only when a listener is set, after onSwiped.
            if (adapter.getItemCount() == 0) {
                slideListener.onLoadMore();
            }
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // Super resets the translation; the rotation set in onChildDraw is reset here so a settled
        // card is upright.
        viewHolder.itemView.setRotation(0);
    }

    private boolean isSwipeEnabled() {
        // Swipes are off when disabled by setSwipeEnabled or while an animated dismiss is busy.
        return swipeEnabled && !busy;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }
}
