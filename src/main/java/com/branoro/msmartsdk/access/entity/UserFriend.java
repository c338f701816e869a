/*
 * Links a user to a friend by ID, with an optional note name, as a serializable bean.
 */
package com.branoro.msmartsdk.access.entity;

import java.io.Serializable;

public class UserFriend implements Serializable {
	// 好友 ID
	private String friendID;
	private String userID;
	// 好友备注名
	private String friendNoteName;

	public UserFriend() {
		super();
	}
	public String getFriendID() {
		return friendID;
	}

	public String getFriendNoteName() {
		return friendNoteName;
	}

	public String getUserID() {
		return userID;
	}

	public void setFriendID(String friendID) {
		this.friendID = friendID;
	}

	public void setFriendNoteName(String friendNoteName) {
		this.friendNoteName = friendNoteName;
	}
	
	public void setUserID(String userID) {
		this.userID = userID;
	}

	@Override
	public String toString() {
		return "UserFriend{" +
				"friendID='" + friendID + '\'' +
				", userID='" + userID + '\'' +
				", friendNoteName='" + friendNoteName + '\'' +
				'}';
	}

	/**
	 * Takes the friend ID first and the user ID second, unlike the user-first constructors of
	 * UserDevice and UserFamily; swapping the arguments links the wrong pair without any error.
	 */
	public UserFriend(String friendID, String userID) {
		super();
		this.friendID = friendID;
		this.userID = userID;
	}
}
