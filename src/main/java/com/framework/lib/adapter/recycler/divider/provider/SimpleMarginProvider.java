/*
 * Returns one pixel margin per divider position, for callers that need a single value instead of
 * four.
 */
package com.framework.lib.adapter.recycler.divider.provider;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 每个位置分割线四边相同的边距（像素）
 */
public interface SimpleMarginProvider {

    int dividerMargin(int position, RecyclerView parent);
}
