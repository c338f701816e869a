package com.welvaza.mp.options.elberel.contract;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.mp.options.elberel.model.CustInfo;
import com.welvaza.mp.options.elberel.model.DictInfo;

import java.util.List;

/**
 * View of the household approval screens (submit, change phone, member management, apply check).
 * SubmitApprovePresenter reports through the methods of the first group; each hands on to the
 * screen hooks of the second group, which do nothing unless a screen overrides them.
 */
public abstract class SubmitApproveCallback extends BaseViewWrapper {

    public SubmitApproveCallback(@NonNull BaseView baseView) {
        super(baseView);
    }

    /**
     * 带图标的提示（文字资源）
     */
    public void showToast(int iconRes, int messageRes) {
        setProgress(iconRes, messageRes);
    }

    /**
     * 带图标的提示（文字）
     */
    public void showToast(int iconRes, String message) {
        showCodeMessage(iconRes, message);
    }

    public void showEmptyTips(int messageRes) {
        showMessageRes(messageRes);
    }

    public void showCustInfo(CustInfo custInfo) {
        onCustInfoLoaded(custInfo);
    }

    /**
     * 没有认证信息
     */
    public void showAuthRequired() {
        onLoadFail();
    }

    /**
     * 客户信息核验通过
     */
    public void onVerified(CustInfo custInfo) {
        onCustInfoFound(custInfo);
    }

    public void showHouseholdTypes(List<DictInfo> list) {
        onDictLoaded(list);
    }

    public void onBindSuccess() {
        onApproveSuccess();
    }

    /**
     * 认证已提交，可以向新手机号发验证码
     */
    public void showAuthSuccess() {
        onRequestSmsCode();
    }

    /**
     * 房屋没有业主，需先邀请业主认证
     */
    public void showNoOwner() {
        onOwnerRequired();
    }

    public void refreshMembers() {
        refreshList();
    }

    public void onMemberRemoved() {
        onMembersChanged();
    }

    public void setSubmitEnabled(boolean enabled) {
        onManageVisibility(enabled);
    }

    public void onCustInfoLoaded(CustInfo custInfo) {
    }

    public void onLoadFail() {
    }

    public void onCustInfoFound(CustInfo custInfo) {
    }

    public void onDictLoaded(List<DictInfo> list) {
    }

    public void onApproveSuccess() {
    }

    public void onRequestSmsCode() {
    }

    public void onOwnerRequired() {
    }

    public void refreshList() {
    }

    public void onMembersChanged() {
    }

    public void onManageVisibility(boolean visible) {
    }
}
