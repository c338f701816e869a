/*
 * Invitation home screen. It loads the share entry through the presenter, then shows the invite
 * count, the banner, up to three rules and, for logged-in users with an invite URL, a QR-code
 * entry. Taps open the invitation detail list, the full rule list, a QR poster dialog, or a share
 * popup offering WeChat, PYQ and QQ. Click handlers read the loaded ShareEntryInfo back through
 * presenter.getShareEntryInfo, so the QR and share actions depend on the load having finished.
 * Each channel picked in the popup tags the invite URL with a channel code and saves a share
 * record to ShareRecordStore.
 */
package com.welvaza.view.integral.module.shareapp.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.biz.base.module.share.ShareRecordStore;
import app.base.lib.login.LoginState;
import app.integral.IntegralReporter;
import app.core.view.R;
import app.share.dialog.SharePosterDialog;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.config.ShareChanel;
import com.welvaza.baselib.enums.IntegralBussEnums;
import com.welvaza.baselib.mp.integralchange.IntegralModuleCodeEnums;
import com.welvaza.baselib.mp.share.model.SubmitShareAppRecordInfo;
import com.welvaza.baselib.utils.UrlParamUtils;
import com.welvaza.baselib.view.redpacket.SharePopup;
import com.welvaza.baselib.view.redpacket.ShareCallback;
import com.welvaza.mp.integral.shareapp.contract.ShareAppIPresenter;
import com.welvaza.mp.integral.shareapp.contract.ShareAppView;
import com.welvaza.mp.integral.shareapp.model.ShareEntryInfo;
import com.welvaza.mp.integral.shareapp.presenter.ShareAppPresenter;

import java.util.ArrayList;

public class ShareAppMainAcitivity extends BaseActivity<ShareAppIPresenter>
    implements View.OnClickListener {

    private TextView inviteNumView;
    private TextView readMoreView;
    private ImageView bannerView;
    private SharePopup shareWindow;
    private SharePosterDialog qrDialog;
    private LinearLayout ruleLayout;
    /**
     * Channel code of the most recent share, set in buildShareUrl and copied into the saved
     * record. It keeps its previous value when a channel other than the three handled ones is
     * passed.
     */
    public String shareChannel = "";

    /**
     * Appends channel 50 to the path before opening the poster dialog. The dialog is
     * non-cancelable and is dismissed in onDestroy if still showing.
     */
    private void showQrCode(String path){
        qrDialog = new SharePosterDialog(this,path+"&channel=50");
        qrDialog.show();
        qrDialog.setCancelable(false);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        Button btn = (Button)findViewById(R.id.LButton);
        // Uses the inherited title when it is non-empty, otherwise the my_invite string.
        btn.setText(TextUtils.isEmpty(title) ? getResources().getString(R.string.my_invite) : title);
        btn.setOnClickListener(this);
        LinearLayout scaninvite =(LinearLayout) findViewById(R.id.scan_invite);
        scaninvite.setOnClickListener(this);
        TextView detailView = (TextView)findViewById(R.id.invite_detail);
        detailView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        detailView.setOnClickListener(this);
        Button inviteForFriends = (Button)findViewById(R.id.invite_neighbors);
        inviteForFriends.setOnClickListener(this);
        inviteNumView = (TextView)findViewById(R.id.invite_num);
        readMoreView = (TextView)findViewById(R.id.read_more);
        readMoreView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        readMoreView.setOnClickListener(this);
        bannerView = (ImageView)findViewById(R.id.invitation_banner);
        ruleLayout = (LinearLayout)findViewById(R.id.invite_rule);
        showLoadingDialog(true,(CharSequence)getResources().getString(R.string.loading));
        displayLoadingDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.shareapp_main_activity;
    }

    @Override
    public void onClick(View v) {
        // One Intent serves whichever branch starts an activity; the other branches leave it
        // unused.
        Intent intent = new Intent();
        int id = v.getId();
        if (id == R.id.LButton) {
            finish();
        } else if (id == R.id.scan_invite) {
            // The QR code needs a loaded entry with a non-empty invite URL. Platform parameters
            // are appended before showQrCode adds the channel; otherwise a failure toast appears.
            if (presenter.getShareEntryInfo() != null && !TextUtils.isEmpty(presenter.getShareEntryInfo().inviteurl)) {
                showQrCode(UrlParamUtils.appendPlatformParams(presenter.getShareEntryInfo().inviteurl));
            } else {
                showToast((CharSequence) "二维码生成失败");
            }
        } else if (id == R.id.invite_detail) {
            intent.setClass(this, ShareAppDetailActivity.class);
            startActivity(intent);
        } else if (id == R.id.invite_neighbors) {
            // The popup is built once, on the first tap after the entry has loaded, and reused
            // afterwards, so it keeps that entry's title, content, icon and URL. Before the entry
            // loads, no popup exists and the tap shows nothing.
            if (shareWindow == null) {
                final ShareEntryInfo entryInfo = presenter.getShareEntryInfo();
                if (entryInfo != null) {
                    shareWindow = new SharePopup(this, entryInfo.sharetitle, entryInfo.sharecontent,
                            entryInfo.shareicon, entryInfo.inviteurl,
                            "", new ShareChanel[]{ShareChanel.SHARE_CHANEL_WEICHAT, ShareChanel.SHARE_CHANEL_PYQ, ShareChanel.SHARE_CHANEL_QQ},
                            new ShareCallback() {

                                @Override
                                public void onChannelSelected(ShareChanel shareChanel) {
                                    // Reports a share integral event for the invite-neighbor
                                    // module each time a channel is picked.
                                    IntegralReporter.reportIntegralWithStatus(ShareAppMainAcitivity.this, IntegralBussEnums.SHARE.value(), IntegralModuleCodeEnums.INVITENEIGHBOR.value());
                                }

                                // tags the invite link with the chosen channel and records the share
                                @Override
                                public String buildShareUrl(String inviteUrl, ShareChanel shareChanel) {
                                    // WeChat appends &channel=10 and sets shareChannel to 10, PYQ
                                    // uses 20 and QQ uses 30. Any other channel leaves the URL
                                    // unchanged and reuses the last code.
                                    if (shareChanel == ShareChanel.SHARE_CHANEL_WEICHAT) {
                                        inviteUrl += "&channel=10";
                                        shareChannel = "10";
                                    } else if (shareChanel == ShareChanel.SHARE_CHANEL_PYQ) {
                                        inviteUrl += "&channel=20";
                                        shareChannel = "20";
                                    } else if (shareChanel == ShareChanel.SHARE_CHANEL_QQ) {
                                        inviteUrl += "&channel=30";
                                        shareChannel = "30";
                                    }
                                    // A record is saved on every URL build, carrying the channel
                                    // together with the entry's shareCode and paperId.
                                    SubmitShareAppRecordInfo shareInfo = new SubmitShareAppRecordInfo();
                                    shareInfo.shareChannel = shareChannel;
                                    shareInfo.shareCode = entryInfo.shareCode;
                                    shareInfo.paperId = entryInfo.paperId;
                                    ShareRecordStore.getInstance().saveShareInfo(shareInfo);
                                    return inviteUrl;
                                }
                            });
                }
            }
            // Shown only when the popup exists, is not already visible and the activity is not
            // finishing, so repeated taps do not reopen it over itself.
            if (shareWindow != null && !shareWindow.isShowing() && !ShareAppMainAcitivity.this.isFinishing()) {
                shareWindow.showAtLocation((View) findViewById(R.id.invitation_layout), Gravity.BOTTOM, 0, 0);
            }
        } else if (id == R.id.read_more) {
            intent.setClass(this, RulesActivity.class);
            // Passes the full rule list that renderEntry stored in the tag, which is set only when
            // there are more than three rules.
            intent.putParcelableArrayListExtra("rule", (ArrayList<? extends Parcelable>) readMoreView.getTag());
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the QR dialog and the share popup if still showing, so neither window outlives
        // the activity.
        if (qrDialog != null && qrDialog.isShowing()) {
            qrDialog.dismiss();
        }
        if (shareWindow != null && shareWindow.isShowing()) {
            shareWindow.dismiss();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Starts loading the entry; results arrive in setLoadSuccess and showShareInfo.
        presenter.loadShareEntry();
    }

    @Override
    protected ShareAppIPresenter createPresenter() {
        return new ShareAppPresenter(new ShareAppView(this) {
            @Override
            public void setLoadSuccess(boolean success) {
                // The scrollable content is shown only after a successful load and hidden on
                // failure.
                if (success) {
                    findViewById(R.id.invitation_layout_scroll).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.invitation_layout_scroll).setVisibility(View.GONE);
                }
            }

            @Override
            public void showShareInfo(ShareEntryInfo info) {
                renderEntry(info);
            }
        });
    }

    private void renderEntry(ShareEntryInfo info) {
        if (info != null) {
            // The QR entry appears only with a non-empty invite URL and a logged-in user.
            if (TextUtils.isEmpty(info.inviteurl) || !LoginState.isLoggedIn()) {
                findViewById(R.id.scan_invite).setVisibility(View.GONE);
            } else {
                findViewById(R.id.scan_invite).setVisibility(View.VISIBLE);
            }
            // The count is padded with a space on each side, so 12 becomes " 12 ".
            inviteNumView.setText(" " + String.valueOf(info.total) + " ");
            // The default invite banner is passed for both drawable arguments.
            ImageLoaderFacade.loadWithPlaceholder((Context) this, bannerView, (Object) info.bannerUrl, R.drawable.img_invite_default_banner, R.drawable.img_invite_default_banner);
            // With no rules, nothing more is drawn and read_more keeps its current visibility.
            if(info.rules == null || info.rules.size() == 0)return;
            // only the first three rules are shown inline; the rest open in RulesActivity
            if (info.rules.size() > 3) {
                readMoreView.setVisibility(View.VISIBLE);
                readMoreView.setTag(info.rules);
                // With five rules, indices 0 to 2 are added here and all five reach RulesActivity
                // through the tag.
                for (int i = 0; i < 3; i++) {
                    addRuleView(info, i);
                }
            } else {
                // Three or fewer rules are all shown inline, and the tag stays unset.
                for (int i = 0; i < info.rules.size(); i++) {
                    addRuleView(info, i);
                }
            }
        }
    }

    /**
     * Appends one TextView for rule i, with x26 text size in pixels and x30 bottom padding. Views
     * are added to ruleLayout without clearing it first.
     */
    private void addRuleView(ShareEntryInfo info, int i) {
        TextView ruleView = new TextView(this);
        ruleView.setText(info.rules.get(i));
        ruleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimensionPixelSize(R.dimen.x26));
        ruleView.setTextColor(this.getResources().getColor(R.color.invitation_text));
        ruleView.setPadding(0, 0, 0, this.getResources().getDimensionPixelSize(R.dimen.x30));
        ruleLayout.addView(ruleView);
    }
}
