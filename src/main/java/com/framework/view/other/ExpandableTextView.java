/*
 * Toggles a TextView between three ellipsized lines and unlimited lines on each tap. In a list,
 * the caller passes a shared SparseBooleanArray and a position: setText reads that slot to restore
 * the state, and each tap writes the new state back.
 */
package com.framework.view.other;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

/**
 * 可展开的文字：默认最多显示 3 行（末尾省略），点击展开/收起。
 * 列表中用 {@link #setText(CharSequence, SparseBooleanArray, int)}，按位置记住每行是否收起。
 */
public class ExpandableTextView extends TextView implements View.OnClickListener {

    private static final int COLLAPSED_MAX_LINES = 3;

    private boolean collapsed = true;

    /**
     * Owned by the caller and shared across views; a missing key means collapsed.
     */
    private SparseBooleanArray collapsedStates;

    private int position;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        // Applied in the constructor so a newly created view starts at three lines.
        applyState();
    }

    /**
     * 设置文字，收起状态取自 collapsedStates 中 position 处（没有时为收起），点击时写回
     */
    public void setText(CharSequence text, SparseBooleanArray collapsedStates, int position) {
        this.collapsedStates = collapsedStates;
        this.position = position;
        // A null map or an absent position both give the collapsed state.
        collapsed = collapsedStates == null || collapsedStates.get(position, true);
        applyState();
        // This is the one-argument TextView.setText, not a call back into this method.
        setText(text);
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    @Override
    public void onClick(View v) {
        collapsed = !collapsed;
        if (collapsedStates != null) {
            // Writing back means a recycled view shown for this position later restores the same
            // state.
            collapsedStates.put(position, collapsed);
        }
        applyState();
    }

    private void applyState() {
        if (collapsed) {
            setMaxLines(COLLAPSED_MAX_LINES);
            setEllipsize(TextUtils.TruncateAt.END);
        } else {
            // Integer.MAX_VALUE lifts the line limit, and removing ellipsize stops the text from
            // being cut.
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        }
    }
}
