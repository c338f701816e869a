/*
 * Dictionary entry with public fields that plugs into the wheel picker dialog: the picker shows
 * its name and gets back the entry itself.
 */
package com.welvaza.mp.business.alrenix.model;

import com.welvaza.baselib.view.wheelpicker.WheelPickerDataDialog;

public class DictModel implements WheelPickerDataDialog.WheelItem<DictModel> {

    public String dictId;
    public String code;
    public String name;
    public String parameterName;
    public int sort;
    public String value;
    public String type;
    public String selectedIcon;
    public String unselectedIcon;

    @Override
    public String getStringValue() {
        return name;
    }

    @Override
    public DictModel getData() {
        return this;
    }
}
