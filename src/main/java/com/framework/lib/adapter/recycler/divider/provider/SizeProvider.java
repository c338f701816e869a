/*
 * Returns the divider thickness in pixels for each position.
 */
package com.framework.lib.adapter.recycler.divider.provider;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 每个位置分割线的大小（像素）
 */
public interface SizeProvider {

    int dividerSize(int position, RecyclerView parent);
}
