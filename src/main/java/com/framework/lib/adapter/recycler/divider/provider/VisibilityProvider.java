/*
 * Per-position switch for dividers: returning true suppresses the divider at that position.
 */
package com.framework.lib.adapter.recycler.divider.provider;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 每个位置分割线的是否隐藏（true 为隐藏）
 */
public interface VisibilityProvider {

    boolean shouldHideDivider(int position, RecyclerView parent);
}
