/*
 * Measures a ListView with an AT_MOST height, so it grows to fit its content but is capped at
 * maxHeight when that value is positive.
 */
package com.framework.view.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 高度随内容变化、但不超过最大高度的 ListView
 */
public class DynamicHeightListView extends ListView {
    private int maxHeight;

    public DynamicHeightListView(Context context) {
        super(context);
    }

    public DynamicHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 最大高度（像素），0 为不限
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored. A maxHeight of 0 or less uses Integer.MAX_VALUE >>
        // 2, which fits the 30 size bits of a MeasureSpec. With maxHeight 600, content of 900 px
        // measures 600 and content of 300 px measures 300.
        int spec = maxHeight > 0 ? MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
                : MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, spec);
    }
}
