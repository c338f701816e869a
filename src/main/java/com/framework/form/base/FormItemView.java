/*
 * Builds the shared title, required-star, top-line and bottom-line children of a form row inside a
 * RelativeLayout-style parent, and links them through fixed resource ids. The top line sits at the
 * parent top, the title and star sit below it, and the bottom line sits below the content. The
 * bottom line moves below the title when the title wraps onto several lines. addBottomLine only
 * sees a multi-line title if addTitle has already created titleView. With no title text, no title
 * view or middle line is made.
 */
package com.framework.form.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.form.library.DragItemData;
import app.res6.ResourceIds;

public abstract class FormItemView extends BaseFormView
{

    /**
     * Null until addTitle runs with non-empty title text; addBottomLine reads it to decide whether
     * to watch for wrapping.
     */
    protected TextView titleView;
    protected TextView requiredSignView;

    /**
     * Set only by addBottomLine and read later by its posted runnable; it stays null when
     * bottomLineHeight is zero or negative.
     */
    protected View bottomLineView;

    protected FormItemView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    protected void addBottomLine(Context context) {

        if (this.bottomLineHeight <= 0)
            return;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bottomLineHeight);
        // The runnable runs later on the UI thread, after bottomLineView exists, and reuses the
        // same params object. Calling addRule again for BELOW replaces the anchor set below. For
        // example, a title that wraps to 2 lines re-anchors the line under form_title instead of
        // form_content.
        if (titleView != null) {
            // Once the title is laid out, a multi-line title pushes the bottom line below itself
            titleView.post(new Runnable() {
                @Override
                public void run() {
                    if (titleView.getLineCount() > 1) {
                        params.addRule(RelativeLayout.BELOW, ResourceIds.form_title);
                    } else {
                        params.addRule(RelativeLayout.BELOW, ResourceIds.form_content);
                    }
                    bottomLineView.setLayoutParams(params);
                }
            });
        }
        // Default anchor, in effect until the posted line-count check has run (or for good when
        // there is no title).
        params.addRule(RelativeLayout.BELOW, ResourceIds.form_content);
        bottomLineView = new View(context);
        bottomLineView.setId(ResourceIds.form_bottom_line);
        // Keeps this view out of instance-state saving, so the fixed ids that every form row
        // reuses don't share saved state.
        bottomLineView.setSaveEnabled(false);
        bottomLineView.setBackgroundColor(bottomLineColor);
        bottomLineView.setLayoutParams(params);
        addView(bottomLineView);

    }

    @Override
    protected void addTitle(Context context) {
        if (TextUtils.isEmpty(titleText))
            return;

        RelativeLayout.LayoutParams params = null;

        // Orientation 0 gives a fixed titleWidth column beside the content; 1 gives a full-width
        // title above it. Both hang below form_top_line, which a missing top line leaves without
        // an anchor.
        if (orientation == 0) {

            params = new RelativeLayout.LayoutParams(titleWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, ResourceIds.form_top_line);

            // The star takes the first paddingLR pixels of the title column, and the title shrinks
            // to keep the total at titleWidth. For example, titleWidth 200 and paddingLR 30 give a
            // 30 px star and a 170 px title.
            if (requiredSign) {
                requiredSignView = new TextView(context);
                requiredSignView.setText("*");
                requiredSignView.setTextColor(
                        getResources().getColor(DragItemData.red));
                RelativeLayout.LayoutParams signParams = new RelativeLayout.LayoutParams(paddingLR, ViewGroup.LayoutParams.WRAP_CONTENT);
                requiredSignView.setLayoutParams(signParams);
                requiredSignView.setPadding(0, paddingTop, 0, paddingBottom);
                requiredSignView.setId(ResourceIds.form_requird_sign);
                requiredSignView.setSaveEnabled(false);
                requiredSignView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
                requiredSignView.setGravity(Gravity.CENTER);
                this.addView(requiredSignView);

                // INVISIBLE rather than GONE keeps the star's width, so required and optional
                // titles line up.
                requiredSignView.setVisibility(required ? View.VISIBLE : View.INVISIBLE);
                params.addRule(RelativeLayout.RIGHT_OF, ResourceIds.form_requird_sign);
                params.width = this.titleWidth - this.paddingLR;
            }
        } else if (1 == orientation) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, ResourceIds.form_top_line);
        }

        titleView = new TextView(context);
        titleView.setId(ResourceIds.form_title);
        titleView.setSaveEnabled(false);
        // When a star column exists it already supplies the left inset, so the title gets no left
        // padding.
        titleView.setPadding(requiredSign ? 0 : paddingLR, paddingTop, titlePaddingRight, paddingBottom);
        titleView.setLayoutParams(params);

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        titleView.setTextColor(titleColor);
        titleView.getPaint().setFakeBoldText(titleBold);
        // Values 0 to 3 pick top-left, top-right, center-left or center-right; any other value
        // keeps the TextView default gravity.
        if (titleGravity == 0) {
            titleView.setGravity(Gravity.LEFT | Gravity.TOP);
        } else if (1 == titleGravity) {
            titleView.setGravity(Gravity.RIGHT | Gravity.TOP);
        } else if (2 == titleGravity) {
            titleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else if (3 == titleGravity) {
            titleView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
        titleView.setText(titleText);
        this.addView(titleView);

        // The divider between title and content is only drawn in the stacked layout (orientation
        // 1), directly below the title.
        if (1 == orientation && middleLineHeight > 0) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    middleLineHeight);
            params.addRule(RelativeLayout.BELOW, ResourceIds.form_title);

            View view = new View(context);
            view.setId(ResourceIds.form_middle_line);
            view.setSaveEnabled(false);
            view.setBackgroundColor(middleLineColor);
            view.setLayoutParams(params);
            addView(view);
        }
    }

    @Override
    protected void addTopLine(Context context) {

        if (topLineHeight <= 0)
            return;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topLineHeight);
        // Pinned to the parent top so the title's BELOW rule has a fixed anchor.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        View view = new View(context);
        view.setId(ResourceIds.form_top_line);
        view.setSaveEnabled(false);
        view.setBackgroundColor(topLineColor);
        view.setLayoutParams(params);

        addView(view);

    }
}
