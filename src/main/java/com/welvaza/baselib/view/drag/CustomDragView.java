/*
 * Builds one ScrollView whose vertical content is topLayout, which holds commonLayout and its
 * inner row container, followed by allDoorLayout. refreshCommonViews rebuilds the common rows from
 * commonList. A drag starts only when a subclass calls beginDrag. From then on,
 * onInterceptTouchEvent and dispatchTouchEvent send every event to the drag logic until finishDrag
 * handles the drop. dragging, draggedView and downY are the drag state these methods share. Edit
 * mode is only a flag that calls onEditModeChanged when it changes.
 */
package com.welvaza.baselib.view.drag;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.welvaza.mp.hardware.module.door.model.AccessInfo;

import java.util.ArrayList;

/**
 * 可拖拽的门列表：上方 commonLayout 为常用区（第 0 个子 View 装常用行，最多 maxCommonCount 个），
 * 下方 allDoorLayout 为全部门。全部门的一行按住拖拽手柄（getDragViewId）拖到常用区松手即加入常用；
 * 开启长按时，长按常用行把它移回全部门区。行的创建与绑定由子类完成。
 */
public abstract class CustomDragView extends FrameLayout {

    protected ScrollView scrollContainer;
    protected LinearLayout topLayout;
    protected LinearLayout commonLayout;
    protected LinearLayout allDoorLayout;
    /**
     * Holds the row tags (getTag() of dragged rows) in display order. Equality follows each tag's
     * equals, for both the duplicate check and removal.
     */
    protected ArrayList<Object> commonList = new ArrayList<>();
    protected ArrayList<AccessInfo> doorList = new ArrayList<>();
    /**
     * setCommonItems and the drop check in finishDrag both stop adding entries once the list
     * reaches this size.
     */
    protected int maxCommonCount = 3;
    protected boolean dragging = false;

    /**
     * Common rows go into this inner container, so refreshCommonViews can clear it without
     * removing anything else a subclass puts in commonLayout.
     */
    private LinearLayout commonItemsLayout;
    private boolean longClickEnable = false;
    private boolean editing = false;
    private View draggedView;
    /**
     * A value of -1 means no origin yet; the first ACTION_MOVE after beginDrag records it.
     */
    private float downY;

    public CustomDragView(Context context) {
        super(context);
        init(context);
    }

    public CustomDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomDragView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scrollContainer = new ScrollView(context);
        // Stretches the content to at least the visible height even when there are few rows.
        scrollContainer.setFillViewport(true);
        addView(scrollContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        scrollContainer.addView(content, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        topLayout = new LinearLayout(context);
        topLayout.setOrientation(LinearLayout.VERTICAL);
        content.addView(topLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        commonLayout = new LinearLayout(context);
        commonLayout.setOrientation(LinearLayout.VERTICAL);
        commonItemsLayout = new LinearLayout(context);
        commonItemsLayout.setOrientation(LinearLayout.VERTICAL);
        commonLayout.addView(commonItemsLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        topLayout.addView(commonLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        allDoorLayout = new LinearLayout(context);
        allDoorLayout.setOrientation(LinearLayout.VERTICAL);
        content.addView(allDoorLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 常用区第 position 行的 View（convertView 可复用）
     */
    protected abstract View createOrReuseView(int position, View convertView, ViewGroup parent);

    /**
     * 重建全部门区
     */
    protected abstract void refreshItems();

    /**
     * 常用个数变化时更新提示
     */
    protected abstract void updateTip(int len);

    /**
     * 把移出常用区的一项放回全部门区
     */
    protected abstract void insertIntoSection(Object tag);

    protected abstract int getDragViewId();

    protected void onEditModeChanged(boolean isInEditMode) {
    }

    /**
     * 行被移动后按其数据重新绑定
     */
    public void bindSlideButtons(View itemView, Object tag) {
    }

    /**
     * Keeps the first maxCommonCount entries in order. With five items and a cap of 3, the first
     * three are kept. No views are rebuilt here, so call refreshCommonViews afterwards.
     */
    public void setCommonItems(ArrayList<?> items) {
        commonList.clear();
        for (Object item : items) {
            if (commonList.size() < maxCommonCount) {
                commonList.add(item);
            }
        }
    }

    public void setOnLongClickEnable(boolean enable) {
        this.longClickEnable = enable;
    }

    public void enterEditMode() {
        // The callback fires only on a real change; repeated calls are ignored.
        if (!editing) {
            editing = true;
            onEditModeChanged(true);
        }
    }

    public void exitEditMode() {
        if (editing) {
            editing = false;
            onEditModeChanged(false);
        }
    }

    /**
     * 按 commonList 重建常用区
     */
    public void refreshCommonViews() {
        commonItemsLayout.removeAllViews();
        for (int i = 0; i < commonList.size(); i++) {
            // convertView is passed as null, so every rebuild creates new row views.
            View itemView = createOrReuseView(i, null, commonItemsLayout);
            final Object tag = commonList.get(i);
            itemView.setOnLongClickListener(v -> {
                // Returning false leaves the long press unconsumed when the feature is off.
                if (!longClickEnable) {
                    return false;
                }
                // The tag is removed, handed to the subclass, and then all rows are rebuilt, so
                // the remaining rows get listeners bound to their new positions.
                commonList.remove(tag);
                insertIntoSection(tag);
                refreshCommonViews();
                return true;
            });
            commonItemsLayout.addView(itemView);
        }
        updateTip(commonList.size());
    }

    /**
     * 开始拖拽全部门区的一行（由拖拽手柄的 ACTION_DOWN 调用）
     */
    public void beginDrag(View itemView) {
        dragging = true;
        draggedView = itemView;
        // The origin is reset so the drag starts from the first move, not from wherever the last
        // drag ended.
        downY = -1;
        // Setting the flag on this view and on the ScrollView keeps the ScrollView and all
        // ancestors from taking the gesture to scroll.
        requestDisallowInterceptTouchEvent(true);
        scrollContainer.requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a drag is active, every event is taken from the children.
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!dragging || draggedView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // For example, if the first move is at rawY 500, the translation is 0. A later
                // move at 560 shifts the row down by 60 px.
                if (downY < 0) {
                    downY = ev.getRawY();
                }
                draggedView.setTranslationY(ev.getRawY() - downY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finishDrag(ev);
                break;
            default:
                break;
        }
        // Every event is consumed during a drag, so children never see it.
        return true;
    }

    private void finishDrag(MotionEvent ev) {
        View view = draggedView;
        // The drag state is cleared before the drop is decided, so any later event goes through
        // normal dispatch.
        draggedView = null;
        dragging = false;
        view.setTranslationY(0);
        Rect commonRect = new Rect();
        // A drop counts only if commonLayout is visible and the raw pointer lies inside its
        // on-screen rectangle. getGlobalVisibleRect returns false when no part of it is on screen.
        boolean inCommon = commonLayout.getVisibility() == VISIBLE && commonLayout.getGlobalVisibleRect(commonRect)
                && commonRect.contains((int) ev.getRawX(), (int) ev.getRawY());
        Object tag = view.getTag();
        // A row is added only when the finger lifts, not on cancel. The tag must be non-null, not
        // already in the list, and there must be room. With a cap of 3 and three entries, the drop
        // is rejected and the row is rebound instead.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && inCommon && tag != null
                && !commonList.contains(tag) && commonList.size() < maxCommonCount) {
            commonList.add(tag);
            // The row leaves the all-doors section because its entry is now shown in the common
            // area.
            allDoorLayout.removeView(view);
            refreshCommonViews();
        } else {
            bindSlideButtons(view, tag);
        }
    }
}
