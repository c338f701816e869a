/*
 * Serializable city record that sorts by its uppercase pinyin name; both records being compared
 * need a non-null pySname, since compareTo calls String.compareTo on it.
 */
package com.welvaza.baselib.mp.account.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * @func:城市信息
 */
public class CityInfo implements Serializable, Comparable<CityInfo> {

    public int regionId ;// 300,
    public int level ;// 2,
    public String code ;// "150922",
    public String name ;// "化德县",
    public String pySname ;//"HUADEXIAN",
    public int infoType ;// 3,
    public int status ;// 1

    @Override
    public int compareTo(@NonNull CityInfo o) {
        return this.pySname.compareTo(o.pySname);
    }
}
