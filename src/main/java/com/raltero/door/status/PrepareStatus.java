package com.raltero.door.status;

/**
 * 开门准备阶段
 */
public enum PrepareStatus {
    /** 准备开门 */
    PREPARE_OPEN_DOOR
}
