/*
 * Routes a message to a screen by building an Android Intent and starting it on the given context.
 * jumpToMessageDetail dispatches on the message's group type to list screens. For any other group
 * type it falls back to jumpToMessage, which dispatches on info.type to detail, web view or
 * conversation screens, or to the activity jumper from ModuleRouter. The class has no fields, so
 * its calls need no order and init does nothing. Web view URLs are mostly built from
 * AppConfig.baseUrl, and jumpToMessage swallows its exceptions, so a failed parse or lookup leaves
 * the user on the current screen.
 */
package com.welvaza.baselib.mp.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.res3.StringRes2;
import app.db.MenuDao;

import com.framework.router.facade.annotation.Route;
import com.welvaza.baselib.bean.menu.NewMenuInfo;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.enums.BbsBussEnums;
import com.welvaza.baselib.enums.UGCTypeEnums;
import com.welvaza.baselib.mp.message.model.MessageInfo;
import com.welvaza.baselib.router.ActJumper;
import com.welvaza.baselib.router.MessageJumper;
import com.welvaza.baselib.router.ModuleRouter;

/**
 * 跳转页面接口类
 */
@Route(path = "/message/jump")
public class MessageJumperImpl implements MessageJumper {

    /**
     * Does nothing; the jumper keeps no state, so the jump methods need no setup.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void jumpToMessage(Context context, MessageInfo info){
        // Everything below runs in one try. A null info, a null submsgObject where one is
        // dereferenced, or a non-numeric objectId given to Integer.valueOf all end in a printed
        // stack trace and no screen.
        try {
            // A null or empty type starts nothing.
            if (!TextUtils.isEmpty(info.type)) {
                // Shared intent for the later branches that only set an action and extras and then
                // fall through to the single startActivity at the end; the branches before 100100
                // build their own intent, start it and return.
                Intent intent = new Intent();
                // Types are compared as "literal".equals(info.type), which gives false rather than
                // throwing for null. The house member screen receives objectId, turnType and
                // turnTip as its house id, user type and house name.
                if ("300000".equals(info.type)) {
                    intent = new Intent("com.ganglian.uhome.action.HOUSE_MEMBER_MANAGE");
                    intent.putExtra("params_house_id",
                            info.objectId);
                    intent.putExtra("params_user_type",
                            info.turnType);
                    intent.putExtra("params_house_name",
                            info.turnTip);
                    context.startActivity(intent);
                    return;
                } else if ("500000".equals(info.type)) {
                    intent = new Intent("com.ganglian.uhome.action.SUGGEST_HISTORY_DETAIL");
                    // This parse has its own guard: for objectId "12" the extra is the int 12,
                    // while for "abc" the exception is printed and the detail screen still starts
                    // without an id extra.
                    try {
                        intent.putExtra("id",
                                Integer.parseInt(info.objectId));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    context.startActivity(intent);
                    return;
                } else if ("exChangeRecord".equals(info.type)) {
                    intent = new Intent("com.ganglian.uhome.action.WEBVIEW_H5");
                    intent.putExtra("params_url",
                            AppConfig.baseUrl + "h5/bonuses-h5-v2/index.html#/exchangeRecord");
                    context.startActivity(intent);
                    return;
                } else if ("signUp".equals(info.type)
                        || "downgrade".equals(info.type)) {
                    intent = new Intent("com.ganglian.uhome.action.WEBVIEW_H5");
                    intent.putExtra("params_url",
                            AppConfig.baseUrl + "h5/bonuses-h5/index.html?router=helpCenter");
                    context.startActivity(intent);
                    return;
                } else if ("shareGift".equals(info.type)) {
                    intent = new Intent("com.ganglian.uhome.action.RECHARGE");
                    intent.putExtra("winId", info.turnTip);
                    context.startActivity(intent);
                    return;
                } else if ("invitationSuccess".equals(info.type)) {
                    intent = new Intent("com.ganglian.uhome.action.SHARE_APP_DETAIL");
                    context.startActivity(intent);

                    return;

                } else if ("50003".equals(info.type)) {
                    if ("2".equals(info.turnTip)) {
                        intent = new Intent("com.ganglian.uhome.action.ACT_LINE_INVITATION");
                        intent.putExtra("extra_data1", info.objectId);
                        context.startActivity(intent);
                    } else if ("3".equals(info.turnTip)
                            && ("1".equals(info.turnType) || "2"
                            .equals(info.turnType))) {
                        // When ModuleRouter gives back null, nothing is opened and the method
                        // still returns.
                        ActJumper actJumper = ModuleRouter.getActJumper();
                        if (actJumper != null) {
                            actJumper.jump(context, info.objectId, false);
                        }
                        return;
                    }
                    return;
                } else if ("50004".equals(info.type)) {
                    ActJumper actJumper = ModuleRouter.getActJumper();
                    if (actJumper != null) {
                        actJumper.jump(context, info.objectId, false);
                    }
                    return;
                } else if ("100100".equals(info.type)) {
                    // From here on, branches fill in the shared intent and leave the chain to
                    // reach the common startActivity; the news URL ends with objectId, and the
                    // title is passed as given.
                    intent.setAction("com.ganglian.uhome.action.WEBVIEW_H5");
                    intent.putExtra("params_url", AppConfig.baseUrl+"h5/community-news-h5/?#/news/newsDetail?isHideHeader=1&infoId="+info.objectId);
                    intent.putExtra("params_title", info.title);
                } else if ("100700".equals(info.type)) {
                    intent.setAction("com.ganglian.uhome.action.APPOINTMENT_DETAIL");
                    intent.putExtra("extra_data1", info.objectId);
                    // The template and organ extras are added only when submsgObject is present;
                    // otherwise the detail screen opens with objectId alone.
                    if (info.submsgObject != null) {
                        intent.putExtra("extra_data2", info.submsgObject.templateName);
                        intent.putExtra("extra_data3", info.submsgObject.organId);
                    }
                } else if ("101000".equals(info.type)) {
                    // The bill type prefers a web bill-pay menu entry from MenuDao. When one
                    // exists, its action URL and service name open in the web view; otherwise the
                    // native bill screen opens.
                    NewMenuInfo menuInfo = MenuDao.getInstance().getWebBillPayMenu();
                    if (menuInfo != null) {
                        intent = new Intent("com.ganglian.uhome.action.WEBVIEW_H5");
                        intent.putExtra("params_url", menuInfo.action);
                        intent.putExtra("params_title", menuInfo.serviceName);
                    } else {
                        intent.setAction("com.ganglian.uhome.action.BILL");
                    }
                } else if ("100500".equals(info.type)) {
                    intent.setAction("com.ganglian.uhome.action.EXPRESS_RECEIVE");
                    // Integer.valueOf makes the extra an Integer. A non-numeric objectId throws
                    // here and, through the outer catch, opens no screen, unlike type 500000.
                    intent.putExtra("extra_data1", Integer.valueOf(info.objectId));
                } else if ("100600".equals(info.type)) {
                    intent.setAction("com.ganglian.uhome.action.EXPRESS_SEND");
                    intent.putExtra("extra_data1", Integer.valueOf(info.objectId));
                } else if ("100200".equals(info.type)) {
                    intent.setAction("com.ganglian.uhome.action.ACT_DETAIL");
                    // Types 100200 and 100210 open the same activity detail screen with the same
                    // numeric extra.
                    intent.putExtra("extra_data1", Integer.valueOf(info.objectId));
                } else if ("100210".equals(info.type)) {
                    intent.setAction("com.ganglian.uhome.action.ACT_DETAIL");
                    intent.putExtra("extra_data1", Integer.valueOf(info.objectId));
                } else if ("100300".equals(info.type)) {
                    intent.setAction("com.ganglian.uhome.action.OTHER_EXCHANGE");
                    intent.putExtra("extra_data1", Integer.valueOf(info.objectId));
                } else if ("100400".equals(info.type)) {
                    intent.setAction("com.ganglian.uhome.action.OTHER_RIDE");
                    intent.putExtra("extra_data1", Integer.valueOf(info.objectId));
                } else if ("101300".equals(info.type)) {
                    intent.setAction("com.ganglian.uhome.action.GROUPBUY_DETAIL");
                    intent.putExtra("extra_data1", Integer.valueOf(info.objectId));
                } else if ("101800".equals(info.type)
                        || "100310".equals(info.type)
                        || "100410".equals(info.type)
                        || "100320".equals(info.type)) {
                    // Four conversation types share one target, keyed by groupId and titled with
                    // the sender's name.
                    intent.setAction("com.ganglian.uhome.action.TEXT_CONVERSATION");
                    intent.putExtra("extra_data1", info.groupId);
                    intent.putExtra("common_title", info.senderName);
                } else if ("100340".equals(info.type)
                        || "100330".equals(info.type)) {
                    // Both types open the idle detail screen with ugc_type fixed at "3"; the new
                    // intent replaces the shared one but still reaches the common startActivity.
                    intent = new Intent("com.ganglian.uhome.action.IDLE_DETAIL");
                    intent.putExtra("obj_id", info.objectId);
                    intent.putExtra("ugc_type", "3");
                } else if ("102000".equals(info.type)) {
                    // businessType 3 opens the neighbour notice screen with businessType and
                    // groupId as strings. Any other value opens a help question in the UGC detail
                    // screen by objectId, the same split jumpToMessageDetail applies to RADIOTAG.
                    if (info.businessType == 3) {
                        intent.setAction("com.ganglian.uhome.action" +
                                ".NEIGHBOR_NOTICE");
                        intent.putExtra(
                                "extra_data1",
                                String.valueOf(info.businessType));
                        intent.putExtra(
                                "extra_data2",
                                String.valueOf(info.groupId));
                    } else {
                        intent.setAction("com.ganglian.uhome.action" +
                                ".UGC_DETAIL");
                        intent.putExtra(
                                "ugc_type",
                                String.valueOf(UGCTypeEnums.HELP.value()));
                        intent.putExtra(
                                "obj_type",
                                String.valueOf(BbsBussEnums.QUESTION.value()));
                        intent.putExtra("obj_id", info.objectId);
                    }
                } else if ("101900".equals(info.type)) {
                    intent.setAction("com.ganglian.uhome.action" +
                            ".PICTORIAL_DETAIL");
                    // submsgObject is dereferenced without a check, so a message lacking it throws
                    // and is caught by the outer handler.
                    intent.putExtra("pictorial_id", info.submsgObject.parentObjId);
                } else if ("100888".equals(info.type)) {
                    intent.setAction("com.ganglian.uhome.action.COMMUNITYBUSS_HOMESERVICE_CONVERSATION");
                    intent.putExtra("extra_data1", String.valueOf(info.groupId));
                } else if ("200000".equals(info.type)) {
                    intent.setAction("com.ganglian.uhome.action.TOPIC_DETAIL");
                    intent.putExtra("topic_id", info.objectId);
                } else if ("C_PUSH_NOTICE_PRIZE_ACTIVITY".equals(info.type)
                        || "C_PUSH_NOTICE_PRIZE_TOPIC".equals(info.type)
                        || "C_PUSH_NOTICE_INTEGRAL".equals(info.type)) {
                    intent.setAction("com.ganglian.uhome.action.WINNING_NOTICE_INFO");
                    // All three prize notice types share one screen, which receives the type
                    // string itself and objectId.
                    intent.putExtra("extra_data1",info.type);
                    intent.putExtra("extra_data2",info.objectId);
                } else if ("C_PUSH_TOPIC".equals(info.type)) {
                    // C_PUSH_TOPIC opens the same topic screen as type 200000, and C_PUSH_PGC
                    // below opens the same pictorial screen as 101900, but with objectId rather
                    // than submsgObject.parentObjId.
                    intent.setAction("com.ganglian.uhome.action.TOPIC_DETAIL");
                    intent.putExtra("topic_id", info.objectId);
                } else if ("C_PUSH_PGC".equals(info.type)) {
                    intent.setAction(
                            "com.ganglian.uhome.action.PICTORIAL_DETAIL");
                    intent.putExtra("pictorial_id", info.objectId);
                } else if ("C_PUSH_INTEGRAL".equals(info.type)) {

                    intent.setAction("com.ganglian.uhome.action.WEBVIEW_H5");
                    intent.putExtra("params_url", AppConfig.baseUrl+"h5/bonuses-h5-v2/index.html#/");
                } else if ("C_PUSH_TYPE_WJ".equals(info.type)) {

                    intent.setAction("com.ganglian.uhome.action.WEBVIEW_H5");
                    // The survey URL is baseUrl, then AppConfig.surveyPath, then
                    // submsgObject.objectId, joined with no separator added here.
                    intent.putExtra("params_url", AppConfig.baseUrl+AppConfig.surveyPath + info.submsgObject.objectId);
                    intent.putExtra("params_title", info.title);
                } else if ("C_PUSH_YOUZAN".equals(info.type)) {
                    // turnTip is appended to the end of a fixed order-list URL. With an empty
                    // turnTip no action is set, and the action-less intent still goes to
                    // startActivity below; whatever that throws is caught.
                    if (info.turnTip != null && !TextUtils.isEmpty(info.turnTip)) {
                        intent.setAction("com.ganglian.uhome.action.YOUZAN_DETAIL");
                        intent.putExtra("extra_data1", "https://h5.youzan.com/wsctrade/order/list?type=all&kdt_id=" + info.turnTip);
                        intent.putExtra("extra_data2", context.getResources().getString(StringRes2.order));
                    }
                } else if ("C_PUSH_INVITE_NEIGHBOR".equals(info.type)) {
                    //分享APP主页面
                    intent.setAction("com.ganglian.uhome.action.SHARE_APP_MAIN");
                } else if ("C_PUSH_CUSTOM".equals(info.type)) {
                    //自定义，
                    if (info.turnType != null && !TextUtils.isEmpty(info.turnType) && !"null".equals(info.turnType)) {
                        // Reached only for a non-empty turnType that is not the literal string
                        // "null", which then serves as the whole web view URL. Otherwise the
                        // intent reaches startActivity with no action, as with an empty turnTip
                        // above.
                        intent.setAction("com.ganglian.uhome.action.WEBVIEW_H5");
                        intent.putExtra("params_url",info.turnType);
                    }
                } else if ("B_PUSH_TYPE_CHARING_YKSH".equals(info.type)
                        || "B_PUSH_TYPE_CARD_ACTIVE_REMIND".equals(info.type)
                        || "B_PUSH_TYPE_CARD_EXPIRE_REMIND".equals(info.type)
                        || "B_PUSH_TYPE_CHARING_ADD_CAR".equals(info.type)) {
                    intent.setAction("com.ganglian.uhome.action.WEBVIEW_H5");
                    // Same unchecked submsgObject use as above; here the url is appended to
                    // baseUrl, while SEGI_OPEN_NOTICE below uses submsgObject.url unchanged.
                    intent.putExtra("params_url", AppConfig.baseUrl + info.submsgObject.url);
                } else if ("SEGI_OPEN_NOTICE".equals(info.type)) {
                    intent.setAction("com.ganglian.uhome.action.WEBVIEW_H5");
                    intent.putExtra("params_url", info.submsgObject.url);
                    intent.putExtra("params_title", info.submsgObject.title);
                } else if ("C_LEASE_EXAMINE".equals(info.type)) {
                    // Lease and parking examine share one screen, told apart by the int type extra
                    // 1 or 2.
                    intent.setAction("com.ganglian.uhome.action.C_LEASE_EXAMINE_V3");
                    intent.putExtra("type", 1);
                } else if ("C_PARKING_EXAMINE".equals(info.type)) {
                    intent.setAction("com.ganglian.uhome.action.C_LEASE_EXAMINE_V3");
                    intent.putExtra("type", 2);
                } else if ("C_PUSH_OWNER_AUTH".equals(info.type)) {
                    intent.setAction("com.ganglian.uhome.action.HOUSE_APPLY_CHECK");
                    intent.putExtra("apply_id", info.objectId);

                } else {
                    // Unrecognised types return without starting anything.
                    return;
                }

                // Single launch point for every branch that did not return early.
                context.startActivity(intent);
            }
        }catch (Exception ee){
            // Exceptions are printed and swallowed, so the caller gets no sign that the jump
            // failed.
            ee.printStackTrace();
        }

    }

    /**
     * 跳转到消息详情页
     * @param context
     * @param info
     */
    @Override
    public void jumpToMessageDetail(Context context,MessageInfo info){
        // info is dereferenced outside any try, so a null info throws to the caller. Only
        // RADIOTAG, and the fallback through jumpToMessage's own handler, guard the launch; a
        // startActivity failure in the other branches also reaches the caller.
        String category =  info.getMessageGroupType();
        // LIKE and COMMENT share one list screen, which receives the category itself plus groupId.
        if("LIKE".equals(category) || "COMMENT".equals(category)) {
            //赞与评论
            Intent intent = new Intent("com.ganglian.uhome.action.PRAISE_COMMENT_LIST");
            intent.putExtra("extra_type", category);
            intent.putExtra("groupId", info.groupId);
            context.startActivity(intent);
        }else if("SYSTEM".equals(category)){
            //系统通知
            Intent intent = new Intent("com.ganglian.uhome.action.SYSTEM_MESSAGE");
            intent.putExtra("groupId", info.groupId);
            context.startActivity(intent);
        }else if("fixedGroup".equals(category)){
            //物业公共消息
            Intent intent = new Intent("com.ganglian.uhome.action.PROPERTY_PUBLIC");
            intent.putExtra("groupId", info.groupId);
            context.startActivity(intent);
        }else if ("RADIOTAG".equals(category)) {
            //物业公告
            try {
                Intent intent = new Intent();
                // Same businessType split as type 102000 in jumpToMessage.
                if (info.businessType == 3) {
                    intent.setAction("com.ganglian.uhome.action" +
                            ".NEIGHBOR_NOTICE");
                    intent.putExtra(
                            "extra_data1",
                            String.valueOf(info.businessType));
                    intent.putExtra(
                            "extra_data2",
                            String.valueOf(info.groupId));
                } else {
                    intent.setAction("com.ganglian.uhome.action" +
                            ".UGC_DETAIL");
                    intent.putExtra(
                            "ugc_type",
                            String.valueOf(UGCTypeEnums.HELP.value()));
                    intent.putExtra(
                            "obj_type",
                            String.valueOf(BbsBussEnums.QUESTION.value()));
                    intent.putExtra("obj_id", info.objectId);
                }
                context.startActivity(intent);
            }catch (Exception ee){
                ee.printStackTrace();
            }
        }else if ("ACTIVITYTAG".equals(category)) {
            //活动管理处通知列表
            Intent intent = new Intent("com.ganglian.uhome.action.ACT_MANAGE_NOTICE_LIST");
            // ACTIVITYTAG and SELECTIONRECOMMENDATIONTAG open the same notice list; the category
            // passed as extra_data2 is the only difference.
            intent.putExtra("extra_data1", info.groupId);
            intent.putExtra("extra_data2", category);
            context.startActivity(intent);
        }else if ("SELECTIONRECOMMENDATIONTAG".equals(category)) {
            //精选推荐公告
            Intent intent = new Intent("com.ganglian.uhome.action.ACT_MANAGE_NOTICE_LIST");
            intent.putExtra("extra_data1", info.groupId);
            intent.putExtra("extra_data2", category);
            context.startActivity(intent);
        }else if("PRIZE".equals(category)){
            // 中奖消息(有礼)详情
            context.startActivity(new Intent("com.ganglian.uhome.action.WINNING_RECORD_LIST"));
        }else if("PRIZE_TASK".equals(category)){
            //中奖消息（任务拿好礼）详情
            context.startActivity(new Intent("com.ganglian.uhome.action.TASK_WINNING_RECORD_LIST"));
        }else if ("SEGI_OPEN_NOTICE_GROUP".equals(category)) {
            //开关店推送通知
            Intent intent = new Intent(
                    "com.ganglian.uhome.action.SHOP_MALL_MESSAGE_LIST");
            intent.putExtra("extra_data1", info.groupId);
            context.startActivity(intent);
        }else{
            // Any other group type, including null, is handled as a single message by its type.
            jumpToMessage(context,info);
        }

    }
}
