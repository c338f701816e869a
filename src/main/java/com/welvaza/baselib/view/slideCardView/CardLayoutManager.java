/*
 * Lays out a stack of at most four cards, each centered horizontally and either centered
 * vertically or placed topOffset pixels from the top. Items are added from the deepest position up
 * to 0, so item 0 is drawn last, on top, and only it gets touchListener, which hands each press to
 * the ItemTouchHelper so CardItemTouchHelperCallback can run the swipe. Lower cards shrink by 0.05
 * and move by 1/24 of their height per level, and a fourth card copies the third so it sits
 * exactly behind it until the stack shifts.
 */
package com.welvaza.baselib.view.slideCardView;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @Description: 滑动进入的卡片布局管理器
 */


public class CardLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Used only to find the touched view's holder for startSwipe.
     */
    private RecyclerView recyclerView;
    /**
     * Receives startSwipe for the top card; CardItemTouchHelperCallback grants swipe flags only
     * while this layout manager is set.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * 0 centers the card vertically; any other value is used as its top in pixels as is.
     */
    private int topOffset;
    /**
     * Negates lower cards' Y offsets so they show above the top card instead of below it.
     */
    private boolean reversed;


    //顶层卡片按下时，交给ItemTouchHelper开始处理滑动
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(view);
            //判断是手指按下，通知ItemTouchHelper开始处理滑动。
            if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                itemTouchHelper.startSwipe(childViewHolder);
            }
            // Returns false so the card's own onTouchEvent still gets the press.
            return false;
        }
    };

    public CardLayoutManager(
            RecyclerView recyclerView,
            ItemTouchHelper itemTouchHelper,
            int topOffset,
            int leftOffset,
            int topOffset_AbsoluteTransY,
            int viewOffset,
            boolean reversed
    ) {
        //通过构造器，将recyclerView和itemTouchHelper以参数的形式传入。
        this.recyclerView = recyclerView;
        this.itemTouchHelper = itemTouchHelper;
        //顶部偏移量，为0时卡片垂直居中
        this.topOffset = topOffset;
        this.reversed = reversed;
    }

    //设置默认的布局参数
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        //先将子View全部Detach,然后再依次attach进来
        detachAndScrapAttachedViews(recycler);

        //列表只展示最顶部的四个View
        int itemCount = getItemCount();
        // Each pass rebuilds all children, so after a swipe removes item 0 and the data is
        // refreshed, the next item becomes top and gets the listener; only positions 3 down to 0
        // are laid out here, whatever the item count.
        if (itemCount > 3) {
            for (int position = 3; position >= 0; position--) {
                //依次获取View
                View view = recycler.getViewForPosition(position);
                //在外面添加View
                addView(view);
                //测量View
                measureChildWithMargins(view, 0, 0);
                //获取视图的宽和高，注意影响因素有“内容的宽高”、“内边距、外边距”、“装饰边距”
                int width = getDecoratedMeasuredWidth(view);
                int height = getDecoratedMeasuredHeight(view);
                //计算View的left
                int scWidth = getWidth();
                int widthSpace = scWidth - width;
                //计算View的top
                int scHeight = getHeight();
                int heightSpace = scHeight - height;
                // Example: height 1920, card 1200: space 720, top 360 when topOffset is 0.
                int finalTopOffset = topOffset == 0 ? (int) (heightSpace / 2) : topOffset;
                //布局View
                layoutDecoratedWithMargins(view, widthSpace / 2, finalTopOffset, widthSpace / 2 + width, finalTopOffset + height);

                // Recycled views may have been on top in an earlier pass, so the listener is
                // cleared before only position 0 gets it back.
                view.setOnTouchListener(null);
                if (position == 3) {
                    //最底层的View与上一层使用相同的缩放和偏移
                    int positionNext = position - 1;
                    // Scale 0.9; a 960px card moves 2 * 960 / 24 = 80px. The product is divided in
                    // int arithmetic, so a 1000px card gives 83, not 83.33.
                    float scale = 1 - ((float) positionNext) * 0.05f;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    final float targetTransY = positionNext * view.getMeasuredHeight() / 24;
                    if (reversed)
                        view.setTranslationY(-targetTransY);
                    else
                        view.setTranslationY(targetTransY);
                } else if (position > 0) {
                    //从顶部View的下一个View开始，设置其位置y偏移量
                    float scale = 1 - ((float) position) * 0.05f;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    final float targetTransY = position * view.getMeasuredHeight() / 24;
                    if (reversed)
                        view.setTranslationY(-targetTransY);
                    else
                        view.setTranslationY(targetTransY);
                } else {
                    //这是顶层的View,设置触摸监听
                    view.setOnTouchListener(touchListener);
                }
            }
        } else {
            // Fewer than four items: each is stacked by its own position with no copied bottom
            // card; an empty adapter lays out nothing.
            for (int position = itemCount - 1; position >= 0; position--) {
                //依次获取View
                View view = recycler.getViewForPosition(position);
                //在外面添加View
                addView(view);
                //测量View
                measureChildWithMargins(view, 0, 0);
                //获取视图的宽和高，注意影响因素有“内容的宽高”、“内边距、外边距”、“装饰边距”
                int width = getDecoratedMeasuredWidth(view);
                int height = getDecoratedMeasuredHeight(view);
                //计算View的left
                int scWidth = getWidth();
                int widthSpace = scWidth - width;
                //计算View的top
                int scHeight = getHeight();
                int heightSpace = scHeight - height;
                int finalTopOffset = topOffset == 0 ? (int) (heightSpace / 2) : topOffset;
                //布局View
                layoutDecoratedWithMargins(view, widthSpace / 2, finalTopOffset, widthSpace / 2 + width, finalTopOffset + height);

                // Only lower views are cleared here; the top view's listener is set below,
                // replacing any earlier one.
                if (position > 0) {
                    view.setOnTouchListener(null);
                    //从顶部View的下一个View开始，设置其位置y偏移量
                    float scale = 1 - ((float) position) * 0.05f;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    final float targetTransY = position * view.getMeasuredHeight() / 24;
                    if (reversed)
                        view.setTranslationY(-targetTransY);
                    else
                        view.setTranslationY(targetTransY);
                } else {
                    //这是顶层的View,设置触摸监听
                    view.setOnTouchListener(touchListener);
                }
            }
        }


    }
}
