/*
 * Draws a filled theme-coloured band under the child at the stored selection index, on top of the
 * normal LinearLayout drawing. setSelectIndex only stores the index, and each onDraw pass places
 * the band from that child's current left and width.
 */
package com.welvaza.baselib.view.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.res3.ColorRes2;

/**
 * 在draw时,重绘底部选择的线框
 */
public class CommonTabLinearLayout extends LinearLayout {

    /**
     * -1 means no selection; getChildAt(-1) returns null, so no band is drawn.
     */
    private int selectedIndex = -1;

    public CommonTabLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default; turning that off lets the band be painted.
        setWillNotDraw(false);
    }

    public CommonTabLinearLayout(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public int getSelectIndex() {
        return selectedIndex;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画笔
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(ColorRes2.color_theme));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        int childCount = getChildCount();
        // The band is drawn only when there are two or more children; an index at or past the
        // child count is skipped too.
        if (childCount > 1 && childCount > selectedIndex) {
            //线框
            View selectedChild = getChildAt(selectedIndex);
            if (selectedChild != null) {
                // Draws a 6px band ending at getHeight(), extending 2px past the selected child on
                // each side.
                canvas.drawRect(selectedChild.getLeft() - 2, getHeight() - 6,
                        selectedChild.getLeft() + selectedChild.getWidth() + 2, getHeight(), paint);
            }
        }
    }

    /**
     * Only stores the index; the band moves when the view is next drawn.
     */
    public void setSelectIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

}
