/*
 * Lets each list item report its own item type as an int.
 */
package com.framework.lib.adapter.recycler.entity;

/**
 * 多类型列表项：返回自己的类型
 */
public interface MultiItemEntity {

    int getItemType();
}
