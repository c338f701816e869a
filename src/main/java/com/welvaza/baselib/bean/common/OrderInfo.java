/*
 * Plain record of one order's display and payment details, with no behavior of its own.
 */
package com.welvaza.baselib.bean.common;

public class OrderInfo {

	public String orderNo;

	public String imageUrl;

	public int status;
	public String remark;
	public String title;
	public int quantity;
	public String payType;
	public String payTime;
	public double amount;

}
