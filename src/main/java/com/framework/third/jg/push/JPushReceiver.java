/*
 * Receives JPush SDK callbacks and forwards them to the listeners registered on the routed push
 * service. Results of tag, alias, check-tag and mobile-number operations go first to the optional
 * more-operations listener. Unless that listener returns true, they fall through to the shared
 * helper, which matches them to cached requests and may schedule a retry. Custom messages and
 * notification events go only to the plain listener and are dropped when none is set. Command
 * results are passed on and, once the app is initialized, logged.
 */
package com.framework.third.jg.push;

import android.content.Context;
import android.util.Log;

import app.router.ARouterHelper;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.framework.initializer.AppInitializer;
import com.framework.third.jg.push.model.CmdMessageInfoImpl;
import com.framework.third.jg.push.model.JPushMessageInfoImpl;
import com.framework.third.service.jg.push.JPushListener;
import com.framework.third.service.jg.push.JPushMoreOprListener;

/**
 * JPush 消息接收 事件处理
 */
public class JPushReceiver extends JPushMessageReceiver {

    /**
     * Looks up the service registered under the route path declared on JgPushServiceImpl and casts
     * it, so that class must stay behind this path. The listener returned is whatever was last
     * passed to its setter, possibly null.
     */
    private JPushListener getJPushListener() {
        JgPushServiceImpl jgImpl = (JgPushServiceImpl) ARouterHelper.getInstance()
                .build("/third_service/jg_push")
                .navigation();
        return jgImpl.getJPushListener();
    }

    private JPushMoreOprListener getJPushMoreOprListener() {
        JgPushServiceImpl jgImpl = (JgPushServiceImpl) ARouterHelper.getInstance()
                .build("/third_service/jg_push")
                .navigation();
        return jgImpl.getJPushMoreOprListener();
    }

    @Override
    public void onAliasOperatorResult(Context context, final JPushMessage jPushMessage) {
        JPushMoreOprListener moreOprListener = getJPushMoreOprListener();
        JPushMessageInfoImpl info = new JPushMessageInfoImpl(jPushMessage);
        // A true return means the listener handled the result itself, so the helper is skipped and
        // the cached request for this sequence is neither removed nor retried.
        if (moreOprListener == null || !moreOprListener.onAliasOperatorResult(context, info)) {
            TagAliasOperatorHelper.getInstance().onAliasOperatorResult(info);
        }
    }

    @Override
    public void onCheckTagOperatorResult(Context context, final JPushMessage jPushMessage) {
        JPushMoreOprListener moreOprListener = getJPushMoreOprListener();
        JPushMessageInfoImpl info = new JPushMessageInfoImpl(jPushMessage);
        if (moreOprListener == null || !moreOprListener.onCheckTagOperatorResult(context, info)) {
            TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(info);
        }
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        // The listener hears every command before the initialization check below, so it is
        // notified even when the logging is skipped.
        JPushMoreOprListener moreOprListener = getJPushMoreOprListener();
        if (moreOprListener != null) {
            CmdMessageInfoImpl info = new CmdMessageInfoImpl(cmdMessage);
            moreOprListener.onCommandResult(context, info);
        }


        if (!AppInitializer.isInitialized()) {
            return;
        }

        Log.e(JPushReceiver.class.getSimpleName(), "[onCommandResult] " + cmdMessage);

        if (null != cmdMessage) {
            // For command 2005 the msg text is only logged, under a registration-ID label.
            if (cmdMessage.cmd == 2005) {
                Log.e(JPushReceiver.class.getSimpleName(), "getRegistrationID：" +cmdMessage.msg);
            }
            // Command 10000 carries a token and a numeric platform code in its extras; without
            // extras nothing is logged.
            if (cmdMessage.cmd == 10000) {
                if (null != cmdMessage.extra) {
                    String token = cmdMessage.extra.getString("token");
                    int platformCode = cmdMessage.extra.getInt("platform");
                    // Codes 1 to 6 and 8 map to platform names; 7 or any other code leaves this
                    // default label.
                    String platform = "unkown";
                    switch (platformCode) {
                        case 1:
                            platform = "小米";
                            break;
                        case 2:
                            platform = "华为";
                            break;
                        case 3:
                            platform = "魅族";
                            break;
                        case 4:
                            platform = "OPPO";
                            break;
                        case 5:
                            platform = "VIVO";
                            break;
                        case 6:
                            platform = "ASUS";
                            break;
                        case 8:
                            platform = "FCM";
                            break;
                    }
                    Log.e(JPushReceiver.class.getSimpleName(), "获取到" + platform + "的token:" + token);
                }

            }
        }

    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        JPushListener jPushListener = getJPushListener();
        // Without a registered listener the custom message is discarded; only its id, text and
        // extra are passed on.
        if (jPushListener != null) {
            jPushListener.onMessage(context, customMessage.messageId, customMessage.message,
                    customMessage.extra);
        }
    }

    @Override
    public void onMobileNumberOperatorResult(Context context,
                                             final JPushMessage jPushMessage) {
        JPushMoreOprListener moreOprListener = getJPushMoreOprListener();
        JPushMessageInfoImpl info = new JPushMessageInfoImpl(jPushMessage);
        // Same fallback as the alias result: the helper handles it unless the listener returns
        // true.
        if (moreOprListener == null || !moreOprListener.onMobileNumberOperatorResult(
                context, info)) {
            TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(info);
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        // Flattens the notification into id, title, content and extras for the listener; nothing
        // happens when no listener is set.
        JPushListener jPushListener = getJPushListener();
        if (jPushListener != null) {
            jPushListener.onNotifyMessageArrived(context, notificationMessage.msgId,
                    notificationMessage.notificationId, notificationMessage.notificationTitle,
                    notificationMessage.notificationContent, notificationMessage.notificationExtras);
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context,
                                      NotificationMessage notificationMessage) {
        JPushListener jPushListener = getJPushListener();
        // Opened notifications are forwarded the same way as arrived ones, with the same five
        // fields.
        if (jPushListener != null) {
            jPushListener.onNotifyMessageOpened(context, notificationMessage.msgId,
                    notificationMessage.notificationId, notificationMessage.notificationTitle,
                    notificationMessage.notificationContent, notificationMessage.notificationExtras);
        }
    }

    @Override
    public void onTagOperatorResult(Context context, final JPushMessage jPushMessage) {
        JPushMoreOprListener moreOprListener = getJPushMoreOprListener();
        JPushMessageInfoImpl info = new JPushMessageInfoImpl(jPushMessage);
        if (moreOprListener == null || !moreOprListener.onTagOperatorResult(context, info)) {
            TagAliasOperatorHelper.getInstance().onTagOperatorResult(info);
        }
    }

}
