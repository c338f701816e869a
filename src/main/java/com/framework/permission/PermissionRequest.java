/*
 * Collects permission names through chained calls, then request() decides how to ask for them. It
 * fails on an empty list and reports success at once when no runtime request is needed or every
 * permission is already granted. Otherwise it asks through PermissionFragment on the held
 * activity. With no activity, it parks the callback in the static pendingCallback and launches
 * PermissionActivity. That static field is shared with PermissionActivity, which clears it on
 * finish, and any constructor given a non-null activity also resets it.
 */
package com.framework.permission;

import android.content.Context;
import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.core.crash.Logger;
import com.framework.initializer.AppInitializer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 请求动态权限代理模块
 */
public final class PermissionRequest {

    /**
     * 发起权限请求的 Activity
     */
    private WeakReference<FragmentActivity> activityRef;

    /**
     * 需要授予的权限列表
     */
    private List<String> permissions;

    /**
     * 通过 PermissionActivity 请求时等待回调的对象
     */
    static PermissionCallback pendingCallback;

    /**
     * 创建 PermissionRequest 对象（通过 Activity 创建）
     */
    public static PermissionRequest of(FragmentActivity fragment) {
        return new PermissionRequest(fragment);
    }

    /**
     * With no activity held, request() falls back to PermissionActivity and the static callback.
     */
    public static PermissionRequest empty(){
        return new PermissionRequest(null);
    }

    /**
     * 创建 PermissionRequest 对象（通过 Context 创建）
     */
    public static PermissionRequest of(Context context) {
        // If findActivity yields null, this behaves like empty().
        return new PermissionRequest(PermissionUtils.findActivity(context));
    }

    /**
     * 申请电话权限
     */
    public PermissionRequest callPhone() {
        return addPermissions("android.permission.CALL_PHONE");
    }

    /**
     * 申请相机权限
     */
    public PermissionRequest camera() {
        return addPermissions("android.permission.CAMERA");
    }

    /**
     * 申请定位权限
     */
    public PermissionRequest location() {
        return addPermissions(Permission.Group.LOCATION);
    }

    /**
     * 申请录音权限
     */
    public PermissionRequest recordAudio() {
        return addPermissions("android.permission.RECORD_AUDIO");
    }

    /**
     * 申请读写权限
     */
    @Deprecated
    public PermissionRequest storage() {
        return addPermissions(Permission.Group.STORAGE);
    }

    /**
     * Only a non-null activity resets pendingCallback. A null activity leaves both that field and
     * activityRef untouched.
     */
    private PermissionRequest(FragmentActivity context){
        if(context != null){
            activityRef = new WeakReference<>(context);
            pendingCallback = null;
        }
    }

    /**
     * 添加权限
     */
    public PermissionRequest addPermissions(String... permissions) {
        // The first call creates the list and later calls append to it, so duplicates are kept at
        // this stage.
        if (this.permissions == null) {
            this.permissions = PermissionUtils.toList(permissions);
        } else {
            this.permissions.addAll(PermissionUtils.toList(permissions));
        }
        return this;
    }

    /**
     * 申请后台定位权限
     */
    public PermissionRequest backgroundLocation() {
        return addPermissions("android.permission.ACCESS_BACKGROUND_LOCATION");
    }

    /**
     * 发起权限申请
     */
    public void request(PermissionCallback callback) {
        // The check runs before any other step, so a request with no permissions added fails even
        // when none would need granting.
        if (permissions == null || permissions.isEmpty()) {
            throw new IllegalArgumentException("The requested permission cannot be empty");
        }
        // 无需动态申请权限时直接回调成功
        if (!PermissionUtils.needsRuntimeRequest()) {
            notifySuccess(callback);
            return;
        }

        if(AppInitializer.isInitialized()) {
            Logger.log("IPermission","请求的权限列表：" + permissions);
        }

        // 优化权限列表
        PermissionUtils.optimizePermissions(permissions);

        if(AppInitializer.isInitialized()) {
            Logger.log("IPermission","优化后的权限列表：" + permissions);
        }

        // These checks run only after the initializer has completed.
        if(AppInitializer.isInitialized()) {
            /// 检查请求的权限列表
            PermissionUtils.checkRequiredPermissions(permissions);

            /// 检测是否忘记添加请求的权限组
            PermissionUtils.checkManifestPermissions(permissions);
        }

        /// 判断当前权限是否已申请，若已申请直接调用成功回调方法，减少fragment的创建
        if(PermissionUtils.isGranted(permissions)){
            notifySuccess(callback);
            return;
        }

        // A null activityRef means the request was built without an activity and goes to the proxy
        // path.
        if(activityRef != null) {
            FragmentActivity activity = activityRef.get();
            // Here the reference was cleared, or the activity is finishing or destroyed, so the
            // method returns without calling the callback. The isDestroyed call is guarded because
            // that method needs API 17.
            if (activity == null || activity.isFinishing() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                // Activity 不可用时不发起请求
                return;
            }
            /// fragment执行请求权限
            PermissionFragment.beginRequest(activity, new ArrayList<>(permissions), callback);
        } else {
            // The callback cannot travel in the intent, so it is stored statically before the
            // launch, and PermissionActivity reads it in onCreate.
            pendingCallback = callback;
            // A copy is passed because putStringArrayListExtra needs an ArrayList.
            PermissionActivity.start(new ArrayList<>(permissions));
        }
    }

    /**
     * Opens a settings screen for the given permissions, and the fragment receives the outcome in
     * its activity result. Nothing happens when the fragment has no activity.
     */
    public static void requestFromFragment(Fragment fragment, List<String> permissions){
        if(fragment.getActivity() == null) {
            return;
        }

        // 43967 为该跳转的请求码
        fragment.startActivityForResult(PermissionIntents.createSettingIntent(permissions), 43967);
    }

    private void notifySuccess(PermissionCallback callback){
        // A null callback is allowed, and success is then neither logged nor reported.
        if (callback == null) {
            return;
        }
        if(AppInitializer.isInitialized()) {
            Logger.log("IPermission", "全部权限申请成功");
        }
        callback.onSuccess();
    }

}
