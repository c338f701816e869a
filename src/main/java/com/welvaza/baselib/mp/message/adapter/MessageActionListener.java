package com.welvaza.baselib.mp.message.adapter;

/**
 * 消息事件回调(通用)
 * 各种类型消息事件响应抽象
 */
public interface MessageActionListener {
    /**
     * 事件回调
     * @param action  事件动作
     */
    void onAction(int action,Object data);
}
