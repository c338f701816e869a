/*
 * Clips the image to a rounded rectangle, a circle by default, and strokes an optional border over
 * it. onDraw rebuilds the clip path on each pass from the current size and radius and lets
 * ImageView draw inside it. It then draws the border inset by half the stroke width, so the stroke
 * stays within the view.
 */
package com.welvaza.baselib.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 用户头像：图片裁成圆形（或按 mCornerRadius 的圆角矩形），可带描边。
 * A corner radius below 0 (the default) means a full circle.
 */
public class UhomeHeaderImageView extends ImageView {

    private int borderWidth = 2;
    private int borderColor = 0xFFFFFFFF;
    /**
     * A value below 0 makes onDraw use half the shorter side as the radius.
     */
    private int mCornerRadius = -1;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public UhomeHeaderImageView(Context context) {
        this(context, null);
    }

    public UhomeHeaderImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UhomeHeaderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Cropping to fill the view means no empty corners show inside the clip.
        setScaleType(ScaleType.CENTER_CROP);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    /** 圆角半径（像素），小于 0 为圆形 */
    public void setmCornerRadius(int cornerRadius) {
        this.mCornerRadius = cornerRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Before the view has a size there is no shape to clip to, so the image is drawn plainly.
        if (w == 0 || h == 0) {
            super.onDraw(canvas);
            return;
        }
        rect.set(0, 0, w, h);
        // A 100×100 view gives 50, a circle; a 100×80 view gives 40, a rectangle with fully
        // rounded ends.
        float radius = mCornerRadius < 0 ? Math.min(w, h) / 2f : mCornerRadius;
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // save/restore confines the clip to the image, so the border drawn afterwards is not
        // clipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // A stroke is centred on its path, so insetting by half its width keeps it inside the
            // bounds; e.g. width 2 insets by 1 and radius 50 becomes 49. max() keeps the radius
            // from going negative when the border is wider than the radius.
            float half = borderWidth / 2f;
            rect.inset(half, half);
            canvas.drawRoundRect(rect, Math.max(radius - half, 0), Math.max(radius - half, 0), borderPaint);
        }
    }
}
