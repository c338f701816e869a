/*
 * Serializable record for one employee bound to a property, community and enterprise, holding
 * identity, contact, role and approval-status fields as public members with no behaviour.
 */
package com.welvaza.mp.options.empmanager.model;

import java.io.Serializable;

public class EmpInfo implements Serializable {


    /**
     * 员工ID
     */
    public int userId;
    /**
     * 用户客户信息主键
     */
    public String custId;

    /**
     * 所属物业id
     */
    public String propId;
    /**
     * 所属社区名称
     */

    public String communityName;


    /**
     * 所属社区id
     */
    public String communityId;

    /**
     * 所属企业id
     */
    public String enterpriseId;

    /**
     * 所属企业name
     */
    public String enterpriseName;
    /**
     * 所属部门id
     */
    public String organId;
    /**
     * 绑定时间
     */
    public String createTime;
    /**
     * 姓名name
     */
    public String custName;

    /**
     * 员工审批状态
     */
    public String status;
    /**
     * 用户类型
     */
    public String userType;

    /**
     * userTel
     */
    public String userTel;
    /**
     * 角色id
     */
    public int roleId;
    /**
     * 角色名
     */
    public String roleName;
    /**
     * 员工id
     */
    public String enterpriseUserId;


    /**
     * Both image path fields are stored exactly as given; this class neither checks nor loads
     * them.
     */
    public String imagePath;

    public String headPortraitPath;

    /**
     * Starts at 0 for every new instance and is never changed by this class.
     */
    public int isCheck = 0;// 选中状态
}
