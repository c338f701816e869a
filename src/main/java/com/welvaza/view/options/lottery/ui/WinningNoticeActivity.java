/*
 * Shows a prize notice. initListeners asks the presenter to load it. showWinningNotice then fills
 * the banner, title and rich-text description, and showError chooses which bottom actions are
 * visible from the notice source id. The look button opens either a topic detail or an activity
 * link, depending on the presenter's source id. The accept button opens the winning record when
 * isWinning is "1" and otherwise shows a tip. Both handlers read presenter state at click time and
 * do nothing while no notice is held.
 */
package com.welvaza.view.options.lottery.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import app.owner.resource.OwnerDrawableRes;
import app.owner.resource.OwnerLayoutRes;
import app.owner.resource.OwnerStringRes;
import app.owner.resource.ViewIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.mp.account.model.WinningNoticeInfo;
import com.welvaza.baselib.utils.JumpUtils;
import com.welvaza.baselib.utils.WebUtil;
import com.welvaza.mp.options.lottery.contract.WinningNoticeIPresenter;
import com.welvaza.mp.options.lottery.contract.WinningNoticeView;
import com.welvaza.mp.options.lottery.presenter.WinningNoticePresenter;

/**
 * Description: 中奖通知首页
 */

public class WinningNoticeActivity extends BaseActivity<WinningNoticeIPresenter> implements View.OnClickListener {

    //banner
    private ImageView bannerImage;
    //标题
    private TextView titleText;
    //通知内容描述
    private WebView descWebView;
    //立即查看
    private TextView lookForwardText;
    //立即领取
    private TextView acceptPrizeText;
    //返回按钮
    private ImageView backButton;
    @Override
    protected int getLayoutId() {
        return OwnerLayoutRes.owner_winning_notice_activity;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        bannerImage = (ImageView) findViewById(ViewIds.winning_banner);
        titleText = (TextView) findViewById(ViewIds.winning_title);
        descWebView = (WebView) findViewById(ViewIds.winning_desc);
        lookForwardText = (TextView) findViewById(ViewIds.look_forward);
        acceptPrizeText = (TextView) findViewById(ViewIds.go_accept_prize);
        backButton = (ImageView) findViewById(ViewIds.btn_back);
        // All three views registered here are handled in onClick, where each is told apart by its
        // view id.
        lookForwardText.setOnClickListener(this);
        acceptPrizeText.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * Left empty without calling super, because the notice load is started from initListeners
     * instead.
     */
    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
        int clickId = v.getId();
        // Both values are read at the moment of the click. While the notice is null, neither
        // action button responds.
        WinningNoticeInfo noticeInfo = presenter.getWinningNoticeInfo();
        String sourceId = presenter.getSourceId();
        if (clickId == ViewIds.look_forward) {
            if (noticeInfo != null) {
                // The topic source opens topic detail with the relation id as "topic_id". The
                // activity source passes the relation id to JumpUtils. Any other source id does
                // nothing.
                if ("C_PUSH_NOTICE_PRIZE_TOPIC".equals(sourceId)) {
                    try {
                        Intent intent = new Intent("com.ganglian.uhome.action.TOPIC_DETAIL");
                        intent.putExtra("topic_id", noticeInfo.getRelationId());
                        startActivity(intent);
                    } catch (Exception e) {
                        // Launch failures, such as no activity handling the implicit action, are
                        // printed rather than allowed to crash the screen.
                        e.printStackTrace();
                    }
                }else if ("C_PUSH_NOTICE_PRIZE_ACTIVITY".equals(sourceId)) {
                    //福利活动有链接
                    try {
                        JumpUtils.openActivity(this, noticeInfo.getRelationId(), false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (clickId == ViewIds.go_accept_prize) {
            if (noticeInfo != null) {
                // Only the exact string "1" opens the record detail, with the winning record id
                // under "extra_data1". Any other value shows the tip.
                if (noticeInfo.getIsWinning().equals("1")) {//已领取
                    Intent intent = new Intent("com.ganglian.uhome.action.WINNING_RECORD_DETAIL");
                    intent.putExtra("extra_data1", noticeInfo.getWinningRecordId());
                    startActivity(intent);
                } else {//未领取
                    showToastRes(OwnerStringRes.winning_notice_tip);
                }
            }
        } else if (clickId == ViewIds.btn_back) {
            finish();
        }
    }

    @Override
    protected void initListeners() {
        presenter.loadWinningNotice();
    }

    @Override
    protected WinningNoticeIPresenter createPresenter() {
        return new WinningNoticePresenter(new WinningNoticeView(this) {
            @SuppressLint({"CheckResult", "ClickableViewAccessibility"})
            @Override
            public void showWinningNotice(WinningNoticeInfo winningNoticeInfo) {
                // A null notice leaves the banner, title and description as they were.
                if (winningNoticeInfo != null) {
                    String bannerUrl = winningNoticeInfo.getNoticeBanner();
                    String noticeName = winningNoticeInfo.getNoticeName();
                    String noticeDetails = winningNoticeInfo.getNoticeDetails();
                    // The banner URL is the fixed image host followed by the notice's banner path,
                    // with the small ad drawable as placeholder.
                    ImageLoaderFacade.loadWithPlaceholderSized(WinningNoticeActivity.this,
                            bannerImage, (Object) ("https://pic.photohost.example" + bannerUrl),
                            OwnerDrawableRes.ad_default_688x180_small);
                    titleText.setText(noticeName);
                    // The details are rendered as rich text in the WebView rather than as plain
                    // text.
                    WebUtil.loadRichText(descWebView, noticeDetails);
                }
            }

            @Override
            public void showError(String sourceId) {
                // The topic source hides the accept-prize row and the activity source shows it.
                // The integral source and any unknown source both hide the whole bottom menu.
                if ("C_PUSH_NOTICE_PRIZE_TOPIC".equals(sourceId)) {//话题中奖
                    findViewById(ViewIds.go_accept_prize_ll).setVisibility(View.GONE);
                } else if ("C_PUSH_NOTICE_PRIZE_ACTIVITY".equals(sourceId)) {//福利活动中奖
                    findViewById(ViewIds.go_accept_prize_ll).setVisibility(View.VISIBLE);
                }else if ("C_PUSH_NOTICE_INTEGRAL".equals(sourceId)) {//积分奖励
                    findViewById(ViewIds.bottom_menu).setVisibility(View.GONE);
                }else{
                    findViewById(ViewIds.bottom_menu).setVisibility(View.GONE);
                }
            }
        });
    }
}
