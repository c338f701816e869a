/*
 * Wraps one list item view, caching child views by id so repeated binds skip findViewById, and
 * offers chainable setters that each fetch a child through getView and return this.
 * addOnClickListener and addOnLongClickListener record child ids and install listeners that
 * forward to the adapter's child listeners when the event fires. Those listeners turn the holder's
 * adapter position into a data position by subtracting the adapter's header count. The adapter
 * field must be set before a child event fires; while it is null, clicks are ignored and long
 * clicks report not handled.
 */
package com.framework.lib.adapter.recycler;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;

/**
 * 列表项的 ViewHolder：按 id 缓存子视图，提供常用的设置方法
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Child views keyed by view id, filled lazily by getView; a missing id stores null, so that id
     * is searched again on the next call.
     */
    private final SparseArray<View> views = new SparseArray<>();
    /**
     * Ids passed to addOnClickListener, kept in insertion order without duplicates.
     */
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    /**
     * Ids passed to addOnLongClickListener, with the same ordering and uniqueness.
     */
    private final LinkedHashSet<Integer> childLongClickViewIds = new LinkedHashSet<>();
    /**
     * Package-private so the adapter can attach itself; it is read only when a child listener
     * fires, not at registration.
     */
    BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return itemView;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * strId is a string resource id that TextView resolves; the CharSequence overload sets the
     * text directly.
     */
    public BaseViewHolder setText(int viewId, int strId) {
        TextView view = getView(viewId);
        view.setText(strId);
        return this;
    }

    /**
     * textColor is a color value, not a color resource id.
     */
    public BaseViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public BaseViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public BaseViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder setVisible(int viewId, boolean visible) {
        // false gives INVISIBLE, which keeps the view's space in the layout; setGone frees it
        // instead.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder setGone(int viewId, boolean visible) {
        // Despite the parameter name, false maps to GONE, so the view takes no space.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setChecked(int viewId, boolean checked) {
        View view = getView(viewId);
        // Views that don't implement Checkable are left unchanged without an error.
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
        return this;
    }

    public BaseViewHolder setTag(int viewId, Object tag) {
        getView(viewId).setTag(tag);
        return this;
    }

    public BaseViewHolder setEnabled(int viewId, boolean enable) {
        getView(viewId).setEnabled(enable);
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        // Replaces any listener set earlier, including one installed by addOnClickListener for the
        // same id.
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * 子视图点击交给适配器的 OnItemChildClickListener
     */
    public BaseViewHolder addOnClickListener(int... viewIds) {
        // Each id is recorded even when its view is missing, but a listener is installed only when
        // the view exists.
        for (int viewId : viewIds) {
            childClickViewIds.add(viewId);
            View view = getView(viewId);
            if (view != null) {
                if (!view.isClickable()) {
                    view.setClickable(true);
                }
                view.setOnClickListener(v -> {
                    if (adapter != null && adapter.getOnItemChildClickListener() != null) {
                        // Header rows take the first adapter positions, so with 2 headers adapter
                        // position 5 maps to data position 3; a negative result, such as a click
                        // inside a header or NO_POSITION, is dropped.
                        int position = getAdapterPosition() - adapter.getHeaderLayoutCount();
                        if (position >= 0) {
                            adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, position);
                        }
                    }
                });
            }
        }
        return this;
    }

    public BaseViewHolder addOnLongClickListener(int... viewIds) {
        for (int viewId : viewIds) {
            childLongClickViewIds.add(viewId);
            View view = getView(viewId);
            if (view != null) {
                // Returns true only when a listener exists, the data position is non-negative and
                // the listener consumes the event; otherwise the long click stays unhandled.
                view.setOnLongClickListener(v -> adapter != null && adapter.getOnItemChildLongClickListener() != null
                        && getAdapterPosition() - adapter.getHeaderLayoutCount() >= 0
                        && adapter.getOnItemChildLongClickListener().onItemChildLongClick(adapter, v,
                        getAdapterPosition() - adapter.getHeaderLayoutCount()));
            }
        }
        return this;
    }

    public LinkedHashSet<Integer> getChildClickViewIds() {
        // Returns the live set, so changes made by the caller affect this holder.
        return childClickViewIds;
    }
}
