/*
 * Supplies divider margins in pixels for all four sides, per position. Unlike the nested
 * MarginProvider in HorizontalDividerItemDecoration, it includes top and bottom.
 */
package com.framework.lib.adapter.recycler.divider.provider;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 每个位置分割线四边的边距（像素）
 */
public interface MarginProvider {

    int dividerLeftMargin(int position, RecyclerView parent);

    int dividerTopMargin(int position, RecyclerView parent);

    int dividerRightMargin(int position, RecyclerView parent);

    int dividerBottomMargin(int position, RecyclerView parent);
}
