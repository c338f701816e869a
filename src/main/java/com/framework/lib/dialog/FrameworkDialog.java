/*
 * Base dialog that, in onCreate, runs an optional initSettings hook, sets its content from
 * bindLayoutId, then calls initViews, initEvents and initDatas in that order. Resource helpers
 * treat ids of 0 or less as absent, and dismiss hides the soft keyboard first.
 */
package com.framework.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import com.framework.lib.util.DoubleClickUtil;
import com.framework.lib.util.KeyboardUtils;
import com.framework.lib.util.ToastUtil;

public abstract class FrameworkDialog extends Dialog {

    public FrameworkDialog(@NonNull Context context) {
        // Theme 0 makes Dialog use its default theme.
        this(context, 0);
    }

    public FrameworkDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected FrameworkDialog(@NonNull Context context, boolean cancelable) {
        // The cast picks the Dialog constructor that takes a cancel listener, passing none.
        super(context, cancelable, (DialogInterface.OnCancelListener) null);
    }

    @Override
    public void dismiss() {
        // Hides the keyboard through the decor view before the dialog goes away.
        KeyboardUtils.hideKeyboard(getWindow().getDecorView());
        super.dismiss();
    }

    protected final int findColor(int id) {
        // Ids of 0 or less return 0 instead of reaching the resource lookup, which throws for an
        // unknown id.
        if (id <= 0) return 0;
        return ContextCompat.getColor(getContext(), id);
    }

    protected final int findDimension(int id) {
        if (id <= 0) return 0;
        return getContext().getResources().getDimensionPixelSize(id);
    }

    protected final Drawable findDrawable(int id) {
        if (id <= 0) return null;
        return ContextCompat.getDrawable(getContext(), id);
    }

    protected final String findString(int id) {
        if (id <= 0) return null;
        return getContext().getResources().getString(id);
    }

    protected final Drawable findDrawableWithSet(int drawableId) {
        if (drawableId <= 0) return null;
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableId);
        if (drawable == null) return null;
        // Bounds come from the drawable's minimum size, e.g. a 24x24 icon gets (0, 0, 24, 24);
        // TextView compound drawables set this way draw nothing without bounds.
        int width = drawable.getMinimumWidth();
        int height = drawable.getMinimumHeight();
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    protected final Drawable findDrawableWithSet(int drawableId, int width, int height) {
        if (drawableId <= 0) return null;
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableId);
        if (drawable == null) return null;
        // The caller's size replaces the drawable's own size.
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    protected void initSettings() {
    }

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract int bindLayoutId();

    protected abstract void initDatas();

    protected abstract void initEvents();

    public boolean isDoubleRequest() {
        return DoubleClickUtil.isDoubleClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initSettings runs before setContentView, after which window features can no longer be
        // requested.
        initSettings();
        if (bindLayoutId() > 0) {
            setContentView(bindLayoutId());
        }

        initViews(savedInstanceState);
        initEvents();
        initDatas();
    }

    protected void show(CharSequence charSequence) {
        ToastUtil.show(getContext(), charSequence);
    }

    protected void show(int resId) {
        // An id of 0 or less passes a null message to ToastUtil.
        show(findString(resId));
    }
}
