/*
 * Abstract FrameLayout for one draggable entry. Subclasses bind the entry's data, change their
 * look for edit mode, and react when a drag of this entry starts and when it ends.
 */
package com.welvaza.baselib.view.appdrag;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * AlipayDragFrameLayout 里一项的视图（以 id drag_item_view 放进每项的容器）
 *
 * @param <D> the item data
 */
public abstract class DragItemView<D> extends FrameLayout {

    public DragItemView(Context context) {
        super(context);
    }

    public DragItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void bindData(D data);

    /** 编辑模式切换 */
    public abstract void setEdit(boolean edit);

    public abstract void onDragStarted();

    public abstract void onDragFinished();
}
