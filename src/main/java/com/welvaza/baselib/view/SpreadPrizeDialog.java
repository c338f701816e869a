/*
 * Shows a promotion prize dialog from an OrderInfo. initViews fills the name, loads the picture
 * and sets the price by quantity code. The go button jumps to a target and then dismisses, and
 * jumpToTarget reads remark either as a web URL or as an action#data pair that starts an activity.
 */
package com.welvaza.baselib.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res3.LayoutRes;
import app.res3.StyleRes2;
import app.res3.ViewIds;
import app.res3.DrawableIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.bean.common.OrderInfo;

public class SpreadPrizeDialog extends Dialog implements View.OnClickListener {

    private Context context;
    /**
     * Must be non-null; initViews and jumpToTarget read it without a check.
     */
    private OrderInfo prize;

    private TextView priceText;
    private TextView contentName;
    private ImageView icon;

    public SpreadPrizeDialog(Context context, OrderInfo prize) {
        super(context, StyleRes2.CustomDialog);
        this.context = context;
        this.prize = prize;
    }

    private void initViews() {
        findViewById(ViewIds.btn_go).setOnClickListener(this);
        priceText = (TextView) findViewById(ViewIds.price);
        contentName = (TextView) findViewById(ViewIds.content_name);
        icon = (ImageView) findViewById(ViewIds.icon);
        findViewById(ViewIds.btn_close).setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        contentName.setText(prize.payType);
        ImageLoaderFacade.loadWithPlaceholderSized(context , icon , "https://pic.photohost.example/small" + prize.imageUrl , DrawableIds.pic_default_170x120);
        // Codes 40 and 50 show amount divided by 100 with a yuan suffix, so 990 shows "9.9 元".
        // Code 60 hides the price, and other codes keep the layout's text.
        switch (prize.quantity) {
            case 40:
            case 50:
                priceText.setText(prize.amount / 100.0 + " 元");
                break;
            case 60:
                priceText.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Quantity 50 always opens remark as a web URL. Otherwise a remark like "ACTION#42" is split
     * into action and data. A remark without '#', or one that splits into other than two parts,
     * starts nothing.
     */
    private void jumpToTarget() {
        if (prize.quantity == 50) {
            Intent intent = new Intent("com.ganglian.uhome.action.WEBVIEW_H5");
            intent.putExtra("params_url", prize.remark);
            context.startActivity(intent);
        } else if (!TextUtils.isEmpty(prize.remark) && prize.remark.contains("#")) {
            // remark 格式为 "action#data"
            String[] datas = prize.remark.split("#");
            if (datas.length == 2) {
                String action = datas[0];
                String data = datas[1];
                try {
                    Intent intent = new Intent();
                    intent.setAction(action);
                    if (action.equals("com.ganglian.uhome.action.GROUPBUY_DETAIL")) {
                        // The group-buy action needs an int extra, so a non-numeric data throws
                        // NumberFormatException, which the catch below prints and nothing starts.
                        intent.putExtra("extra_data1", Integer.parseInt(data));
                    } else if (action.equals("com.ganglian.uhome.action.PICTORIAL_DETAIL")) {
                        intent.putExtra("pictorial_id", data);
                    }
                    // Other actions start with no extra; an action no activity handles throws, and
                    // the catch prints it.
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.btn_go) {
            // Dismisses whether or not a jump happened.
            jumpToTarget();
            dismiss();
        } else if (id == ViewIds.btn_close) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.content_spread_dialog);
        initViews();
    }
}
