/*
 * Region entry holding an id, an integer level and a name, built either at once through the
 * three-argument constructor or empty and then filled by setters.
 */
package com.welvaza.mp.business.alrenix.model;

public class RegionBean {
    private String regionId;
    /**
     * level stays 0 when the no-argument constructor is used and setLevel is never called.
     */
    private int level;
    private String name;

    public RegionBean(String regionId, int level, String name) {
        this.regionId = regionId;
        this.level = level;
        this.name = name;
    }

    public RegionBean() {
    }


    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }
}
