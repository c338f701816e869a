/*
 * Shows a text label followed by an arrow icon in one horizontal row, and switches both between a
 * normal and a checked look. The constructor fills colours and images with theme resources; the
 * setters replace them but only store values. setChecked applies the current pair to the text
 * colour, the icon image and an icon tint. filterType is an opaque integer held for callers.
 */
package com.welvaza.baselib.view.layout;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.res3.ColorRes2;
import app.res3.DimenRes2;
import app.res3.DrawableIds;

public class CustomerToggleWidget extends LinearLayout {

    private boolean checked;
    private int colorNormal;
    private int colorChecked;
    private int imageNormal;
    private int imageChecked;
    private String text;
    private int filterType;

    private TextView textView;
    private ImageView iconView;

    public CustomerToggleWidget(Context context) {
        this(context, null);
    }

    public CustomerToggleWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomerToggleWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // These fields have no initialisers, so in the constructor they are still zero and the
        // defaults are always taken.
        if (colorNormal == 0) {
            colorNormal = getResources().getColor(ColorRes2.gray2);
        }
        if (colorChecked == 0) {
            colorChecked = getResources().getColor(ColorRes2.theme);
        }
        if (imageNormal == 0) {
            imageNormal = DrawableIds.triangle_down;
        }
        if (imageChecked == 0) {
            imageChecked = DrawableIds.triangle_up;
        }

        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenRes2.x26));
        addView(textView);

        iconView = new ImageView(context);
        addView(iconView);
        // addView has already given the icon default LinearLayout params, which are edited in
        // place here to add a left margin.
        LayoutParams layoutParams = (LayoutParams) iconView.getLayoutParams();
        layoutParams.setMargins(getResources().getDimensionPixelOffset(DimenRes2.x10), 0, 0, 0);

        int horizontalPadding = getResources().getDimensionPixelOffset(DimenRes2.x30);
        setPadding(horizontalPadding, 0, horizontalPadding, 0);
        if (text != null) {
            textView.setText(text);
        }
    }


    @Override
    public void addView(View child) {
        // Caps the widget at the text and icon added by initView; further single-argument addView
        // calls are ignored, while the other addView overloads are not capped here.
        if (getChildCount() >= 2) {
            return;
        }
        super.addView(child);
    }

    public int getFilterType() {
        return filterType;
    }

    public TextView getTextView() {
        return textView;
    }

    /**
     * Like the other colour and image setters, this only stores the value, which shows after the
     * next setChecked call.
     */
    public void setCheckColorChecked(int colorChecked) {
        this.colorChecked = colorChecked;
    }

    public void setCheckColorNormal(int colorNormal) {
        this.colorNormal = colorNormal;
    }

    public void setCheckColors(int colorNormal, int colorChecked) {
        this.colorNormal = colorNormal;
        this.colorChecked = colorChecked;
    }

    public void setCheckImageChecked(int imageChecked) {
        this.imageChecked = imageChecked;
    }

    public void setCheckImageNormal(int imageNormal) {
        this.imageNormal = imageNormal;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // The icon is tinted with the text colour using SRC_IN, so the image's own colours are
        // replaced and only its shape shows.
        textView.setTextColor(this.checked ? colorChecked : colorNormal);
        iconView.setImageResource(this.checked ? imageChecked : imageNormal);
        iconView.setColorFilter(this.checked ? colorChecked : colorNormal, PorterDuff.Mode.SRC_IN);
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void setText(String text) {
        this.text = text;
        // Unlike the colour and image setters, the text shows at once.
        textView.setText(text);
    }

}
