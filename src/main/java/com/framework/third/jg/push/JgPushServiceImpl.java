/*
 * Implements the app's push API by calling the JPush SDK with the application context from
 * AppInitializer, and holds the two listeners that the receiver later reads. Each tag, alias and
 * mobile-number request gets a random sequence number and is recorded under it in the shared
 * helper's cache. That record lets the asynchronous result be matched back to its request and
 * retried on selected error codes. The other methods pass straight through to the SDK.
 */
package com.framework.third.jg.push;

import android.content.Context;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.framework.initializer.AppInitializer;
import com.framework.router.facade.annotation.Route;
import com.framework.third.service.jg.push.JPushApiService;
import com.framework.third.service.jg.push.JPushListener;
import com.framework.third.service.jg.push.JPushMoreOprListener;

import java.util.Set;

/**
 * The receiver resolves this class through this path and casts to it, so the path and the class
 * must stay paired.
 */
@Route(path = "/third_service/jg_push")
public class JgPushServiceImpl implements JPushApiService {

    /**
     * Package-visible fields written by the setters and read by the receiver through the getters
     * below; null means no listener is registered.
     */
    JPushListener mJPushListener;
    JPushMoreOprListener mJPushMoreOprListener;

    /**
     * Scales random() from [0,1) to [0,1000001) and truncates, giving 0 to 1000000; for example,
     * 0.5 becomes 500000. Values are not checked for uniqueness, so two pending requests can draw
     * the same key, and then the later cache entry replaces the earlier one.
     */
    private int createSequence() {
        return (int)(Math.random() * 1000001);
    }



    JPushListener getJPushListener() {
        return mJPushListener;
    }

    JPushMoreOprListener getJPushMoreOprListener() {
        return mJPushMoreOprListener;
    }

    @Override
    public void addTags(Set<String> tags) {
        // Null or empty input returns before any SDK call, so no sequence is used and nothing is
        // cached.
        if (tags == null || tags.isEmpty()) {
            return;
        }
        // Only tags the SDK accepts are sent and cached; if none survive the filter, the request
        // is silently dropped.
        Set<String> newTags = JPushInterface.filterValidTags(tags);
        if (newTags == null || newTags.isEmpty()) {
            return;
        }
        int sequence = createSequence();
        JPushInterface.addTags(AppInitializer.getContext(), sequence, newTags);
        // The cached record holds the filtered set, so a retry resends exactly what was sent here.
        TagAliasOperatorHelper.getInstance().putCahe(sequence, ActionInfo.addTags(newTags));
    }

    @Override
    public void cleanTags() {
        int sequence = createSequence();
        JPushInterface.cleanTags(AppInitializer.getContext(), sequence);
        TagAliasOperatorHelper.getInstance().putCahe(sequence, ActionInfo.cleanTag());
    }

    @Override
    public void clearAllNotifications() {
        JPushInterface.clearAllNotifications(AppInitializer.getContext());
    }

    @Override
    public void clearNotificationById(int id) {
        JPushInterface.clearNotificationById(AppInitializer.getContext(), id);
    }

    @Override
    public void deleteAlias() {
        int sequence = createSequence();
        JPushInterface.deleteAlias(AppInitializer.getContext(), sequence);
        TagAliasOperatorHelper.getInstance().putCahe(sequence, ActionInfo.deleteAlias());
    }

    @Override
    public void deleteTags(Set<String> tags) {
        if (tags == null || tags.isEmpty()) {
            return;
        }
        // Unlike add and set, deletion sends the given tags without filtering them first.
        int sequence = createSequence();
        JPushInterface.deleteTags(AppInitializer.getContext(), sequence, tags);
        TagAliasOperatorHelper.getInstance().putCahe(sequence, ActionInfo.deleteTag(tags));
    }

    @Override
    public void getAlias() {
        int sequence = createSequence();
        JPushInterface.getAlias(AppInitializer.getContext(), sequence);
        TagAliasOperatorHelper.getInstance().putCahe(sequence, ActionInfo.getAlias());
    }

    @Override
    public void getAllTags() {
        int sequence = createSequence();
        JPushInterface.getAllTags(AppInitializer.getContext(), sequence);
        TagAliasOperatorHelper.getInstance().putCahe(sequence, ActionInfo.getTag());
    }

    @Override
    public boolean getConnectionState() {
        return JPushInterface.getConnectionState(AppInitializer.getContext());
    }

    @Override
    public String getJpushRegistrationID() {

        return JPushInterface.getRegistrationID(AppInitializer.getContext());
    }

    @Override
    public void goToAppNotificationSettings() {
        JPushInterface.goToAppNotificationSettings(AppInitializer.getContext());
    }

    @Override
    public void init(Context context) {
        // The context argument is ignored. SDK debug mode follows whether AppInitializer reports
        // itself initialized, and the SDK crash handler is turned off before init.
        JPushInterface.setDebugMode(AppInitializer.isInitialized());
        JPushInterface.stopCrashHandler(AppInitializer.getContext());
        JPushInterface.init(AppInitializer.getContext());
    }

    @Override
    public int isNotificationEnabled() {
        return JPushInterface.isNotificationEnabled(AppInitializer.getContext());
    }

    @Override
    public boolean isPushStopped() {
        return JPushInterface.isPushStopped(AppInitializer.getContext());
    }

    @Override
    public void modifyJpushNotificationStyle(int batId) {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(
                AppInitializer.getContext());
        // batId is used as the drawable resource for the status bar icon of the default
        // notification builder.
        builder.statusBarDrawable = batId;
        JPushInterface.setDefaultPushNotificationBuilder(builder);
    }

    @Override
    public void resumePush() {
        JPushInterface.resumePush(AppInitializer.getContext());
    }

    @Override
    public void setAlias(String alias) {
        int sequence = createSequence();
        // The alias is sent as given, with no null or empty check, and cached the same way as tag
        // requests; setMobileNumber below does the same.
        JPushInterface.setAlias(AppInitializer.getContext(), sequence, alias);
        TagAliasOperatorHelper.getInstance().putCahe(sequence, ActionInfo.setAlias(alias));
    }

    @Override
    public void setChannel(String channel) {
        JPushInterface.setChannel(AppInitializer.getContext(), channel);
    }

    /**
     * Replaces any earlier listener; passing null makes the receiver skip every custom-message and
     * notification callback.
     */
    @Override
    public void setJPushListener(JPushListener jPushListener) {
        mJPushListener = jPushListener;
    }

    @Override
    public void setJPushMoreOprListener(JPushMoreOprListener jPushMoreOprListener) {
        mJPushMoreOprListener = jPushMoreOprListener;
    }

    @Override
    public void setLatestNotificationNumber(int maxNum) {
        JPushInterface.setLatestNotificationNumber(AppInitializer.getContext(), maxNum);
    }

    @Override
    public void setMobileNumber(String mobileNumber) {
        int sequence = createSequence();
        JPushInterface.setMobileNumber(AppInitializer.getContext(), sequence, mobileNumber);
        TagAliasOperatorHelper.getInstance().putCahe(sequence, ActionInfo.setMobilenumber(mobileNumber));
    }

    @Override
    public void setPushTime(Set<Integer> days, int startHour, int endHour) {
        JPushInterface.setPushTime(AppInitializer.getContext(), days, startHour, endHour);
    }

    @Override
    public void setSilenceTime(int startHour, int startMinute, int endHour, int endMinute) {
        JPushInterface.setSilenceTime(AppInitializer.getContext(),
                startHour, startMinute, endHour, endMinute);
    }

    @Override
    public void setTags(Set<String> tags) {
        if (tags == null || tags.isEmpty()) {
            return;
        }
        Set<String> newTags = JPushInterface.filterValidTags(tags);
        if (newTags == null || newTags.isEmpty()) {
            return;
        }
        int sequence = createSequence();
        JPushInterface.setTags(AppInitializer.getContext(), sequence, newTags);
        TagAliasOperatorHelper.getInstance().putCahe(sequence, ActionInfo.setTag(newTags));
    }

    @Override
    public void stopPush() {
        JPushInterface.stopPush(AppInitializer.getContext());
    }
}
