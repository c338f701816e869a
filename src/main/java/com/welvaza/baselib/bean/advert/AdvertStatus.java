/*
 * Advert status record; state starts at -1 until it is assigned.
 */
package com.welvaza.baselib.bean.advert;

public class AdvertStatus {

	public int state = -1;

	public boolean enabled;

	public String message;

}
