package com.welvaza.mp.business.businesscircle.model;

/**
 * One business type of the type filter: id is the dictionary value ("" for 全部), isChecked marks
 * the type currently picked.
 */
public class BusinessTypeInfo {

    public String id;
    public String name;
    public boolean isChecked;
}
