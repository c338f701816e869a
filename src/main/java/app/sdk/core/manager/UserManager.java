package app.sdk.core.manager;

import app.device.family.UserManagerImpl;

/**
 * SDK 初始化时创建的账号管理器，即 {@link UserManagerImpl}
 */
public class UserManager extends UserManagerImpl {
}
