/*
 * Shows a two-stage dialog for a shared prize. The first stage shows the sender's avatar, nickname
 * and an open button; after the open tap, the result panel shows the award and where it was
 * credited. packetInfo.prizeType picks the wording and the wallet page: 10 for a red packet, 20
 * for points. initViews runs in onCreate after the content view is set and wires the open, use and
 * close buttons to onClick. The use button starts the wallet activity with a balance type, then
 * dismisses.
 */
package com.welvaza.baselib.view.redpacket;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res3.DrawableIds;
import app.res3.LayoutRes;
import app.res3.StyleRes2;
import app.res3.ViewIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.bean.integral.ShareRedPacketInfo;
import com.welvaza.baselib.view.widget.UhomeHeaderImageView;

/**
 * 拆开红包对话框
 */
public class OpenRedPacketDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ShareRedPacketInfo packetInfo;

    /**
     * Only these two prizeType values get result text and a wallet intent.
     */
    private int redPacketType = 10;
    private int pointsType = 20;


    public OpenRedPacketDialog(Context context, ShareRedPacketInfo packetInfo) {
        super(context, StyleRes2.CustomDialog);
        this.context = context;
        this.packetInfo = packetInfo;
    }

    /**
     * 显示结果
     */
    private void showResult() {

        // 开红包布局
        View openLayout = findViewById(ViewIds.layout_open);

        // 已拆开布局
        View showLayout = findViewById(ViewIds.layout_show);
        // The result panel takes the opposite of the open panel's visibility; onClick hides the
        // open panel first, so here the result panel becomes visible.
        int visibility = openLayout.getVisibility();
        visibility = visibility == View.GONE ? View.VISIBLE : View.GONE;
        showLayout.setVisibility(visibility);

        Spanned htmlTip = null;

        TextView tvShowTipActive = (TextView) findViewById(ViewIds.tv_tip_active);
        // The use and close buttons appear only at the result stage.
        findViewById(ViewIds.btn_use).setVisibility(View.VISIBLE);
        findViewById(ViewIds.btn_close).setVisibility(View.VISIBLE);

        // 红包
        if (packetInfo.prizeType == redPacketType) {

            // Red packet: shows the award in tv_money, hides tv_yuan and builds a two-colour tip
            // naming the small-change balance.
            findViewById(ViewIds.tv_tip_red).setVisibility(View.VISIBLE);
            findViewById(ViewIds.tv_yuan).setVisibility(View.GONE);
            findViewById(ViewIds.tv_money).setVisibility(View.VISIBLE);
            ((TextView)findViewById(ViewIds.tv_money)).setText(packetInfo.award);
            tvShowTipActive.setVisibility(View.VISIBLE);

            htmlTip = Html.fromHtml("<font color='#710B07' >红包已经存进</font>" +
                    "<font color='#fed434'> 零钱 </font>" +
                    "<font color='#710B07' >里</font>");
        }
        // 积分
        else if (packetInfo.prizeType == pointsType) {

            ((TextView)findViewById(ViewIds.tv_tip_red)).setVisibility(View.VISIBLE);
            ((TextView)findViewById(ViewIds.tv_tip_red)).setText("恭喜您获得");
            // Points: replaces the tv_tip_red text and shows the award; tv_yuan keeps whatever
            // visibility the layout gave it.
            findViewById(ViewIds.tv_money).setVisibility(View.VISIBLE);
            ((TextView)findViewById(ViewIds.tv_money)).setText(packetInfo.award);

            htmlTip = Html.fromHtml("<font color='#710B07' >奖励已经存进</font>" +
                    "<font color='#fed434'> 积分 </font>" +
                    "<font color='#710B07' >里</font>");
            tvShowTipActive.setVisibility(View.VISIBLE);
        }

        // For any other prizeType, htmlTip is still null and the tip shows empty text.
        tvShowTipActive.setText(htmlTip);
    }

    private void initViews() {

        // 设置用户信息
        findViewById(ViewIds.user_info).setVisibility(View.VISIBLE);

        // 设置红包标题
        ImageView redPacketTitle = (ImageView) findViewById(ViewIds.red_packet_title);
        redPacketTitle.setImageResource(DrawableIds.img_hongbao_open_title02);

        // 设置用户头像
        UhomeHeaderImageView iconImageView = (UhomeHeaderImageView) findViewById(ViewIds.icon);
        iconImageView.setBorderWidth(0);

        // A null or empty userIcon falls back to the default head image; otherwise the value is
        // appended to a fixed image path prefix.
        if (!TextUtils.isEmpty(packetInfo.userIcon)) {

            StringBuilder builder = new StringBuilder();
            builder.append("https://pic.example/small").append(packetInfo.userIcon);
            ImageLoaderFacade.loadWithCrossFadeSized(context, iconImageView, builder.toString(), DrawableIds.headportrait_default_80x80);
        }
        else
        {
            iconImageView.setImageResource(DrawableIds.headportrait_default_80x80);
        }

        // 设置昵称
        ((TextView)findViewById(ViewIds.name)).setText(packetInfo.nickname);

        // 按钮事件
        findViewById(ViewIds.btn_use).setOnClickListener(this);
        findViewById(ViewIds.btn_open).setOnClickListener(this);
        findViewById(ViewIds.btn_close).setOnClickListener(this);

        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
    }

    private void openWallet() {
        try {

            // Both prize types use the same action and differ only in the balancetype extra, "3"
            // or "5".
            Intent intent = new Intent(); // 把意图指向零钱页面
            if (packetInfo.prizeType == redPacketType) {
                intent.setAction("com.ganglian.uhome.action.MEMBERPOINTS_WALLET_MAIN");
                intent.putExtra("balancetype", "3"); // 红包
            } else if (packetInfo.prizeType == pointsType) {
                intent.setAction("com.ganglian.uhome.action.MEMBERPOINTS_WALLET_MAIN");
                intent.putExtra("balancetype", "5"); // 积分
            }
            // dismiss runs only after startActivity returns; if starting fails, the exception is
            // caught and logged and the dialog stays open.
            context.startActivity(intent);
            dismiss();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == ViewIds.btn_open) {
            findViewById(ViewIds.layout_open).setVisibility(View.GONE);
            showResult();
        } else if (viewId == ViewIds.btn_use) {
            openWallet();
        } else if (viewId == ViewIds.btn_close) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews, whose findViewById calls search it.
        setContentView(LayoutRes.open_red_packet_dialog);

        initViews();
    }


}
