package com.framework.permission;

import java.util.List;

/**
 * 权限申请结果：全部授予时 onSuccess，有被拒绝的权限时 onFailed
 */
public abstract class PermissionCallback {

    /**
     * 全部权限已授予
     */
    protected abstract void onSuccess();

    /**
     * 有权限被拒绝
     *
     * @param deniedPermissions 被拒绝的权限
     */
    public void onFailed(List<String> deniedPermissions) {
        onFailed();
    }

    public void onFailed() {
    }
}
