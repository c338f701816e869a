/*
 * Tracks pending JPush tag, alias and mobile-number requests and retries failed ones after a
 * delay. Callers put an ActionInfo under its sequence number. When a result callback arrives, the
 * matching record is fetched and given that sequence, then either removed on success or, for
 * selected error codes, handed to a main-thread handler that resends it after 10 or 20 seconds.
 * The resend stores the record again under the same sequence and repeats the original SDK call. A
 * record therefore stays cached until a final success or a non-retryable failure.
 */
package com.framework.third.jg.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import app.core.crash.Logger;

import cn.jpush.android.api.JPushInterface;

import com.framework.initializer.AppInitializer;
import com.framework.third.service.jg.push.model.JPushMessageInfoInterface;


final class TagAliasOperatorHelper {

    /**
     * Volatile so that the double-checked lazy init below publishes a fully constructed instance.
     */
    private static volatile TagAliasOperatorHelper mInstance;

    private static String TAG = "TagAliasOperatorHelper";
    /**
     * Message code for a delayed resend. The delay field below is in milliseconds, so retries wait
     * 10000 ms or, for some codes, 20000 ms.
     */
    private static final int DELAY_SEND_ACTION = 1;
    //重试间隔
    private static int DELAYED_TIMES = 10000;

    //用于存储操作记录
    private SparseArray<Object> mSetActionCache = new SparseArray<>();

    /**
     * Bound to the main looper, so every resend runs on the main thread whichever thread scheduled
     * it; messages with any other what code are ignored.
     */
    private Handler mDelaySendHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case DELAY_SEND_ACTION:
                    // retryActionIfNeeded only posts non-null ActionInfo records; anything else is
                    // only logged.
                    if (msg.obj != null && msg.obj instanceof ActionInfo) {
                        Logger.debug(TAG, "on delay time");
                        ActionInfo tagAliasBean = (ActionInfo) msg.obj;
                        handleAction(tagAliasBean);
                    } else {
                        Logger.warn(TAG, "#unexcepted - msg obj was incorrect");
                    }
                    break;
            }

        }

    };

    private TagAliasOperatorHelper() {

    }

    /**
     * Returns null when no record is stored under this sequence, which the result handlers treat
     * as an unknown result.
     */
    private Object getCahe(int sequence) {
        if (mSetActionCache == null) {
            return null;
        }
        return mSetActionCache.get(sequence);
    }

    /**
     * Double-checked locking: the unsynchronized first check avoids locking once the instance
     * exists, and the second check inside the lock stops two threads from both constructing it.
     */
    static TagAliasOperatorHelper getInstance() {
        if (mInstance == null) {
            synchronized (TagAliasOperatorHelper.class) {
                if (mInstance == null) {
                    mInstance = new TagAliasOperatorHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * Resends a record under its stored sequence, first re-caching it so that the next result
     * callback can find it again.
     */
    private void handleAction(ActionInfo tagAliasBean) {
        if (tagAliasBean == null) {
            Logger.warn(TAG, "tagAliasBean was null");
            return;
        }
        Context context = AppInitializer.getContext();
        int sequence = tagAliasBean.sequence;
        putCahe(sequence,tagAliasBean);
        Logger.info(TAG, "sequence:" + sequence + ",mobileNumber:" + tagAliasBean.toString());

        switch (tagAliasBean.action) {

            case ActionInfo.ACTION_ADD_TAG:
                JPushInterface.addTags(context, sequence, tagAliasBean.tags);
                break;

            case ActionInfo.ACTION_SET_TAG:
                JPushInterface.setTags(context, sequence, tagAliasBean.tags);
                break;

            case ActionInfo.ACTION_DELETE_TAG:
                JPushInterface.deleteTags(context, sequence, tagAliasBean.tags);
                break;

            case ActionInfo.ACTION_CLEAN_TAG:
                JPushInterface.cleanTags(context, sequence);
                break;

            case ActionInfo.ACTION_GET_TAG:
                JPushInterface.getAllTags(context, sequence);
                break;

            case ActionInfo.ACTION_CHECK_TAG:
                // Uses only the first element of the tag set; an empty set throws here, and so
                // does a null one.
                String tag = (String) tagAliasBean.tags.toArray()[0];
                JPushInterface.checkTagBindState(context, sequence, tag);
                break;

            case ActionInfo.ACTION_SET_ALIAS:
                JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
                break;

            case ActionInfo.ACTION_GET_ALIAS:
                JPushInterface.getAlias(context, sequence);
                break;

            case ActionInfo.ACTION_DELETE_ALIAS:
                JPushInterface.deleteAlias(context, sequence);
                break;

            case ActionInfo.ACTION_SET_MOBILENUMBER:
                JPushInterface.setMobileNumber(context, sequence, tagAliasBean.mobileNumber);
                break;

            default:
                Logger.warn(TAG, "unsupport action type");
                break;
        }
    }

    /**
     * Removes and returns the record, or returns null if none was stored.
     */
    private Object removeCahe(int sequence) {
        if (mSetActionCache == null) {
            return null;
        }
        Object actionBean = mSetActionCache.get(sequence);
        mSetActionCache.remove(sequence);
        return actionBean;
    }

    /**
     * Returns true only when the code is in the retry list and a record exists; the same record is
     * then posted for a delayed resend, and the caller must keep it cached. For example, code 6011
     * waits DELAYED_TIMES * 2 = 20000 ms, while 6002 waits 10000 ms. Any other code returns false.
     */
    private boolean retryActionIfNeeded(int errorCode, ActionInfo tagAliasBean) {

        //返回为true 表示 发送一个延时重试
        switch (errorCode) {

            case 6002:
            case 6014:
            case 6024:
            case 6011:
            case 6021:
            case 6022:
                Logger.info(TAG, "need retry");
                if (tagAliasBean != null) {
                    Message message = new Message();
                    message.what = DELAY_SEND_ACTION;
                    message.obj = tagAliasBean;

                    if( errorCode == 6011 || errorCode == 6021 || errorCode == 6022){
                        mDelaySendHandler.sendMessageDelayed(message, DELAYED_TIMES * 2);

                    }else {
                        mDelaySendHandler.sendMessageDelayed(message, DELAYED_TIMES);
                    }
                    return true;
                }
                break;
        }

        return false;
    }

    /**
     * A result whose sequence has no cached record is logged and dropped, so results for requests
     * made elsewhere, or already removed, are ignored.
     */
    void onAliasOperatorResult(JPushMessageInfoInterface jPushMessage) {
        int sequence = jPushMessage.getSequence();
        Logger.debug(TAG, "action - onAliasOperatorResult, sequence:" + sequence + ",alias:" + jPushMessage.getAlias());

        ActionInfo tagBean = (ActionInfo) getCahe(sequence);
        if (tagBean == null) {
            Logger.error(TAG, "获取缓存记录失败");
            return;
        }
        // Copied in so that a retry resends under the same sequence this callback reported.
        tagBean.sequence = sequence;

        // Zero means success and the record is dropped. Any other code either schedules a retry
        // and keeps the record, or removes it.
        if (jPushMessage.getErrorCode() == 0) {
            Logger.debug(TAG, "action - modify alias Success,sequence:" + sequence);
            removeCahe(sequence);
            String logs = getActionStr(tagBean.action) + " success";
            Logger.debug(TAG, logs);
        } else {
            String logs = "Failed to " + getActionStr(tagBean.action)  + ", errorCode:" + jPushMessage.getErrorCode();
            Logger.error(TAG, logs);

            boolean needRetry = retryActionIfNeeded(jPushMessage.getErrorCode(), tagBean);
            if (!needRetry) {
                removeCahe(sequence);
            }
        }

    }

    /**
     * Follows the same lookup, success and retry steps as the alias result; on success it logs the
     * checked tag and its bind state.
     */
    void onCheckTagOperatorResult(JPushMessageInfoInterface jPushMessage) {
        //查询某个tag与当前用户的绑定状态的回调
        int sequence = jPushMessage.getSequence();
        Logger.debug(TAG, "action - onCheckTagOperatorResult, sequence:" + sequence + ",checktag:" + jPushMessage.getCheckTag());
        ActionInfo tagBean = (ActionInfo) getCahe(sequence);
        if (tagBean == null) {
            Logger.error(TAG, "获取缓存记录失败");
            return;
        }
        tagBean.sequence = sequence;
        if (jPushMessage.getErrorCode() == 0) {
            Logger.debug(TAG, "tagBean:" + tagBean);
            removeCahe(sequence);
            String logs = getActionStr(tagBean.action) + " " + jPushMessage.getCheckTag() + " bind state success,state:" + jPushMessage.getTagCheckStateResult();
            Logger.debug(TAG, logs);

        } else {
            String logs = "Failed to " + getActionStr(tagBean.action)  + ", errorCode:" + jPushMessage.getErrorCode();
            Logger.error(TAG, logs);
            boolean needRetry = retryActionIfNeeded(jPushMessage.getErrorCode(), tagBean);
            if (!needRetry) {
                removeCahe(sequence);
            }
        }
    }

    /**
     * Same flow as the alias result; only the log text differs.
     */
    void onMobileNumberOperatorResult(JPushMessageInfoInterface jPushMessage) {
        int sequence = jPushMessage.getSequence();
        Logger.debug(TAG, "action - onMobileNumberOperatorResult, sequence:" + sequence + ",mobileNumber:" + jPushMessage.getMobileNumber());
        ActionInfo tagBean = (ActionInfo) getCahe(sequence);
        if (tagBean == null) {
            Logger.error(TAG, "获取缓存记录失败");
            return;
        }
        tagBean.sequence = sequence;
        if (jPushMessage.getErrorCode() == 0) {
            Logger.debug(TAG, "action - set mobile number Success,sequence:" + sequence);
            removeCahe(sequence);

        } else {
            Logger.error(TAG, "Failed to set mobile number, errorCode:" + jPushMessage.getErrorCode());
            boolean needRetry = retryActionIfNeeded(jPushMessage.getErrorCode(), tagBean);
            if (!needRetry) {
                removeCahe(sequence);
            }
        }

    }

    /**
     * Same flow as the alias result, with an extra note in the log when the tag-limit code 6018 is
     * reported. Because 6018 is not in the retry list, its record is removed.
     */
    void onTagOperatorResult(JPushMessageInfoInterface jPushMessage) {
        int sequence = jPushMessage.getSequence();
        Logger.debug(TAG, "action - onTagOperatorResult, sequence:" + sequence + ",tags:" + jPushMessage.getTags());
        ActionInfo tagBean = (ActionInfo) getCahe(sequence);
        if (tagBean == null) {
            Logger.error(TAG, "获取缓存记录失败");
            return;
        }
        tagBean.sequence = sequence;

        if (jPushMessage.getErrorCode() == 0) {
            Logger.debug(TAG, "action - modify tag Success,sequence:" + sequence);
            removeCahe(sequence);

        } else {
            String logs = "Failed to " + getActionStr(tagBean.action);
            if (jPushMessage.getErrorCode() == 6018) {
                //tag数量超过限制,需要先清除一部分再add
                logs += ", tags is exceed limit need to clean";
            }
            logs += ", errorCode:" + jPushMessage.getErrorCode();
            Logger.error(TAG, logs);
            boolean needRetry = retryActionIfNeeded(jPushMessage.getErrorCode(), tagBean);
            if (!needRetry) {
                removeCahe(sequence);
            }
        }
    }


    /**
     * Stores the record under the sequence, replacing any record already there.
     */
    void putCahe(int sequence, Object actionBean) {
        if (mSetActionCache == null) {
            return;
        }
        mSetActionCache.put(sequence, actionBean);
    }

    /**
     * Maps an action code to a phrase for log messages; the mobile-number code and unknown codes
     * fall through to the default text.
     */
    private String getActionStr(int actionType) {
        switch (actionType) {
            case ActionInfo.ACTION_ADD_TAG:
                return "add tag";

            case ActionInfo.ACTION_SET_TAG:
                return "set tag";

            case ActionInfo.ACTION_DELETE_TAG:
                return "delete tag";

            case ActionInfo.ACTION_CLEAN_TAG:
                return "clean tag";

            case ActionInfo.ACTION_GET_TAG:
                return "get tag";

            case ActionInfo.ACTION_CHECK_TAG:
                return "check tag";

            case ActionInfo.ACTION_SET_ALIAS:
                return "set alias";

            case ActionInfo.ACTION_GET_ALIAS:
                return "get alias";

            case ActionInfo.ACTION_DELETE_ALIAS:
                return "delete alias";
            default:
                return "unkonw operation";

        }

    }
}
