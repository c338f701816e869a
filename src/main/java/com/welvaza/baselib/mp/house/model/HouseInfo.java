/*
 * Serializable house record with public fields that the wheel picker dialog uses as an item: the
 * text it shows is houseName and the payload it hands back is the object itself.
 */
package com.welvaza.baselib.mp.house.model;

import com.welvaza.baselib.view.wheelpicker.WheelPickerDataDialog;

import java.io.Serializable;

public class HouseInfo implements Serializable, WheelPickerDataDialog.WheelItem<HouseInfo> {
	
	public static final long serialVersionUID = 1L;
	public String area;
	public int buildId;
	public String buildName;
	public String custId;
	public String custType;
	public String face;
	public int floor;
	public int hall;
	public int houseId;
	public String houseInfo;
	public String houseName;
	public int room;
	public int toilet;
	public int unitId;
	public String unit;
	public String roomNo;
	public int communityId;
    public String communityName;
    public boolean isDefault;

	@Override
	public String getStringValue() {
		// Returns houseName as is, so a house with no name reaches the picker as null.
		return houseName;
	}

	@Override
	public HouseInfo getData() {
		return this;
	}
}
