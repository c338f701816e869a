/*
 * Turns an advert's action code into navigation. Most codes start a screen through an implicit
 * Intent with a custom action string and extras. Others show a confirm dialog or hand off to
 * JumpUtils. jumpToAdvert and openAdvert both delegate to routeAction, and openAdvert drops the
 * title. Any exception raised while routing ends in a toast.
 */
package app.advert.action;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.res3.StringRes2;

import com.framework.lib.util.StringUtil2;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.utils.ApprovalChecker;
import com.welvaza.baselib.utils.DialogHelper;
import com.welvaza.baselib.utils.JumpUtils;
import com.welvaza.baselib.utils.ToastUtil;

import app.userdata.UserDataStore;

public class AdvertActionRouter {

    /**
     * Compares actionCode against string literals in order, and the first match wins. A non-empty
     * code that matches none of them does nothing. Calling equals on the literal keeps a null
     * actionCode from throwing here.
     */
    public static void routeAction(Context context, int actionType, String actionCode, String jumpParam, String advTitle) {

        try {

            Intent it = new Intent();
            UserDataStore.getInstance().getUser();
            // The lottery page URL is AppConfig.baseUrl plus a fixed path, and the title comes
            // from a string resource. jumpParam is ignored for this code.
            if ("10000".equals(actionCode)) {//申请签到抽奖
                it.setAction("com.ganglian.uhome.action.WEBVIEW_H5");
                it.putExtra("params_url", AppConfig.baseUrl + "lottery/lotteryForAndroid.html?userId=" + "segi_userid");
                it.putExtra("params_title", context.getResources().getString(StringRes2.sign_in_lottery));
                context.startActivity(it);
            } else if ("10005".equals(actionCode)) {//商家优惠
                // An empty jumpParam makes this code a silent no-op. Otherwise jumpParam is parsed
                // as an Integer: "42" becomes 42, while "abc" throws NumberFormatException, which
                // the catch below turns into a toast.
                if (!StringUtil2.isEmpty(jumpParam)) {
                    it.setAction("com.ganglian.uhome.action.COMMUNITYBUSS_CONVENIENCE_DETAIL");
                    it.putExtra("ID", Integer.valueOf(jumpParam));
                    context.startActivity(it);
                }
            } else if ("10007".equals(actionCode)) {  //团购
                // Same rule as 10005: the screen opens only when jumpParam is non-empty and parses
                // as an integer.
                if (!StringUtil2.isEmpty(jumpParam)) {
                    it.setAction("com.ganglian.uhome.action.GROUPBUY_DETAIL");
                    it.putExtra("extra_data1", Integer.valueOf(jumpParam));
                    context.startActivity(it);
                }
            } else if ("10008".equals(actionCode)) { //活动
                if (!StringUtil2.isEmpty(jumpParam)) {
                    it.setAction("com.ganglian.uhome.action.ACT_DETAIL");
                    it.putExtra("extra_data1", Integer.valueOf(jumpParam));
                    context.startActivity(it);
                }
            } else if ("10011".equals(actionCode)) {//问卷调查
                // When approval is needed, a confirm dialog is shown instead and the survey screen
                // is not opened.
                if (ApprovalChecker.needsApproval()) {
                    DialogHelper.showConfirmDialog(context, StringRes2.purview_tips, StringRes2.cancel, StringRes2.call_manager);
                } else {
                    it.setAction("com.ganglian.uhome.action.SURVEY");
                    context.startActivity(it);
                }
            } else if ("10022".equals(actionCode)) {//问卷调查新版本
                if (ApprovalChecker.needsApproval()) {
                    DialogHelper.showConfirmDialog(context, StringRes2.purview_tips, StringRes2.cancel, StringRes2.call_manager);
                } else {
                    it.setAction("com.ganglian.uhome.action.WEBVIEW_H5");
                    // The URL is baseUrl + surveyPath + jumpParam, concatenated directly.
                    // jumpParam is not checked for empty here.
                    it.putExtra("params_url", AppConfig.baseUrl + AppConfig.surveyPath + jumpParam);
                    it.putExtra("params_title", advTitle);
                    context.startActivity(it);
                }
                //账单
            } else if ("16000".equals(actionCode)) {
                it.setAction("com.ganglian.uhome.action.BILL");
                context.startActivity(it);
                //小区话题
            } else if ("15000".equals(actionCode)) {
                // The topic id is passed on as a String and is not parsed, unlike the numeric ids
                // of 10005, 10007 and 10008.
                if (!StringUtil2.isEmpty(jumpParam)) {
                    it.setAction("com.ganglian.uhome.action.TOPIC_DETAIL");
                    it.putExtra("topic_id", jumpParam);
                    context.startActivity(it);
                }
                //房屋租赁
            } else if ("10003".equals(actionCode)) {
                it.setAction("com.ganglian.uhome.action.HOUSE_RENT");
                context.startActivity(it);
                //居家生活
            } else if ("100888".equals(actionCode)) {
                it.setAction("com.ganglian.uhome.action.HOME_SERVICE");
                context.startActivity(it);
            } else if ("100998".equals(actionCode)) {
                it.setAction("com.ganglian.uhome.action.WEBVIEW_H5");
                it.putExtra("params_url", jumpParam);
                context.startActivity(it);
            } else if ("100999".equals(actionCode)) {
                it.setAction("com.ganglian.uhome.action.WEBVIEW_H5");
                it.putExtra("params_url", jumpParam);
                context.startActivity(it);
            } else if ("17000".equals(actionCode)) {
                it.setAction("com.ganglian.uhome.action.PICTORIAL_DETAIL");
                it.putExtra("pictorial_id", jumpParam);
                context.startActivity(it);
            } else if ("17001".equals(actionCode)) {
                it.setAction("com.ganglian.uhome.action.WEBVIEW_H5");
                // jumpParam is appended after the hash route. For example, "123" gives
                // .../index.html#/commodityDetail/123.
                it.putExtra("params_url", AppConfig.baseUrl + "h5/bonuses-h5-v2/index.html#/commodityDetail/" + jumpParam);
                context.startActivity(it);
            } else if ("17002".equals(actionCode)) {
                it.setAction("com.ganglian.uhome.action.WEBVIEW_H5");
                it.putExtra("params_url", AppConfig.baseUrl + "h5/bonuses-h5-v2/index.html#/");
                context.startActivity(it);
            } else if ("18001".equals(actionCode)) {
                it.setAction("com.ganglian.uhome.action.ACT_MANAGE_LIST");
                context.startActivity(it);
            } else if ("18002".equals(actionCode)) {
                // Code 18002 builds no Intent; jumpParam goes to JumpUtils.openActivity with
                // false.
                JumpUtils.openActivity(context, jumpParam, false);
            } else if ("18003".equals(actionCode)) {
                it.setAction("com.ganglian.uhome.action.SHARE_APP_MAIN");
                context.startActivity(it);
            } else if ("18005".equals(actionCode)) {//有赞
                it.setAction("com.ganglian.uhome.action.YOUZAN_DETAIL");
                it.putExtra("extra_data1", jumpParam);
                it.putExtra("extra_data2", advTitle);
                context.startActivity(it);
            } else if ("0".equals(actionCode) || "1".equals(actionCode) || TextUtils.isEmpty(actionCode)) {//"0"：外链广告，"1"：内容图文广告
                it.setAction("com.ganglian.uhome.action.WEBVIEW_H5");
                it.putExtra("params_url", jumpParam);
                it.putExtra("params_title", advTitle);
                context.startActivity(it);
            }
        } catch (Exception e) {
            // Every exception, including a failed startActivity or a bad number parse, ends in
            // this toast. The exception itself is not logged or rethrown.
            ToastUtil.showToast(StringRes2.cannot_use_function);

        }
    }

    /**
     * Same behavior as routeAction, with every argument passed through unchanged.
     */
    public static void jumpToAdvert(Context context, int actionType, String actionCode, String jumpParam, String advTitle) {
        routeAction(context, actionType, actionCode, jumpParam, advTitle);
    }

    /**
     * As routeAction, for callers that hold the advert's position code instead of a title: no
     * title is passed on.
     */
    public static void openAdvert(Context context, int actionType, String actionCode, String jumpParam, int positionCode) {
        routeAction(context, actionType, actionCode, jumpParam, null);
    }
}
