/*
 * Routes a tapped menu item to its destination. navigateToMenu drops items whose action is "#",
 * then checks access through isMenuAccessible. Allowed items pass through a chain of cases ordered
 * by item type, fixed action strings and child lists; each case either starts an activity itself
 * and returns, or prepares an intent that receives the title and instCode extras at the end.
 * Denied items get a confirm dialog or a toast, depending on debug mode and the user's state.
 * Mini-program launches go through openWxMiniProgram, which looks up a WeChat share service
 * through ARouter, and any exception in navigateToMenu ends in one generic toast.
 */
package com.welvaza.baselib.mp.dynamicui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.framework.third.service.midea.msmart.MideaMsmartApiService;
import com.framework.third.service.tencent.wx.share.WXShareApiService;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.utils.DialogHelper;
import com.welvaza.baselib.utils.JumpUtils;
import com.welvaza.baselib.utils.ToastUtil;
import com.welvaza.baselib.utils.UrlParamUtils;
import app.res3.StringRes2;
import app.router.ARouterHelper;
import app.userdata.UserDataStore;

import java.util.Set;

/**
 * 菜单导航辅助类；
 */
public class MenuNavigator {
    /**
     * 按照菜单的Id及配置项进行页面导航
     *
     * @param ctx      上下文
     * @param menuItem 菜单记录对象
     */
    public static void navigateToMenu(Context ctx, final NewMenuInfo menuItem) {
        try {
            Intent intent = null;
            String actionUrl = menuItem.action;

            // 无链接的菜单项不处理
            if ("#".equals(actionUrl)) {
                return;
            }

            // Access is checked before any routing, so a denied item never opens anything,
            // whatever its type or action.
            if (isMenuAccessible(menuItem)) {
                // Type "1" is a web link: isBrowser "1" opens the system chooser, and any other
                // value builds the in-app H5 intent. An empty action on that second path leaves
                // intent null, so nothing starts.
                if ("1".equals(menuItem.type)) {
                    if ("1".equals(menuItem.isBrowser)) {
                        //外部浏览器打开
                        Intent openBrowser = new Intent(Intent.ACTION_VIEW);
                        openBrowser.setData(Uri.parse(actionUrl));
                        // resolveActivity returns null when no installed app handles the VIEW
                        // intent; in that case only the toast is shown instead of starting the
                        // chooser.
                        if (null != openBrowser.resolveActivity(ctx.getPackageManager())) {
                            ctx.startActivity(Intent.createChooser(openBrowser, "请选择浏览器"));
                        } else {
                            //某些手机无浏览器
                            ToastUtil.showToast("没有匹配的浏览器");
                        }
                        return;
                    } else {
                        // 应用内H5页面打开
                        if (!TextUtils.isEmpty(actionUrl)) {
                            // This intent falls through to the shared launch block below, which
                            // adds common_title and params_instCode.
                            intent = new Intent("com.ganglian.uhome.action.WEBVIEW_H5");
                            intent.putExtra("params_url", actionUrl);
                            intent.putExtra("params_title", menuItem.serviceName);
                        }
                    }
                } else if ("3".equals(menuItem.type)) {
                    // Type "3" opens a mini-program whatever the action is, using the same call as
                    // the WX_MINI_PROGRAM action further down.
                    openWxMiniProgram(ctx, menuItem.wxUserName, menuItem.wxPath, menuItem.wxMiniProgramType);
                    return;
                } else if ("com.ganglian.uhome.action.MENU".equals(actionUrl)
                        || "com.ganglian.uhome.action.MENU_V2.action.MENU".equals(actionUrl)) {
                    // The menu pages receive the child list only when childList is non-null. Like
                    // the other branches that return early, they get params_title but not
                    // common_title or params_instCode.
                    Intent menuIntent = new Intent(actionUrl);
                    menuIntent.putExtra("params_title", menuItem.serviceName);
                    if (menuItem.childList != null) {
                        menuIntent.putExtra("params_data", menuItem.childList);
                    }
                    ctx.startActivity(menuIntent);
                    return;
                }
                // 子菜单页面
                else if (menuItem.childList != null && menuItem.childList.size() > 0) {
                    // Any item with a non-empty childList that missed the earlier cases opens the
                    // grid page, so the action checks below are never reached for such items.
                    Intent sudukuIntent = new Intent("com.ganglian.uhome.action.SUDUKU");
                    sudukuIntent.putExtra("params_title", menuItem.serviceName);
                    sudukuIntent.putExtra("params_data", menuItem.childList);
                    ctx.startActivity(sudukuIntent);
                    return;
                } else if ("com.ganglian.uhome.action.CLOUD_ACCOUNTS".equals(actionUrl)) {
                    Intent intentMeike = new Intent("com.ganglian.uhome.action.CLOUD_ACCOUNTS");
                    // Passes the current user's id and the configured base URL to the accounts
                    // page.
                    intentMeike.putExtra("merUserId", UserDataStore.getInstance()
                            .getUser().userId);
                    intentMeike.putExtra("base_url", AppConfig.baseUrl);
                    ctx.startActivity(intentMeike);
                    return;
                } else if ("rudolph.intent.openapi.ACTION".equals(actionUrl)) {
                    // Only ActivityNotFoundException is caught here, so when no app handles the
                    // scheme the failure is just printed and the method returns.
                    try {
                        Intent intentOpenNovae = new Intent("rudolph.intent.openapi.ACTION");
                        String startPageId = "YOUR_START_APP_ID";
                        String startAppScheme = "rudolph://SmartHome.Api.net:8888/startapp?id=";
                        intentOpenNovae.setData(Uri.parse(startAppScheme + startPageId));
                        ctx.startActivity(intentOpenNovae);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return;
                } else if ("com.ganglian.uhome.action.MIDEA".equals(actionUrl)) {
                    // 美的社区接入；
                    try {
                        UserInfo userInfo = UserDataStore.getInstance().getUser();
                        // Navigation by path returns the provider or null; the cast and the call
                        // sit inside the try, so any failure is only printed.
                        MideaMsmartApiService service = (MideaMsmartApiService) ARouterHelper.getInstance().build("/third_service/midea_msmart/api").navigation();
                        if (service != null) {
                            service.entryMSmartApplication(userInfo.mideaAccount);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                } else if ("com.ganglian.uhome.action.WX_MINI_PROGRAM".equals(actionUrl)) {
                    // 跳转直接打开微信小程序
                    openWxMiniProgram(ctx, menuItem.wxUserName, menuItem.wxPath, menuItem.wxMiniProgramType);
                    return;
                } else if ("com.ganglian.uhome.action.OPEN_DOOR_LIST".equals(actionUrl)) {
                    // 直接打开开门列表页；
                    JumpUtils.openDoor(ctx, false);
                    return;
                } else if (!TextUtils.isEmpty(actionUrl) && actionUrl.indexOf("com.ganglian.uhome.action.EXCHANGE") >= 0) {
                    intent = new Intent();
                    // 处理action中以#分隔的后缀参数；
                    String[] arr = actionUrl.split("#");
                    String action = arr[0];
                    String url = arr[1];
                    intent.setAction(action);
                    intent.putExtra("extra_data1", url);
                } // 处理有赞手机版；
                else if ("com.ganglian.uhome.action.YOUZAN_DETAIL".equals(actionUrl)) {
                    intent = new Intent(actionUrl);
                    intent.putExtra("extra_data1", menuItem.youzanHomeUrl);
                    intent.putExtra("extra_data2", menuItem.serviceName);
                } else if ("com.ganglian.uhome.action.TABSERVER".equals(actionUrl)) {
                    // Both tab actions reopen the main page with CLEAR_TOP, which removes the
                    // activities above it, and name the tab to show in extra_data1.
                    intent = new Intent("com.ganglian.uhome.action.MAIN");
                    intent.putExtra("extra_data1", "TAB_PROPERTY");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } else if ("com.ganglian.uhome.action.TABMSG".equals(actionUrl)) {
                    intent = new Intent("com.ganglian.uhome.action.MAIN");
                    intent.putExtra("extra_data1", "TAB_MESSAGE");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                // 增加活动管理页
                else if ("com.ganglian.uhome.action.ACT_MANAGE_LIST".equals(actionUrl)) {
                    intent = new Intent(actionUrl);
                } else {
                    // Any other action becomes an implicit intent action; if no activity matches,
                    // startActivity throws ActivityNotFoundException, and the outer catch shows
                    // the toast.
                    intent = new Intent(actionUrl);
                }

                // 启动目标页面
                if (intent != null) {
                    // Only branches that built an intent without returning reach this launch.
                    intent.putExtra("common_title", menuItem.serviceName);
                    intent.putExtra("params_instCode", menuItem.instCode);
                    ctx.startActivity(intent);
                }
            } else {
                UserInfo userInfo = UserDataStore.getInstance().getUser();
                // In debug mode the dialog depends on the permission's authorized flag, and in
                // release mode on userType 5; every other denied user gets the plain no-access
                // toast.
                if ((AppConfig.isDebug() && !userInfo.permission.authorized)
                        || (!AppConfig.isDebug() && 5 == userInfo.userType)) {
                    DialogHelper.showConfirmDialog(ctx, StringRes2.purview_tips, StringRes2.cancel, StringRes2.call_manager);
                } else {
                    ToastUtil.showToast(StringRes2.no_visit_access);
                }
            }
        } catch (Exception ex) {
            // Turns every exception from the routing, including split, parse and launch failures,
            // into one toast.
            ToastUtil.showToast(StringRes2.cannot_use_function);
        }
    }

    /**
     * 打开微信小程序入口；
     *
     * @param ctx             上下文；
     * @param wxUserName      小程序原始ID；
     * @param wxPath          小程序跳转链接参数，需要进行内置的参数替换；
     * @param wxMiniProgramType 小程序类型；
     */
    public static void openWxMiniProgram(Context ctx, String wxUserName, String wxPath, int wxMiniProgramType) {
        // An empty user name stops here, before any service lookup.
        if (TextUtils.isEmpty(wxUserName)) {
            ToastUtil.showToast("小程序跳转参数配置错误");
            return;
        }

        Object provider = ARouterHelper.getInstance().build("/third_service/wx/tencent/share").navigation();
        // instanceof is false for null, so a missing service does nothing and shows no message.
        if (provider instanceof WXShareApiService) {
            WXShareApiService wxService = (WXShareApiService) provider;
            // The path goes through replaceHeaderTokens before the jump, and the first argument is
            // always 0.
            wxService.jumpToWxMiniProgram(0, wxUserName, UrlParamUtils.replaceHeaderTokens(wxPath), wxMiniProgramType);
        }
    }

    /**
     * 判断当前用户是否有权限访问该菜单
     *
     * @param data 菜单项记录数据
     */
    private static boolean isMenuAccessible(NewMenuInfo data) {
        // The rule set depends on AppConfig.isDebug(): debug builds match needAuth and authCode
        // against the user's authCodes, and release builds match the item's userType list.
        if (AppConfig.isDebug()) {
            if ("1".equals(data.needAuth)) {
                // With needAuth "1", a missing authCode denies access, and so does a null or empty
                // authCodes set on the user.
                if (data.authCode == null || TextUtils.isEmpty(data.authCode)) {
                    return false;
                }
                Set<String> dataPermMenuSet = UserDataStore.getInstance().getUser().permission.authCodes;
                if (dataPermMenuSet != null && dataPermMenuSet.size() > 0
                        && dataPermMenuSet.contains(data.authCode)) {
                    return true;
                }
            } else {
                // In this mode, items whose needAuth is not "1" are open to every user.
                return true;
            }
            return false;
        }
        else {
            // 按用户类型判断，userType以|分隔
            int userType = UserDataStore.getInstance().getUser().userType;
            // An empty userType on the item means the item is open to every user type.
            if (TextUtils.isEmpty(data.userType)) {
                return true;
            } else {
                // Splits on a literal '|', escaped because split takes a regex: for "1|3" and a
                // user type of 3, the second entry matches and access is granted. Empty pieces
                // such as the middle of "1||3" are skipped, while a non-numeric piece makes
                // parseInt throw into the catch in navigateToMenu.
                String[] typeStr = data.userType.split("\\|");
                if (typeStr.length > 0) {
                    for (String itemTypeStr : typeStr) {
                        if (!TextUtils.isEmpty(itemTypeStr)) {
                            int itemType = Integer.parseInt(itemTypeStr);
                            if (userType == itemType) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
    }
}
