/*
 * Holds the one login id returned before the login request.
 */
package com.branoro.msmartsdk.access.cloud.response;

/**
 * 登录前获取的登录 id，登录请求用它计算密码摘要
 */
public class LoginIdResponse {
    public String loginId;
}
