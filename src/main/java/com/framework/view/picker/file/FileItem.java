/*
 * Wraps one FileInfo as a row of type 1 in the multi-type list, shown under a FileTypeGroup row of
 * type 0.
 */
package com.framework.view.picker.file;

import com.framework.lib.adapter.recycler.entity.MultiItemEntity;
import com.framework.lib.util.file.FileInfo;

/**
 * 选文件列表中的一行文件（列表类型 1）
 */
class FileItem implements MultiItemEntity {

    final FileInfo info;

    FileItem(FileInfo info) {
        this.info = info;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
