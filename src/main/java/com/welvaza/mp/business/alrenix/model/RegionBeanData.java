/*
 * Wrapper exposing a public regionList of RegionBean entries, null until assigned.
 */
package com.welvaza.mp.business.alrenix.model;

import java.util.List;

public class RegionBeanData {

    public List<RegionBean> regionList;

}
