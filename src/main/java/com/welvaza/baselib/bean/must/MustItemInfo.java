/*
 * Plain holder of an item's id, name, icon, url and description strings.
 */
package com.welvaza.baselib.bean.must;

public class MustItemInfo {

    public String id;

    public String name;

    public String icon;

    public String url;

    public String description;

}
