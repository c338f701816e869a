package com.framework.third.service.jg.push;

import com.framework.router.facade.template.IProvider;

import java.util.Set;

/**
 * @desc 极光推送SDK接口
 */
public interface JPushApiService extends IProvider {
    /**
     * 设置极光推送回调监听器
     *
     * @param listener
     */
    void setJPushListener(JPushListener listener);
    /**
     * * 停止推送服务 * * 停止推送服务后，调用 resumePush 可恢复。 *
     */
    public void stopPush();

    /**
     * 恢复推送服务
     */
    public void resumePush();

    /**
     * 判断是否被停止了
     *
     * @return 是否被停止的标志位
     */
    public boolean isPushStopped();

    /**
     * 设置通知栏免打扰时间段
     *
     * @param days
     * @param startHour
     * @param endHour
     */
    public void setPushTime(Set<Integer> days, int startHour, int endHour);

    /**
     * 设置静默时间
     *
     * @param startHour
     * @param startMinute
     * @param endHour
     * @param endMinute
     */
    public void setSilenceTime(int startHour, int startMinute, int endHour, int endMinute);

    /**
     * 获取别名 alias 回调，直接在 {@link JPushMoreOprListener#onAliasOperatorResult} 中返回。
     * 无返参，直接回调 [alias] 即可。
     */
    public void getAlias();

    /**
     * 设置别名 alias 回调，直接在 {@link JPushMoreOprListener#onAliasOperatorResult} 中返回。
     * 有返参，唯一标志是 - sequence，或者 - result.result == 0，或者 - mobile_number
     *
     * @param alias 别名
     */
    public void setAlias(String alias);

    /**
     * 删除别名 alias 回调，直接在 {@link JPushMoreOprListener#onAliasOperatorResult} 中返回。
     * 无返参，直接回调 get/set alias(null) 即可。
     */
    public void deleteAlias();

    /**
     * 手动增加标签
     * 回调，直接在 {@link JPushMoreOprListener#onTagOperatorResult} 中返回。
     * 有返参，唯一标志是 - sequence，或者 - result.result == 0.
     *
     * @param tags
     */
    public void addTags(Set<String> tags);

    /**
     * 手动删除指定标签
     * 回调，直接在 {@link JPushMoreOprListener#onTagOperatorResult} 中返回。
     * 有返参，唯一标志是 - sequence，或者 - result.result == 0.
     *
     * @param tags
     */
    public void deleteTags(Set<String> tags);

    /**
     * 清除当前用户所有的标签
     */
    public void cleanTags();

    /**
     * 获取当前设备绑定的所有标签。
     * 有返参，唯一标志是 - sequence
     */
    public void getAllTags();

    /**
     * 手动替换标签
     * 回调，直接在 {@link JPushMoreOprListener#onTagOperatorResult} 中返回。
     * 有返参，唯一标志是 - sequence，或者 - result.result == 0.
     *
     * @param tags
     */
    public void setTags(Set<String> tags);

    /**
     * 根据手机号设置 alias 回调，直接在 {@link JPushMoreOprListener#onMobileNumberOperatorResult} 中返回。
     * 设置成功后，可以得到的手机号关联的 jpush 的 alias
     * 有返参，唯一标志是 - sequence，或者 - result.result == 0
     *
     * @param number
     */
    public void setMobileNumber(String number);

    /**
     * 获取极光返回的cid
     * @return
     */
    public String getJpushRegistrationID();

    /**
     * 清除指定通知
     * @param notificationId
     */
    public void clearNotificationById(int notificationId);

    /**
     * 清除所有通知
     */
    public void clearAllNotifications();

    /**
     *  最新多少条消息
     * @param max
     */
    public void setLatestNotificationNumber(int max);


    /**
     * 修改极光推送的通知样式
     * @param notificationType
     * 1 可以修改是否响（sound）,修改是否振动（vibrate），修改是否 Id 覆盖（通知栏不出现新的通知）, 修改开启呼吸灯
     * 2 (需要重启后生效或再次调用setPushNotificationBuilder这个方法)
     */
    public void modifyJpushNotificationStyle(int notificationType);


    /**
     * 设置更新监听回调
     * @param jPushMoreOprListener
     */
    public void setJPushMoreOprListener(JPushMoreOprListener jPushMoreOprListener);

    /**
     * 设置渠道
     * @param channel
     */
    public void setChannel(String channel);


    /**
     * 获取 TCP 连接状态，true为连接
     * @return
     */
    public boolean getConnectionState();

    /**
     * 获取通知开启状态
     * 0: android 系统设置中判断为关闭通知 （但极光 Push 仍然会收到通知，即 TCP 仍然为连接状态，只是通知不会有提示）
     * 1: android 系统设置中判断为开启通知
     * -1: 未知状态（这个状态表示极光 Push 判断当前 sdk 的版本暂时无法识别是否有开启通知）
     * @return
     */
    public int isNotificationEnabled();

    /**
     * 跳转通知设置页面
     */
    public void goToAppNotificationSettings();
}
