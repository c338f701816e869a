package com.branoro.msmartsdk.access.cloud.response;

/**
 * 登录结果：用户信息、会话 id 和（用 appKey 加密的）会话密钥
 */
public class LoginResponse {
    public String userId;
    public String nickName;
    public String loginAccount;
    public String sessionId;
    public String cipherKey;
}
