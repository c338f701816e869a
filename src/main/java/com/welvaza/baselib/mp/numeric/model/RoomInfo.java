/*
 * Serializable room entry (house id, unit, room number) for a selectable list, with selection kept
 * in isChoose behind isSelected and setSelect.
 */
package com.welvaza.baselib.mp.numeric.model;

import app.callback.Selectable;

import java.io.Serializable;

public class RoomInfo implements Serializable , Selectable {

    public String houseId;

    public String unit;

    public String roomNo;

    public boolean isChoose = false;

    @Override
    public boolean isSelected() {
        return isChoose;
    }

    public void setSelect(boolean isSelect) {
        isChoose = isSelect;
    }
}
