/*
 * Thin BaseViewHolder subclass whose setText calls the parent version and returns this holder, so
 * calls can chain.
 */
package com.welvaza.baselib.adapter;

import android.view.View;

import com.framework.lib.adapter.recycler.BaseViewHolder;

/**
 * RecyclerView 的通用 ViewHolder，按 id 缓存子控件（BaseViewHolder 的缓存与设置方法）。
 */
public class RecyclerViewHolder extends BaseViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public RecyclerViewHolder setText(int viewId, String text) {
        super.setText(viewId, text);
        return this;
    }
}
