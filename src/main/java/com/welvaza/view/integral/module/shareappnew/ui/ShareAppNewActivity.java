/*
 * Shows an invite screen whose share button opens a popup with a fixed title, text, image and
 * download link, offering the three channels listed in the array. initContentView labels the back
 * button and wires both buttons to onClick, which either closes the screen or builds and shows a
 * new SharePopup. Picking a channel in the popup sends a share report for the invite module.
 * onDestroy dismisses a popup that is still showing, so it is not left attached to a window that
 * is being destroyed.
 */
package com.welvaza.view.integral.module.shareappnew.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import app.integral.IntegralReporter;
import app.integral.view.module.ResId;
import app.integral.view.module.ResLayout;
import app.res9.ResString;

import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.config.ShareChanel;
import com.welvaza.baselib.enums.IntegralBussEnums;
import com.welvaza.baselib.mp.integralchange.IntegralModuleCodeEnums;
import com.welvaza.baselib.view.redpacket.ShareCallback;
import com.welvaza.baselib.view.redpacket.SharePopup;

public class ShareAppNewActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Holds the popup built by the latest share click. Each click replaces it, and onDestroy uses
     * it to dismiss whatever is still showing; it stays null until the first click.
     */
    private SharePopup shareDialog;

    @Override
    protected int getLayoutId() {
        return ResLayout.share_app_new_activity;
    }


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        Button leftBtn = (Button) findViewById(ResId.LButton);
        // A null or empty title falls back to the invite string resource, so the back button
        // always has a label.
        if (TextUtils.isEmpty(title)) {
            leftBtn.setText(getResources().getString(ResString.my_invite));
        } else {
            leftBtn.setText(title);
        }
        findViewById(ResId.LButton).setOnClickListener(this);
        findViewById(ResId.share_btn).setOnClickListener(this);

        // Each bringToFront moves a view to the end of its parent's child order, so it draws above
        // overlapping siblings. When two of these views share a parent, the one raised later ends
        // up on top.
        findViewById(ResId.share2code_container).bringToFront();
        findViewById(ResId.share2code).bringToFront();
        findViewById(ResId.code_tip).bringToFront();
        findViewById(ResId.share_btn).bringToFront();

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResId.LButton) {
            finish();
        } else if (view.getId() == ResId.share_btn) {
            String sharetitle = getResources().getString(ResString.app_name);
            String shareCotent = getResources().getString(ResString.share_window_content);
            String shareImg = "http://pic.example/logo/app.png";
            String shareUrl = "http://android.example/app/download.html";
            // A new popup is built on every click and the previous reference is dropped. The empty
            // string argument and the channel array are passed through exactly as written.
            shareDialog = new SharePopup(ShareAppNewActivity.this, sharetitle, shareCotent, shareImg, shareUrl,"",
                    new ShareChanel[] {ShareChanel.SHARE_CHANEL_WEICHAT ,ShareChanel.SHARE_CHANEL_PYQ ,ShareChanel.SHARE_CHANEL_QQ }  , new ShareCallback() {
                @Override
                public void onChannelSelected(ShareChanel target) {
                    // The report is sent as soon as a channel is picked. The chosen channel
                    // argument is not used, so every channel produces the same report.
                    IntegralReporter.reportIntegralWithStatus(
                            ShareAppNewActivity.this, IntegralBussEnums.SHARE.value(), IntegralModuleCodeEnums.INVITENEIGHBOR.value());
                }

                @Override
                public String buildShareUrl(String src, ShareChanel target) {
                    // Every channel receives the share URL unchanged.
                    return src;
                }

            });
            // Showing is skipped while the activity is finishing, because attaching a popup to a
            // window that is going away would fail.
            if (!shareDialog.isShowing() && !isFinishing()) {
                shareDialog.showAtLocation((View) findViewById(ResId.share_btn), Gravity.BOTTOM, 0, 0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is dismissed only if one was built and is still visible. The null check covers
        // a screen closed without ever pressing share.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }
}
