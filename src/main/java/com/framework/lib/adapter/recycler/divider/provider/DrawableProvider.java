/*
 * Supplies the Drawable drawn as the divider at each position. Its intrinsic height can also set
 * the divider thickness.
 */
package com.framework.lib.adapter.recycler.divider.provider;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 每个位置分割线的图片
 */
public interface DrawableProvider {

    Drawable drawableProvider(int position, RecyclerView parent);
}
