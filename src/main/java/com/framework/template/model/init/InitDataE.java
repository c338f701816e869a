/*
 * Plain data holder; isDefault starts false and both strings null.
 */
package com.framework.template.model.init;

/**
 * 小区辖区
 */
public class InitDataE implements InitData {
    public String areaId;
    public String areaName;
    public boolean isDefault;
}
