package com.raltero.door.contacts;

/**
 * 门的类型
 */
public enum DoorCategory 
{
	/** 蓝牙门禁,二维码蓝牙手表门禁 */
	DOORCATEGORY_UHOME_COMMON,
	
	/** 蓝牙门禁 */
	DOORCATEGORY_BLUETOOTH,
	
	/** 新版门禁 */
	DOORCATEGORY_NEWUHOME,
	
	/** 秦岭门禁*/
	 DOORCATEGORY_QINLIN,
	
	/** 低功耗ble蓝牙门禁 */
	DOORCATEGORY_BLE,
	
	/** 二维码门禁 */
	DOORCATEGORY_TWODCODE,
	
	/** ikey门禁 */
	DOORCATEGORY_IKEY,
	
	/** 海康门禁 */
	DOORCATEGORY_HAIKANG,
	
	/** 万联电梯 */
	ELEVATOR_WL,
	
	/** 卷闸门门禁 */
	DOORCATEGORY_SHUTTER,
	
	 /**网络门禁*/
	DOORCATEGORY_NET,
	
	/**人脸门禁*/
	DOORCATEGORY_FACE,
	
	/** 未知设备 */
	UNKNOWN_DEVICE;
}
