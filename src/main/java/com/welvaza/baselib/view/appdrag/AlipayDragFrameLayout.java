/*
 * Lays out item views in a grid of columnCount columns, split into a top section of up to topCount
 * items, a divider view and a bottom section, and lets the user reorder and delete items in edit
 * mode. dataList holds the items and the children mirror it, with the divider inserted at child
 * index topCount, so child i shows data i below topCount and data i-1 above it. In edit mode
 * dispatchTouchEvent records the touched item and posts a long-press task; when that fires,
 * dragging starts and a DragFloatListener draws a floating copy. onTouchEvent then moves the copy,
 * finds a swap target, animates the neighbours and moves the item within dataList, while a handler
 * scrolls the enclosing ScrollView whenever the finger nears the edge of the drag shadow parent.
 */
package com.welvaza.baselib.view.appdrag;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res3.ViewIds;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 类似于支付宝首页应用的拖放
 * 首页是分段处理的
 * 数据里面，前N段是可以在一定范围内移动，编辑的，后面部分是固定位置的
 *
 */
public abstract class AlipayDragFrameLayout<D extends DragItemData<D>, V extends DragItemView<D>>
        extends FrameLayout {

    /**
     * item View
     */
    private DragItemFactory<D, V> dragItemFactory;
    /**
     * 浮层
     */
    private DragFloatListener<D> dragFloatListener;
    /**
     * 数据被编辑
     */
    private OnDataEditListener<D> onDataEditListener;

    /**
     * 单个item的宽度
     */
    private int itemWidth;
    /**
     * 列数
     */
    private int columnCount = 4;
    /**
     * 单个item的高度
     */
    private int itemHeight = 250;
    /**
     * 总数据集
     */
    private List<D> dataList = new ArrayList<>();
    /**
     * 前面部分是普通可拖动的项的个数
     */
    private int topCount;
    /**
     * touch event info
     */
    private final int touchSlop;
    /**
     * 按下的起点
     */
    private float downX;
    private float downY;
    /**
     * Distance from the touch point to the touched item's top-left corner, set on ACTION_DOWN; it
     * keeps the floating copy under the same spot of the finger and lets onTouchEvent find the
     * dragged item's centre.
     */
    private int touchOffsetX;
    private int touchOffsetY;
    /**
     * Set once the pending long press is dropped by an early move, an up or a cancel;
     * DragLongPressTask checks it when it runs, and onTouchEvent uses it to hand the gesture back
     * to the parent.
     */
    private boolean cancelLongPress = false;
    /**
     * Overwritten in the constructor by the system long-press timeout; it is both the delay of the
     * long-press task and the window in which a move cancels it.
     */
    private int longPressTimeout = 500;
    /**
     * 按下去的时间
     */
    private long downTime;
    /**
     * True from the moment the long-press task runs until finishDrag; it makes
     * onInterceptTouchEvent take every move and the final up from the children.
     */
    private boolean isDragging;
    private DragLongPressTask longPressTask;
    /**
     * 正在发生拖动的View的位置
     */
    private int dragPosition;
    /**
     * 顶部表格与底部表格之间的分割线
     */
    private final View dividerView;
    /**
     * Screen location of getDragShadowParent(), read on the first drag move and kept afterwards;
     * only its y value is used, for the auto-scroll edges.
     */
    private int[] dragShadowLocation;
    /**
     * Guards the auto-scroll message loop so only one loop runs; handleAutoScroll reschedules
     * itself only while this is true.
     */
    private boolean autoScrolling = false;
    /**
     * When false, every touch method defers to FrameLayout and no dragging happens.
     */
    private boolean editMode = false;

    public AlipayDragFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlipayDragFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Movement below this many pixels counts as a tap or long press, not a move.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        longPressTimeout = ViewConfiguration.getLongPressTimeout();

        // The subclass creates the divider while this constructor runs, so subclass field
        // initializers have not run yet; the divider becomes a child only in addItem.
        dividerView = createDividerView();

        // ViewGroups skip their own drawing by default; clearing the flag lets this view draw.
        setWillNotDraw(false);

        // Starts from the screen width (1080 px / 4 columns = 270); onMeasure sets it to a quarter
        // of this view's own width.
        itemWidth = (int) (getResources().getDisplayMetrics().widthPixels / columnCount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Items take a quarter of this view's width, so four fit in a row even where the view is
        // narrower than the screen (onLayout wraps an item that would pass the right edge).
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // Example: with a width of 1080 and four columns, every item is 270 wide.
            itemWidth = MeasureSpec.getSize(widthMeasureSpec) / columnCount;
            // The divider keeps its own width; only item containers get the new width, before
            // super.onMeasure measures them with it.
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != dividerView) {
                    getChildAt(i).getLayoutParams().width = itemWidth;
                }
            }
        }
        // Measures the children, so the divider's measured height below is up to date.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 高度根据里面内容的高度进行测量，精确模式下取两者中较大的值

        int heightSize = MeasureSpec.getMode(heightMeasureSpec);
        int bestHeightSize = MeasureSpec.getSize(heightMeasureSpec);

        int childHeight = 0;

        // 首先计算child height
        // 首部item占了多少空间
        if (getTopListViewSize() > 0) {
            int topViewHeight;
            if (getTopListViewSize() % columnCount == 0) {
                // Rows are rounded up: 8 items in 4 columns take 2 rows, 6 items take (1 + 1)
                // rows, which is 500 with the default item height of 250.
                topViewHeight = getTopListViewSize() / columnCount * itemHeight;
            } else {
                topViewHeight = (getTopListViewSize() / columnCount + 1) * itemHeight;
            }
            childHeight += topViewHeight;
        }

        // The divider adds height only while it is attached here, that is while the bottom section
        // holds items.
        if (dividerView.getParent() == this) {
            MarginLayoutParams dividerParams = (MarginLayoutParams) dividerView.getLayoutParams();
            int leftMargin = dividerParams.topMargin;
            int rightMargin = dividerParams.bottomMargin;

            // The divider's share is its top margin, its measured height and its bottom margin,
            // matching how onLayout places it.
            int dividerHeight = leftMargin + dividerView.getMeasuredHeight();
            dividerHeight += rightMargin;
            childHeight += dividerHeight;
        }

        // 尾部列表占据了的空间
        if (getBottomListViewSize() > 0) {
            int bottomViewHeight;
            if (getBottomListViewSize() % columnCount == 0) {
                bottomViewHeight = getBottomListViewSize() / columnCount * itemHeight;
            } else {
                bottomViewHeight = (getBottomListViewSize() / columnCount + 1) * itemHeight;
            }

            childHeight += bottomViewHeight;
        }

        if (debugEnabled) {
            Log.e("HHHSJHHSJ", "childHeight = " + childHeight);
        }
        // 自己本身的话，就是加上了上内边距以及底内边距
        childHeight += getPaddingTop();
        childHeight += getPaddingBottom();

        if (debugEnabled) {
            Log.e("HHHSJHHSJ", "childHeight = " + childHeight + " topPadding = " + getPaddingTop()
                    + " bottomPadding = " + getPaddingBottom());
        }
        // 根据计算出来的高度，去确定本控件的高度
        if (heightSize == MeasureSpec.EXACTLY) {
            // In exact mode the view may grow past the given size to fit all rows, taking the
            // larger of the two.
            setMeasuredDimension(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(Math.max(bestHeightSize, childHeight), MeasureSpec.getMode(heightMeasureSpec))
            );
        } else {
            // In other modes the content height is used as is, even where it exceeds an AT_MOST
            // limit.
            setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.getMode(heightMeasureSpec)));
        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        // 首先处理topView
        int topSize = getTopListViewSize();

        // itemX and itemY are a cursor that walks across a row and moves down one row after every
        // columnCount items.
        int itemX = 0;
        int itemY = 0;
        itemY += getPaddingTop();
        for (int i = 0; i < topSize; i++) {
            final View child = getChildAt(i);
            final MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();

            // An item that would pass the right edge starts again at the left, so narrower views
            // still wrap.
            if (itemX + params.leftMargin + params.width > getMeasuredWidth()) {
                itemX = 0;
            }

            int leftMargin = params.leftMargin;
            int topMargin = params.topMargin;

            int layoutLeft = itemX + leftMargin;
            itemY += topMargin;
            int layoutTop = itemY;

            child.layout(layoutLeft, layoutTop, layoutLeft + params.width, layoutTop + params.height);

            itemX = layoutLeft + params.width + params.rightMargin;

            // Only after the last item of a full row does the cursor move down; a partial last row
            // leaves itemY at that row's top.
            if ((i + 1) % columnCount == 0) {
                itemY += params.height + params.bottomMargin;
            }

        }

        // 布局下面的
        if (dividerView.getParent() == this) {
            // Completes the partial last row of the top section; example: 6 items in 4 columns
            // move itemY down once in the loop, and 6 % 4 = 2 adds the second row here.
            if (topSize % columnCount != 0) {
                itemY += this.itemHeight;
            }

            MarginLayoutParams params = (MarginLayoutParams) dividerView.getLayoutParams();
            int l = 0;
            int t = itemY + params.topMargin;

            // The divider spans the full measured width, ignoring left and right margins.
            int r = l + getMeasuredWidth();
            int b = t + dividerView.getMeasuredHeight();
            //准备布局分割线
            dividerView.layout(l, t, r, b);
        }


        int bottomSize = getBottomListViewSize();

        if (bottomSize > 0) {
            itemX = 0;

            MarginLayoutParams params = (MarginLayoutParams) dividerView.getLayoutParams();

            // The bottom section starts below the divider's top margin, its height and its bottom
            // margin.
            int dividerTop = itemY + params.topMargin + dividerView.getMeasuredHeight();

            itemY = dividerTop + params.bottomMargin;
            for (int i = 0; i < bottomSize; i++) {
                // Bottom items start at child index topCount + 1, one past the divider.
                final View child = getChildAt(topCount + 1 + i);
                final MarginLayoutParams p = (MarginLayoutParams) child.getLayoutParams();

                if (itemX + p.leftMargin + p.width > getMeasuredWidth()) {
                    itemX = 0;
                }

                int leftMargin = p.leftMargin;
                int topMargin = p.topMargin;

                int layoutLeft = itemX + leftMargin;
                itemY += topMargin;
                int layoutTop = itemY;

                child.layout(layoutLeft, layoutTop, layoutLeft + p.width, layoutTop + p.height);

                itemX = layoutLeft + p.width + p.rightMargin;

                if ((i + 1) % columnCount == 0) {
                    itemY += p.height + p.bottomMargin;
                }

            }
        }

    }

    /**
     * Supplies the divider placed between the two sections; it is called once, from the
     * constructor.
     */
    protected abstract View createDividerView();

    @Override
    public void addView(View child) {
        // Measuring, layout and removal cast every child's params to MarginLayoutParams, so other
        // param types are converted before adding; with no params FrameLayout generates its own,
        // which already extend MarginLayoutParams.
        final ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp instanceof MarginLayoutParams || lp == null) {
            super.addView(child);
        } else {
            final MarginLayoutParams marginLayoutParams = new MarginLayoutParams(lp);
            child.setLayoutParams(marginLayoutParams);
            super.addView(child);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending long-press task and any auto-scroll message so none runs after the
        // view leaves the window.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Outside edit mode touches pass through untouched, so item clicks work as normal.
        if (!editMode) {
            return super.dispatchTouchEvent(ev);
        }

        Log.e("HHSJHHSJ", "dispatchTouchEvent " + actionToString(ev));
        // Runs for every event before interception and before any child sees it, so the long press
        // is armed even when a child later consumes the touch.
        int action = ev.getActionMasked();

        if (action == MotionEvent.ACTION_DOWN) {

            // 保存起点
            downX = ev.getX();
            downY = ev.getY();

            int startX = (int) downX;
            int startY = (int) downY;

            // 在点击的item有效范围内
            dragPosition = findItemAt(new Point(startX, startY));

            Log.e("HHSJHHSJ", "move dragPosition = " + dragPosition);
            // 找到了，记录距离
            if (dragPosition !=-1) {
                int itemLeft = getChildAt(dragPosition).getLeft();
                int itemTop = getChildAt(dragPosition).getTop();

                Log.e("HHSJHHSJ", String.format("point x = %d, y = %d ,view left = %d, top = %d",
                        startX, startY, itemLeft, itemTop));

                // Example: a touch at (300, 400) on an item whose top-left is (270, 250) gives
                // offsets (30, 150).
                touchOffsetX = startX - itemLeft;
                touchOffsetY = startY - itemTop;

                // 开启长按定时器
                if (longPressTask == null || cancelLongPress) {
                    longPressTask = new DragLongPressTask((int) ev.getX(), (int) ev.getY());
                }
                handler.postDelayed(longPressTask, longPressTimeout);
                downTime = System.currentTimeMillis();

                cancelLongPress = false;

                // 准备拖动，强制父View以及父View祖父级View不允许拦截ACTION_DOWN以外的Touch Event
                ViewParent parent = getParent();
                // Keeps an enclosing ScrollView from taking the gesture while the long press is
                // pending.
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }

        if (action == MotionEvent.ACTION_MOVE) {
            // Movement past the slop before the timeout means the user is scrolling, not pressing:
            // the task is removed and the parent may intercept again.
            if ((Math.abs(downX - ev.getX()) > touchSlop || Math.abs(downY - ev.getY()) > touchSlop)) {

                // touch move
                if (System.currentTimeMillis() - downTime < longPressTimeout) {

                    if (debugEnabled) {
                        Log.e("HHSJHHSJ", "500ms内产生了移动，取消长按");
                    }
                    cancelLongPress = true;

                    handler.removeCallbacks(longPressTask);

                    getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }

        if (action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_UP) {
            // Lifting or cancelling before the timeout drops the pending task so no drag starts
            // after the finger is gone.
            if (!cancelLongPress) {
                cancelLongPress = true;
                handler.removeCallbacks(longPressTask);
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean shouldDelayChildPressedState() {

        // Tells the framework this container may take the gesture, so it delays the children's
        // pressed state on touch down.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!editMode) {
            return super.onInterceptTouchEvent(ev);
        }

        if (debugEnabled) {
            Log.e("HHSJHHSJ", "onInterceptTouchEvent " + actionToString(ev));
        }

        int action = ev.getActionMasked();


        // In edit mode a move past the slop, or any move while dragging, is taken from the child
        // and handled by onTouchEvent.
        if (action == MotionEvent.ACTION_MOVE && (Math.abs(downX - ev.getX()) > touchSlop
                || Math.abs(downY - ev.getY()) > touchSlop || isDragging)) {

            return true;
        }

        // 拖动中抬起时拦截
        if (action == MotionEvent.ACTION_UP && isDragging) {
            return true;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (debugEnabled) {
            Log.e("HHSJHHSJ", "onTouchEvent " + actionToString(event));
        }
        if (!editMode) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Claiming ACTION_DOWN when no child took it makes the rest of the gesture come here.
            return true;
        }

        if (action == MotionEvent.ACTION_MOVE) {
            Log.e("HHSJHHSJ", "onTouchEvent MOVE item");

            // 已经开始拖动了
            if (isDragging) {
                // Moves the floating copy and checks the auto-scroll edges on every move while
                // dragging, before the slop test.
                dispatchDragMove((int) event.getX(), (int) event.getY(), (int) event.getRawX(), (int) event.getRawY());
            }

            if ((Math.abs(downX - event.getX()) > touchSlop || Math.abs(downY - event.getY()) > touchSlop)) {

                // The long press was dropped, so the gesture is a scroll: the parent is allowed to
                // intercept and this view declines the event.
                if (cancelLongPress) {

                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }


                Point point = new Point((int) event.getX(), (int) event.getY());

                int toPosition = findItemAt(point);

                // A swap is tried only while dragging, when the finger is over a different item
                // than the one being dragged.
                if (isDragging && dragPosition != -1 && dragPosition != toPosition) {

                    if (debugEnabled) {
                        Log.e("HHSJHHSJ", "当前滑到了 item = " + toPosition);
                    }
                    int directionX = 0;
                    // directionX is 1 when the target column lies left of the dragged column, -1
                    // when right and 0 in the same column; directionY likewise is 1 for a target
                    // row above and -1 below. Example: dragging child 5 (column 1, row 1) over
                    // child 2 (column 2, row 0) gives directionX -1 and directionY 1.
                    int x1 = dragPosition % columnCount;
                    int x2 = toPosition % columnCount;

                    if (x1 == x2) {
                        directionX = 0;
                    } else if (x1 > x2) {
                        directionX = 1;
                    } else {
                        directionX = -1;
                    }

                    int directionY = 0;
                    int y1 = dragPosition / columnCount;
                    int y2 = toPosition / columnCount;

                    if (y1 == y2) {
                        directionY = 0;
                    } else if (y1 > y2) {
                        directionY = 1;
                    } else {
                        directionY = -1;
                    }

                    Point realPoint = new Point();
                    // The centre of the dragged item where it now floats: the finger minus the
                    // touch offset gives its top-left, plus half its size. Example: finger (300,
                    // 400), offset (30, 150) and a 270 by 250 item give (405, 375).
                    realPoint.x = point.x - touchOffsetX + itemWidth / 2;
                    realPoint.y = point.y - touchOffsetY + itemHeight / 2;

                    // 查找可交换的目标位置
                    int canToPosition = findSwapTarget(realPoint, directionX, directionY);


                    if (canToPosition != -1) {
                        if (debugEnabled) {
                            Log.e("HHSJHHSJ", "当前可交换 item = " + canToPosition);
                        }

                        int currentDragPosition = dragPosition;
                        // The animation runs first, reading the children's current positions; its
                        // end listeners rebind from dataList and dragPosition, which swapItems has
                        // changed by then.
                        animateItems(currentDragPosition, canToPosition);
                        swapItems(currentDragPosition, canToPosition);
                    }

                }

                // The reference point follows the finger, so every further check needs another
                // move past the slop from here.
                downX = event.getX();
                downY = event.getY();

                return true;
            }
        }

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (!cancelLongPress) {
                cancelLongPress = true;
                handler.removeCallbacks(longPressTask);
            }

            // Ends the drag and restores the dragged item, then stops any auto-scroll loop.
            finishDrag();

            stopAutoScroll();
        }

        return super.onTouchEvent(event);
    }

    private void startAutoScrollDown() {
        if (autoScrolling) {
            return;
        }

        autoScrolling = true;
        // Message what 0 means scroll down and what 1 means scroll up; handleAutoScroll repeats
        // the step every 10 ms.
        Message message = Message.obtain();
        message.what = 0;
        handler.sendMessageDelayed(message, 10);
    }

    private void startAutoScrollUp() {
        if (autoScrolling) {
            return;
        }

        autoScrolling = true;
        Message message = Message.obtain();
        message.what = 1;
        handler.sendMessageDelayed(message, 10);
    }

    private void stopAutoScroll() {
        if (autoScrolling) {
            // Only clears the flag; the loop ends when handleAutoScroll next sees the flag cleared
            // and does not reschedule.
            autoScrolling = false;
        }
    }

    /**
     * 结束拖动，设为非拖动状态
     */
    private void finishDrag() {


        // Ups and cancels arrive here without a drag too, so nothing changes unless one is
        // running.
        if (!isDragging) {
            return;
        }

        isDragging = false;

        if (dragFloatListener != null) {
            dragFloatListener.onDragEnd();
        }

        // 刷新列表
        if (dragPosition == -1) {
            return;
        }

        // Maps the child index to the data index, skipping the divider, and makes the hidden item
        // visible again before the holder is told.
        int refreshPosition = dragPosition;
        if (refreshPosition < topCount) {
            dataList.get(refreshPosition).setVisible(true);
        } else {
            dataList.get(refreshPosition - 1).setVisible(true);
        }

        View view = getChildAt(refreshPosition);

        DragItemView holder = view.findViewById(ViewIds.drag_item_view);
        holder.onDragFinished();

    }

    /**
     * 是否全部已经完成交换
     */
    private boolean allTrue(boolean[] result) {
        // A null or empty array counts as all finished.
        if (result == null) {
            return true;
        }

        for (boolean b : result) {
            if (!b) {
                return false;
            }
        }

        return true;
    }

    /**
     * 刷新每个item view
     */
    private void refreshItemViews() {
        int cnt = getChildCount();
        for (int index = 0; index < cnt; index++) {
            // Index topCount is the divider slot and has no holder; the items after it read data
            // one index lower.
            if (index == topCount) {
                continue;
            }

            View view = getChildAt(index);

            ViewGroup parent = (ViewGroup) view;
            DragItemView holder = parent.findViewById(ViewIds.drag_item_view);
            if (index < topCount) {
                holder.bindData(dataList.get(index));
            }
            if (index > topCount) {
                holder.bindData(dataList.get(index - 1));
            }
        }
    }

    private void refreshEditMode() {
        int cnt = getChildCount();
        for (int index = 0; index < cnt; index++) {
            // 跳过分隔线
            if (index == topCount) {
                continue;
            }

            View view = getChildAt(index);

            ViewGroup parent = (ViewGroup) view;
            DragItemView holder = parent.findViewById(ViewIds.drag_item_view);
            holder.setEdit(editMode);
        }
    }

    /**
     * 播放交换动画，动画结束后刷新受影响的item
     */
    private void animateItems(final int currentDragPosition, final int canToPosition) {

        // Dragging backwards, each item from canToPosition up to the one before the dragged slot
        // slides into the next slot, making room at the target.
        if (currentDragPosition > canToPosition) {
            // 从后往前拖动
            View layoutView;
            final boolean[] result;

            // When the range crosses the divider slot there is one animation fewer. Example:
            // topCount 4, dragging child 6 to child 2 animates children 2, 3 and 5, so 6 - 1 - 2 =
            // 3 flags.
            if (currentDragPosition >= topCount && canToPosition <= topCount) {
                // 这种是第topCount个项空的时候
                result = new boolean[currentDragPosition - 1 - canToPosition];
            } else {
                result = new boolean[currentDragPosition - canToPosition];
            }


            for (int i = canToPosition; i < currentDragPosition; i++) {

                View sv;

                if (i == topCount) {
                    continue;
                }

                final int index;

                // Maps each animated child to its flag; in the example children 2, 3 and 5 get
                // flags 0, 1 and 2.
                if (currentDragPosition >= topCount && canToPosition <= topCount && i > topCount) {
                    index = i - 1 - canToPosition;
                } else {
                    index = i - canToPosition;
                }

                layoutView = getChildAt(i);

                final int fromLeft = layoutView.getLeft();
                final int fromTop = layoutView.getTop();

                final int targetIndex;
                // The last top item jumps over the divider to the first bottom slot.
                if (i == topCount - 1) {
                    targetIndex = topCount + 1;
                } else {
                    targetIndex = i + 1;
                }
                sv = getChildAt(targetIndex);

                final int toLeft = sv.getLeft();
                final int toTop = sv.getTop();

                // Absolute deltas move the view from its own slot to the next slot; with
                // fill-after off it snaps back when done, and rebinding then shows the moved data
                // in that slot.
                TranslateAnimation anim = new TranslateAnimation(
			/* fromXDelta */Animation.ABSOLUTE, 0.0f,
			/* toXDelta */Animation.ABSOLUTE, toLeft - fromLeft,
			/* fromYDelta */Animation.ABSOLUTE, 0.0f,
			/* toYDelta */Animation.ABSOLUTE, toTop - fromTop
                );
                anim.setFillAfter(false);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        result[index] = false;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        result[index] = true;
                        DragItemView holder =  sv.findViewById(ViewIds.drag_item_view);
                        // Binds the slot the item slid into with the data dataList now holds for
                        // it, mapping past the divider.
                        holder.bindData(dataList.get(targetIndex > topCount ? (targetIndex - 1) : targetIndex));

                        // Once every slide has ended the dragged slot is rebound too; after
                        // swapItems it holds the hidden item.
                        if (allTrue(result)) {
                            Log.e("HHSJHHSJ", "dragPosition = " + dragPosition);
                            View draggingView = getChildAt(dragPosition);

                            DragItemView draggingHolder = draggingView.findViewById(ViewIds.drag_item_view);

                            // 不是在第topCount的view动就行
                            draggingHolder.bindData(dataList.get(dragPosition > topCount ? (dragPosition - 1) : dragPosition));

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                anim.setDuration(300L);
                layoutView.startAnimation(anim);

            }

        } else {
            // 从前往后拖动

            boolean[] result;

            // Dragging forwards, each item after the dragged slot up to canToPosition slides back
            // one slot. Example: topCount 4, child 1 to child 6 animates children 2, 3, 5 and 6,
            // so 6 - 1 - 1 = 4 flags.
            if (currentDragPosition <= topCount && canToPosition >= topCount) {
                // 这种是第topCount个项空的时候
                result = new boolean[canToPosition - 1 - currentDragPosition];
            } else {
                result = new boolean[canToPosition - currentDragPosition];
            }

            for (int i = currentDragPosition + 1; i <= canToPosition; i++) {

                View sv;

                if (i == topCount) {
                    continue;
                }

                final int index;

                if (currentDragPosition <= topCount && canToPosition >= topCount && i > topCount) {
                    // In the example children 2, 3, 5 and 6 get flags 0, 1, 2 and 3.
                    index = i - 1 - (currentDragPosition + 1);
                } else {
                    index = i - (currentDragPosition + 1);
                }
                sv = getChildAt(i);

                final int fromLeft = sv.getLeft();
                final int fromTop = sv.getTop();

                final int targetIndex;
                // The first bottom item jumps back over the divider to the last top slot.
                if (i == topCount + 1) {
                    targetIndex = topCount - 1;
                } else {
                    targetIndex = i - 1;
                }

                View layoutView = getChildAt(targetIndex);

                final int toLeft = layoutView.getLeft();
                final int toTop = layoutView.getTop();

                TranslateAnimation anim = new TranslateAnimation(
			/* fromXDelta */Animation.ABSOLUTE, 0.0f,
			/* toXDelta */Animation.ABSOLUTE, toLeft - fromLeft,
			/* fromYDelta */Animation.ABSOLUTE, 0.0f,
			/* toYDelta */Animation.ABSOLUTE, toTop - fromTop
                );
                anim.setFillAfter(false);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        result[index] = false;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        result[index] = true;

                        // Rebinds the slot this item slid into once its own slide ends.
                        DragItemView holder = (DragItemView) layoutView.findViewById(ViewIds.drag_item_view);

                        holder.bindData(dataList.get(targetIndex > topCount ? (targetIndex - 1) : targetIndex));

                        // When all slides have ended, the dragged slot, now at canToPosition, is
                        // rebound.
                        if (allTrue(result)) {

                            View draggingView = getChildAt(dragPosition);

                            DragItemView draggingHolder = draggingView.findViewById(ViewIds.drag_item_view);

                            // 不是在第topCount的view动就行
                            draggingHolder.bindData(dataList.get(dragPosition > topCount ? (dragPosition - 1) : dragPosition));
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                anim.setDuration(300L);
                sv.startAnimation(anim);

            }
        }
    }

    private int findItemAt(Point point) {
        int children = getChildCount();

        for (int i = 0; i < children; i++) {
            // The divider is skipped only while attached; when it is not, index topCount is an
            // ordinary item.
            if (i == topCount && dividerView.getParent() == this) {
                continue;
            }

            // Strict comparisons mean a point exactly on an item's edge matches no item.
            if (point.x > getChildAt(i).getLeft() && point.x < getChildAt(i).getRight()
                    && point.y > getChildAt(i).getTop() && point.y < getChildAt(i).getBottom()) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 在点击position上，拖动到位置 directionX 和 directionY 上，是否可以找到可交换位置的
     * 在交换的时候，假设拖动对象已经提前被拖走
     */
    private int findSwapTarget(Point point, int directionX, int directionY) {
        // Besides hitting an item, the point must pass that item's midpoint on the side it came
        // from. Example: an item spanning y 250 to 500 has its midpoint at 375; moving up
        // (directionY 1), a centre at y 360 selects it, while one at 400 does not.
        int children = getChildCount();

        for (int i = 0; i < children; i++) {

            if (i == topCount && dividerView.getParent() == this) {
                continue;
            }
            if (point.x > getChildAt(i).getLeft() && point.x < getChildAt(i).getRight() && point.y > getChildAt(i).getTop() && point.y < getChildAt(i).getBottom()) {

                // Both directions zero falls into this branch and, with directionY not positive,
                // needs the point below the midpoint.
                if (directionX == 0) {
                    if (directionY > 0) {
                        if (point.y < (getChildAt(i).getTop() + getChildAt(i).getBottom()) / 2) {
                            return i;
                        }
                    } else {
                        if (point.y > (getChildAt(i).getTop() + getChildAt(i).getBottom()) / 2) {
                            return i;
                        }
                    }
                } else if (directionY == 0) {
                    if (directionX > 0) {
                        if (point.x < (getChildAt(i).getLeft() + getChildAt(i).getRight()) / 2) {
                            return i;
                        }
                    } else {
                        if (point.x > (getChildAt(i).getLeft() + getChildAt(i).getRight()) / 2) {
                            return i;
                        }
                    }
                } else {
                    if (directionX > 0) {
                        if (point.x < (getChildAt(i).getLeft() + getChildAt(i).getRight()) / 2) {

                            if (directionY > 0) {
                                if (point.y < (getChildAt(i).getTop() + getChildAt(i).getBottom()) / 2) {
                                    return i;
                                }
                            } else {
                                if (point.y > (getChildAt(i).getTop() + getChildAt(i).getBottom()) / 2) {
                                    return i;
                                }
                            }
                        }
                    } else {
                        if (point.x > (getChildAt(i).getLeft() + getChildAt(i).getRight()) / 2) {

                            if (directionY > 0) {
                                if (point.y < (getChildAt(i).getTop() + getChildAt(i).getBottom()) / 2) {
                                    return i;
                                }
                            } else {
                                if (point.y > (getChildAt(i).getTop() + getChildAt(i).getBottom()) / 2) {
                                    return i;
                                }
                            }
                        }
                    }

                }


            }
        }

        // -1 when the point misses every item or has not yet passed the required midpoint.
        return -1;
    }

    private void swapItems(int fromPosition, int toPosition) {
        if (debugEnabled) {
            Log.e("HHSJHHSJ", "当前 " + fromPosition + "和 " + toPosition + "交换");
        }
        // Moving an item onto its own slot changes nothing, not even dragPosition.
        if (fromPosition == toPosition) {
            return;
        }

        if (fromPosition > toPosition) {
            // 从后往前拖动

            int realFromPosition = (fromPosition > topCount) ? fromPosition - 1 : fromPosition;
            int realToPosition = (toPosition > topCount) ? toPosition - 1 : toPosition;

            // Not a two-way swap: the item is taken out and reinserted, so the items between shift
            // by one. Example: [A, B, C, D] with topCount 4, moving child 3 to child 1, gives [A,
            // D, B, C].
            D data = dataList.remove(realFromPosition);

            // The moved item stays hidden until finishDrag, so its new slot shows the item's
            // hidden state while the floating copy is drawn.
            data.setVisible(false);
            dataList.add(realToPosition, data);

        } else {
            // 从前往后拖动
            int realFromPosition = (fromPosition > topCount) ? fromPosition - 1 : fromPosition;
            int realToPosition = (toPosition > topCount) ? toPosition - 1 : toPosition;
            //拖动地方的数据移动到目标位置
            D data = dataList.remove(realFromPosition);
            data.setVisible(false);
            dataList.add(realToPosition, data);

        }

        //拖动位置更新为目标位置
        this.dragPosition = toPosition;

        if (debugEnabled) {
            Log.e("HHSJHHSJ", "dragPosition = " + this.dragPosition);
        }
    }

    /**
     * The first two parameters are the event's coordinates inside this view, not the touch-down
     * point.
     */
    private void dispatchDragMove(int downX, int downY, int rawX, int rawY) {
        int left = downX;
        int top = downY;
        if (debugEnabled) {
            Log.e("HHSJHHSJ", String.format("Drag left:%d top:%d screenX:%d screenY:%d", left, top, rawX, rawY));
        }

        // Without a listener nothing is drawn, so the item is neither hidden nor is auto-scroll
        // checked.
        if (dragFloatListener == null) {
            return;
        }

        // Hides the dragged item's data on each move; the holder shows it when rebound.
        int refreshPosition = dragPosition;
        if (refreshPosition < topCount) {
            dataList.get(refreshPosition).setVisible(false);
        } else {
            dataList.get(refreshPosition - 1).setVisible(false);
        }


        //改变浮层的位置
        dragFloatListener.onDragMove(left - touchOffsetX, getTop() + top - getScrollParent().getScrollY() - touchOffsetY);


        // 查看自动滚动边界
        {
            if (dragShadowLocation == null) {
                dragShadowLocation = new int[2];
                getDragShadowParent().getLocationOnScreen(dragShadowLocation);
            }

            // Within 50 px of the shadow parent's top or bottom edge on screen the content
            // scrolls. Example: a parent at screen y 200 and 1600 tall scrolls up below y 250 and
            // down past y 1750.
            if (dragShadowLocation[1] + 50 > rawY) {
                if (debugEnabled) {
                    Log.e("HHSJHHSJ", "上边缘");
                }
                startAutoScrollUp();
            } else if (dragShadowLocation[1] + getDragShadowParent().getHeight() < rawY + 50) {
                if (debugEnabled) {
                    Log.e("HHSJHHSJ", "下边缘");
                }
                startAutoScrollDown();
            } else {
                stopAutoScroll();
            }
        }

    }

    // 拖动浮层所在的父View，用于计算自动滚动的边界
    public abstract View getDragShadowParent();

    //长按触发显示
    public class DragLongPressTask implements Runnable {

        /**
         * The touch-down point, given back to the listener minus the touch offset, which is the
         * item's top-left.
         */
        private final int startX;
        private final int startY;

        public DragLongPressTask(int x, int y) {
            this.startX = x;
            this.startY = y;
        }

        @Override
        public void run() {

            // A move, up or cancel before the timeout has set the flag, so this run does nothing.
            if (cancelLongPress) {
                return;
            }

            D data = null;
            // 长按事件
            int overDragPosition = dragPosition;

            if (debugEnabled) {
                Toast.makeText(getContext(), "长按 item =  " + overDragPosition, Toast.LENGTH_SHORT).show();
            }
            // From here onInterceptTouchEvent takes every move and the up from the children.
            isDragging = true;

            int itemLeft = getChildAt(overDragPosition).getLeft();
            int itemTop = getChildAt(overDragPosition).getTop();
            DragItemView holder = getChildAt(overDragPosition).findViewById(ViewIds.drag_item_view);

            holder.onDragStarted();

            // Top slots map straight to data and slots past the divider map one lower.
            if (overDragPosition >= 0 && overDragPosition < getTopListViewSize()) {
                data = dataList.get(overDragPosition);
            }

            if (overDragPosition > getTopListViewSize()) {
                data = dataList.get(overDragPosition - 1);
            }

            if (dragFloatListener != null) {
                Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                // The pattern waits 100 ms, vibrates 100 ms, pauses 100 ms and vibrates 100 ms; -1
                // plays it once.
                vibrator.vibrate(new long[]{100, 100, 100, 100}, -1);

                dragFloatListener.onDragStart(data, overDragPosition, startX - touchOffsetX, startY - touchOffsetY);
            }

        }
    }

    public int getTopListViewSize() {
        // Top section size is the smaller of the data size and topCount. Example: topCount 8 gives
        // 3 for 3 items and 8 for 10.
        if (dataList.size() <= topCount) {
            return dataList.size();
        }

        return topCount;
    }

    public int getBottomListViewSize() {

        // Everything past topCount is bottom; topCount 8 and 10 items gives 2.
        if (dataList.size() <= topCount) {
            return 0;
        }

        return dataList.size() - topCount;
    }


    /**
     * Runs the long-press task and the auto-scroll messages; as a static class holding only a weak
     * reference, pending messages do not keep the layout alive.
     */
    private final Handler handler = new WeakHandler(this);

    public static class WeakHandler extends Handler {

        private WeakReference<AlipayDragFrameLayout> layoutRef;

        public WeakHandler(AlipayDragFrameLayout layout) {
            this.layoutRef = new WeakReference<AlipayDragFrameLayout>(layout);
        }

        @Override
        public final void handleMessage(@NonNull Message msg) {
            // The layout may already be collected, in which case the message is dropped.
            AlipayDragFrameLayout layout = layoutRef.get();
            if (layout != null) {
                layout.handleAutoScroll(msg);
            }
        }
    }

    // 执行自动滚动
    public final void handleAutoScroll(Message msg) {
        // Scrolls 10 px every 10 ms while the flag holds and the ScrollView can still scroll that
        // way; at the edge the loop ends but autoScrolling stays set, so no new loop starts until
        // stopAutoScroll clears it.
        if (msg.what == 0 && autoScrolling) {
            ScrollView parent = getScrollParent();
            if (parent != null) {

                if (parent.canScrollVertically(1)) {
                    parent.scrollBy(0, 10);

                    Message message = Message.obtain();
                    message.what = 0;
                    handler.sendMessageDelayed(message, 10);
                }
            }
        }

        if (msg.what == 1 && autoScrolling) {
            ScrollView parent = getScrollParent();
            if (parent != null) {

                if (parent.canScrollVertically(-1)) {
                    parent.scrollBy(0, -10);

                    Message message = Message.obtain();
                    message.what = 1;
                    handler.sendMessageDelayed(message, 10);
                }
            }
        }
    }

    public ScrollView getScrollParent() {

        return findScrollView(getParent());
    }

    private ScrollView findScrollView(ViewParent parent) {
        // Walks up the parent chain to the nearest ScrollView ancestor.
        if (parent instanceof ScrollView) {
            return (ScrollView) parent;
        }

        if (parent == null) {
            // Reaching the top without a ScrollView throws, so dragging and auto-scroll need a
            // ScrollView ancestor.
            throw new IllegalArgumentException("parent must not be null");
        }

        return findScrollView(parent.getParent());
    }

    public void setDragItemFactory(@NonNull DragItemFactory<D, V> factory) {
        // Must be set before any item is added; appendItem calls it for every item.
        this.dragItemFactory = factory;
    }

    /**
     * initial the list data
     */
    public void setDataList(List<D> list) {
        // Shrinking trims dataList and removes trailing children; the rest updates existing slots
        // in place and appends the new ones.
        int oldSize = dataList.size();
        int newSize = list.size();
        if (oldSize > newSize) {
            while (dataList.size() > newSize) {
                dataList.remove(newSize);
            }
            // 分割线占一个child位置
            if (newSize > topCount) {
                while (getChildCount() - 1 > newSize) {
                    removeViewAt(getChildCount() - 1);
                }
            } else {
                while (getChildCount() > newSize) {
                    removeViewAt(getChildCount() - 1);
                }
            }
        }
        for (int index = 0; index < newSize; index++) {
            if (index < oldSize) {
                // Positions past topCount are bound to the child one further on, past the divider.
                updateItem(index, list.get(index));
            } else {
                addItem(list.get(index));
            }
        }
    }

    public void setDragFloatListener(@NonNull DragFloatListener<D> factory) {
        this.dragFloatListener = factory;
    }

    public void setOnDataEditListener(@NonNull OnDataEditListener<D> listener) {
        this.onDataEditListener = listener;
    }

    /**
     * Builds the view shown inside each item container; appendItem gives it the drag_item_view id
     * that every other method uses to find it.
     */
    public interface DragItemFactory<D extends DragItemData<D>, V extends DragItemView<D>> {
        /**
         * create item view for the data
         */
        V createItemView(D data);

    }

    /**
     * The coordinates given are the dragged item's top-left: in this view's space on start, and on
     * move the y is also offset by this view's top and the ScrollView's scroll.
     */
    public interface DragFloatListener<D extends DragItemData<D>> {

        /**
         * start drag
         *
         * @param touchX       touch in dragging view x
         * @param touchY       touch in dragging view y
         */
        void onDragStart(D data, int dragPosition, int touchX, int touchY);

        /**
         * drag move
         *
         * @param touchX touch in dragging view x
         * @param touchY touch in dragging view y
         */
        void onDragMove(int touchX, int touchY);

        /**
         * drag end
         */
        void onDragEnd();

    }

    /**
     * Called by removeItemAt with the item before it leaves dataList.
     */
    public interface OnDataEditListener<D extends DragItemData<D>> {

        void onItemDeleted(D data);
    }

    public void addItem(D item) {

        // When the top section is exactly full and the bottom is empty, the next item is the first
        // bottom one, so the divider is attached first and lands at child index topCount.
        if (getTopListViewSize() == topCount && getBottomListViewSize() == 0) {
            // 如果是刚好第一个item要add的话，先将底部分割显示出来
            ViewGroup parent = (ViewGroup) dividerView.getParent();
            // The divider is moved here from any other parent, and added only if not already
            // attached.
            if (parent != this) {
                if (parent != null) {
                    parent.removeView(dividerView);
                }
                addView(dividerView);
            }
        }

        appendItem(item);
    }

    private void appendItem(D data) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }

        dataList.add(data);
        // 开始创建view, 然后add到自己

        final FrameLayout itemContainer = new FrameLayout(getContext());
        // The height is fixed when the container is created; a later setItemHeight does not resize
        // existing containers.
        itemContainer.setLayoutParams(new MarginLayoutParams(itemWidth, itemHeight));
        // Each item sits in its own container of fixed size; layout and removal work on these
        // containers.
        addView(itemContainer);

        V itemView = dragItemFactory.createItemView(data);
        // The shared id lets every other method find the item view inside any container.
        itemView.setId(ViewIds.drag_item_view);

        itemContainer.addView(itemView);

        // In edit mode a click on the item deletes it unless a drag is running; the index is read
        // at click time, so it follows any reordering.
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!editMode || isDragging){
                    return;
                }

                removeItemAt(indexOfChild(itemContainer));
            }
        });

        itemView.setEdit(editMode);

        itemContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if(editMode){
                    return;
                }

                indexOfChild(itemContainer);
            }
        });

    }

    public void updateItem(int position, D data) {
        Log.e("HHSJHHSJ", "update position = " + position);
        dataList.set(position, data);

        // Data positions at or past topCount map one further in the children, past the divider.
        // Example: topCount 4, position 5 binds child 6.
        bindItem(position >= topCount ? (position + 1) : position, data);
    }

    private void bindItem(int position, D item) {
        View view = getChildAt(position);

        DragItemView holder = view.findViewById(ViewIds.drag_item_view);

        holder.bindData(item);
    }

    public void removeItemAt(int position) {
        // Takes a child index; the divider slot is ignored.
        if (position == topCount) {
            return;
        }

        if (position > topCount) {
            position -= 1;
        }

        // The listener is told about the item before it is removed from dataList.
        D removeData = dataList.get(position);

        if(onDataEditListener!=null){
            onDataEditListener.onItemDeleted(removeData);
        }
        removeItem(position);
    }

    private void removeItem(int position) {

        // An empty list or a negative position leaves everything unchanged.
        if (dataList.size() == 0) {
            return;
        }

        if (position < 0) {
            return;
        }
        // 需要刷新删除的项

        dataList.remove(position);

        // The last child is always removed and all slots are rebound, not just the removed one.
        // With topCount + 2 children only one bottom item remains, so both it and the divider go.
        // Example: topCount 4 and 6 children leave 4.
        if (getChildCount() == topCount + 2) {
            removeViewAt(getChildCount() - 1);
        }
        removeViewAt(getChildCount() - 1);

        // Rebinding shifts every later item's data into the slot before it.
        refreshItemViews();
    }

    public int getItemWidth() {
        return itemWidth;
    }

    private String actionToString(MotionEvent ev) {
        // Names the common actions for debug logs; others show the raw action value.
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
                return " CANCEL ";

            case MotionEvent.ACTION_DOWN:
                return " DOWN ";

            case MotionEvent.ACTION_UP:
                return " UP ";

            case MotionEvent.ACTION_MOVE:
                return " MOVE ";

            default:
                return " " + ev.getAction() + " ";
        }
    }

    public List<D> getDataList() {
        // Returns the internal list itself, so changes to it are not mirrored in the child views.
        return dataList;
    }

    /**
     * Static, so setDebug on any instance switches logging for every instance.
     */
    public static boolean debugEnabled = false;

    public void setDebug(boolean debugEnabled) {
        AlipayDragFrameLayout.debugEnabled = debugEnabled;
    }

    public void setEditMode(boolean editMode) {
        // Holders are told only when the mode actually changes.
        if (this.editMode != editMode) {
            this.editMode = editMode;

            refreshEditMode();
        }
    }

    public void setItemHeight(int height) {
        // Used by measuring, by the partial-row step in onLayout, by the drag centre and by new
        // containers; no relayout is requested here.
        this.itemHeight = height;
    }

    public int getItemHeight() {
        return this.itemHeight;
    }
}
