/*
 * Serializable list item holding an id, a display name and a checked flag.
 */
package com.framework.view.dialog.model;

import java.io.Serializable;

/**
 * 列表对话框的选项：id、名称、是否选中
 */
public class IdStringInfo implements Serializable {
    public String id;
    public String name;
    public boolean isChecked;

    public IdStringInfo() {
    }

    public IdStringInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        // List adapters that display toString show the name.
        return name;
    }
}
