package app.sdk.core.manager;

import app.device.family.FamilyManagerImpl;

/**
 * SDK 初始化时创建的家庭管理器（调试版本使用），即 {@link FamilyManagerImpl}
 */
public class FamilyManager extends FamilyManagerImpl {
}
