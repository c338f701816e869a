/*
 * Serializable named group of TimeInfo entries with an id and a remark.
 */
package com.welvaza.baselib.bean.common;

import java.io.Serializable;
import java.util.List;

public class TimeGroup implements Serializable {

	public String groupId;

	public String groupName;

	public String remark;

	public List<TimeInfo> timeList;

}
