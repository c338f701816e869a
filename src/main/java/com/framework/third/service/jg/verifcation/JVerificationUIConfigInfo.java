/*
 * Carries the appearance settings for the one-key login authorization page as plain public fields,
 * grouped into status bar, navigation bar, logo, phone-number field, login button, privacy
 * agreement text and checkbox, privacy page navigation, slogan, and loading view with start and
 * close animations. The constructor fills most fields with defaults, so a caller can create an
 * instance, overwrite only the fields it needs and pass it to createUiPortraitConfig or
 * createUiTransverseConfig. The class holds no logic and checks no values; any meaning of a field
 * is decided where it is read.
 */
package com.framework.third.service.jg.verifcation;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

/**
 * There are no getters, setters or validation, so any value, including negative sizes or null
 * texts, is stored exactly as assigned.
 */
public class JVerificationUIConfigInfo {
    public boolean statusBarColorWithNav;
    public boolean statusBarDarkMode;
    /**
     * 沉浸式状态栏
     */
    public boolean statusBarTransparent;
    public boolean statusBarHidden;
    public boolean virtualButtonTransparent;


    /**
     * These four background paths are the only String fields the constructor leaves untouched, so
     * they start as null by Java's field default.
     */
    public String authBGGifPath;
    public String authBGVideoPath;
    public String authBGVideoImgPath;
    //背景图片资源名称
    public String authBGImgPath;

    //导航返回键
    public String navReturnImgPath;
    /**
     * Defaults to null in the constructor, alongside enableHintToast set to false.
     */
    public Toast hintToast;
    public boolean navHidden;
    public int navColor;
    public String navText;
    public int navTextColor;
    public int navTextSize;
    public boolean navTransparent;
    public boolean navReturnBtnHidden;
    public int navReturnBtnOffsetX;
    public int navReturnBtnWidth;
    public int navReturnBtnHeight;
    public int navReturnBtnOffsetY;
    public int navReturnBtnRightOffsetX;

    public boolean navTextBold;
    public int logoWidth;
    public int logoHeight;
    //控制 logo 展示
    public boolean logoHidden;
    public int logoOffsetX;
    public int logoOffsetY;
    public int logoOffsetBottomY;
    public String logoImgPath;
    public int numberColor;
    /**
     * Declared as Number rather than int, so the constructor's literal 18 is autoboxed to an
     * Integer; code reading it must unbox through a method such as intValue() or floatValue(), and
     * a caller may store a Float instead.
     */
    public Number numberSize;


    /**
     * {@link #numberFieldOffsetBottomY} 这个值设置后，left 相关的设置将无法使用
     */
    public int numFieldOffsetY;
    public int numFieldOffsetX;
    /**
     * Defaults to -1, like the other bottom offsets logoOffsetBottomY, logBtnBottomOffsetY and
     * sloganBottomOffsetY.
     */
    public int numberFieldOffsetBottomY;
    public int numberFieldWidth;
    public int numberFieldHeight;
    public boolean numberTextBold;
    //登录
    public String logBtnText;
    public int logBtnTextSize;
    public int logBtnTextColor;
    public String logBtnImgPath;
    public int logBtnOffsetY;
    public int logBtnOffsetX;
    public int logBtnWidth;
    public int logBtnHeight;
    public int logBtnBottomOffsetY;
    public boolean logBtnTextBold;


    public boolean privacyState;
    public int privacyOffsetX;
    public boolean privacyTextCenterGravity;

    public String privacyTextThree;
    public String appPrivacyOneName;
    public String appPrivacyOneUrl;
    public String appPrivacyTwoName;
    public String appPrivacyTwoUrl;
    public int appPrivacyColorOne;
    public int appPrivacyColorTwo;

    public String privacyTextTwo;
    public String privacyTextFour;
    public boolean privacyCheckboxHidden;
    public String privacyTextOne;
    public boolean privacyTextBold;
    public boolean privacyUnderlineText;
    public int privacyTextSize;
    public int privacyTopOffsetY;
    public int privacyTextWidth;
    public int privacyOffsetY;
    public int privacyCheckboxSize;
    public String checkedImgPath;
    public String uncheckedImgPath;
    public boolean privacyWithBookTitleMark;
    public boolean privacyCheckboxInCenter;
    public boolean enableHintToast;
    //隐私协议页导航栏
    public int privacyNavColor;
    public int privacyNavTitleTextSize;
    public View privacyNavReturnBtn;
    public int privacyNavTitleTextColor;
    public String appPrivacyNavTitle2;
    public String appPrivacyNavTitle1;
    public boolean privacyStatusBarColorWithNav;
    public boolean privacyStatusBarDarkMode;
    public boolean privacyStatusBarTransparent;
    public boolean privacyStatusBarHidden;
    public boolean privacyVirtualButtonTransparent;
    public boolean privacyNavTitleTextBold;

    public int sloganTextColor;
    public int sloganOffsetY;
    public int sloganOffsetX;
    public int sloganBottomOffsetY;
    public int sloganTextSize;
    public boolean sloganHidden;

    public boolean sloganTextBold;

    public boolean needCloseAnim;
    public boolean needStartAnim;
    public View loadingView;
    public Animation loadingViewAnimation;

    /**
     * Offsets without an explicit default position start at -1 and several widths and heights at
     * -2; the positive vertical defaults rise in the order logo 50, number field 184, slogan 224,
     * login button 254, with privacy text placed by privacyOffsetY 30 instead.
     */
    public JVerificationUIConfigInfo() {
        statusBarColorWithNav = false;
        statusBarDarkMode = false;
        statusBarTransparent = false;
        statusBarHidden = false;
        virtualButtonTransparent = false;

        navHidden = false;
        // Colour fields hold ARGB ints; the leading 0xff alpha byte makes every colour default set
        // here fully opaque.
        navColor = 0xff0086d0;
        navText = "登录";
        navTextColor = 0xffffffff;
        // Image defaults such as this one, logBtnImgPath, checkedImgPath and uncheckedImgPath are
        // bare names with no directory or extension, while logoImgPath starts as null.
        navReturnImgPath = "umcsdk_return_bg";
        navTransparent = false;
        navTextSize = 17;

        navReturnBtnHidden = false;
        navReturnBtnWidth = -2;
        navReturnBtnHeight = -2;
        navReturnBtnOffsetX = 12;
        // Only the left offset of the return button gets a positive default (12); the right and
        // vertical offsets start at -1.
        navReturnBtnRightOffsetX = -1;
        navReturnBtnOffsetY = -1;

        navTextBold = false;
        logoWidth = 70;
        logoHeight = 70;
        logoHidden = false;
        logoOffsetY = 50;
        logoImgPath = null;
        logoOffsetX = -1;
        logoOffsetBottomY = -1;

        numberColor = 0xff0086d0;
        numberSize = 18;
        numFieldOffsetY = 184;
        numFieldOffsetX = -1;
        numberFieldOffsetBottomY = -1;
        numberFieldWidth = -2;
        numberFieldHeight = -2;
        numberTextBold = false;


        logBtnText = "本机号码一键登录";
        logBtnTextSize = 15;
        logBtnTextColor = 0xffffffff;
        logBtnImgPath = "umcsdk_login_btn_bg";
        logBtnOffsetY = 254;
        logBtnOffsetX = -1;
        logBtnWidth = 300;
        logBtnHeight = 36;
        logBtnBottomOffsetY = -1;
        logBtnTextBold = false;
        //隐私协议

        appPrivacyOneName = null;
        appPrivacyOneUrl = null;
        appPrivacyTwoName = null;
        appPrivacyTwoUrl = null;
        appPrivacyColorOne = 0xff666666;
        appPrivacyColorTwo = 0xff0bbe06;
        privacyNavColor = 0xff0086d0;
        privacyNavTitleTextColor = 0xffffffff;
        privacyNavTitleTextSize = 17;
        privacyNavReturnBtn = null;


        appPrivacyNavTitle1 = null;
        appPrivacyNavTitle2 = null;

        privacyStatusBarColorWithNav = false;
        privacyStatusBarDarkMode = false;
        privacyStatusBarTransparent = false;
        privacyStatusBarHidden = false;
        privacyVirtualButtonTransparent = false;
        privacyNavTitleTextBold = false;


        privacyState = false;
        privacyUnderlineText = false;
        privacyOffsetX = -1;
        privacyTextCenterGravity = false;
        privacyTextOne = "登录即同意";
        privacyTextTwo = "和";
        privacyTextThree = "、";
        privacyTextFour = "并使用本机号码登录";
        checkedImgPath = "umcsdk_check_image";
        uncheckedImgPath = "umcsdk_uncheck_image";

        // privacyTopOffsetY starts at -1 while privacyOffsetY gets 30, so only the latter has a
        // non-negative default.
        privacyTopOffsetY = -1;
        appPrivacyOneName = null;
        appPrivacyOneUrl = null;
        appPrivacyTwoName = null;
        appPrivacyTwoUrl = null;
        appPrivacyColorOne = 0xff666666;
        appPrivacyColorTwo = 0xff0bbe06;
        privacyOffsetY = 30;

        privacyTextBold = false;
        // Text sizes default to 17 for navigation titles, 18 for the number, 15 for the login
        // button and 10 for privacy and slogan text; the checkbox size is 9.
        privacyTextSize = 10;

        privacyCheckboxHidden = false;
        privacyCheckboxSize = 9;
        privacyWithBookTitleMark = false;
        privacyCheckboxInCenter = false;
        privacyTextWidth = -2;
        enableHintToast = false;
        hintToast = null;

        sloganTextColor = 0xff666666;
        sloganOffsetY = 224;
        sloganOffsetX = -1;
        sloganBottomOffsetY = -1;
        sloganTextSize = 10;
        sloganHidden = false;
        sloganTextBold = false;

        loadingView = null;
        loadingViewAnimation = null;

        // These two animation flags are the only booleans defaulting to true; every other boolean
        // field is set to false.
        needStartAnim = true;
        needCloseAnim = true;


    }
}
