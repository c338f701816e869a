/*
 * Provides a form field that takes a star rating through a RatingBar. readAttributes reads the
 * step, star count, default rating and star height and creates the bar from the same attributes;
 * addContent then sizes and configures it. The bar is read-only outside edit mode. In edit mode a
 * rating of 0 is replaced by one step before the listener hears of it. getUserInputData returns
 * the current rating.
 */
package com.framework.form.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import app.res6.ResourceIds;
import app.resource.Styleables;
import app.ui.listener.OnSlideListener;

import com.framework.form.base.FormItemView;

public class EvaluateFormView extends FormItemView {
    private float stepSize;
    private float defaultRating;
    private int starCount;

    private int starHeight;

    private RatingBar ratingBar;
    private OnSlideListener ratingListener;

    public EvaluateFormView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 星级评价设置监听
     */
    public void setOnFormViewRatingBarChangeListener
    (OnSlideListener ratingListener) {
        this.ratingListener = ratingListener;
    }

    public EvaluateFormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void readAttributes(Context context, AttributeSet attrs) {
        super.readAttributes(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.EvaluateFromView);

        // The defaults are a step of 1, 5 stars and a default rating of 5.
        stepSize = ta.getFloat(Styleables.EvaluateFromView_formStepSize, 1);
        starCount = ta.getInt(Styleables.EvaluateFromView_formNumStart, 5);
        defaultRating = ta.getFloat(Styleables.EvaluateFromView_formDefaultValue, 5);

        starHeight = ta.getDimensionPixelSize(Styleables.EvaluateFromView_formDrawableHeight, 32);

        ta.recycle();

        // addContent uses this instance and does not create another, so the bar must exist by
        // then.
        ratingBar = new RatingBar(context, attrs);
    }

    @Override
    protected void addContent(Context context) {
        // The height covers the stars plus the vertical padding; for example, 32 + 10 + 10 gives
        // 52 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                starHeight + paddingTop + paddingBottom);
        params.addRule(RelativeLayout.RIGHT_OF, ResourceIds.form_title);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // Left margin is added only when there is no title, because otherwise the bar already sits
        // to the right of the title.
        params.leftMargin = TextUtils.isEmpty(titleText) ? paddingLR : 0;
        params.rightMargin = paddingLR;
        ratingBar.setLayoutParams(params);
        ratingBar.setPadding(0, paddingTop, 0, paddingBottom);
        ratingBar.setId(ResourceIds.form_content);
        ratingBar.setSaveEnabled(false);
        ratingBar.setNumStars(starCount);
        ratingBar.setStepSize(stepSize);
        ratingBar.setRating(defaultRating);
        // Any viewModel other than 0 makes the bar an indicator that the user cannot change.
        ratingBar.setIsIndicator(viewModel != 0);
        addView(ratingBar);

        if (viewModel == 0)
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating,
                                            boolean fromUser) {
                    // A rating of 0 is replaced by stepSize; for example, with a step of 0.5 a
                    // drag to 0 becomes 0.5. The zero value itself is never passed on to
                    // ratingListener.
                    if (0 == rating) { // 不允许为0分
                        EvaluateFormView.this.ratingBar.setRating(stepSize);
                        return;
                    }
                    if (null != ratingListener)
                        ratingListener.onSlide
                                (EvaluateFormView.this, rating, fromUser);
                }
            });
    }

    @Override
    public Float getUserInputData() {
        // The rating comes back as a Float, or 0f if there is no bar.
        return ratingBar == null ? 0f : ratingBar.getRating();
    }

    @Override
    protected void addBottomLine(Context context) {
        // The line is added only when its height is positive, and it is placed below the title
        // rather than below the content.
        if (bottomLineHeight > 0) {
            RelativeLayout.LayoutParams seParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    bottomLineHeight);
            seParam.addRule(RelativeLayout.BELOW, ResourceIds.form_title);
            View se3 = new View(context);
            se3.setId(ResourceIds.form_bottom_line);
            se3.setSaveEnabled(false);
            se3.setBackgroundColor(bottomLineColor);
            se3.setLayoutParams(seParam);
            addView(se3);
        }
    }
}
