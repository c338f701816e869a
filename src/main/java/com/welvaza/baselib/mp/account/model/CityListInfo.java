/*
 * Serializable wrapper around a list of CityInfo records.
 */
package com.welvaza.baselib.mp.account.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CityListInfo implements Serializable {
    public ArrayList<CityInfo> cityList;
}
