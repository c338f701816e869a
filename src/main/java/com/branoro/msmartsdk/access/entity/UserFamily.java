/*
 * Holds a user's membership in a family: family ID, nickname, role ID and whether it is the user's
 * default family, as a serializable bean. The two-argument constructor sets only the user and
 * family IDs.
 */
package com.branoro.msmartsdk.access.entity;

import java.io.Serializable;

public class UserFamily implements Serializable {
	// 管理员
	public static final String ROLE_OWNER = "1001";
	// 成员
	public static final String ROLE_MEMBER = "1002";

	private String userID;
	// 家庭ID
	private String familyID;
	private String nickName;
	// 权限角色 ID
	private String roleID;
	// 是否是默认家庭
	private boolean isDefaultFamily;


	public UserFamily() {
		super();
	}

	public String getFamilyID() {
		return familyID;
	}

	public String getNickName() {
		return nickName;
	}

	public String getRoleID() {
		return roleID;
	}

	public String getUserID() {
		return userID;
	}

	public boolean isDefaultFamily() {
		return isDefaultFamily;
	}

	public void setDefaultFamily(boolean isDefaultFamily) {
		this.isDefaultFamily = isDefaultFamily;
	}

	public void setFamilyID(String familyID) {
		this.familyID = familyID;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	@Override
	public String toString() {
		// nickName is left out of this text, so two entries that differ only in nickname print the
		// same.
		return "UserFamily{" +
				"familyID='" + familyID + '\'' +
				", userID='" + userID + '\'' +
				", roleID='" + roleID + '\'' +
				", isDefaultFamily=" + isDefaultFamily +
				'}';
	}

	public UserFamily(String userID, String familyID) {
		super();
		this.userID = userID;
		this.familyID = familyID;
	}
}
