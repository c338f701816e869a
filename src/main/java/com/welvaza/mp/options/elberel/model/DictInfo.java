/*
 * Dictionary entry. The presenter filters these by value before showing them as household types.
 */
package com.welvaza.mp.options.elberel.model;

public class DictInfo {

    public String name;
    public String value;
    public String code;
}
