/*
 * Serializable holder of a user's enterprise, property and permission flags, with no logic of its
 * own.
 */
package com.welvaza.baselib.bean.must;

import java.io.Serializable;
import java.util.Set;

/**
 * 用户的认证与权限标记（企业、物业、菜单权限码）。
 */
public class AuthFlags implements Serializable {

    public int communityId;
    public int enterpriseId;
    public String enterpriseName;
    public int enterpriseUserId;
    /** 是否管理员：1 是 */
    public int isAdmin;
    public int organId;
    public int propId;
    /** 认证状态：1 已通过 */
    public int status;
    public int type;
    public boolean enabled;
    public boolean authorized;
    public boolean hasPermission;
    /** 返回的 userInfo 是否有内容 */
    public boolean hasUserInfo;
    /** 有权限的菜单编码 */
    public Set<String> menuAuth;
    /**
     * MenuComponent reads this set from the user's authInfo. A null or empty set drops every menu
     * whose funType is "1".
     */
    public Set<String> authCodes;
}
