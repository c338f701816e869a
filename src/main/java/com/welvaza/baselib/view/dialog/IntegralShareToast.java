/*
 * Shows a centered toast from a custom layout with a business line and an optional info line; its
 * duration is left at the Toast default.
 */
package com.welvaza.baselib.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.res3.ColorRes2;
import app.res3.LayoutRes;
import app.res3.ViewIds;

/**
 * 积分分享等操作的吐司
 */

public class IntegralShareToast extends Toast {

    public IntegralShareToast(Context context,String busin,String info) {
        super(context);
        View toastView = LayoutInflater.from(context).inflate(LayoutRes.integral_share_dialog, null);
        TextView businTv = (TextView) toastView.findViewById(ViewIds.integral_busin);
        TextView infoTv = (TextView) toastView.findViewById(ViewIds.integral_info);
        businTv.setText(busin);
        // Without info the second line is hidden and the business text is drawn white instead of
        // its layout color.
        if(TextUtils.isEmpty(info)) {
            infoTv.setVisibility(View.GONE);
            businTv.setTextColor(context.getResources().getColor(ColorRes2.white));
        }else {
            infoTv.setVisibility(View.VISIBLE);
            infoTv.setText(info);
        }
        setView(toastView);
        setGravity(Gravity.CENTER, 0, 0);
    }

}
