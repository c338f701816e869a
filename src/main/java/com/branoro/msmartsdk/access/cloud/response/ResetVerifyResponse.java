package com.branoro.msmartsdk.access.cloud.response;

/**
 * 短信验证通过后返回的重置凭证，重置密码时作为 resetId 发送
 */
public class ResetVerifyResponse {
    public String token;
}
