package com.framework.lib.adapter.recycler.provider;

import android.content.Context;

import androidx.annotation.NonNull;

import com.framework.lib.adapter.recycler.BaseViewHolder;

import java.util.List;

/**
 * 可以自己实现这个类来扩展item处理
 *
 * @param <T> bean类型
 * @param <V> VH类型
 */
public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    // context
    public Context mContext;
    // 数据
    public List<T> mData;

    /**
     * convert & bind data
     *
     * @param helper VH
     * @param item   entity
     */
    public abstract void convert(@NonNull V helper, T item, int position);

    /**
     * 刷新指定item
     *
     * @param helper   VH
     * @param item     entity
     * @param payloads payload list
     */
    public void convertPayloads(@NonNull V helper, T item, int position, @NonNull List<Object> payloads) {

    }

    /**
     * 提供布局id
     *
     * @return layout id
     */
    public abstract int layout();

    /**
     * viewType
     *
     * @return viewType
     */
    public abstract int viewType();

    // region click events
    public void onClick(V helper, T data, int position) {
    }

    /**
     * The default does nothing and returns false, which reports the long click as not handled; an
     * override that acts on it should return true.
     */
    public boolean onLongClick(V helper, T data, int position) {
        return false;
    }
    // endregion

}
