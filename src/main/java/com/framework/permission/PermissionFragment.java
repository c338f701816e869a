/*
 * Runs one runtime permission request through a fragment with no view. beginRequest attaches the
 * fragment; onCreate finds which permissions are still missing and either reports success at once
 * or asks the system for the missing ones, and the answer comes back in
 * onRequestPermissionsResult. In every case deliver passes the outcome to the callback and finish
 * removes the fragment and notifies the finish listener.
 */
package com.framework.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 无界面的 Fragment：向系统申请权限并把结果交给回调，完成后移除自己
 */
public class PermissionFragment extends Fragment {
    /**
     * Checked in onRequestPermissionsResult, so results with any other request code are ignored.
     */
    private static final int REQUEST_CODE = 43968;

    public interface OnFinishListener {
        void onFinish();
    }

    private ArrayList<String> permissions;
    private PermissionCallback callback;
    private OnFinishListener finishListener;
    /**
     * Set before the system request, so a second onCreate on the same instance does not ask again.
     */
    private boolean requested;

    /**
     * 在页面上发起申请
     */
    public static PermissionFragment beginRequest(FragmentActivity activity, ArrayList<String> permissions, PermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        // A null list becomes empty, which onCreate reports as success; a given list is kept, not
        // copied.
        fragment.permissions = permissions == null ? new ArrayList<String>() : permissions;
        fragment.callback = callback;
        // commitAllowingStateLoss lets the request start even after the activity has saved its
        // state. The fragment attaches later, so onCreate runs after this method returns.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, PermissionFragment.class.getName())
                .commitAllowingStateLoss();
        return fragment;
    }

    public PermissionFragment setOnFinishListener(OnFinishListener listener) {
        finishListener = listener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are set directly rather than through arguments, so a fragment the system
        // recreates has null permissions and no callback.
        if (permissions == null) {
            // 重建后没有回调可交，直接结束
            finish();
            return;
        }
        List<String> denied = deniedPermissions();
        if (denied.isEmpty()) {
            deliver(denied);
        } else if (!requested) {
            requested = true;
            // Only missing permissions are requested, so permissions already granted never appear
            // in the denied list.
            requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
        }
    }

    private List<String> deniedPermissions() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissionArray, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissionArray, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissionArray.length; i++) {
            // A permission with no grant result counts as denied: permissions [A, B] with results
            // [GRANTED] give denied [B].
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissionArray[i]);
            }
        }
        deliver(denied);
    }

    private void deliver(List<String> denied) {
        if (callback != null) {
            // An empty list means every requested permission was granted.
            if (denied.isEmpty()) {
                callback.onSuccess();
            } else {
                callback.onFailed(denied);
            }
        }
        finish();
    }

    private void finish() {
        // Removal is skipped when the fragment is not attached; the finish listener still runs.
        if (isAdded()) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (finishListener != null) {
            finishListener.onFinish();
        }
    }
}
