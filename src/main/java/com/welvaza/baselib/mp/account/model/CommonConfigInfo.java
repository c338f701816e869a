/*
 * Password rule switches read from configuration, each kept as a string where "1" turns the rule
 * on and any other value leaves it off.
 */
package com.welvaza.baselib.mp.account.model;

public class CommonConfigInfo {

    /**
     *   密码包含大写字母,1表示开启，其他表示关闭
     */
    public String pwdIncludeUpper;
    /**
     *   密码包含小写字母,1表示开启，其他表示关闭
     */
    public String pwdIncludeLower;
    /**
     *   密码包含数字  1表示开启，其他表示关闭
     */
    public String pwdIncludeDigital;
    /**
     *   密码包含特殊字符  1表示开启，其他表示关闭
     */
    public String pwdIncludeSpecialChar;

}
