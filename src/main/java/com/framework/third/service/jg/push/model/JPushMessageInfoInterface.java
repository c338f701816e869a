package com.framework.third.service.jg.push.model;

import java.util.Set;

/**
 * @desc 推送信息
 */
public interface JPushMessageInfoInterface {
    /**
     * 返回的唯一值，会与发送值一一对应。这是 catch 到异步处理的 [key]
     */
    public int getSequence();
    /**
     * 返回别名消息的状态
     */
    public String getAlias();

    /**
     * 返回本次获取的别名绑定的手机号 or 本次设置的别名的手机号，需要判断 {@link CmdMessageInfoInterface#getCmd()} 来
     */
    public String getMobileNumber();

    /**
     * 返回本次设置的检查的 标签
     */
    public String getCheckTag();

    /**
     * 以 set 返回当前的标签。
     */
    public Set<String> getTags();

    /**
     * 获取本机一次增减 标签检查的结果。该接口只有在 cmd 异步回调中，返回为 CmdMessageInfo
     */
    public boolean getTagCheckStateResult();


    /**
     * cmd  异步处理，任务状态的错误码，参考 错误码
     * tag 获取标签列表错误码 6011
     * alias 获取别名对应的手机号错误码 6013
     * 等
     */
    public int getErrorCode();
}
