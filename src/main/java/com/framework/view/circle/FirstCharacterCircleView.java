/*
 * Draws a circle in one of four configurable colors with a single character centered inside it.
 * The constructor reads sizes and colors from XML attributes and builds both paints once.
 * setColorType picks the circle color, setText supplies the character and asks for a redraw, and
 * onDraw recomputes the center from the view's current size on every pass.
 */
package com.framework.view.circle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.res.ids.Styleable;

public class FirstCharacterCircleView extends View {

    private int radius;
    private int firstCircleColor;
    private int secondCircleColor;
    private int thirdCircleColor;
    private int fourthCircleColor;
    private int textSize;
    private int textColor;

    private Paint circlePaint;

    private float centerX;
    private float centerY;
    private Paint.FontMetrics fontMetrics;
    /**
     * Starts empty, so no text shows until setText runs.
     */
    private String text = "";

    public FirstCharacterCircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FirstCharacterCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.v_name_circle_view);
        // If an attribute is absent, these defaults apply: radius 28 px, white text at 30 px, and
        // blue, yellow, green and red for the four colors.
        radius = typedArray.getDimensionPixelSize(Styleable.v_name_circle_view_v_circle_radius, 28);
        textColor = typedArray.getColor(Styleable.v_name_circle_view_v_txt_color, Color.WHITE);
        textSize = typedArray.getDimensionPixelSize(Styleable.v_name_circle_view_v_txt_size, 30);
        firstCircleColor = typedArray.getColor(Styleable.v_name_circle_view_v_first_circle_color, Color.BLUE);
        secondCircleColor = typedArray.getColor(Styleable.v_name_circle_view_v_second_circle_color, Color.YELLOW);
        thirdCircleColor = typedArray.getColor(Styleable.v_name_circle_view_v_third_circle_color, Color.GREEN);
        fourthCircleColor = typedArray.getColor(Styleable.v_name_circle_view_v_four_circle_color, Color.RED);
        typedArray.recycle();
        initPaints();
    }

    private Paint textPaint;
    private void initPaints() {
        // No color is set here, so the circle uses Paint's default black until setColorType is
        // called.
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);// 抗锯齿
        circlePaint.setStrokeWidth(3);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);// 抗锯齿
        textPaint.setStrokeWidth(3);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        // CENTER alignment makes the x passed to drawText the horizontal middle of the text, so
        // drawing at centerX centers it.
        textPaint.setTextAlign(Paint.Align.CENTER);
        fontMetrics = textPaint.getFontMetrics();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        centerX = getWidth() / 2;//圆心坐标X
        centerY = getHeight() / 2;//圆心坐标Y
        canvas.drawCircle(centerX, centerY, radius, circlePaint);
        // In font metrics top is negative and bottom is positive, so this puts the middle of the
        // glyph box on centerY. With centerY 50, top -30 and bottom 8 the baseline is 50 + 15 - 4
        // = 61, so the box spans 31 to 69 with its middle at 50.
        int baseLineY = (int) (centerY - fontMetrics.top / 2 - fontMetrics.bottom / 2);//基准线的y坐标
        canvas.drawText(text, centerX, baseLineY, textPaint);
    }

    public void setColorType(int type) {
        // A type other than 0 to 3 leaves the color unchanged. Nothing here invalidates, so the
        // new color appears at the next draw.
        switch (type) {
            case 0:
                circlePaint.setColor(firstCircleColor);
                break;
            case 1:
                circlePaint.setColor(secondCircleColor);
                break;
            case 2:
                circlePaint.setColor(thirdCircleColor);
                break;
            case 3:
                circlePaint.setColor(fourthCircleColor);
                break;
        }
    }

    public void setText(String text) {
        // Keeps only the first UTF-16 char. Null or empty input shows the fixed placeholder
        // character instead.
        if (!TextUtils.isEmpty(text)) {
            this.text = text.substring(0, 1);
        } else {
            this.text = "无";
        }
        postInvalidate();
    }
}
