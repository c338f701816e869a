/*
 * Plain holder for a date split into year, month and day.
 */
package com.welvaza.baselib.bean.common;

public class DateParts {

	public int year;
	public int month;
	public int day;
}
