/*
 * Collects a resident's approval form, made up of the chosen house, applicant name, applicant
 * phone and owner name, and hands it to the presenter once every field passes validation. The
 * presenter is built with an anonymous view whose callbacks fill the house and owner-name fields
 * and open the failure or success dialogs. A manual-review page can be opened from a tip link or
 * from the failure dialog, and its returned owner name is written back into the form. EventBus
 * registration runs from initContentView to onDestroy, so a CloseAutoAuthPageResult event posted
 * while the page is alive closes it.
 */
package com.welvaza.view.options.approve.approve;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.result.CloseAutoAuthPageResult;
import app.userdata.UserDataStore;
import app.owner.resource.ColorIds;
import app.owner.resource.OwnerLayoutRes;
import app.owner.resource.OwnerStringRes;
import app.owner.resource.ViewIds;

import com.framework.view.dialog.callback.DialogCallback;
import com.welvaza.baselib.base.BaseActivity;
import com.welvaza.baselib.enums.IntegralBussEnums;
import com.welvaza.baselib.router.ModuleRouter;
import com.welvaza.baselib.router.UpdateGrowthIntegralUtil;
import com.welvaza.baselib.view.dialog.MessageDialog;
import com.welvaza.mp.options.approve.contract.IApprovePresenter;
import com.welvaza.mp.options.approve.contract.ArtificialApproveView;
import com.welvaza.mp.options.approve.presenter.ResidentApprovePresenterImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResidentApproveActivity extends BaseActivity<IApprovePresenter> implements View.OnClickListener {

    /**
     * Only its text is checked by submitApply; the text is set by the presenter's showAvatar
     * callback, not typed by the user.
     */
    protected TextView houseNameTv;
    protected EditText nameEt;
    protected EditText phoneEt;
    // 业主姓名
    protected EditText ownerNameEt;
    // 业主电话
    protected TextView ownerPhoneTv;

    /**
     * 提交申请
     */
    protected void submitApply() {
        // Only the owner name is trimmed, so a name or phone made of spaces counts as non-empty
        // while an owner name of spaces counts as empty.
        String name = nameEt.getText().toString();
        String phone = phoneEt.getText().toString();
        String ownerName = ownerNameEt.getText().toString().trim();
        // Checks run in a fixed order and each failure shows one toast and returns, so a single
        // tap reports only the first problem found.
        if (TextUtils.isEmpty(houseNameTv.getText().toString())) {
            showToastRes(OwnerStringRes.choose_house_building1);
            return;
        }
        if (TextUtils.isEmpty(name)) {
            showToastRes(OwnerStringRes.auth_input_name);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToastRes(OwnerStringRes.auth_input_phone);
            return;
        } else if (phone.length() < 11) {
            showToastRes(OwnerStringRes.input_num_tip);
            return;
        }

        if (TextUtils.isEmpty(ownerName)) {
            showToastRes(OwnerStringRes.input_owner_name);
            return;
        } else if (ownerName.length() > 5) {
            showToastRes(OwnerStringRes.apply_user_name_limit_5);
            return;
        }
        // Reached only after every check above has passed; the presenter reports back through the
        // view callbacks in createPresenter.
        presenter.saveDraft(name, phone, ownerName);
    }

    @Override
    protected int getLayoutId() {
        return OwnerLayoutRes.resident_approve_activity;
    }

    /**
     * 进入人工审核
     */
    private void startArtificialApprove() {
        // Launched by action string rather than class; "form" tells the target which page opened
        // it.
        Intent intent = new Intent("com.ganglian.uhome.action.ARTIFICIAL_APPROVE");
        intent.putExtra("form", "ResidentApproveActivity");
        // Optional extras are added only when non-empty, so the target sees them as absent instead
        // of as empty strings.
        if (!TextUtils.isEmpty(presenter.getSelectedUserType())) {
            intent.putExtra("old_rel_id", presenter.getSelectedUserType());
        }
        if (!TextUtils.isEmpty(ownerNameEt.getText().toString().trim())) {
            intent.putExtra("apply_edit_name", ownerNameEt.getText().toString().trim());
        }
        // This request code must equal the one tested in onActivityResult, or the returned owner
        // name is ignored.
        startActivityForResult(intent, 18260);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result for this request; an empty returned name leaves the current
        // owner name unchanged.
        if (requestCode == 18260 && resultCode == RESULT_OK) {
            String ownerName = data.getStringExtra("apply_edit_name");
            if (!TextUtils.isEmpty(ownerName)) {
                ownerNameEt.setText(ownerName);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.RButton) {
            submitApply();
        } else if (id == ViewIds.btn_build) {
            Intent intent = new Intent(this, ChooseBuildActivity.class);
            startActivity(intent);
        } else if (id == ViewIds.et_name) {
            nameEt.setCursorVisible(true);
        } else if (v.getId() == ViewIds.LButton) {
            finish();
        } else if (v.getId() == ViewIds.manual_audit_tip) {
            startArtificialApprove();
        }
    }

    /**
     * Shared by both dialogs built in createPresenter; the failure dialog's onNegative dismisses
     * whatever this field holds at that moment.
     */
    private MessageDialog dialog;

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initContentView, so events stop before the page is torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so finish can be called directly whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseAutoAuthPageResult closeAutoAuthPageResult) {
        finish();
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        houseNameTv = (TextView) findViewById(ViewIds.house_name);
        nameEt = (EditText) findViewById(ViewIds.et_name);
        nameEt.setCursorVisible(false);
        nameEt.setOnClickListener(this);
        nameEt.setTextColor(getResources().getColor(ColorIds.black_tip));
        phoneEt = (EditText) findViewById(ViewIds.et_phone);
        phoneEt.setTextColor(getResources().getColor(ColorIds.black_tip));
        ownerNameEt = (EditText) findViewById(ViewIds.apply_owner_et_name);
        ownerPhoneTv = (TextView) findViewById(ViewIds.apply_owner_tv_phone);
        LinearLayout houseOwnerLl = (LinearLayout) findViewById(ViewIds.approve_house_owner_info_ll);

        Button leftBtn = (Button) findViewById(ViewIds.LButton);
        leftBtn.setText(OwnerStringRes.call_manager);
        leftBtn.setOnClickListener(this);

        Button btnRight = ((Button) findViewById(ViewIds.RButton));
        btnRight.setOnClickListener(this);
        btnRight.setText(OwnerStringRes.submit2);
        btnRight.setVisibility(View.VISIBLE);
        findViewById(ViewIds.btn_build).setOnClickListener(this);
        // Registration happens only here, so an event posted before the views are bound does not
        // reach this page.
        EventBus.getDefault().register(this);

        // 人工审核
        TextView manualAuditTip = (TextView) findViewById(ViewIds.manual_audit_tip);
        // The tip is rendered from HTML with two font colours; tapping it goes through onClick to
        // startArtificialApprove.
        manualAuditTip.setText(Html.fromHtml("<font color='#999999' >不知道业主信息？</font><font color='#2170b3'> " + "提交人工审核 </font>"));
        manualAuditTip.setOnClickListener(this);
        // Display-only: the owner phone comes from the stored user and is not read by submitApply.
        ownerPhoneTv.setText(UserDataStore.getInstance().getUser().phone);

        // Runs after all views are bound, because presenter callbacks such as showEditName and
        // showAvatar write into these fields.
        presenter.loadIntentData();
    }

    @Override
    protected void initListeners() {

    }


    @Override
    protected IApprovePresenter createPresenter() {
        // Each callback of the anonymous view writes to this activity's widgets or opens a dialog
        // on it.
        return new ResidentApprovePresenterImpl(new ArtificialApproveView(this) {

            @Override
            public void showEditName(String name) {
                ownerNameEt.setText(name);
            }

            @Override
            public void showAvatar(String value) {
                // Filling this field satisfies the first check in submitApply.
                houseNameTv.setText(value);
                houseNameTv.setTextColor(getResources().getColor(ColorIds.black_tip));
            }


            @Override
            public void refreshList() {
                // Builds a non-cancellable auth_fail dialog whose onPositive opens manual review
                // and whose onNegative only dismisses it.
                dialog = new MessageDialog.Builder(ResidentApproveActivity.this)
                        .setTitle(getResources().getString(OwnerStringRes.auth_fail))
                        .setLeftText(getResources().getString(OwnerStringRes.auth_fail_tips))
                        .setRightText(getResources().getString(OwnerStringRes.write_again))
                        .setMessage(getResources().getString(OwnerStringRes.manual_review))
                        .setCancelable2(false)
                        .setListener(new DialogCallback() {

                            @Override
                            public void onPositive() {
                                startArtificialApprove();
                            }

                            @Override
                            public void onNegative() {
                                dialog.dismiss();
                            }
                        }).build();
                dialog.show();
            }

            @Override
            public void showEmptyView() {
                // 积分业务
                UpdateGrowthIntegralUtil integralUtil = ModuleRouter.getGrowthIntegralUtil();
                // The router may return no integral utility, in which case the points update is
                // skipped and the success dialog still shows.
                if (null != integralUtil) {
                    integralUtil.updateGrowthIntegral(ResidentApproveActivity.this,
                            IntegralBussEnums.AUTH.value(),
                            null, null);
                }

                // Success dialog with no right text; its onPositive hands control back to the
                // presenter through onRetry.
                dialog = new MessageDialog.Builder(ResidentApproveActivity.this)
                        .setLeftText(getResources().getString(OwnerStringRes.auth_success_tips))
                        .setRightText(null)
                        .setMessage(getResources().getString(OwnerStringRes.ok))
                        .setCancelable2(false)
                        .setListener(new DialogCallback() {

                            @Override
                            public void onPositive() {
                                presenter.onRetry();
                            }

                            @Override
                            public void onNegative() {

                            }
                        }).build();
                dialog.show();
            }
        });
    }
}
