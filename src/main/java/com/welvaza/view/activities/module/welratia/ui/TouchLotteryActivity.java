/*
 * Shows one lottery screen in one of three forms: an egg to smash (type "1"), a spinning prize pan
 * (type "2") or a red packet (type "3"). It then runs a draw through the presenter. The anonymous
 * TouchLotteryView drives the flow. Its showUploadResult receives a LotteryInfo, and
 * applyLotteryType themes the screen from it and, for the pan, builds the slots in setupPan; its
 * showUploadError receives the drawn LotteryPrizeInfo. The drawn prize is stored as the tag of
 * bgLayout, where the pan and egg listeners read it back after their animation to open a result
 * dialog. Each result dialog finishes the activity when dismissed, and drawAllowed decides whether
 * a new draw may start.
 */
package com.welvaza.view.activities.module.welratia.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lottery.util.PrizeListUtil;
import app.ui.module.res.R;

import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.mp.activities.welratia.contract.TouchLotteryView;
import com.welvaza.mp.activities.welratia.contract.TouchLotteryIPresenter;
import com.welvaza.mp.activities.welratia.model.LotteryInfo;
import com.welvaza.mp.activities.welratia.model.LotteryPrizeInfo;
import com.welvaza.mp.activities.welratia.presenter.TouchLotterPresenter;
import com.welvaza.mp.activities.welratia.view.rotatepanview.RotatePan;
import com.welvaza.view.activities.module.welratia.view.LotteryEggView;
import com.welvaza.view.activities.module.welratia.view.LotteryNewsView;
import com.welvaza.view.activities.module.welratia.view.LotteryPacketResultDialog;
import com.welvaza.view.activities.module.welratia.view.LotteryPanResultDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the pan button, the open-packet button, the back button and
 * the record link.
 */
public class TouchLotteryActivity extends BaseActivity<TouchLotteryIPresenter> implements
        View.OnClickListener {

    private LinearLayout bgLayout;
    private TextView newsTitle;
    private RelativeLayout panLayout;
    private ImageButton panButton;
    private Button leftButton;

    /**
     * Pan widget; setupPan gives it the padded prize list, and it reports back through
     * animationEndListener.
     */
    private RotatePan rotatePan;

    private LotteryEggView eggView;

    private LotteryNewsView newsView;
    private Button openPacketButton;

    private LinearLayout infoLayout;

    private TextView joinNumText;
    private TextView recordText;
    private LinearLayout recordLayout;

    /**
     * Last pan or egg result dialog, kept so onDestroy can close it if it is still showing; the
     * packet dialog is not stored here.
     */
    private LotteryPanResultDialog resultDialog;

    /**
     * Slots shown on the pan; setupPan clears and refills it on each call, so it holds only the
     * latest LotteryInfo's prizes plus fillers.
     */
    private List<LotteryPrizeInfo> prizes = new ArrayList<LotteryPrizeInfo>();
    /**
     * Frame animation of the pan's ring, taken from lottery_pan_circle in initContentView; it is
     * started only when the pan spins to a winning prize.
     */
    private AnimationDrawable panAnimation;

    /**
     * Gate for starting a draw: onClick clears it before calling startLottery, showUploadError
     * clears it once a prize arrives and sets it back to true when the draw fails, so the user can
     * try again.
     */
    private boolean drawAllowed = true;

    /**
     * Called by the pan: onPanLoaded enables the spin button, and onItemSelected fires when the
     * spin stops.
     */
    private RotatePan.AnimationEndListener animationEndListener = new RotatePan.AnimationEndListener() {

        @Override
        public void onItemSelected(int index, Object data) {
            // Stops the ring animation that was started together with a winning spin.
            panAnimation.stop();
            // The prize comes from the bgLayout tag set in showUploadError, not from index or
            // data; with no tag, no dialog appears.
            LotteryPrizeInfo result = (LotteryPrizeInfo) bgLayout.getTag();

            if (result != null) {
                // The "2" passed here matches the pan's lotteryType, just as "1" matches the egg
                // below.
                resultDialog = new LotteryPanResultDialog(TouchLotteryActivity.this, result, "2", false);
                // A dialog shown on a finishing activity may fail to attach its window, so showing
                // is skipped then, while the dismiss listener is still attached.
                if (!isFinishing()) {
                    resultDialog.show();
                }
                resultDialog.setOnDismissListener(dismissListener);
            }
        }

        @Override
        public void onPanLoaded() {
            // The button stays disabled from initContentView until the pan reports that its data
            // is loaded.
            panButton.setEnabled(true);
        }
    };

    /**
     * Egg callbacks: onEggTapped starts a draw, and onResultShown opens the dialog after the
     * broken-egg result is displayed.
     */
    private LotteryEggView.EggListener eggClickListener = new LotteryEggView.EggListener() {

        @Override
        public void onResultShown() {
            LotteryPrizeInfo result = (LotteryPrizeInfo) bgLayout.getTag();

            if (result != null) {
                resultDialog = new LotteryPanResultDialog(TouchLotteryActivity.this, result, "1", false);
                if (!isFinishing()) {
                    resultDialog.show();
                }
                resultDialog.setOnDismissListener(dismissListener);
            }
        }

        @Override
        public void onEggTapped() {
            if (drawAllowed) {
                // Unlike onClick, this leaves drawAllowed as it is; showUploadError clears it once
                // a prize comes back.
                presenter.startLottery();
            }
        }
    };

    /**
     * Shared by all result dialogs, so closing any of them ends the lottery screen.
     */
    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {

        @Override
        public void onDismiss(DialogInterface dialog) {
            finish();
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The pan button and the open-packet button start the same draw; showUploadError chooses
        // which animation follows by checking which widget is visible.
        if (id == R.id.lottery_pan_btn || id == R.id.lottery_open_packet) {
            if (drawAllowed) {
                // Cleared before the request, so repeated taps while it is pending send only one
                // startLottery.
                drawAllowed = false;
                presenter.startLottery();
            }

        } else if (id == R.id.LButton) {
            finish();
        } else if (id == R.id.to_record) {
            // Opens the winning-record list through an implicit intent action rather than a class
            // reference.
            Intent intent = new Intent("com.ganglian.uhome.action.WINNING_RECORD_LIST");
            startActivity(intent);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Closes a result dialog still on screen so that its window does not outlive the activity.
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.welratia_touch;
    }

    @Override
    protected TouchLotteryIPresenter createPresenter() {
        // The anonymous TouchLotteryView carries both server callbacks and reaches the activity's
        // views and the presenter field directly.
        return new TouchLotterPresenter(new TouchLotteryView(TouchLotteryActivity.this) {

            @Override
            public void showUploadResult(IResponse response) {
                // A result code of 0 with data carries the LotteryInfo that themes the screen;
                // with no data, the content layout is left as it is.
                if (response.getResultCode() == 0) {
                    Object obj = response.getResultData();
                    if (null != obj) {
                        findViewById(R.id.touch_layout).setVisibility(View.VISIBLE);
                        LotteryInfo info = (LotteryInfo) obj;
                        applyLotteryType(info);
                    }
                } else {
                    // Any nonzero code hides the lottery content and shows the server's
                    // description as a toast; the code -10 also calls drawPrize.
                    findViewById(R.id.touch_layout).setVisibility(View.GONE);
                    if (-10 == response.getResultCode()) {
                        presenter.drawPrize();
                    }
                    showToast6(response.getResultDesc());
                }
            }

            @Override
            public void showUploadError(IResponse response) {
                // Code 0 here carries the drawn prize; any other code is treated as a failed draw.
                if (response.getResultCode() == 0) {
                    // drawPrize is called on every code-0 reply, before the payload is checked for
                    // null.
                    presenter.drawPrize();
                    Object obj = response.getResultData();
                    if (null != obj) {
                        // Blocks further draws; nothing on this path sets the flag back to true.
                        drawAllowed = false;
                        LotteryPrizeInfo result = (LotteryPrizeInfo) obj;
                        // Stores the prize where onItemSelected and onResultShown read it once
                        // their animation ends.
                        bgLayout.setTag(result);

                        // An empty notLotteryMsg means a real prize, and a message means no win.
                        if (TextUtils.isEmpty(result.notLotteryMsg)) {
                            if (panLayout.getVisibility() == View.VISIBLE) {
                                // The pan spins to the slot whose data matches the prize id; for
                                // example, prizeId 12 selects "12".
                                rotatePan.selectByData(String.valueOf(result.prizeId));
                                panButton.setEnabled(false);
                                panAnimation.start();
                            }
                            if (eggView.getVisibility() == View.VISIBLE) {
                                eggView.setBrokenResult(true);
                            }
                        } else {
                            // No prize: the pan stops on the "thank you" slot
                            if (panLayout.getVisibility() == View.VISIBLE) {
                                // "0" matches the filler slots, whose prizeId is set to 0 in
                                // setupPan; the ring animation is not started on this path.
                                rotatePan.selectByData(String.valueOf("0"));
                                panButton.setEnabled(false);
                            }
                            if (eggView.getVisibility() == View.VISIBLE) {
                                eggView.setBrokenResult(false);
                            }

                        }
                        // The red packet has no spin, so its dialog opens right away with the same
                        // prize, whether it is a win or not.
                        if (openPacketButton.getVisibility() == View.VISIBLE) {
                            LotteryPacketResultDialog dialogf = new LotteryPacketResultDialog(TouchLotteryActivity.this,
                                    result);
                            dialogf.show();
                            dialogf.setOnDismissListener(dismissListener);
                        }

                    }

                } else {
                    showToast6(response.getResultDesc());
                    if (eggView.getVisibility() == View.VISIBLE) {
                        // Puts the eggs back so the user can tap again.
                        eggView.resetEggs();
                    }

                    drawAllowed = true;
                }
            }
        });
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        bgLayout = (LinearLayout) findViewById(R.id.lottery_bg);
        newsTitle = (TextView) findViewById(R.id.lottery_news_title);
        panLayout = (RelativeLayout) findViewById(R.id.lottery_pan_lay);
        rotatePan = (RotatePan) findViewById(R.id.lottery_pan);
        ImageView panAnimationImg = (ImageView) findViewById(R.id.lottery_pan_circle);
        // Loads the animation list into the ring image; the getDrawable call further down yields
        // an AnimationDrawable only because of this call.
        panAnimationImg.setImageResource(R.drawable.anim_lottery_pan_bg);
        panButton = (ImageButton) findViewById(R.id.lottery_pan_btn);
        eggView = (LotteryEggView) findViewById(R.id.lottery_egg_lay);
        openPacketButton = (Button) findViewById(R.id.lottery_open_packet);
        openPacketButton.setOnClickListener(this);
        infoLayout = (LinearLayout) findViewById(R.id.lottery_info_lay);
        recordText = (TextView) findViewById(R.id.to_record);
        recordText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        recordText.setOnClickListener(this);
        recordLayout = (LinearLayout) findViewById(R.id.to_record_lay);
        joinNumText = (TextView) findViewById(R.id.lottery_join_num);
        panAnimation = (AnimationDrawable) panAnimationImg.getDrawable();
        newsView = (LotteryNewsView) findViewById(R.id.lottery_user_tv);
        leftButton = (Button) findViewById(R.id.LButton);
        leftButton.setOnClickListener(this);

        // Disabled until onPanLoaded reports that the pan's data is ready.
        panButton.setEnabled(false);
        panButton.setOnClickListener(this);

        // Last step of setup; the screen keeps its layout defaults until showUploadResult delivers
        // a LotteryInfo.
        presenter.stopLottery();
    }

    /**
     * Builds the pan's slots from info.prizes and hands them, with colors and sizes, to rotatePan.
     */
    private void setupPan(LotteryInfo info) {
        List<LotteryPrizeInfo> allData = new ArrayList<LotteryPrizeInfo>();

        ArrayList<LotteryPrizeInfo> laawardData = info.prizes;
        if (laawardData != null && laawardData.size() > 0) {
            // Copies the prizes in reverse, so a list A, B, C is laid out as C, B, A.
            for (int i = info.prizes.size() - 1; i >= 0; i--) {
                allData.add(info.prizes.get(i));
            }
        }

        // Slot colors passed to rotatePan together with the prizes.
        String colors[] = { "#F25A58", "#FFD997", "#EA4246", "#FF8585", "#FFD997" };
        // Filler entry used for the empty slots of the pan
        LotteryPrizeInfo item = new LotteryPrizeInfo();
        item.prizeId = 0L;
        item.prizeName = "谢谢参与";

        // The filler shows the activity's own no-win picture when one is given, otherwise a fixed
        // relative path.
        if (!TextUtils.isEmpty(info.notLotteryPic)) {
            item.prizePic = info.notLotteryPic;
        } else {
            item.prizePic = "/picture/2017/notLotteryPic/img_activity_default_page@2x.png";
        }

        prizes.clear();
        // fillPrizeList receives the reversed prizes, the filler and 8, and its result replaces
        // the contents of prizes.
        prizes.addAll(PrizeListUtil.fillPrizeList(allData, item, 8));

        int margin = getResources().getDimensionPixelSize(R.dimen.x22);
        int icomMargin = getResources().getDimensionPixelOffset(R.dimen.x60);
        // Icon and pan scales are ratios of dimension resources; if the dimensions scale alike,
        // they come to 230/272 ≈ 0.85 and 170/272 = 0.625.
        float iconScale = ((float) (getResources().getDimensionPixelOffset(R.dimen.x230))) / getResources()
                .getDimensionPixelOffset(R.dimen.x272);
        float scale = ((float) (getResources().getDimensionPixelOffset(R.dimen.x170))) / getResources()
                .getDimensionPixelOffset(R.dimen.x272);

        // Exceptions from setData are printed and swallowed, and the end listener is still
        // attached afterwards.
        try {
            if (prizes != null && prizes.size() > 0) {
                rotatePan.setData(prizes, RotatePan.ImageMode.URL, colors, margin, icomMargin, iconScale, scale,
                        R.drawable.img_activity01_default_prize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        rotatePan.setAnimationEndListener(animationEndListener);
    }

    /**
     * Themes the screen by info.lotteryType and fills the participant and winner areas; a type
     * other than "1", "2" or "3" leaves the theme untouched but still sets the colors and lists.
     */
    private void applyLotteryType(LotteryInfo info) {

        if ("1".equals(info.lotteryType)) {
            leftButton.setText(R.string.lottery_egg_title);
            infoLayout.setBackgroundColor(getResources().getColor(R.color.lottery_egg_bg));
            recordLayout.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.x30), 0, 0);
            bgLayout.setBackgroundResource(R.drawable.img_activity03_bg);

            Drawable top_left = getResources().getDrawable(R.drawable.img_activity03_lineleft);
            top_left.setBounds(0, 0, top_left.getMinimumWidth(), top_left.getMinimumHeight());
            Drawable top_right = getResources().getDrawable(R.drawable.img_activity03_lineright);
            top_right.setBounds(0, 0, top_right.getMinimumWidth(), top_right.getMinimumHeight());
            newsTitle.setCompoundDrawables(top_left, null, top_right, null);
            // Only one draw widget is visible at a time, and showUploadError chooses the animation
            // by these visibilities.
            panLayout.setVisibility(View.GONE);
            eggView.setVisibility(View.VISIBLE);
            eggView.setEggOnClickListener(eggClickListener);

        } else if ("2".equals(info.lotteryType)) {
            leftButton.setText(R.string.lottery_pan_title);
            infoLayout.setBackgroundColor(getResources().getColor(R.color.lottery_pan_bg));
            recordLayout.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.x60), 0, 0);
            bgLayout.setBackgroundResource(R.drawable.img_activity01_bg);

            Drawable top_left = getResources().getDrawable(R.drawable.img_activity01_lineleft);
            top_left.setBounds(0, 0, top_left.getMinimumWidth(), top_left.getMinimumHeight());
            Drawable top_right = getResources().getDrawable(R.drawable.img_activity01_lineright);
            top_right.setBounds(0, 0, top_right.getMinimumWidth(), top_right.getMinimumHeight());
            newsTitle.setCompoundDrawables(top_left, null, top_right, null);
            panLayout.setVisibility(View.VISIBLE);
            eggView.setVisibility(View.GONE);
            // Only the pan type builds slots.
            setupPan(info);

        } else if ("3".equals(info.lotteryType)) {
            leftButton.setText(R.string.lottery_red_title);
            infoLayout.setBackgroundColor(getResources().getColor(R.color.lottery_packet_bg));
            bgLayout.setBackgroundResource(R.drawable.img_activity02_bg);
            // This visibility later selects the packet dialog in showUploadError and the text
            // color below.
            openPacketButton.setVisibility(View.VISIBLE);

            ((ImageView) findViewById(R.id.record_left_img)).setImageDrawable(getResources().getDrawable(
                    R.drawable.img_activity02_gift));
            Drawable top_left = getResources().getDrawable(R.drawable.img_activity02_lineleft);
            top_left.setBounds(0, 0, top_left.getMinimumWidth(), top_left.getMinimumHeight());
            Drawable top_right = getResources().getDrawable(R.drawable.img_activity02_lineright);
            top_right.setBounds(0, 0, top_right.getMinimumWidth(), top_right.getMinimumHeight());
            newsTitle.setCompoundDrawables(top_left, null, top_right, null);

            ((ImageView) findViewById(R.id.lottery_user_none_iv)).setImageDrawable(getResources().getDrawable(
                    R.drawable.img_activity_nowin_y));
            ((ImageView) findViewById(R.id.lottery_join_none_iv)).setImageDrawable(getResources().getDrawable(
                    R.drawable.img_activity_nonew_y));
            ((TextView) findViewById(R.id.lottery_user_none_tv)).setTextColor(getResources().getColor(
                    R.color.lottery_packet_text));
            ((TextView) findViewById(R.id.lottery_join_none_tv)).setTextColor(getResources().getColor(
                    R.color.lottery_packet_text));
        }

        // Text takes the packet color for the red packet type and is white for the others.
        int textColor = openPacketButton.getVisibility() == View.VISIBLE ? getResources().getColor(
                R.color.lottery_packet_text) : getResources().getColor(R.color.white);

        ((TextView) findViewById(R.id.join_tv_left)).setTextColor(textColor);
        ((TextView) findViewById(R.id.join_tv_right)).setTextColor(textColor);

        joinNumText.setTextColor(textColor);
        recordText.setTextColor(textColor);
        newsTitle.setTextColor(textColor);
        findViewById(R.id.line_left).setBackgroundColor(textColor);
        findViewById(R.id.line_right).setBackgroundColor(textColor);
        ((TextView) findViewById(R.id.app_name)).setTextColor(textColor);

        // With zero participants, both the count and the winner list are replaced by the empty
        // layout.
        if (info.lotteryUserNum == 0) {

            findViewById(R.id.lottery_join_lay).setVisibility(View.GONE);
            findViewById(R.id.lottery_join_none_lay).setVisibility(View.VISIBLE);

        } else {
            findViewById(R.id.lottery_join_lay).setVisibility(View.VISIBLE);
            findViewById(R.id.lottery_join_none_lay).setVisibility(View.GONE);
            joinNumText.setText(String.valueOf(info.lotteryUserNum));

            // When there are participants but no winners, the winner list is hidden and its empty
            // view is shown.
            if (null == info.lotteryUsers || info.lotteryUsers.size() == 0) {
                newsView.setVisibility(View.GONE);
                findViewById(R.id.lottery_user_none_lay).setVisibility(View.VISIBLE);
            } else {
                newsView.setVisibility(View.VISIBLE);
                int padding = this.getResources().getDimensionPixelOffset(R.dimen.x11);
                // mParams is built here and applied after the flipping choice.
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                newsView.setData(info.lotteryUsers, textColor, textColor, textColor, padding);
                // Scroll the winner list only when it does not fit
                if (info.lotteryUsers.size() > 3) {
                    // For example, 4 winners start flipping, while 3 are shown still.
                    newsView.startFlipping();
                } else {
                    newsView.stopFlipping();
                }

                int large = getResources().getDimensionPixelOffset(R.dimen.x30);
                // The winner list gets side margins of x30, a top margin of x40 and a bottom
                // margin of x90.
                mParams.setMargins(large, getResources().getDimensionPixelOffset(R.dimen.x40), large,
                        getResources().getDimensionPixelOffset(R.dimen.x90));
                newsView.setLayoutParams(mParams);

            }
        }
    }
}
