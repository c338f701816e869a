/*
 * A text tab that draws an indicator bar along its bottom edge, as wide as the measured text and
 * centred under it. Its colour depends on the checked state. The constructors are private, so
 * outside code creates it through Builder. Builder values replace the defaults set in initView.
 * setCheck swaps the text colour, and onDraw reads the checked state to pick the bar colour.
 */
package com.welvaza.view.business.module.alrenix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class CustomTabView extends AppCompatTextView {

    private Paint paint;
    private boolean checked = false;
    private int normalTextColor;
    private int checkedTextColor;
    private int normalBackgroundColor;
    private int checkedBackgroundColor;
    private int indicatorHeight = 0;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint textPaint = this.getPaint();
        //得到使用该paint写上text的时候,像素为多少
        String text = this.getText().toString();

        // Worked example: a view 200 wide with text measuring 80 gives startX 60 and endX 140.
        int textWidth = (int) textPaint.measureText(text);
        //控件宽度
        int viewWidth = this.getWidth();
        int startX = (viewWidth - textWidth) / 2;
        int endX = (viewWidth + textWidth) / 2;
        if (checked) {
            paint.setColor(checkedBackgroundColor);
        } else {
            paint.setColor(normalBackgroundColor);
        }
        // The bar runs from getHeight() - indicatorHeight down to the bottom edge. A height of 0
        // draws nothing visible.
        int top = indicatorHeight;
        //选择器左边距，选择器上边距，选择器右边距，选择器下边距

        canvas.drawRect(new Rect(startX, this.getHeight() - top, endX, this.getHeight()), paint);

    }

    /**
     * Changes only the state and the text colour; the bar colour is chosen at draw time.
     */
    public void setCheck(boolean checked) {
        this.checked = checked;
        if (checked) {
            setTextColor(checkedTextColor);
        } else {
            setTextColor(normalTextColor);
        }
    }

    public static class Builder {

        private int normalTextColor;
        private int checkedTextColor;
        private int normalBackgroundColor;
        private int checkedBackgroundColor;
        private int textSize;
        /**
         * Defaults to 0, replacing initView's 10, so a built tab has no bar unless
         * setIndicatorHeight is called.
         */
        private int indicatorHeight = 0;
        private String text = "";
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setNormalBackgroundColor(int normalColor) {
            this.normalBackgroundColor = normalColor;
            return this;
        }

        public Builder setCheckedBackgroundColor(int checkedColor) {
            this.checkedBackgroundColor = checkedColor;
            return this;
        }

        public Builder setNormalTextColor(int normalTextColor) {
            this.normalTextColor = normalTextColor;
            return this;
        }

        public Builder setCheckedTextColor(int checkedTextColor) {
            this.checkedTextColor = checkedTextColor;
            return this;
        }

        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setIndicatorHeight(int indicatorHeight) {
            this.indicatorHeight = indicatorHeight;
            return this;
        }

        public CustomTabView build() {
            CustomTabView view = new CustomTabView(context);
            // The size is applied in pixels, and it is 0 when setTextSize was never called.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            view.setText(text);
            view.normalTextColor = normalTextColor;
            view.checkedTextColor = checkedTextColor;
            view.indicatorHeight = indicatorHeight;
            view.checkedBackgroundColor = checkedBackgroundColor;
            view.normalBackgroundColor = normalBackgroundColor;
            return view;
        }


    }

    private void initView(Context context) {
        normalTextColor = 0xff333333;
        checkedTextColor = Color.parseColor("#33a8ee");

        // When unchecked, the bar is drawn transparent, so it only shows when checked.
        normalBackgroundColor = Color.TRANSPARENT;
        checkedBackgroundColor = Color.parseColor("#33a8ee");

        indicatorHeight = 10;
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        setGravity(Gravity.CENTER);
        if (checked) {
            setTextColor(checkedTextColor);
        } else {
            setTextColor(normalTextColor);
        }
    }

    private CustomTabView(Context context) {
        this(context, null);
    }

    private CustomTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private CustomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public boolean isChecked() {
        return this.checked;
    }
}
