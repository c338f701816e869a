/*
 * Wraps one family's details under the detail key. Every field, the three flags included, stays a
 * raw string that nothing here interprets.
 */
package com.branoro.msmartsdk.access.cloud.response.family;

/**
 * 按家庭 id 查询到的家庭详情
 */
public class HomegroupIdSearchResult {
    public Detail detail;

    public static class Detail {
        public String familyId;
        public String familyNumber;
        public String familyName;
        public String familyDescription;
        public String familyAddress;
        public String familyCoordinate;
        public String familyCreateTime;
        public String defaultFlag;
        public String ownerFlag;
        public String adminFlag;
    }
}
