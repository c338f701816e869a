/*
 * Pairs a status code with its label and tests the code against a fixed set.
 */
package com.welvaza.baselib.bean.common;

import android.text.TextUtils;

public class StatusCode {

	public String code;
	public String label;


	/**
	 * 判断状态码是否属于支持操作的状态
	 * @return
	 */
	public boolean isSupported() {
		// True only for exactly "20", "30", "40" or "50". A null, empty or padded code such as "
		// 20" gives false.
		return !TextUtils.isEmpty(code)
				&& (code.equals("20") || code.equals("30") || code.equals("40") || code.equals("50"));
	}
}
