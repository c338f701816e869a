package com.welvaza.mp.options.approve.model;

import java.io.Serializable;

/**
 * Serializable, so every field must stay serializable; here all are strings or ints.
 */
public class ApproveInfo implements Serializable {

	//关系ID
	public String relId;
	//房屋名称
	public String mHouseName;
	//楼栋
	public String mBuildingName;
	//单元
	public String mUnitName;
	//房屋ID
	public String mHouseId;
	//楼栋ID
	public int mBuildingId;
	//单元ID
	public int mUnitId;

}
