/*
 * Two ends of an integer interval; nothing checks that start is not above end.
 */
package com.welvaza.baselib.bean.common;

/**
 * 整型区间
 * 
 */
public class IntRange {

	public int start;
	public int end;

}
