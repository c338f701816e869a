/*
 * Mutable holder with public fields for an id, name, image URL and a selection flag, filled by
 * either constructor or directly.
 */
package com.welvaza.mp.business.alrenix.model;

public class DetailHouseConfig {
    public String id;
    public String name;
    public String imageUrl;
    public boolean select;

    public DetailHouseConfig() {
    }

    public DetailHouseConfig(String id, String name, String imageUrl, boolean select) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.select = select;
    }
}
