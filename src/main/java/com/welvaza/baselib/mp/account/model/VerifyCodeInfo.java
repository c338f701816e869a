package com.welvaza.baselib.mp.account.model;

/**
 * @func:注册图形验证码信息
 */
public class VerifyCodeInfo {
    /**
     * Both fields start null and are only meaningful as a pair.
     */
    public String randomToken;
    public String imgCode;

//    randomToken    string    校验随机码
    //imgCode    string    图形验证码

}
