/*
 * Contract for a row that can expand to show typed child items at a nesting level.
 */
package com.framework.lib.adapter.recycler.entity;

import java.util.List;

/**
 * 可展开的列表项
 */
public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
