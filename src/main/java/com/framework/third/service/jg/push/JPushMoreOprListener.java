package com.framework.third.service.jg.push;

import android.content.Context;

import com.framework.third.service.jg.push.model.CmdMessageInfoInterface;
import com.framework.third.service.jg.push.model.JPushMessageInfoInterface;

/**
 * Alias, tag, tag-check and mobile-number requests get their results here asynchronously. Match
 * each result to its request with getSequence, since results are not tied to a caller otherwise.
 * The boolean from each result method reports whether the message was consumed. onCommandResult
 * alone returns nothing.
 */
public interface JPushMoreOprListener {
    /**
     * 设置别名 alias 回调，直接在 {@link #onAliasOperatorResult} 中返回。
     * 注意：这里的别名回调是设置到 cache 表的缓存别名。真正的别名是指这条 tcp 连接通道上的别名
     * 有返参，唯一标志是 - sequence，或者 - result.result == 0，或者 - mobile_number
     * @param context
     * @param messageInfo
     * @return 是否消费消息
     */
    public boolean onAliasOperatorResult(Context context, JPushMessageInfoInterface messageInfo);

    /**
     * 检查指定标签是否绑定到了这台设备上了
     * 直接在 {@link #onCheckTagOperatorResult} 中返回。
     * 有返参，唯一标志是 - sequence
     * 参见执行结果 - TagAliasResult
     * @param context
     * @param messageInfo
     * @return 是否消费消息
     */
    public boolean onCheckTagOperatorResult(Context context, JPushMessageInfoInterface messageInfo);

    /**
     * 设置手机号回调，直接在 {@link #onMobileNumberOperatorResult} 中返回。
     * 有返参，唯一标志是 - sequence，或者 - result.result == 0
     * @param context
     * @param messageInfo
     * @return 是否消费消息
     */
    public boolean onMobileNumberOperatorResult(Context context, JPushMessageInfoInterface messageInfo);

    /**
     * 设置/更新 标签相关的回调，直接在 {@link #onTagOperatorResult} 中返回。
     * 有返参，唯一标志是 - sequence，或者 - result.result == 0.
     * @param context
     * @param messageInfo
     * @return 是否消费消息
     */
    public boolean onTagOperatorResult(Context context, JPushMessageInfoInterface messageInfo);

    /**
     * 需要拦截并解析的回调在这里，需要与你的唯一标志 {@link JPushMessageInfoInterface#getSequence()} 做校验
     * @param context
     * @param message
     */
    public void onCommandResult(Context context, CmdMessageInfoInterface message);
}
