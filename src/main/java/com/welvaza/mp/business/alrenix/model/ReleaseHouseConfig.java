package com.welvaza.mp.business.alrenix.model;

/**
 * One facility the publisher can tick on the house release screen: code is submitted, name shown,
 * choose is whether it is ticked.
 */
public class ReleaseHouseConfig {

    public String code;
    public String name;
    public boolean choose;

    public ReleaseHouseConfig(String code, String name, boolean choose) {
        this.code = code;
        this.name = name;
        this.choose = choose;
    }
}
