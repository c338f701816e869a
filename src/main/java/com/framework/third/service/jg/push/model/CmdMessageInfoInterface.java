package com.framework.third.service.jg.push.model;

import android.os.Bundle;

/**
 * @desc 透传信息
 */
public interface CmdMessageInfoInterface {
    /**
     * 透传消息，实体类会用到的参数
     */
    public Bundle getExtra();
    /**
     * 透传消息的类型，是极光 PUSH Server 注册的特定类型
     */
    public int getCmd();

    /**
     * 透传消息的处理结果码，参考极光 PUSH Server 注册的类型
     */
    public int getErrorCode();

    /**
     * 透传消息的具体处理消息
     */
    public String getMsg();

}
