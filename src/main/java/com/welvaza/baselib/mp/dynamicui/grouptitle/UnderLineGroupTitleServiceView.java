/*
 * Shows a single-line bold group title with a rounded, theme-coloured underline sized to the
 * measured width of the text. createContentView stacks the text and the underline in a
 * FrameLayout. After each normal measure pass, onMeasure stretches the underline to the title's
 * width, and onViewAttachedToWindow applies the configured height to the view it is given.
 * initView shows the category name captured at construction with items emptied, and selectItem
 * makes a chosen category the only item.
 */
package com.welvaza.baselib.mp.dynamicui.grouptitle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res3.ColorRes2;
import app.res3.DimenRes2;

import com.welvaza.baselib.bean.menu.MenuCategory;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;
import com.welvaza.baselib.mp.dynamicui.base.SimpleServiceView;

public class UnderLineGroupTitleServiceView extends SimpleServiceView {
    private String menuText;
    private TextView titleView;
    private View underLine;

    public UnderLineGroupTitleServiceView(Context context, MenuCategory category, WidgetViewPadding padding, Bundle extras) {
        super(context, category, padding, extras);
        menuText = category.categoryName;

        setTag("10003");
    }

    @Override
    public void initView() {
        items.clear();
        titleView.setText(menuText);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The normal pass has already measured titleView, so its width is ready. The underline is
        // then measured again at exactly that width and its x6 height: a title measured at 180 px
        // gives a 180 px wide underline.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //根据title文字宽度来设计下划线的宽度
        int titleWidth = titleView.getMeasuredWidth();
        ViewGroup.LayoutParams lp = underLine.getLayoutParams();
        lp.width = titleWidth;
        underLine.measure(FrameLayout.getChildMeasureSpec(widthMeasureSpec, 0, titleWidth), FrameLayout.getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
    }

    // 附加到窗口时按配置重设高度
    @Override
    public void onViewAttachedToWindow(View relativeLayout) {
        // The configured height is read again on every attach and defaults to WRAP_CONTENT.
        relativeLayout.getLayoutParams().height = getDimen(extras,"height", FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected View createContentView(Context context, Bundle extras) {
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        underLine = new View(context);
        ShapeDrawable underLineBack = new ShapeDrawable();
        // Unlike the bar in the left-line title, this shape uses the underline's measured size, so
        // the width set in onMeasure is what gets drawn, with x2 corner radii.
        underLineBack.setShape(new Shape(){
            @Override
            public void draw(Canvas canvas, Paint paint) {
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(getResources().getColor(ColorRes2.color_theme));
                canvas.drawRoundRect(new RectF(0,0, underLine.getMeasuredWidth(),underLine.getMeasuredHeight()) , getResources().getDimensionPixelSize(DimenRes2.x2), getResources().getDimensionPixelSize(DimenRes2.x2), paint);
            }
        });
        underLine.setBackground(underLineBack);
        // addView gives the underline FrameLayout params, which the casts below rely on. Its size
        // is then replaced with an x6 height and a WRAP_CONTENT width that onMeasure overrides.
        frameLayout.addView(underLine);
        ((FrameLayout.LayoutParams)underLine.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.LEFT;
        ((FrameLayout.LayoutParams)underLine.getLayoutParams()).bottomMargin = getResources().getDimensionPixelSize(DimenRes2.x24);
        underLine.getLayoutParams().height = getResources().getDimensionPixelSize(DimenRes2.x6);
        underLine.getLayoutParams().width = FrameLayout.LayoutParams.WRAP_CONTENT;

        titleView = new TextView(context);
        // Keeping the text on one line makes its measured width the full text width that the
        // underline copies.
        titleView.setSingleLine(true);
        titleView.setMaxLines(1);
        titleView.setLines(1);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setTextColor(getResources().getColor(ColorRes2.gray1));
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        if(extras != null) {
            setBackgroundColor(getColor(extras, "background", Color.WHITE));
            // The default text size here is x32, smaller than the x36 the other two title views
            // use.
            int textSize = getDimen(extras,"textSize", getResources().getDimensionPixelSize(DimenRes2.x32));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        // Inserting at index 0 puts the text before the underline in drawing order, so the
        // underline is drawn over it.
        frameLayout.addView(titleView,0);
        titleView.getLayoutParams().width = FrameLayout.LayoutParams.WRAP_CONTENT;
        titleView.getLayoutParams().height = FrameLayout.LayoutParams.MATCH_PARENT;
        return frameLayout;
    }

    @Override
    public void selectItem(@NonNull MenuCategory menuCategory) {
        items.clear();
        items.add(menuCategory);
        titleView.setText(items.get(0).categoryName);
    }
}
