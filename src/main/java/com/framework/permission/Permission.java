/*
 * Holds fixed arrays of Android permission names, grouped by purpose. Neither class can be
 * instantiated.
 */
package com.framework.permission;

/**
 * 权限组
 */
public final class Permission {

    private Permission() {
    }

    public static final class Group {
        public static final String[] LOCATION = {
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
        };
        public static final String[] STORAGE = {
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
        };

        private Group() {
        }
    }
}
