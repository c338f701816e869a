/*
 * Building entry for a selectable list; the selection flag lives in isChoose and is read through
 * isSelected and written through setSelect.
 */
package com.welvaza.baselib.mp.numeric.model;

import app.callback.Selectable;

public class BuildInfo implements Selectable{

    public String buildId;

    public int sortNo;

    public String name;

    public boolean isChoose = false;

    /**
     * 单元数
     */
    public int isUnit;

    @Override
    public boolean isSelected() {
        return isChoose;
    }

    public void setSelect(boolean isSelect) {
        isChoose = isSelect;
    }
}
