// Stand-in for JiGuang one-tap login's JVerifyUIConfig (cn.jiguang.verifysdk.api): the look of the
// operator authorization page. No such page can be shown here, so the builder keeps nothing.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

public class JVerifyUIConfig {

    private JVerifyUIConfig() {
    }

    public static class Builder {

        /**
         * The click callback is never kept in this stub, so it is never called, while in the
         * JiGuang SDK it is called when the custom view is tapped on the authorization page.
         */
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig();
        }

        public Builder setAuthBGImgPath(String authBGImgPath) {
            return this;
        }

        public Builder setAuthBGGifPath(String authBGGifPath) {
            return this;
        }

        public Builder setAuthBGVideoPath(String authBGVideoPath, String authBGVideoImgPath) {
            return this;
        }

        public Builder setStatusBarColorWithNav(boolean statusBarColorWithNav) {
            return this;
        }

        public Builder setStatusBarDarkMode(boolean statusBarDarkMode) {
            return this;
        }

        public Builder setStatusBarTransparent(boolean statusBarTransparent) {
            return this;
        }

        public Builder setStatusBarHidden(boolean statusBarHidden) {
            return this;
        }

        public Builder setVirtualButtonTransparent(boolean virtualButtonTransparent) {
            return this;
        }

        public Builder setNavColor(int navColor) {
            return this;
        }

        public Builder setNavText(String navText) {
            return this;
        }

        public Builder setNavTextColor(int navTextColor) {
            return this;
        }

        public Builder setNavReturnImgPath(String navReturnImgPath) {
            return this;
        }

        public Builder setNavTransparent(boolean navTransparent) {
            return this;
        }

        public Builder setNavTextSize(int navTextSize) {
            return this;
        }

        public Builder setNavReturnBtnHidden(boolean navReturnBtnHidden) {
            return this;
        }

        public Builder setNavReturnBtnWidth(int navReturnBtnWidth) {
            return this;
        }

        public Builder setNavReturnBtnHeight(int navReturnBtnHeight) {
            return this;
        }

        public Builder setNavReturnBtnOffsetX(int navReturnBtnOffsetX) {
            return this;
        }

        public Builder setNavReturnBtnRightOffsetX(int navReturnBtnRightOffsetX) {
            return this;
        }

        public Builder setNavReturnBtnOffsetY(int navReturnBtnOffsetY) {
            return this;
        }

        public Builder setNavHidden(boolean navHidden) {
            return this;
        }

        public Builder setNavTextBold(boolean navTextBold) {
            return this;
        }

        public Builder setLogoWidth(int logoWidth) {
            return this;
        }

        public Builder setLogoHeight(int logoHeight) {
            return this;
        }

        public Builder setLogoHidden(boolean logoHidden) {
            return this;
        }

        public Builder setLogoOffsetY(int logoOffsetY) {
            return this;
        }

        public Builder setLogoImgPath(String logoImgPath) {
            return this;
        }

        public Builder setLogoOffsetX(int logoOffsetX) {
            return this;
        }

        public Builder setLogoOffsetBottomY(int logoOffsetBottomY) {
            return this;
        }

        public Builder setNumberColor(int numberColor) {
            return this;
        }

        public Builder setNumberSize(Number numberSize) {
            return this;
        }

        public Builder setNumFieldOffsetY(int numFieldOffsetY) {
            return this;
        }

        public Builder setNumFieldOffsetX(int numFieldOffsetX) {
            return this;
        }

        public Builder setNumberFieldOffsetBottomY(int numberFieldOffsetBottomY) {
            return this;
        }

        public Builder setNumberFieldWidth(int numberFieldWidth) {
            return this;
        }

        public Builder setNumberFieldHeight(int numberFieldHeight) {
            return this;
        }

        public Builder setNumberTextBold(boolean numberTextBold) {
            return this;
        }

        public Builder setLogBtnText(String logBtnText) {
            return this;
        }

        public Builder setLogBtnTextColor(int logBtnTextColor) {
            return this;
        }

        public Builder setLogBtnImgPath(String logBtnImgPath) {
            return this;
        }

        public Builder setLogBtnOffsetY(int logBtnOffsetY) {
            return this;
        }

        public Builder setLogBtnOffsetX(int logBtnOffsetX) {
            return this;
        }

        public Builder setLogBtnWidth(int logBtnWidth) {
            return this;
        }

        public Builder setLogBtnHeight(int logBtnHeight) {
            return this;
        }

        public Builder setLogBtnTextSize(int logBtnTextSize) {
            return this;
        }

        public Builder setLogBtnBottomOffsetY(int logBtnBottomOffsetY) {
            return this;
        }

        public Builder setLogBtnTextBold(boolean logBtnTextBold) {
            return this;
        }

        public Builder setAppPrivacyOne(String appPrivacyOneName, String appPrivacyOneUrl) {
            return this;
        }

        public Builder setAppPrivacyTwo(String appPrivacyTwoName, String appPrivacyTwoUrl) {
            return this;
        }

        public Builder setAppPrivacyColor(int appPrivacyColorOne, int appPrivacyColorTwo) {
            return this;
        }

        public Builder setPrivacyOffsetY(int privacyOffsetY) {
            return this;
        }

        public Builder setCheckedImgPath(String checkedImgPath) {
            return this;
        }

        public Builder setUncheckedImgPath(String uncheckedImgPath) {
            return this;
        }

        public Builder setPrivacyState(boolean privacyState) {
            return this;
        }

        public Builder setPrivacyOffsetX(int privacyOffsetX) {
            return this;
        }

        public Builder setPrivacyTextCenterGravity(boolean privacyTextCenterGravity) {
            return this;
        }

        public Builder setPrivacyText(String privacyTextOne, String privacyTextTwo, String privacyTextThree, String privacyTextFour) {
            return this;
        }

        public Builder setPrivacyTextSize(int privacyTextSize) {
            return this;
        }

        public Builder setPrivacyTopOffsetY(int privacyTopOffsetY) {
            return this;
        }

        public Builder setPrivacyCheckboxHidden(boolean privacyCheckboxHidden) {
            return this;
        }

        public Builder setPrivacyCheckboxSize(int privacyCheckboxSize) {
            return this;
        }

        public Builder setPrivacyWithBookTitleMark(boolean privacyWithBookTitleMark) {
            return this;
        }

        public Builder setPrivacyCheckboxInCenter(boolean privacyCheckboxInCenter) {
            return this;
        }

        public Builder setPrivacyTextWidth(int privacyTextWidth) {
            return this;
        }

        public Builder enableHintToast(boolean enableHintToast, Toast hintToast) {
            return this;
        }

        public Builder setPrivacyTextBold(boolean privacyTextBold) {
            return this;
        }

        public Builder setPrivacyUnderlineText(boolean privacyUnderlineText) {
            return this;
        }

        public Builder setPrivacyNavColor(int privacyNavColor) {
            return this;
        }

        public Builder setPrivacyNavTitleTextColor(int privacyNavTitleTextColor) {
            return this;
        }

        public Builder setPrivacyNavTitleTextSize(int privacyNavTitleTextSize) {
            return this;
        }

        public Builder setPrivacyNavReturnBtn(View privacyNavReturnBtn) {
            return this;
        }

        public Builder setAppPrivacyNavTitle1(String appPrivacyNavTitle1) {
            return this;
        }

        public Builder setAppPrivacyNavTitle2(String appPrivacyNavTitle2) {
            return this;
        }

        public Builder setPrivacyStatusBarColorWithNav(boolean privacyStatusBarColorWithNav) {
            return this;
        }

        public Builder setPrivacyStatusBarDarkMode(boolean privacyStatusBarDarkMode) {
            return this;
        }

        public Builder setPrivacyStatusBarTransparent(boolean privacyStatusBarTransparent) {
            return this;
        }

        public Builder setPrivacyStatusBarHidden(boolean privacyStatusBarHidden) {
            return this;
        }

        public Builder setPrivacyVirtualButtonTransparent(boolean privacyVirtualButtonTransparent) {
            return this;
        }

        public Builder setPrivacyNavTitleTextBold(boolean privacyNavTitleTextBold) {
            return this;
        }

        public Builder setSloganTextColor(int sloganTextColor) {
            return this;
        }

        public Builder setSloganOffsetY(int sloganOffsetY) {
            return this;
        }

        public Builder setSloganOffsetX(int sloganOffsetX) {
            return this;
        }

        public Builder setSloganBottomOffsetY(int sloganBottomOffsetY) {
            return this;
        }

        public Builder setSloganTextSize(int sloganTextSize) {
            return this;
        }

        public Builder setSloganHidden(boolean sloganHidden) {
            return this;
        }

        public Builder setSloganTextBold(boolean sloganTextBold) {
            return this;
        }

        public Builder setLoadingView(View loadingView, Animation loadingViewAnimation) {
            return this;
        }

        public Builder setNeedStartAnim(boolean needStartAnim) {
            return this;
        }

        public Builder setNeedCloseAnim(boolean needCloseAnim) {
            return this;
        }
    }
}
