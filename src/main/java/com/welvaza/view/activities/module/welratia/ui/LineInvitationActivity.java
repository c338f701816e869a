/*
 * Shows an invitation to an offline event. readIntentData takes the invitation id from extra_data1
 * and asks the presenter for it through inviteUser; when the presenter reports success,
 * showInvitation fills the background image, greeting, invite codes, attendee count, check-in tip,
 * time and place from getInvitationInfo. The loading dialog is shown in initContentView, before
 * any request is made. If the id is missing or empty, no request is sent.
 */
package com.welvaza.view.activities.module.welratia.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.resources.main.Colors;
import app.ui.module.res.Dimens;
import app.home.worksheet.Drawables;
import app.home.worksheet.Ids;
import app.home.worksheet.Layouts;
import app.home.worksheet.Strings;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.utils.DateUtils;
import com.welvaza.mp.activities.welratia.contract.LineInvitView;
import com.welvaza.mp.activities.welratia.contract.LineInvitIPresenter;
import com.welvaza.mp.activities.welratia.model.LineInvitationInfo;
import com.welvaza.mp.activities.welratia.presenter.LineInvitPresenter;

/**
 * 线下活动参与邀请函
 */
public class LineInvitationActivity extends BaseActivity<LineInvitIPresenter> implements View.OnClickListener {

    /**
     * The id read from extra_data1; it is sent only when it is non-empty.
     */
    private String invitationId;
    private ImageView backgroundView;
    private TextView contentView;
    /**
     * Receives one generated TextView for each invite code, and is hidden when there are no codes.
     */
    private LinearLayout inviteCodeLayout;
    private TextView tipView;
    private TextView timeView;
    private TextView siteView;
    private TextView countView;


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        backgroundView = findViewById(Ids.line_invitation_bg);
        contentView = findViewById(Ids.line_invitation_content);
        inviteCodeLayout = findViewById(Ids.line_invitation_code);
        tipView = findViewById(Ids.line_invitation_tip);
        timeView = findViewById(Ids.line_invitation_time);
        siteView = findViewById(Ids.line_invitation_site);
        countView = findViewById(Ids.line_invitation_count);
        Button backButton = findViewById(Ids.LButton);
        backButton.setText(Strings.line_invitation_title);
        backButton.setOnClickListener(this);
        // The loading dialog appears as soon as the layout is ready, ahead of the request made in
        // initListeners.
        showLoadingRes(true, Strings.loading);
    }

    @Override
    protected int getLayoutId() {
        return Layouts.welratia_line_invitation;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == Ids.LButton) {
            finish();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        readIntentData();
    }

    @Override
    protected LineInvitIPresenter createPresenter() {
        return new LineInvitPresenter(new LineInvitView(this) {
            @Override
            public void onSubmitSuccess() {
                super.onSubmitSuccess();
                // Binding waits for this callback, so every field of the info is read only after a
                // successful response.
                showInvitation(presenter.getInvitationInfo());
            }
        });
    }

    private void readIntentData() {
        // With no intent or an empty id, no request is made and the views keep their layout
        // defaults.
        if (getIntent() != null) {
            invitationId = getIntent().getStringExtra("extra_data1");
            if (!TextUtils.isEmpty(invitationId)) {
                presenter.inviteUser(invitationId);
            }
        }
    }

    private void showInvitation(LineInvitationInfo info) {
        ImageLoaderFacade.loadWithPlaceholderSized(this, backgroundView, "https://pic.sample-cdn.example" + info.bckPic, Drawables.pic_bg);

        // The greeting is parsed as HTML so that the br tag breaks the line before the quoted
        // event name.
        contentView.setText(Html.fromHtml("尊敬的" + info.nickName + ",恭喜你成功报名参加<br>“" + info.offlineName + "”"));

        if (!TextUtils.isEmpty(info.inviteCode)) {
            // Codes are comma separated, and each becomes its own white TextView sized in pixels
            // from the x72 dimension. For example, "A1,B2" adds two lines.
            String[] codes = info.inviteCode.split(",");
            for (String code : codes) {
                TextView textView = new TextView(this);
                textView.setText(code);
                textView.setTextColor(getResources().getColor(Colors.white));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(Dimens.x72));
                inviteCodeLayout.addView(textView);
            }
        } else {
            inviteCodeLayout.setVisibility(View.GONE);
        }

        // A count of 0 hides the count line instead of showing zero.
        if (info.preCount != 0) {
            countView.setText(getString(Strings.invitation_count, String.valueOf(info.preCount)));
        } else {
            countView.setVisibility(View.GONE);
        }

        // The gift line is added only when a gift name is present; otherwise just the check-in
        // instruction is shown.
        if (!TextUtils.isEmpty(info.giftName)) {
            tipView.setText(Html.fromHtml("请在签到处出示此页面签到<br>成功签到后可获得" + info.giftName));
        } else {
            tipView.setText("请在签到处出示此页面签到");
        }

        // offlineTime is treated as seconds and multiplied by 1000 to get milliseconds before
        // formatting. For example, 60 becomes 60000 ms.
        String time = DateUtils.formatMillis(Long.valueOf(Long.valueOf(String.valueOf(info.offlineTime)) * 1000), "yyyy年M月d日 HH:mm");
        timeView.setText(getString(Strings.line_invitation_time, time));

        // String.valueOf turns a null address into the text "null".
        siteView.setText(getString(Strings.line_invitation_site, String.valueOf(info.offlineAddr)));
    }
}
