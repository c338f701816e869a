/*
 * Turns a push notification's payload into navigation: it first marks the matching red-point
 * badges, then picks a screen from the payload's code and starts it through an implicit Intent
 * action. Codes are tried in three tiers in order: a fixed list that opens the property public
 * notice group, then codes whose tag names contain RES_MESSAGE, which open the message center,
 * then one-to-one code branches with the main screen as the fallback. The single static method
 * keeps no state of its own and only reads cache and user-data singletons.
 */
package com.welvaza.baselib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.router.ARouterHelper;
import app.localstore.CommonDataStore;
import app.localstore.RedPointCache;
import app.localstore.ServiceNumberCache;
import app.userdata.UserDataStore;
import com.framework.third.service.midea.msmart.MideaMsmartApiService;
import com.welvaza.baselib.bean.must.GrowthIntegralBean;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.enums.BbsBussEnums;
import com.welvaza.baselib.enums.UGCTypeEnums;
import com.welvaza.baselib.notice.enums.TypeAndResCodeEnum;

public class PushJumpUtils {

    /**
     * Returns false only when an exception escapes the body, for example a null growthIntegral, an
     * unparsable dataId or a failed startActivity; otherwise it returns true, even when no
     * activity was started.
     */
    @SuppressLint("NewApi")
    public static boolean openPushTarget(Context context, String pushID, GrowthIntegralBean growthIntegral) {
        try {
            // Badges are updated before any navigation, and only for a non-empty code; the tag
            // names from toTagName are split on commas, so one code can mark several badges.
            if (!TextUtils.isEmpty(growthIntegral.code)) {
                // For 100700 two extra badges are marked: the shared key and the same key with
                // dataId appended, so a dataId of 42 gives RES_PROPERTY_SERVICE42.
                if ("100700".equals(growthIntegral.code)) {
                    RedPointCache.getInstance().updateRedPoint("RES_PROPERTY_SERVICE");
                    RedPointCache.getInstance().updateRedPoint("RES_PROPERTY_SERVICE" + growthIntegral.dataId);
                }
                String resType = TypeAndResCodeEnum.toTagName(growthIntegral.code);
                String[] types = resType.split(",");
                RedPointCache.getInstance().updateRedPoints(types);
            }

            Intent intent = new Intent();
            // Every code in this list goes to the property public notice screen; 100700 is in it,
            // so that code never reaches the later branches.
            if ("100100".equals(growthIntegral.code)
                    || "100500".equals(growthIntegral.code)
                    || "100600".equals(growthIntegral.code)
                    || "101000".equals(growthIntegral.code)
                    || "C_PUSH_TYPE_WJ".equals(growthIntegral.code)
                    || "1".equals(growthIntegral.code)
                    || "C_PUSH_AUTH_NO".equals(growthIntegral.code)
                    || "C_PUSH_OWNER_AUTH".equals(growthIntegral.code)
                    || "C_PUSH_LEASE_EXPIRES".equals(growthIntegral.code)
                    || "100700".equals(growthIntegral.code)
                    || "300000".equals(growthIntegral.code)
                    || "B_PUSH_TYPE_CARD_EXPIRE_REMIND".equals(growthIntegral.code)
                    || "C_LEASE_EXAMINE".equals(growthIntegral.code)
                    || "C_PARKING_EXAMINE".equals(growthIntegral.code)
                    || "SANY_ACCOUNT_UPGRDE".equals(growthIntegral.code)
                    || "SANY_USER_AUDIT_PASS".equals(growthIntegral.code)
                    || "SANY_USER_AUTI_UNPASS".equals(growthIntegral.code)
                    || "C_PUSH_TYPE_AUDIT_COMMENT".equals(growthIntegral.code)
                    || "C_PUSH_TYPE_AUDIT_POST".equals(growthIntegral.code)
                    || "B_PARK_AUTH_PASS_APPLICANT".equals(growthIntegral.code)
                    || "B_PARK_AUTH_REJECT_APPLICANT".equals(growthIntegral.code)) {

                // 跳转物业公共通知
                final String groupId = ServiceNumberCache.getInstance()
                        .getServiceNumbers().serviceNumberId;
                // With no service-number id nothing is started, yet the method still returns true,
                // so the caller treats the push as handled.
                if (!TextUtils.isEmpty(groupId)) {
                    RedPointCache.getInstance().setPropertyNoticeData("");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setAction("com.ganglian.uhome.action.PROPERTY_PUBLIC");
                    // The groupId extra joins the service-number id and the user id with a pipe,
                    // so 88 and 7 give 88|7.
                    intent.putExtra(
                            "groupId",
                            groupId + "|" + UserDataStore.getInstance().getUserInfo().userId);
                    context.startActivity(intent);
                }
                return true;
            }

            //跳转消息中心
            if (!TextUtils.isEmpty(growthIntegral.code)
                    && TypeAndResCodeEnum.toTagName(growthIntegral.code).contains("RES_MESSAGE")) {
                // With a message tab, the main screen is opened on that tab, reusing an existing
                // top instance through SINGLE_TOP; otherwise the standalone message center is
                // opened.
                if (CommonDataStore.getInstance().hasMessageTab()) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setAction("com.ganglian.uhome.action.MAIN");
                    intent.putExtra("extra_data1", "TAB_MESSAGE");
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setAction("com.ganglian.uhome.action.MSG_CENTER");
                }

                context.startActivity(intent);
                return true;
            }
            // Default flags for the remaining branches; setFlags replaces rather than adds, so the
            // fallback at the end swaps them for a set that also has SINGLE_TOP.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Integer.valueOf throws NumberFormatException for a null or non-numeric dataId in
            // these branches, which the outer catch turns into a false result.
            if ("100200".equals(growthIntegral.code)) {
                intent.setAction("com.ganglian.uhome.action.ACT_DETAIL");
                intent.putExtra("extra_data1",
                        Integer.valueOf(growthIntegral.dataId));
            } else if ("100210".equals(growthIntegral.code)) {
                intent.setAction("com.ganglian.uhome.action.ACT_DETAIL");
                intent.putExtra("extra_data1",
                        Integer.valueOf(growthIntegral.dataId));
            } else if ("100300".equals(growthIntegral.code)) {
                intent.setAction("com.ganglian.uhome.action.OTHER_EXCHANGE");
                intent.putExtra("extra_data1",
                        Integer.valueOf(growthIntegral.dataId));
            } else if ("100400".equals(growthIntegral.code)) {
                intent.setAction("com.ganglian.uhome.action.OTHER_RIDE");
                intent.putExtra("extra_data1",
                        Integer.valueOf(growthIntegral.dataId));
            } else if ("101300".equals(growthIntegral.code)) {
                intent.setAction("com.ganglian.uhome.action.GROUPBUY_DETAIL");
                intent.putExtra("extra_data1",
                        Integer.valueOf(growthIntegral.dataId));
            } else if ("101800".equals(growthIntegral.code)
                    || "100310".equals(growthIntegral.code)
                    || "100410".equals(growthIntegral.code)
                    || "100320".equals(growthIntegral.code)) {
                intent.setAction("com.ganglian.uhome.action.TEXT_CONVERSATION");
                intent.putExtra("extra_data1",
                        growthIntegral.extraData);
                intent.putExtra("common_title",
                        growthIntegral.commonTitle);
            } else if ("102000".equals(growthIntegral.code)) {
                intent.setAction("com.ganglian.uhome.action.UGC_DETAIL");
                // This screen gets ugc_type and obj_type as strings, while the idle branch below
                // passes ugc_type as an int, so each receiver reads a different extra type.
                intent.putExtra("ugc_type", String.valueOf(UGCTypeEnums.HELP.value()));
                intent.putExtra("obj_type", String.valueOf(BbsBussEnums.QUESTION.value()));
                intent.putExtra("obj_id", growthIntegral.objId);
            } else if ("100340".equals(growthIntegral.code) || "100330".equals(growthIntegral.code)) {
                intent.setAction("com.ganglian.uhome.action.IDLE_DETAIL");
                intent.putExtra("obj_id", growthIntegral.objId);
                intent.putExtra("ugc_type", UGCTypeEnums.IDLE.value());
            } else if ("100888".equals(growthIntegral.code)) {
                intent.setAction("com.ganglian.uhome.action.COMMUNITYBUSS_HOMESERVICE_CONVERSATION");
                intent.putExtra("extra_data1",
                        String.valueOf(growthIntegral.extraData));
            } else if ("101100".equals(growthIntegral.code)) {// 跳转到月卡模块
                intent.setAction("com.ganglian.uhome.action.MOONCARD");

            } else if ("200000".equals(growthIntegral.code)) {
                // 跳转到话题详情
                intent.setAction("com.ganglian.uhome.action.TOPIC_DETAIL");
                intent.putExtra("topic_id", growthIntegral.objId);
            } else if ("300003".equals(growthIntegral.code)) {
                try {
                    // No screen is opened for this code; the push id and the user's msmartUserId
                    // go to the service found at the router path, and any failure there is only
                    // printed, so the method returns true either way.
                    MideaMsmartApiService mideaService = (MideaMsmartApiService) ARouterHelper.getInstance().build("/third_service/midea_msmart/api").navigation();
                    if (mideaService != null) {
                        mideaService.receiveRemoteNotification(pushID, UserDataStore.getInstance().getUserInfo().msmartUserId, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else if ("C_PUSH_QCH_NOTICE".equals(growthIntegral.code)) {//打开QCH的通知
                intent.setAction("com.ganglian.uhome.action.WEBVIEW_H5");
                intent.putExtra("params_url", growthIntegral.url + "?parms={\"userId\":\"segi_userid\", \"communityId\":\"segi_cid\",\"houseId\": \"segi_houseId\",\"tel\":\"segi_tel\", \"nickname\": \"segi_nickname\"}");
                intent.putExtra("params_title", growthIntegral.title);
            } else if ("C_PUSH_TYPE_BUSI".equals(growthIntegral.code)) {
                intent.setAction("com.ganglian.uhome.action.WEBVIEW_H5");
                // Here the payload url is relative and is prefixed with AppConfig.baseUrl, so a
                // url of /a/b becomes baseUrl followed by /a/b.
                intent.putExtra("params_url", AppConfig.baseUrl + growthIntegral.url);
                intent.putExtra("params_title", growthIntegral.title);
            } else {
                // Unknown codes, including null or empty ones, end up here and open the main
                // screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setAction("com.ganglian.uhome.action.MAIN");
            }
            // Reached by every branch except the early returns; a startActivity failure, such as
            // no matching activity, is caught below and gives false.
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
