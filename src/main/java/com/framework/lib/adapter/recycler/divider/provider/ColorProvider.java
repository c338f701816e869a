/*
 * Supplies the divider colour as an int for each adapter position.
 */
package com.framework.lib.adapter.recycler.divider.provider;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 每个位置分割线的颜色
 */
public interface ColorProvider {

    int dividerColor(int position, RecyclerView parent);
}
