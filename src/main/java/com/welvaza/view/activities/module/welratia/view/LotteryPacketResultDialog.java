/*
 * Shows the result of a lottery draw in a dialog that the back key cannot close, with a winning
 * panel or a losing panel chosen from a single prize object. onCreate inflates the layout first,
 * then initViews looks up both panels and makes the dialog the click listener for all four
 * buttons. initViews shows exactly one panel, depending on whether prize.notLotteryMsg is empty.
 * onClick either dismisses the dialog or, for the winning button, opens the winning record detail
 * with the winner id before dismissing. The prize must be non-null, because initViews reads its
 * fields without a check.
 */
package com.welvaza.view.activities.module.welratia.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.animation.DrawableRes3;
import app.ui.animation.IdRes2;
import app.res3.LayoutRes;
import app.ui.animation.StringRes2;
import app.res3.StyleRes2;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.mp.activities.welratia.model.LotteryPrizeInfo;

/**
 * 抽奖结果中奖dialog
 */
public class LotteryPacketResultDialog extends Dialog implements View.OnClickListener {

    private Context context;

    //中奖信息
    private LotteryPrizeInfo prize;


    /**
     * Only stores the context and prize. No view is touched here, because the views exist only
     * after onCreate has called setContentView.
     */
    public LotteryPacketResultDialog(Context context, LotteryPrizeInfo prize) {
        super(context, StyleRes2.CustomDialog);
        this.context = context;
        this.prize = prize;
    }

    /**
     * Must run after setContentView, or every findViewById returns null and the listener calls
     * throw.
     */
    private void initViews() {

        //中奖界面
        RelativeLayout winningLayout = (RelativeLayout) findViewById(IdRes2.lottery_pan_winning);
        ImageView winningPicView = (ImageView) findViewById(IdRes2.winning_dialog_pic);
        Button winningButton = (Button) findViewById(IdRes2.winning_dialog_btn);
        TextView winningContentView = (TextView) findViewById(IdRes2.winning_dialog_content);
        Button winningCloseButton = (Button) findViewById(IdRes2.winning_dialog_close);

        //未中奖界面
        RelativeLayout losingLayout = (RelativeLayout) findViewById(IdRes2.lottery_pan_losing);
        Button losingButton = (Button) findViewById(IdRes2.losing_dialog_btn);
        TextView losingContentView = (TextView) findViewById(IdRes2.losing_dialog_content);
        Button losingCloseButton = (Button) findViewById(IdRes2.losing_dialog_close);

        //添加按钮监听
        winningButton.setOnClickListener(this);
        winningCloseButton.setOnClickListener(this);
        losingButton.setOnClickListener(this);
        losingCloseButton.setOnClickListener(this);

        // An empty notLotteryMsg (null or "") means a win. Any text means a loss, and that text is
        // shown as the message.
        if (TextUtils.isEmpty(prize.notLotteryMsg)) {
            //中奖
            winningLayout.setVisibility(View.VISIBLE);
            losingLayout.setVisibility(View.GONE);

            // The picture URL is the fixed host prefix with prizePic appended. The placeholder
            // drawable shows until the image loads.
            ImageLoaderFacade.loadWithPlaceholderSized(context, winningPicView, "https://images.example"+prize.prizePic, DrawableRes3.img_activity_dialog_defaultimg);

            // prizeName fills the format argument of the winning content string resource.
            winningContentView.setText(context.getString(StringRes2.lottery_dialog_winning_content, prize.prizeName));
        } else {
            //未中奖
            winningLayout.setVisibility(View.GONE);
            losingLayout.setVisibility(View.VISIBLE);

            losingContentView.setText(prize.notLotteryMsg);
        }

        // The back key and outside taps cannot close it, so only the buttons wired above dismiss
        // the dialog.
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        // Both close buttons and the losing action button just dismiss. Only the winning button
        // navigates before dismissing.
        int id = v.getId();
        if (id == IdRes2.winning_dialog_close
                || id == IdRes2.losing_dialog_close
                || id == IdRes2.losing_dialog_btn) {
            dismiss();
        } else if (id == IdRes2.winning_dialog_btn) {
            // Opens the screen by implicit action string and passes winnerId, converted to text,
            // as extra_data1.
            Intent intent = new Intent("com.ganglian.uhome.action.WINNING_RECORD_DETAIL");
            intent.putExtra("extra_data1", String.valueOf(prize.winnerId));
            context.startActivity(intent);
            dismiss();
        }
    }



    /**
     * setContentView must come before initViews so the view lookups find the inflated children.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.welratia_lottery_packet_result);
        initViews();
    }
}
