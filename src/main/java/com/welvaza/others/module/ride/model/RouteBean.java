/*
 * Serializable data holder for one ride-sharing route record: its text fields, start date, picture
 * path, publisher details and a list of ContactInfo entries, with a plain getter and setter for
 * each field. CreateRouteActivity receives it through intent extras under the key extra_data1 and
 * fills its form from it. While editing, that activity writes back only pic1 and isHaveCare.
 */
package com.welvaza.others.module.ride.model;

import com.welvaza.baselib.mp.im.model.ContactInfo;

import java.io.Serializable;
import java.util.List;

public class RouteBean implements Serializable{

	/**
	 * Fixed serial version, so serialized copies of this bean passed between components keep
	 * matching this class as long as the field layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String brief;
	private String createTime;
	private String description;
	private int isAttend;
	/**
	 * CreateRouteActivity stores 1 when the have-car option is chosen and 2 for the no-car option,
	 * and new routes start at 1.
	 */
	private int isHaveCare;
	private int isread;
	private int issuePerson;
	private String issuePersonImg;
	private String issuePersonName;
	private String name;
	private int personTotal;
	/**
	 * Server-side picture path; the editor shows it with a fixed host prefix and clears it when
	 * that image is removed.
	 */
	private String pic1;
	/**
	 * Sent as the serviceId parameter when an existing route is updated or deleted.
	 */
	private int serviceId;
	/**
	 * Kept as text; when it is longer than 16 characters, the editor drops its last three
	 * characters (the seconds part) for display.
	 */
	private String startDate;
	private String updateTime;
	/**
	 * Serialized along with the bean, so every ContactInfo element in it must itself be
	 * serializable for Java serialization of a RouteBean to succeed.
	 */
	private List<ContactInfo> userList;
	
	public String getBrief() {
		return brief;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getDescription() {
		return description;
	}
	public int getIsAttend() {
		return isAttend;
	}
	public int getIsHaveCare() {
		return isHaveCare;
	}
	public int getIsread() {
		return isread;
	}
	public int getIssuePerson() {
		return issuePerson;
	}
	public String getIssuePersonImg() {
		return issuePersonImg;
	}
	public String getIssuePersonName() {
		return issuePersonName;
	}
	public String getName() {
		return name;
	}
	public int getPersonTotal() {
		return personTotal;
	}
	public String getPic1() {
		return pic1;
	}
	public int getServiceId() {
		return serviceId;
	}
	public String getStartDate() {
		return startDate;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	
	
	public List<ContactInfo> getUserList() {
		return userList;
	}
	public void setBrief(String brief) {
		this.brief = brief;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setIsAttend(int isAttend) {
		this.isAttend = isAttend;
	}
	public void setIsHaveCare(int isHaveCare) {
		this.isHaveCare = isHaveCare;
	}
	public void setIsread(int isread) {
		this.isread = isread;
	}
	public void setIssuePerson(int issuePerson) {
		this.issuePerson = issuePerson;
	}
	public void setIssuePersonImg(String issuePersonImg) {
		this.issuePersonImg = issuePersonImg;
	}
	public void setIssuePersonName(String issuePersonName) {
		this.issuePersonName = issuePersonName;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPersonTotal(int personTotal) {
		this.personTotal = personTotal;
	}
	public void setPic1(String pic1) {
		this.pic1 = pic1;
	}
	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	
	public void setUserList(List<ContactInfo> userList) {
		this.userList = userList;
	}
	
	
}
