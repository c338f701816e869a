package com.welvaza.baselib.bean.common;

import java.util.List;

public class TimeGroup {

	public String groupId;

	public String groupName;

	public String remark;

	/**
	 * Stays null unless assigned; nothing here creates the list.
	 */
	public List<TimeInfo> timeList;

}
