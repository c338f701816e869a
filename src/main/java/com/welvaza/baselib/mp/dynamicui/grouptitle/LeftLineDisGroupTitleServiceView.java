/*
 * Shows a group title as a short, rounded, theme-coloured bar followed by bold text in a
 * horizontal row. createContentView returns an empty LinearLayout. After the super constructor has
 * stored that view in the inherited contentView field, the constructor fills it in buildLayout.
 * The text is the category name captured at construction: initView shows it with the inherited
 * items list emptied, while selectItem makes a chosen category the sole item and shows its name.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res3.ColorRes2;
import app.res3.DimenRes2;

import com.welvaza.baselib.bean.menu.MenuCategory;
import com.welvaza.baselib.mp.dynamicui.WidgetViewPadding;
import com.welvaza.baselib.mp.dynamicui.base.SimpleServiceView;

public class LeftLineDisGroupTitleServiceView extends SimpleServiceView {

    private TextView titleView;
    private String menuText;

    public LeftLineDisGroupTitleServiceView(Context context, MenuCategory category, WidgetViewPadding padding, Bundle extras) {
        super(context, category, padding, extras);
        menuText = category.categoryName;
        setTag("10002");
        buildLayout();
    }

    private void buildLayout() {
        // The cast holds because createContentView below returns a LinearLayout.
        LinearLayout linearLayout = (LinearLayout) contentView;
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        View line = new View(getContext());
        // The bar is a fixed x6 by x30 pixels, and the shape below draws that same fixed rectangle
        // with x2 corner radii rather than reading the view's bounds.
        line.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(DimenRes2.x6), getResources().getDimensionPixelSize(DimenRes2.x30)));
        ShapeDrawable sd = new ShapeDrawable();
        sd.setShape(new Shape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(getResources().getColor(ColorRes2.color_theme));
                canvas.drawRoundRect(new RectF(0, 0, getResources().getDimensionPixelSize(DimenRes2.x6), getResources().getDimensionPixelSize(DimenRes2.x30)), getResources().getDimensionPixelSize(DimenRes2.x2), getResources().getDimensionPixelSize(DimenRes2.x2), paint);
            }
        });
        line.setBackground(sd);
        linearLayout.addView(line);
        titleView = new TextView(getContext());
        titleView.setTextColor(getResources().getColor(ColorRes2.gray1));
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        // Only when there is a bundle does the row get an explicit full-width layout with the
        // configured height (WRAP_CONTENT by default), a background (white by default) and a pixel
        // text size (x36 by default).
        if(extras != null) {
            int height = getDimen(extras,"height", FrameLayout.LayoutParams.WRAP_CONTENT);
            linearLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,height));
            setBackgroundColor(getColor(extras, "background", Color.WHITE));
            int textSize = getDimen(extras,"textSize", getResources().getDimensionPixelSize(DimenRes2.x36));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        }
        linearLayout.addView(titleView);
        // addView has given the text view LinearLayout params, so the cast holds, and the x10 left
        // margin set afterwards separates the text from the bar.
        LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams)titleView.getLayoutParams();
        lParams.leftMargin = getResources().getDimensionPixelSize(DimenRes2.x10);

    }

    @NonNull
    @Override
    protected View createContentView(Context context, Bundle extras) {
        return new LinearLayout(context);

    }

    @Override
    public void initView() {
        items.clear();
        titleView.setText(menuText);
    }

    @Override
    public void selectItem(@NonNull MenuCategory menuCategory) {
        // Clearing before adding keeps items at exactly one entry, which the next line reads at
        // index 0.
        items.clear();
        items.add(menuCategory);
        titleView.setText(items.get(0).categoryName);
    }
}
