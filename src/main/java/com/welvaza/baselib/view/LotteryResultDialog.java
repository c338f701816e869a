/*
 * Shows the scratch-ticket result dialog: onCreate inflates the layout and caches the two result
 * text views, then initViews wires the buttons and fills the text. A null prize wires only the
 * close button and leaves the result text as laid out, while a prize also wires the go button,
 * relabels it and shows the prize's payType as its name. Go starts the winning-record list action
 * and dismisses; close only dismisses.
 */
package com.welvaza.baselib.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.res3.LayoutRes;
import app.res3.StringRes2;
import app.res3.StyleRes2;
import app.res3.ViewIds;

import com.welvaza.baselib.bean.common.OrderInfo;

/**
 * 刮奖结果弹框
 */
public class LotteryResultDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private OrderInfo prize;

    private TextView typeText;

    private TextView nameText;

    /**
     * prize may be null, which selects the no-prize branch in initViews.
     */
    public LotteryResultDialog(Context context, OrderInfo prize) {
        super(context, StyleRes2.CustomDialog);
        this.context = context;
        this.prize = prize;
    }


    private void initViews() {
        findViewById(ViewIds.btn_close).setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        if (prize == null) {
            updateText(false, "");
        } else {
            findViewById(ViewIds.btn_go).setOnClickListener(this);
            ((TextView) findViewById(ViewIds.btn_go)).setText(context.getResources().getString(StringRes2.active_turn));
            updateText(true, prize.payType);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.btn_go) {
            Intent intent = new Intent("com.ganglian.uhome.action.WINNING_RECORD_LIST");
            context.startActivity(intent);
            dismiss();
        } else if (id == ViewIds.btn_close) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.scratch_tickets_dialog);
        // These lookups must run before initViews, because updateText writes into both fields.
        typeText = ((TextView) findViewById(ViewIds.lottery_type));
        nameText = ((TextView) findViewById(ViewIds.lottery_name));
        initViews();
    }

    /**
     * With hasPrize false, only the bold styling runs, so the type text keeps its layout text and
     * the name text keeps its layout visibility.
     */
    private void updateText(boolean hasPrize, String prize) {
        if (hasPrize) {
            typeText.setText(context.getString(StringRes2.win_prize));
            nameText.setText(prize);
            nameText.setVisibility(View.VISIBLE);
        }
        typeText.getPaint().setFakeBoldText(true);
    }
}
