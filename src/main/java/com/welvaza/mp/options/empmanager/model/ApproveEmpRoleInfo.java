/*
 * Serializable holder for one role that can be offered when assigning an approving employee; every
 * field is public and set directly, with no logic of its own.
 */
package com.welvaza.mp.options.empmanager.model;

import java.io.Serializable;

/**
 * 审批人员角色信息
 */
public class ApproveEmpRoleInfo implements Serializable {

    /**
     * 角色ID
     */
    public String roleId;
    /**
     * 所属物业id
     */
    public String propId;
    /**
     * 所属企业id
     */
    public String enterpriseId;
    /**
     * 所属部门id
     */
    public String organId;
    /**
     * 角色名称
     */
    public String roleName;
    /**
     * 角色描述
     */
    public String roleDesc;
    /**
     * 角色限制
     */
    public String roleLimit;
    /**
     * 是否管理员
     */
    public String isAdmin;
    /**
     * 创建时间
     */
    public int createTime;
    /**
     * 可见权限范围
     */
    public int authScope;
    /**
     * 用户数量
     */
    public int userCount;

    /**
     * Starts at 0 for each new instance; this class defines no other values for it.
     */
    public int isCheck = 0;// 选中状态

}
