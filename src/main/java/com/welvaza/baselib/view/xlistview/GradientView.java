/*
 * Draws a stroked ring arc whose length follows a clamped progress value, with a tinted bitmap
 * centred on top. The constructor reads the ring colour, width, maximum and image from XML
 * attributes. onLayout derives the centre and radius from the laid-out size, and draw paints the
 * arc and then the bitmap with one shared Paint. setProgress can be called from any thread and
 * schedules a redraw, while setArrowAlpha and setIsShowIcon only store values that the next draw
 * picks up.
 */
package com.welvaza.baselib.view.xlistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.res3.ColorRes2;
import app.res3.DrawableIds;
import app.res3.StyleableRes;

import com.welvaza.baselib.utils.BitmapUtils;

/**
 * 渐变色
 */
public class GradientView extends View {
    private Paint paint;

    // 中间图标的透明度
    private int arrowAlpha;
    // progress的进度,初始值
    private int progress;
    // maxprogress的进度,最大值
    private int ringMax;
    // 最外部圆环的颜色
    private int ringProgressColor;
    // 最外部圆环的宽度
    private float ringWidth;
    // 圆心坐标
    private int centerX;
    private int centerY;
    // 圆环的半径
    private int ringRadius;
    private boolean isShowIcon = true;//是否显示中间的图标
    //view宽高
    private int measuredWidth;
    private int measuredHeight;
    //中间的图标
    private Bitmap arrowBitmap;

    public GradientView(Context context) {
        this(context, null);
    }

    public GradientView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableRes.GradientView);
        ringProgressColor = ta.getColor(StyleableRes.GradientView_ringProgressColor, Color.GRAY);
        // Without the attribute the stroke width is 5 pixels, and without ringmax the maximum is
        // 50, which bounds what setProgress stores.
        ringWidth = ta.getDimension(StyleableRes.GradientView_ringWidth, 5);
        ringMax = ta.getInteger(StyleableRes.GradientView_ringmax, 50);
        arrowBitmap = BitmapFactory.decodeResource(getResources(), ta.getResourceId(StyleableRes.GradientView_ringImage, DrawableIds.pic_gradient_arrow_down));
        ta.recycle();
        // The decoded bitmap is replaced by the result of tinting it with the theme colour, so the
        // XML image supplies only the shape.
        arrowBitmap = BitmapUtils.tint(arrowBitmap, getResources().getColor(ColorRes2.color_theme));
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
    }

    //画进度圆环
    private void drawRing(Canvas canvas) {
        paint.setAntiAlias(true);
        // setColor also sets the alpha from the colour, which undoes the arrow alpha that
        // drawArrow left on the shared paint in the previous frame.
        paint.setColor(ringProgressColor);
        paint.setStrokeWidth(ringWidth);
        paint.setStyle(Paint.Style.STROKE);// 空心圆环
        float startAngle = -70;// 从-70度开始画
        // Integer arithmetic: with ringMax 50 and progress 25, 360*25/50 gives 180 degrees, and
        // progress equal to ringMax gives a full circle. drawArc measures clockwise from three
        // o'clock, so -70 starts the arc 70 degrees anticlockwise from there.
        float sweepAngle = (360 * progress) / ringMax;// 根据进度计算在后续画弧时所需要转过的角度
        float left = centerX - ringRadius;
        float top = centerY - ringRadius;
        float right = centerX + ringRadius;
        float bottom = centerY + ringRadius;
        RectF oval = new RectF(left, top, right, bottom);

        canvas.drawArc(oval, startAngle, sweepAngle, false, paint);

    }

    @Override
    public void draw(Canvas canvas) {
        // The ring is drawn after the view's own content and the arrow last, so the arrow sits
        // over the ring.
        super.draw(canvas);
        drawRing(canvas);
        drawArrow(canvas);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        // The radius is pulled in by half the stroke so the stroke's outer edge meets the left and
        // right edges. For example, width 90 and ringWidth 5 give centre 45 and radius (int)42.5 =
        // 42. Only the width is used.
        ringRadius = (int) (centerX - ringWidth / 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int specSizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int specSizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        // An AT_MOST spec gets a fixed 30dp, while EXACTLY and UNSPECIFIED take the spec size as
        // is; either way this replaces what super.onMeasure set.
        if (specModeWidth == MeasureSpec.AT_MOST) {// 测量宽度
            measuredWidth = dpToPx(30);
        } else {
            measuredWidth = specSizeWidth;
        }

        if (specModeHeight == MeasureSpec.AT_MOST) {
            measuredHeight = dpToPx(30);
        } else {
            measuredHeight = specSizeHeight;
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measuredWidth = w;
        measuredHeight = h;
    }

    public int dpToPx(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 3, 30dp becomes 90.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }


    public void setArrowAlpha(int alpha) {
        // No redraw is requested here; the value shows on the next draw, such as one posted by
        // setProgress.
        this.arrowAlpha = alpha;

    }

    /**
     * 绘制中间的图标
     */
    private void drawArrow(Canvas canvas) {
        if (isShowIcon) {
            paint.setAlpha(arrowAlpha);
            // The bitmap's top-left corner is offset by half its size, so the bitmap is centred on
            // the ring centre.
            canvas.drawBitmap(arrowBitmap, centerX - arrowBitmap.getWidth() / 2, centerY - arrowBitmap.getHeight() / 2, paint);
        }
    }

    /**
     * 设置显示图标
     *
     * @param showIcon 是否显示
     */
    public synchronized void setIsShowIcon(boolean showIcon) {
        // Like setArrowAlpha, this does not redraw by itself.
        isShowIcon = showIcon;
    }


    /**
     * 设置进度,此为线程安全控件,由于考虑多线的问题,需要同步,以及
     * 刷新界面方法postInvalidate()在子线程中使用
     *
     * @param progress 当前的进度
     */

    public synchronized void setProgress(int progress) {
        // Values are clamped to 0..ringMax; for example, 90 with ringMax 50 stores 50.
        // postInvalidate lets this be called from a non-UI thread.
        if (progress < 0) {
            progress = 0;
        }
        if (progress <= ringMax) {
            this.progress = progress;
        } else {
            this.progress = ringMax;
        }
        postInvalidate();
    }

}
