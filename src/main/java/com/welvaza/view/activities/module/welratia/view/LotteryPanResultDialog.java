/*
 * Shows a lottery draw result as a dialog that the back key cannot close, choosing the winning or
 * losing panel from one prize object. It restyles that panel by a colour type, "1" or "2", and
 * changes button labels and behaviour by whether the caller has draw chances. onCreate inflates
 * the layout and then initViews binds views, listeners, styling, text and pictures. onClick routes
 * all five clickable views: closing buttons dismiss; the winning button either just dismisses or
 * opens the winning detail, depending on hasChance; the record link opens the winnings list. The
 * prize must be non-null, since initViews dereferences it directly.
 */
package com.welvaza.view.activities.module.welratia.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.animation.DrawableRes2;
import app.ui.animation.DrawableRes3;
import app.ui.animation.IdRes2;
import app.res3.LayoutRes;
import app.ui.animation.StringRes2;
import app.res3.StyleRes2;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.mp.activities.welratia.model.LotteryPrizeInfo;

/**
 * 抽奖结果   中奖dialog
 */
public class LotteryPanResultDialog extends Dialog implements View.OnClickListener{
    private Context context;
    /**
     * When true, the record link is shown, both action buttons show a try-again or chances-used-up
     * label, and the winning button only closes. When false, the winning button opens the winning
     * detail instead.
     */
    private boolean hasChance;

    //中奖信息
    private LotteryPrizeInfo prize;
    // 弹窗配色类型："1" 或 "2"
    private String type;


    /**
     * Views are not touched here; everything is applied in initViews once onCreate has set the
     * content view.
     */
    public LotteryPanResultDialog(Context context, LotteryPrizeInfo prize,String type, boolean hasChance) {
        super(context, StyleRes2.CustomDialog);
        this.context = context;
        this.prize = prize;
        this.type = type;
        this.hasChance = hasChance;
    }

    private void initViews() {

        //中奖界面
        RelativeLayout winningLayout = (RelativeLayout) findViewById(IdRes2.lottery_pan_winning);
        ImageView winningTitleView = (ImageView) findViewById(IdRes2.winning_dialog_title);
        LinearLayout winningBgLayout = (LinearLayout) findViewById(IdRes2.winning_dialog_bg);
        ImageView winningPicView = (ImageView) findViewById(IdRes2.winning_dialog_pic);
        Button winningButton = (Button) findViewById(IdRes2.winning_dialog_btn);
        TextView winningContentView = (TextView) findViewById(IdRes2.winning_dialog_content);
        Button winningCloseButton = (Button) findViewById(IdRes2.winning_dialog_close);
        TextView winningRecordView = (TextView) findViewById(IdRes2.winning_dialog_record);
        // The record link text is parsed as HTML, so markup inside the string resource renders as
        // styled text.
        winningRecordView.setText(Html.fromHtml(context.getResources().getString(StringRes2.lottery_dialog_record)));

        //未中奖界面
        RelativeLayout losingLayout = (RelativeLayout) findViewById(IdRes2.lottery_pan_losing);
        LinearLayout losingBgLayout = (LinearLayout) findViewById(IdRes2.losing_dialog_bg);
        ImageView losingPicView = (ImageView) findViewById(IdRes2.losing_dialog_pic);
        Button losingButton = (Button) findViewById(IdRes2.losing_dialog_btn);
        TextView losingContentView = (TextView) findViewById(IdRes2.losing_dialog_content);
        Button losingCloseButton = (Button) findViewById(IdRes2.losing_dialog_close);

        //添加按钮监听
        winningButton.setOnClickListener(this);
        winningCloseButton.setOnClickListener(this);
        losingButton.setOnClickListener(this);
        losingCloseButton.setOnClickListener(this);

        // The record link shares onClick with the buttons and is told apart there by its id.
        winningRecordView.setOnClickListener(this);

        // An empty notLotteryMsg (null or "") is treated as a win; any text is a loss and becomes
        // the losing message.
        if (TextUtils.isEmpty(prize.notLotteryMsg)) {
            //中奖
            winningLayout.setVisibility(View.VISIBLE);
            losingLayout.setVisibility(View.GONE);

            //判断color
            if ("1".equals(type)) {
                winningTitleView.setImageDrawable(context.getResources().getDrawable(DrawableRes3.bg_activity03_dialogt));
                winningBgLayout.setBackgroundResource(DrawableRes3.bg_activity03_dialog);
                winningButton.setBackgroundResource(DrawableRes3.btn_activity03_dialog);
                winningContentView.setTextColor(context.getResources().getColor(DrawableRes2.lottery_egg_content));
                winningRecordView.setTextColor(context.getResources().getColor(DrawableRes2.lottery_egg_content));
            } else if ("2".equals(type)) {
                winningTitleView.setImageDrawable(context.getResources().getDrawable(DrawableRes3.img_activity01_dialogt));
                winningBgLayout.setBackgroundResource(DrawableRes3.bg_activity01_dialog);
                winningButton.setBackgroundResource(DrawableRes3.btn_activity01_dialog);
                winningContentView.setTextColor(context.getResources().getColor(DrawableRes2.color_s1));
                winningRecordView.setTextColor(context.getResources().getColor(DrawableRes2.color_s1));
            }

            // The record link becomes visible only in this branch; without a chance it keeps the
            // layout's visibility. The label depends on remaining draws: lotteryTimes 2 gives the
            // try-again text, and 0 gives the used-up text.
            if (hasChance) {
                winningRecordView.setVisibility(View.VISIBLE);
                if (prize.lotteryTimes > 0) {
                    winningButton.setText("再来一次");
                } else {
                    winningButton.setText("您的抽奖机会已经用完");
                }
            } else {
                // setText with an int takes a string resource id, not a number.
                winningButton.setText(StringRes2.lottery_dialog_jump);
            }

            // With no prizePic, no load is started and the picture view keeps whatever the layout
            // gives it.
            if (!TextUtils.isEmpty(prize.prizePic)) {
                ImageLoaderFacade.loadWithPlaceholderSized(context, winningPicView, "https://images.example"+prize.prizePic, DrawableRes3.img_activity_dialog_defaultimg);
            }

            winningContentView.setText(context.getString(StringRes2.lottery_dialog_winning_content, prize.prizeName));
        } else {
            //未中奖
            winningLayout.setVisibility(View.GONE);
            losingLayout.setVisibility(View.VISIBLE);

            //判断color
            if ("1".equals(type)) {
                losingBgLayout.setBackgroundResource(DrawableRes3.bg_activity03_dialog02);
                losingButton.setBackgroundResource(DrawableRes3.btn_activity03_dialog);
                losingContentView.setTextColor(context.getResources().getColor(DrawableRes2.lottery_egg_content));
            } else if ("2".equals(type)) {
                losingBgLayout.setBackgroundResource(DrawableRes3.bg_activity01_dialog02);
                losingButton.setBackgroundResource(DrawableRes3.btn_activity01_dialog);
                losingContentView.setTextColor(context.getResources().getColor(DrawableRes2.color_s1));
            }

            // Whatever label is chosen, onClick treats losing_dialog_btn as a plain dismiss.
            if (hasChance) {
                if (prize.lotteryTimes > 0) {
                    losingButton.setText("再来一次");
                } else {
                    losingButton.setText("您的抽奖机会已经用完");
                }
            } else {
                losingButton.setText(StringRes2.idle_i_know);
            }

            // The server's losing picture is used when present; otherwise a fixed default picture
            // URL is loaded with the same placeholder.
            if (!TextUtils.isEmpty(prize.notLotteryPic)) {
                ImageLoaderFacade.loadWithPlaceholderSized(context,losingPicView, "https://images.example"+prize.notLotteryPic,DrawableRes3.img_activity_dialog_defaultimg);
            } else {
                ImageLoaderFacade.loadWithPlaceholderSized(context, losingPicView, "https://images.example/picture/2017/notLotteryPic/img_activity_default_page@2x.png", DrawableRes3.img_activity_dialog_defaultimg);
            }

            losingContentView.setText(prize.notLotteryMsg);
        }

        // Back key and outside taps are disabled, so the panel buttons are the only way out.
        setCancelable(false);
    }


    @Override
    public void onClick(View v) {
        // losing_dialog_btn always dismisses here, whatever label it shows.
        int id = v.getId();
        if (id == IdRes2.winning_dialog_close
                || id == IdRes2.losing_dialog_close
                || id == IdRes2.losing_dialog_btn) {
            dismiss();
        } else if (id == IdRes2.winning_dialog_btn) {
            // With chances left, the winning button only closes the dialog and no screen is
            // opened.
            if (hasChance) {
                dismiss();
            } else {
                Intent intent = new Intent("com.ganglian.uhome.action.WINNING_RECORD_DETAIL");
                intent.putExtra("extra_data1", String.valueOf(prize.winnerId));
                context.startActivity(intent);
                dismiss();
            }
        } else if (id == IdRes2.winning_dialog_record) {
            // Opens the winnings list by action string with no extras, then closes.
            Intent intent = new Intent("com.ganglian.uhome.action.WINNING_RECORD_LIST");
            context.startActivity(intent);
            dismiss();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its children.
        setContentView(LayoutRes.welratia_lottery_pan_result);
        initViews();
    }
}
