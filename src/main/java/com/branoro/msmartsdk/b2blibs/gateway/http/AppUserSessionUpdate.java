package com.branoro.msmartsdk.b2blibs.gateway.http;

/**
 * 更新 APP 用户会话的网关应答（syncid、sessionid 已解密）
 */
public class AppUserSessionUpdate {
    public String msgid;
    public String syncid;
    public String sessionid;
}
