/*
 * Holds one user's link to a device: the device SN, display name, role ID and a bind flag, kept as
 * a serializable bean with getters, setters and a toString for logging. Only the two-argument
 * constructor fills fields up front; the rest stay null or false until their setters run.
 */
package com.branoro.msmartsdk.access.entity;

import java.io.Serializable;

public class UserDevice implements Serializable {
	// 绑定状态:0:未绑定,1:绑定到家庭,2:绑定到个人
	public static final String FLAG_NOT_BIND = "0";
	public static final String FLAG_BIND_FAMILY = "1";
	public static final String FLAG_BIND_USER = "2";


	/**
	 * Role codes meant for roleID; setRoleID accepts any string and checks nothing against these.
	 */
	public static final String ROLE_OWNER = "1003";// 拥有人
	public static final String ROLE_NOT_OWNER = "1004";// 被分享用户
	
	private String userID;
	// 用户设备名称
	private String deviceName;
	// 设备SN
	private String deviceSN;
	// 权限角色 ID
	private String roleID;
	// 是否已绑定
	private boolean isBind;


	public UserDevice() {
		super();
	}

	public String getDeviceName() {
		return deviceName;
	}

	public String getDeviceSN() {
		return deviceSN;
	}

	public String getRoleID() {
		return roleID;
	}

	public String getUserID() {
		return userID;
	}

	public boolean isBind() {
		return isBind;
	}

	public void setBind(boolean isBind) {
		this.isBind = isBind;
	}


	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setDeviceSN(String deviceSN) {
		this.deviceSN = deviceSN;
	}


	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	@Override
	public String toString() {
		return "UserDevice{" +
				"deviceName='" + deviceName + '\'' +
				", userID='" + userID + '\'' +
				", deviceSN='" + deviceSN + '\'' +
				", roleID='" + roleID + '\'' +
				", isBind=" + isBind +
				'}';
	}

	public UserDevice(String userID, String deviceSN) {
		super();
		this.userID = userID;
		this.deviceSN = deviceSN;
	}
	
}
