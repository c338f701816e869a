package com.welvaza.mp.activities.welratia.contract;

import com.welvaza.baselib.base.mvp.IBasePresenter;
import com.welvaza.baselib.bean.social.QuizDetailInfo;
import com.welvaza.mp.activities.welratia.model.LotteryPrizeInfo;
import com.welvaza.mp.activities.welratia.model.WelraTiaDetailInfo;

/**
 * Presenter contract of the estate activity detail screen. The first group is what
 * WelraTiaDetailPresenter implements; the default methods of the second group are the names the
 * screen calls, each handing on to the presenter operation that does it.
 */
public interface WelraTiaDetailIPresenter extends IBasePresenter {

    void submitComment(String text);

    /**
     * Reads the activity from the screen's intent and shows (or loads) it.
     */
    void showDetail();

    /**
     * Draws the lottery once.
     */
    void refreshDetail();

    /**
     * Loads the lottery of the activity.
     */
    void showLottery();

    /**
     * Loads the offline-activity sign-up info.
     */
    void openSignPage();

    void likeActivity();

    /**
     * Checks that the user may comment (join type 1).
     */
    void checkSignState();

    /**
     * Checks that the user may join (join type 2).
     */
    void deleteActivity();

    /**
     * Reloads the activity detail from the server.
     */
    void cancelJoin();

    /**
     * Loads the user's task state.
     */
    void switchTab();

    void submitSignIn(String realName, String phoneNumber, String countNum, String remark);

    /**
     * Praises the quiz, or cancels the praise.
     */
    void setQuizDetail(QuizDetailInfo obj);

    void praiseQuiz(QuizDetailInfo itemInfo);

    void loadQuiz(String pageNo);

    /**
     * Opens the page of the activity's trigger event.
     */
    void showShareDialog();

    /**
     * Loads the upload rule of the activity.
     */
    void exitActivity();

    /**
     * The activity id.
     */
    String getShareUrl();

    WelraTiaDetailInfo getDetailInfo();

    /**
     * The price of one paid draw.
     */
    String getActivityId();

    /**
     * Checks the draw conditions, then draws.
     */
    void setLotteryPrize(LotteryPrizeInfo lotteryPrizeInfo);

    void reportActivity(String shareType);

    default void applyLineAct(String name, String phone, String num, String remarks) {
        submitSignIn(name, phone, num, remarks);
    }

    default void checkTaskState() {
        switchTab();
    }

    default String getLotteryPrice() {
        return getActivityId();
    }

    default String getMineUploadParam() {
        return getShareUrl();
    }

    default void joinAct() {
        deleteActivity();
    }

    default void joinTaskAct() {
        showShareDialog();
    }

    default void loadComments(String pageNo) {
        loadQuiz(pageNo);
    }

    default void loadLineActInfo() {
        openSignPage();
    }

    default void loadLotteryInfo() {
        showLottery();
    }

    default void praiseAct() {
        likeActivity();
    }

    default void refreshData() {
        cancelJoin();
    }

    default void reportShare(String mode) {
        reportActivity(mode);
    }

    default void requestUploadRule() {
        exitActivity();
    }

    default void sendComment(String content) {
        submitComment(content);
    }

    default void startEggLottery() {
        refreshDetail();
    }

    default void startPanLottery(LotteryPrizeInfo prizeInfo) {
        setLotteryPrize(prizeInfo);
    }
}
