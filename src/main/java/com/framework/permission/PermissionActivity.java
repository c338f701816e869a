/*
 * Requests permissions when no activity is available to host the request. start() launches this
 * activity from the application context with the permission list as an intent extra. onCreate
 * passes that list and the callback that PermissionRequest parked in its static pendingCallback to
 * PermissionFragment. When the fragment reports it has finished, the activity clears that static
 * callback and closes itself.
 */
package com.framework.permission;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.core.crash.Logger;
import com.framework.initializer.AppInitializer;

import java.util.ArrayList;

/**
 * 权限请求代理 Activity，用于没有可用 Activity 时发起权限申请，流程为：
 *   1、以新任务方式启动本 Activity
 *   2、Activity 新建 fragment 发起权限请求
 *   3、请求结束后清除待回调对象并销毁。
 */
public class PermissionActivity extends FragmentActivity {

    public static void start(ArrayList<String> group) {
        Intent intent = new Intent(AppInitializer.getContext(), PermissionActivity.class);
        // Android requires this flag when an activity is started from a non-activity context,
        // which is the case here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putStringArrayListExtra("permission_group", group);
        AppInitializer.getContext().startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // These flags let touches outside this window reach the windows behind it and report those
        // outside touches.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Without extras there is no permission list to request, so the activity closes
        // immediately.
        if (extras == null) {
            finish();
            return;
        }
        PermissionFragment.beginRequest(this, extras.getStringArrayList("permission_group"), PermissionRequest.pendingCallback)
                .setOnFinishListener(new PermissionFragment.OnFinishListener() {
            @Override
            public void onFinish() {
                // This clears the static reference so that the callback is not kept alive after
                // the request ends.
                PermissionRequest.pendingCallback = null;
                PermissionActivity.this.finish();
                if (AppInitializer.isInitialized()) {
                    Logger.log("IPermission", PermissionActivity.class.getSimpleName() + "已关闭");
                }
            }
        });
    }

}
