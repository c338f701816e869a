package com.welvaza.baselib.view.appdrag;

/**
 * 可拖动排序的一项数据（AlipayDragFrameLayout 使用）
 *
 * @param <D> the data type itself
 */
public interface DragItemData<D> {

    D getData();

    /** 是否可以拖动 */
    boolean isDrag();

    void setDrag(boolean isDrag);

    /** 拖动时原位置是否显示 */
    boolean isVisible();

    void setVisible(boolean isVisible);
}
