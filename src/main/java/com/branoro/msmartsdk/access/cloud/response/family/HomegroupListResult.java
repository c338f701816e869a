/*
 * Models the family list in two shapes that carry the same data under different field names, and
 * both read the default flag the same way. Only HomegroupItem converts to a Family entity, so
 * HomegroupEntry fields are read directly.
 */
package com.branoro.msmartsdk.access.cloud.response.family;

import com.branoro.msmartsdk.access.entity.Family;

import java.util.List;

/**
 * 用户的家庭列表。entries 为家庭管理接口的格式，families 为首次同步时使用的简要格式。
 */
public class HomegroupListResult {
    public List<HomegroupItem> entries;
    public List<HomegroupEntry> families;

    public static class HomegroupItem {
        public String familyId;
        public String familyNumber;
        public String familyName;
        public String familyDescription;
        public String familyAddress;
        public String familyCoordinate;
        public String familyCreateTime;
        public String roleId;
        /** 家庭创建者（拥有者）的 id */
        public String ownerId;
        /** 只有 "1" 表示默认家庭 */
        public String defaultFlag;

        /**
         * This is an exact string match, so null, "0", "true" or " 1" all count as not default.
         */
        public boolean isDefault() {
            return "1".equals(defaultFlag);
        }

        /**
         * roleId, ownerId and defaultFlag are not passed on, so the resulting Family no longer
         * holds the caller's role, the owner or the default status.
         */
        public Family toFamily() {
            return new Family(familyId, familyNumber, familyName, familyDescription, familyAddress, familyCoordinate, familyCreateTime);
        }
    }

    public static class HomegroupEntry {
        public String id;
        public String number;
        public String name;
        public String description;
        public String address;
        public String coordinate;
        public String createTime;
        public String roleId;
        /** 只有 "1" 表示默认家庭 */
        public String defaultFlag;

        public boolean isDefault() {
            return "1".equals(defaultFlag);
        }
    }
}
