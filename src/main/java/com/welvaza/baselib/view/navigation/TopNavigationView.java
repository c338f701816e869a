/*
 * Title bar built in code: a back button at the start, a centred title and, at the end, a frame
 * holding an add icon and a text. initViews adds every child first, then clones the layout into a
 * ConstraintSet, anchors each direct child to the parent and applies the set back. Only the title
 * can be changed after construction.
 */
package com.welvaza.baselib.view.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.res3.DrawableIds;
import app.res3.ViewIds;
import app.res3.StyleableRes;

public class TopNavigationView extends ConstraintLayout {
    private ImageView backButton; // 返回按钮
    private TextView titleText; // 中间文字
    private FrameLayout rightContainer; // 容器

    private ImageView addButton;
    private TextView addText;

    /**
     * Only attribute-taking constructors exist, so code creating this view must pass an
     * AttributeSet through one of them.
     */
    public TopNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopNavigationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }


    private void initViews(Context context, AttributeSet attrs) {
        backButton = new ImageView(context);
        backButton.setImageResource(DrawableIds.btn_back);
        // The back button gets a fixed resource id so other code can look it up; the other
        // children get generated ids that only have to be unique.
        backButton.setId(ViewIds.back_btn);

        // ConstraintSet.clone throws when a direct child has no id, which is why each of the three
        // direct children gets one before the clone; addText needs none because it sits inside
        // rightContainer.
        ConstraintSet set = new ConstraintSet();
        addView(backButton);

        titleText = new TextView(context);
        titleText.setId(View.generateViewId());
        addView(titleText);

        rightContainer = new FrameLayout(context);
        rightContainer.setId(View.generateViewId());
        ConstraintLayout.LayoutParams rightContainerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        addButton = new ImageView(getContext());
        addButton.setImageResource(DrawableIds.btn_add);
        addButton.setId(View.generateViewId());

        addText = new TextView(getContext());
        rightContainer.addView(addButton);
        rightContainer.addView(addText);

        addView(rightContainer, rightContainerParams);

        TypedArray attr = getContext().obtainStyledAttributes(attrs, StyleableRes.TopNavigationView);
        if (attr.hasValue(StyleableRes.TopNavigationView_navigationStyle)) {

        }
        // Arrays from obtainStyledAttributes must be recycled once read.
        attr.recycle();

        ConstraintLayout.LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // Back button at the start, title in the middle, right container at the end, all
        // centred vertically.
        set.clone(this);
        set.connect(backButton.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        set.centerVertically(backButton.getId(), ConstraintSet.PARENT_ID);
        // Centring horizontally ties the title to both parent edges, so it stays centred whatever
        // the side views' widths.
        set.centerHorizontally(titleText.getId(), ConstraintSet.PARENT_ID);
        set.centerVertically(titleText.getId(), ConstraintSet.PARENT_ID);
        set.connect(rightContainer.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        set.centerVertically(rightContainer.getId(), ConstraintSet.PARENT_ID);
        set.applyTo(this);
    }


    /**
     * Works right after construction, since initViews has already created the title view.
     */
    public void setTitle(String title) {
        titleText.setText(title);
    }


}
