/*
 * Serializable pair of a community id and its name.
 */
package com.welvaza.baselib.mp.account.model;

import java.io.Serializable;

/**
 * @func:热门城市数据
 */
public class HotCityInfo implements Serializable {
    public int communityId ;// 1,
    public String communityName ;
}
