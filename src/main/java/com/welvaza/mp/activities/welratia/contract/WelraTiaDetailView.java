package com.welvaza.mp.activities.welratia.contract;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.baselib.bean.social.QuizListResponse;
import com.welvaza.mp.activities.welratia.model.LineActInfo;
import com.welvaza.mp.activities.welratia.model.LotteryInfo;
import com.welvaza.mp.activities.welratia.model.WelraTiaDetailInfo;

/**
 * View of the estate activity detail screen. WelraTiaDetailPresenter reports through the methods
 * of the first group; each hands on to a screen hook of the second group, which does nothing
 * unless the screen overrides it.
 */
public class WelraTiaDetailView extends BaseViewWrapper {

    public WelraTiaDetailView(@NonNull BaseView view) {
        super(view);
    }

    /**
     * The detail was read: the advert area comes next.
     */
    public void afterInit() {
        showEmpty();
    }

    /**
     * The comment was posted.
     */
    public void clearInput() {
        hideContentPopup();
    }

    public void dismissLoading() {
        hideLoading();
    }

    public void finishRequest() {
        onRefreshFinished();
    }

    /**
     * Sex code picked in the sign-up form.
     */
    public String getUserSex() {
        return getPageTitle();
    }

    public void openDoor() {
        jumpPage();
    }

    /**
     * Opens the questionnaire of the activity.
     */
    public void openQuestionnaire(Intent intent, String eventValue) {
        openPage(intent, eventValue);
    }

    /**
     * Comments of the activity changed: page 1 is loaded again.
     */
    public void refreshComments(String actId) {
        showLoadError(actId);
    }

    /**
     * The user lacks the estate approval the activity asks for.
     */
    public void showApprovalTip() {
        showNetworkError();
    }

    /**
     * The join check passed: 1 = comment, 2 = join.
     */
    public void showJoinPage(int joinType) {
        showUnreadCount(joinType);
    }

    public void showLikeResult(String message) {
        showPraiseCount(message);
    }

    /**
     * The activity no longer exists.
     */
    public void showNotExist() {
        showDefect();
    }

    /**
     * No upload rule to confirm: straight to the upload page.
     */
    public void showShareFailed(String actId) {
        showUploadPage(actId);
    }

    public void onRefreshFinished() {
    }

    public void showLineActivity(LineActInfo actInfo) {
    }

    public void showLottery(LotteryInfo lotteryInfo) {
    }

    public void showNetworkError() {
    }

    public void showDefect() {
    }

    public void jumpPage() {
    }

    public void showShareInfo(String ruleId, String needConfirm, String confirmHint) {
    }

    public void setLoading(boolean isLike) {
    }

    public void hideContentPopup() {
    }

    public String getPageTitle() {
        return "";
    }

    public void showResult(IResponse response) {
    }

    public void showLoadError(String s) {
    }

    public void showUnreadCount(int flag) {
    }

    public void showPraiseCount(String data) {
    }

    public void showEmpty() {
    }

    public void showActivityDetail(WelraTiaDetailInfo actInfo) {
    }

    public void showContent() {
    }

    public void showSocialInfo(QuizListResponse response) {
    }

    public void showUploadPage(String data) {
    }

    public void openPage(Intent intent, String params) {
    }
}
