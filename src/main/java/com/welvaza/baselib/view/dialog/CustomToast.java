/*
 * Builds a short, centered Toast from a custom layout holding a message and an optional status
 * icon, using the application context from AppInitializer rather than a caller's context. Both
 * constructors end in initView; the int variant first resolves the text from string resources.
 */
package com.welvaza.baselib.view.dialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.res3.LayoutRes;
import app.res3.ViewIds;

import com.framework.initializer.AppInitializer;

/**
 * 带状态图标的Toast，用来显示Toast消息，显示时长为短时
 */
public class CustomToast extends Toast {
    public CustomToast(int iconResId, CharSequence text) {
        super(AppInitializer.getContext());
        initView(iconResId, text);
    }

    /**
     * 初始化
     */
    private void initView(int iconResId, CharSequence text) {
        View rootView = LayoutInflater.from(AppInitializer.getContext()).inflate(LayoutRes.v_alert_toast_dialog, null);
        TextView textTv = (TextView) rootView.findViewById(ViewIds.toast_tv);

        textTv.setText(text);
        textTv.setGravity(Gravity.CENTER);
        ImageView icon = (ImageView) rootView.findViewById(ViewIds.toast_status_img);
        // A positive resource id shows the icon; 0 or a negative value hides it with GONE so it
        // takes no space.
        if (iconResId > 0) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(iconResId);
        } else {
            icon.setVisibility(View.GONE);
        }
        setView(rootView);
        setDuration(Toast.LENGTH_SHORT);
        setGravity(Gravity.CENTER, 0, 0);
    }

    public CustomToast(int iconResId, int textId) {
        super(AppInitializer.getContext());
        String text = AppInitializer.getContext().getResources().getString(textId);
        initView(iconResId, text);
    }

}
