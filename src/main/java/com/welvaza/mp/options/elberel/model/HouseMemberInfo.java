/*
 * One member of a house from the house user list. It carries an edit flag that the presenter
 * toggles and a type code that is mapped to a display label.
 */
package com.welvaza.mp.options.elberel.model;

public class HouseMemberInfo {

    public String nickName;
    public String userIco;
    public String type;
    public String userId;
    public String houseId;
    public String communityId;
    public String tel;
    public boolean isEdit;

    /**
     * Maps type codes 2, 3, 14 and 15 to labels. Type 5, a null type and any other code return an
     * empty string.
     */
    public String getMemberType() {
        String memberType = "";
        if ("2".equals(type)) {
            memberType = "业主";
        } else if ("3".equals(type)) {
            memberType = "业主成员";
        } else if ("5".equals(type)) {
            // 类型 5 不显示名称
        } else if ("14".equals(type)) {
            memberType = "租户";
        } else if ("15".equals(type)) {
            memberType = "租户成员";
        }
        return memberType;
    }
}
