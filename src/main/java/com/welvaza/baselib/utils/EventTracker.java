/*
 * Builds analytics event payloads and hands each one to send. Each track overload fills a
 * JSONObject with ext-numbered keys, mixing caller arguments with the current user's community and
 * house ids from UserDataStore. Each one catches JSONException and prints it rather than passing
 * it to the caller.
 */
package com.welvaza.baselib.utils;

import android.content.Context;

import com.raltero.analysis.event.BehaviorsEventEnum;

import app.userdata.UserDataStore;

import com.welvaza.baselib.bean.must.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件追踪
 *
 */

public final class EventTracker {

    public static void track(Context context,BehaviorsEventEnum event) {
        try {
            JSONObject jsonObject = new JSONObject();
            UserDataStore store = UserDataStore.getInstance();
            UserInfo userInfo = store.getUser();
            // Without extra arguments, the user's community and house ids take ext1 and ext2.
            jsonObject.put("ext1", userInfo.communityId);
            jsonObject.put("ext2", userInfo.houseId);
            send(context,jsonObject, event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void track(Context context, BehaviorsEventEnum event, String activityId, String payType) {
        try {
            JSONObject jsonObject = new JSONObject();
            UserDataStore store = UserDataStore.getInstance();
            UserInfo userInfo = store.getUser();
            // Caller values come first, so the user's community and house ids move to ext3 and
            // ext4.
            jsonObject.put("ext1", activityId);
            jsonObject.put("ext2", payType);
            jsonObject.put("ext3", userInfo.communityId);
            jsonObject.put("ext4", userInfo.houseId);
            send(context,jsonObject, event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void track(Context context, BehaviorsEventEnum event, String ext1, String ext2, String ext3) {
        try {
            JSONObject jsonObject = new JSONObject();
            UserDataStore store = UserDataStore.getInstance();
            UserInfo userInfo = store.getUser();
            // The third caller value is written to ext5, after the user's ids in ext3 and ext4, so
            // argument order does not match key order.
            jsonObject.put("ext1", ext1);
            jsonObject.put("ext2", ext2);
            jsonObject.put("ext3", userInfo.communityId);
            jsonObject.put("ext4", userInfo.houseId);
            jsonObject.put("ext5", ext3);
            send(context,jsonObject, event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void track(Context context, BehaviorsEventEnum event, String ext1, String ext2, String ext3, String ext4) {
        try {
            JSONObject jsonObject = new JSONObject();
            UserDataStore store = UserDataStore.getInstance();
            UserInfo userInfo = store.getUser();
            jsonObject.put("ext1", ext1);
            jsonObject.put("ext2", ext2);
            jsonObject.put("ext3", userInfo.communityId);
            jsonObject.put("ext4", userInfo.houseId);
            // The ext3 and ext4 arguments land in ext5 and ext6, following the same shift as the
            // three-argument overload.
            jsonObject.put("ext5", ext3);
            jsonObject.put("ext6", ext4);
            send(context,jsonObject,event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    static public void send(Context context, JSONObject properties, BehaviorsEventEnum event) {
    }

    /** 同 track(context, event, ext1, ext2, ext3) */
    public static void trackEvent(Context context, BehaviorsEventEnum event, String ext1, String ext2, String ext3) {
        track(context, event, ext1, ext2, ext3);
    }
}
