/*
 * Relative layout that paints a horizontal line along its bottom edge after its children. Each
 * setter stores the line's colour, thickness, side inset or visibility and invalidates.
 * dispatchDraw paints the line only while it is shown, not transparent and thicker than zero.
 */
package com.welvaza.baselib.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 标题栏布局：在底部画一条分割线，可设置颜色、高度、左右边距，可显示/隐藏或设为透明。
 */
public class ToolbarRelativeLayout extends RelativeLayout {

    private final Paint linePaint = new Paint();
    /**
     * By default the line is opaque light grey, 1px thick and has no side inset.
     */
    private int lineColor = 0xFFE5E5E5;
    private int lineHeight = 1;
    private int lineMargin;
    private boolean showLine = true;
    private boolean transparentLine;

    public ToolbarRelativeLayout(Context context) {
        this(context, null);
    }

    public ToolbarRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolbarRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Layouts default to not drawing themselves; this turns their own drawing on.
        setWillNotDraw(false);
    }

    public void setLineColor(int color) {
        this.lineColor = color;
        invalidate();
    }

    public void setLineHeight(int height) {
        this.lineHeight = height;
        invalidate();
    }

    public void setLineLeftRightMargin(int margin) {
        this.lineMargin = margin;
        invalidate();
    }

    /** 透明时不画线 */
    public void setTransparentLine(boolean transparent) {
        this.transparentLine = transparent;
        invalidate();
    }

    public void showLine() {
        this.showLine = true;
        invalidate();
    }

    public void hideLine() {
        this.showLine = false;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after the children keeps the line on top of them.
        super.dispatchDraw(canvas);
        if (showLine && !transparentLine && lineHeight > 0) {
            linePaint.setColor(lineColor);
            int bottom = getHeight();
            // e.g. width 1080, margin 30, thickness 2 and height 150 fill x 30..1050 and y
            // 148..150.
            canvas.drawRect(lineMargin, bottom - lineHeight, getWidth() - lineMargin, bottom, linePaint);
        }
    }
}
