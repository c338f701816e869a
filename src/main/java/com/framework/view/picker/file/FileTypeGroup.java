/*
 * Holds the FileItem rows of one file type as an expandable top-level row of type 0, at level 0,
 * with a display label and a type key.
 */
package com.framework.view.picker.file;

import com.framework.lib.adapter.recycler.entity.AbstractExpandableItem;
import com.framework.lib.adapter.recycler.entity.MultiItemEntity;

/**
 * 选文件列表中一种文件类型的分组（列表类型 0），展开后显示其中的文件
 */
class FileTypeGroup extends AbstractExpandableItem<FileItem> implements MultiItemEntity {

    /**
     * 显示的类型名，如 WORD
     */
    String label;

    /**
     * 类型键，如 doc
     */
    String typeKey;

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
