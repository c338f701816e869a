/*
 * LinearLayout that stacks a gray text view above a toggle view and cuts text longer than four
 * lines to four, with a show-more toggle. After a layout with collapsed false, a message delayed
 * 50 ms reads the line count. Short text hides the toggle. Longer text posts ExpandToggleTask,
 * which flips between four lines and unlimited lines and swaps the toggle background. Clicking the
 * toggle clears collapsed and requests layout, which sends that check again.
 */
package com.welvaza.baselib.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res3.ColorRes2;
import app.res3.DimenRes2;
import app.res3.DrawableIds;

public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {

    private TextView contentView;
    private TextView toggleView;

    /**
     * 状态
     */
    private int state;



    /**
     * Posted through the handler; a state of 0 is left unchanged.
     */
    class ExpandToggleTask implements Runnable {

        public void run() {
            if (state == 2) {
                contentView.setMaxLines(4);
                toggleView.setVisibility(View.VISIBLE);
                toggleView.setBackgroundResource(DrawableIds.show_more_txt);
                state = 1;
            } else if (state == 1) {
                contentView.setMaxLines(Integer.MAX_VALUE);
                toggleView.setVisibility(View.VISIBLE);
                toggleView.setBackgroundResource(DrawableIds.hide_more_txt);
                state = 2;
            }

        }

    }

    /**
     * collapsed
     */
    private boolean collapsed;
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructs the view.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Short text: the toggle is hidden and up to five lines are allowed.
            if (contentView.getLineCount() <= 4) {
                state = 0;
                toggleView.setVisibility(View.GONE);
                contentView.setMaxLines(5);

            } else {

                if (state == 0) {
                    state = 2;
                }
                post(new ExpandToggleTask());

            }

        }

    };

    /**
     * Both constructors create the child views.
     */
    public CollapsibleTextView(Context context) {
        super(context);

        initViews(context);
    }

    public TextView getContentTextView(){
         return contentView;
    }

    /**
     * Clearing collapsed lets the next onLayout send another check message.
     */
    public void onClick(View v) {
        collapsed = false;

        requestLayout();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The flag keeps repeated layout passes from queueing a check each time; only the first
        // layout after creation or a click sends one.
        if(!collapsed){
            collapsed = true;
            // Delayed by 50 ms, so the line count is read after this layout pass returns.
            handler.sendEmptyMessageDelayed(1, 50);


        }
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    /**
     * Both children fill the width; the toggle gets no text, and its look comes only from the
     * background set in ExpandToggleTask.
     */
    private void initViews(Context context) {
        this.setOrientation(LinearLayout.VERTICAL);

        contentView = new TextView(context);
        toggleView = new TextView(context);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        contentView.setLayoutParams(textParams);
        contentView.setTextColor(context.getResources().getColor(ColorRes2.gray));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        LinearLayout.LayoutParams toggleParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        toggleParams.setMargins(0,context.getResources().getDimensionPixelSize(DimenRes2.x16),0,0);

        toggleView.setLayoutParams(toggleParams);

        addView(contentView);
        addView(toggleView);

        toggleView.setOnClickListener(this);
    }

}
