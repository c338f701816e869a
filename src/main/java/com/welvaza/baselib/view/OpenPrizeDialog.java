/*
 * Runs a two-stage prize dialog: first the open layout with an open button, then either a result
 * panel or a no-prize panel. Tapping open calls the listener's onOpen and disables that button.
 * showPrize and showNoPrize then swap the open layout for a result, and both need the content view
 * set in onCreate. showPrize stores the OrderInfo; showResult picks widgets by its quantity code,
 * and openReward later routes the use button by its status code.
 */
package com.welvaza.baselib.view;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res3.DrawableIds;
import app.res3.LayoutRes;
import app.res3.StyleRes2;
import app.res3.ViewIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.bean.common.OrderInfo;

public class OpenPrizeDialog extends Dialog implements View.OnClickListener {

    /**
     * May be null, in which case an open tap only disables the button.
     */
    private OpenPrizeListener listener;

    /**
     * Null until showPrize; showResult and openReward dereference it without a check, so they rely
     * on showPrize having set it.
     */
    private OrderInfo prize;

    private Context context;

    public OpenPrizeDialog(Context context, OpenPrizeListener listener) {
        super(context, StyleRes2.CustomDialog);
        this.context = context;
        this.listener = listener;
    }

    private void showResult() {
        // showPrize hides layout_open just before calling this, so open is GONE here and
        // layout_show becomes visible.
        int open = findViewById(ViewIds.layout_open).getVisibility();
        findViewById(ViewIds.layout_show).setVisibility(open == View.GONE ? View.VISIBLE : View.GONE);

        TextView activeTipText = (TextView) findViewById(ViewIds.tv_tip_active);
        Spanned text = null;
        findViewById(ViewIds.btn_use).setVisibility(View.VISIBLE);
        findViewById(ViewIds.btn_close).setVisibility(View.VISIBLE);
        ImageView iconImage;
        TextView blackTipText;
        // Quantity 10 shows a congratulations line with the payType name, hides the active tip and
        // leaves text null. Quantity 20 shows a cash amount, and 30 shows a coupon with its icon.
        // Any other code shows only the two buttons.
        switch (prize.quantity) {
            case 10:
                TextView redTipText = ((TextView) findViewById(ViewIds.tv_tip_red));
                redTipText.setVisibility(View.VISIBLE);
                redTipText.setText("恭喜您获得");
                TextView typeText = (TextView) findViewById(ViewIds.tv_ticket);
                typeText.setVisibility(View.VISIBLE);
                typeText.setText(prize.payType);
                activeTipText.setVisibility(View.INVISIBLE);
                break;
            case 20://红包
                findViewById(ViewIds.tv_tip_red).setVisibility(View.VISIBLE);
                findViewById(ViewIds.tv_yuan).setVisibility(View.VISIBLE);
                TextView moneyText = (TextView) findViewById(ViewIds.tv_money);
                moneyText.setVisibility(View.VISIBLE);
                // amount is divided by 100 and concatenated with no formatting, so 1250 shows as
                // "12.5" and 1200 as "12.0".
                moneyText.setText(prize.amount / 100.0 + "");
                activeTipText.setVisibility(View.VISIBLE);
                text = Html.fromHtml("<font color='#710B07' >红包已经存进</font><font color='#fed434'> 零钱 </font><font color='#710B07' >里</font>");
                break;
            case 30://卡券
                iconImage = (ImageView) findViewById(ViewIds.iv_icon);
                iconImage.setVisibility(View.VISIBLE);
                // orderNo is appended to the image host to form the icon URL; payTime fills the
                // black tip line and payType the coupon name.
                ImageLoaderFacade.loadWithPlaceholderSized(context, iconImage, "https://pic.photohost.example" + prize.orderNo, DrawableIds.service_icon_default);
                blackTipText = (TextView) findViewById(ViewIds.tv_tip_black);
                blackTipText.setVisibility(View.VISIBLE);
                blackTipText.setText(prize.payTime);
                TextView ticketText = (TextView) findViewById(ViewIds.tv_ticket);
                ticketText.setVisibility(View.VISIBLE);
                ticketText.setText(prize.payType);
                activeTipText.setVisibility(View.VISIBLE);
                text = Html.fromHtml("<font color='#710B07' >该卡券已经存进</font><font color='#fed434'> 优惠券 </font><font color='#710B07' >里</font>");
                break;
        }

        TextView actionText = (TextView) findViewById(ViewIds.btn_use);

        // Status 1 labels the button for use, and any other status labels it for viewing; the same
        // status chooses the target in openReward.
        if (prize.status == 1) {
            actionText.setText("立即使用");
        } else {
            actionText.setText("立即查看");
        }

        // For quantity 10 or an unmatched code, text is still null here, which clears the tip
        // view.
        activeTipText.setText(text);
    }


    private void initListeners() {
        findViewById(ViewIds.btn_use).setOnClickListener(this);
        findViewById(ViewIds.btn_open).setOnClickListener(this);
        findViewById(ViewIds.btn_close).setOnClickListener(this);
        setCanceledOnTouchOutside(false);

    }


    /**
     * Status 0 opens the wallet for quantity 20 (with balancetype "3"), the coupon list for 30, or
     * the winning list for any other quantity. Statuses 1 and 2 open the web view with title used
     * as the URL, and status 2 also adds an ad title. Any other status starts nothing but still
     * dismisses.
     */
    private void openReward() {
        try {
            if (prize.status == 0) {
                Intent intent = new Intent();
                if (prize.quantity == 20) {//会员钱包
                    intent.setAction("com.ganglian.uhome.action.MEMBERPOINTS_WALLET_MAIN");
                    intent.putExtra("balancetype", "3");
                } else if (prize.quantity == 30) {//优惠券
                    intent.setAction("com.ganglian.uhome.action.COUPON");
                } else {//中奖列表
                    intent.setAction("com.ganglian.uhome.action.WINNING_RECORD_LIST");
                }
                context.startActivity(intent);
            } else if (prize.status == 1) {//跳转到指定的H5界面
                Intent intent = new Intent("com.ganglian.uhome.action.WEBVIEW_H5");
                intent.putExtra("params_url", prize.title);
                context.startActivity(intent);
            } else if (prize.status == 2) {//广告界面
                Intent intent = new Intent("com.ganglian.uhome.action.WEBVIEW_H5");
                intent.putExtra("params_title", "广告");
                intent.putExtra("params_url", prize.title);
                context.startActivity(intent);
            }
            // Reached only if the start succeeded; an exception skips it and leaves the dialog
            // open.
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPrize(OrderInfo prize) {
        this.prize = prize;
        findViewById(ViewIds.layout_open).setVisibility(View.GONE);
        showResult();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.btn_open) {//打开红包
            if (listener != null) {
                listener.onOpen();
            }
            // Disabling after the callback stops repeat taps from calling onOpen again.
            findViewById(ViewIds.btn_open).setClickable(false);
        } else if (id == ViewIds.btn_use) {
            openReward();
        } else if (id == ViewIds.btn_close) {//关闭
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.open_red_packet_dialog);
        initListeners();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void showNoPrize() {
        // Only layout_open is hidden here; layout_show keeps its layout visibility.
        findViewById(ViewIds.layout_open).setVisibility(View.GONE);
        findViewById(ViewIds.layout_no_prize).setVisibility(View.VISIBLE);
        ((TextView) findViewById(ViewIds.btn_know)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface OpenPrizeListener {
        void onOpen();
    }
}
