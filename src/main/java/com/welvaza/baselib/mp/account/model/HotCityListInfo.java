/*
 * Serializable wrapper holding a list of HotCityInfo entries.
 */
package com.welvaza.baselib.mp.account.model;

import java.io.Serializable;
import java.util.ArrayList;

public class HotCityListInfo implements Serializable {
    public ArrayList<HotCityInfo> communityList;

}
