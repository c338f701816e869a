/*
 * Read-only holder for the house list reply. With no setters, getHouseinfos returns null unless
 * the list was filled by reflection.
 */
package com.branoro.msmartsdk.b2blibs.gateway.http;

import java.util.List;

/**
 * 房屋列表应答（house/list）
 */
public class HomeList {
    private List<Container> houseinfos;

    public List<Container> getHouseinfos() {
        return houseinfos;
    }

    /**
     * One house entry: its id, name and owning user id.
     */
    public static class Container {
        private String houseid;
        private String housename;
        private String userid;

        public String getHouseid() {
            return houseid;
        }

        public String getHousename() {
            return housename;
        }

        public String getUserid() {
            return userid;
        }
    }
}
