/*
 * Static login check plus fixed UI switches and resource lookups for the profile and home header.
 * isLoggedIn reads the current user from UserDataStore, and isShowLevel builds on it. The other
 * switches return constants, and the size and colour getters resolve resource ids through the
 * given Context.
 */
package app.base.lib.login;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.res3.ColorRes2;
import app.res3.DimenRes2;
import app.userdata.UserDataStore;
import com.welvaza.baselib.bean.must.UserInfo;

/**
 * 登录状态，以及随登录状态显示的界面项：当前是否有用户登录（本地存有用户 id），
 * 个人资料页显示哪些行，头部、公告、服务格子的尺寸和颜色。
 */
public final class LoginState {

    private LoginState() {
    }

    /** 已登录：UserDataStore 里存有当前用户的 id。 */
    public static boolean isLoggedIn() {
        // A null user and a user whose userId is null or empty both count as logged out, since
        // TextUtils.isEmpty covers both.
        UserInfo user = UserDataStore.getInstance().getUser();
        return user != null && !TextUtils.isEmpty(user.userId);
    }

    /** 同 {@link #isLoggedIn()}。 */
    public static boolean isLogin() {
        return isLoggedIn();
    }

    /** 头部显示用户等级图标：开了等级功能，且当前用户有等级图标。 */
    public static boolean isShowLevel() {
        // Login is checked before getUser() is read again below, so levelIcon is only read once a
        // user with an id has been found.
        if (!isUserLevelEnabled() || !isLoggedIn()) {
            return false;
        }
        return !TextUtils.isEmpty(UserDataStore.getInstance().getUser().levelIcon);
    }

    /** 个人资料页显示性别一行。 */
    public static boolean isGenderEnabled() {
        return true;
    }

    /** 个人资料页显示职业一行。 */
    public static boolean isProfessionEnabled() {
        return true;
    }

    /** 个人资料页显示收货地址一行。 */
    public static boolean isAddressEnabled() {
        return true;
    }

    /** 个人资料页显示用户等级一行。 */
    public static boolean isUserLevelEnabled() {
        return true;
    }

    /** 活动列表有"推荐"页签。 */
    public static boolean isRecommendEnabled() {
        return true;
    }

    /** 访客通行证按小程序分享；否则分享 H5 链接到微信、QQ。 */
    public static boolean isMiniProgramShare() {
        return false;
    }

    /** 服务格子每项的高度（像素）。 */
    public static int getItemHeight(Context context) {
        return context.getResources().getDimensionPixelSize(DimenRes2.x170);
    }

    /** 头部头像加载的尺寸（像素）；0 表示按加载器默认尺寸。 */
    public static int getHeadSize(Context context) {
        return context.getResources().getDimensionPixelSize(DimenRes2.x126);
    }

    /** 有物业公告时公告文字的颜色。 */
    public static int getHighlightTextColor(Context context) {
        return ContextCompat.getColor(context, ColorRes2.gray1);
    }

    /** 有物业公告时公告文字的大小（像素）。 */
    public static float getHighlightTextSize(Context context) {
        // getDimensionPixelSize rounds to whole pixels, so this float always holds an integer
        // value; the same holds for getNormalTextSize.
        return context.getResources().getDimensionPixelSize(DimenRes2.x28);
    }

    /** 没有公告、显示默认提示时文字的颜色。 */
    public static int getNormalTextColor(Context context) {
        return ContextCompat.getColor(context, ColorRes2.gray3);
    }

    /** 没有公告、显示默认提示时文字的大小（像素）。 */
    public static float getNormalTextSize(Context context) {
        return context.getResources().getDimensionPixelSize(DimenRes2.x26);
    }
}
