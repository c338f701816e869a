/*
 * Static navigation helpers used across modules. Message, activity and door screens are reached
 * through jumpers from ModuleRouter, and each call does nothing when that jumper is null. The
 * image viewer, authentication, file picker and map screens are started with implicit intent
 * actions, and the extra keys must match what those screens read. openNoticeMessage and jump only
 * forward to openMessageList and openDoor.
 */
package com.welvaza.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.framework.initializer.AppInitializer;
import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.mp.message.model.MessageInfo;
import com.welvaza.baselib.router.ActJumper;
import com.welvaza.baselib.router.DoorJumper;
import com.welvaza.baselib.router.MessageJumper;
import com.welvaza.baselib.router.ModuleRouter;
import app.localstore.ApproveAddress;
import app.model.pair.KeyValuePair;
import app.userdata.UserDataStore;

import java.util.ArrayList;

/**
 * Description: 界面跳转工具类。
 */
public class JumpUtils {

    /**
     * 消息详情 跳转
     *
     * @param context 上下文
     * @param info    消息
     */
    public static void openMessage(Context context, MessageInfo info) {
        // The message detail jump opens a single message; openMessageList below goes to the
        // message list for the same info.
        MessageJumper messageJumper = ModuleRouter.getMessageJumper();
        if (messageJumper != null) {
            messageJumper.jumpToMessageDetail(context, info);
        }
    }

    /**
     * 消息 列表 跳转
     *
     * @param context 上下文
     * @param info    消息
     */
    public static void openMessageList(Context context, MessageInfo info) {
        MessageJumper messageJumper = ModuleRouter.getMessageJumper();
        if (messageJumper != null) {
            messageJumper.jumpToMessage(context, info);
        }
    }

    /**
     * 跳转到活动页面。
     *
     * @param context    上下文
     * @param actId      活动ID
     * @param needShare  是否需要分享
     */
    public static void openActivity(Context context, String actId, boolean needShare) {
        ActJumper actJumper = ModuleRouter.getActJumper();
        if (actJumper != null) {
            actJumper.jump(context, actId, needShare);
        }
    }

    /**
     * 浏览大图 （远程图片）。
     *
     * @param pathList 图片Url: ArrayList<String>
     * @param index    当前选择图片下标：int
     */
    public static void openImageViewer(ArrayList<String> pathList, int index) {
        // The activity is started from the application context rather than an activity, so
        // FLAG_ACTIVITY_NEW_TASK is required. image_from_server marks the paths as remote URLs.
        Intent intent = new Intent("com.ganglian.uhome.action.IMAGE_LIST_VIEWER");
        intent.putStringArrayListExtra("image_list_path", pathList);
        intent.putExtra("image_from_server", true);
        intent.putExtra("image_current_index", index);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppInitializer.getContext().startActivity(intent);
    }

    /**
     * 跳转去实名认证界面。
     */
    public static void openAuthentication(Context context) {
        //当前页面保存地址信息。
        ApproveAddress.getInstance().saveAddress();
        // Debug builds always go to enterprise authentication. Otherwise the stored config picks
        // the screen: value "1" opens resident approval, and any other value or a missing config
        // opens manual approval.
        if (AppConfig.isDebug()) {
            Intent intent = new Intent("com.ganglian.uhome.action.ENTERPRISE_AUTHENTICATE");
            context.startActivity(intent);
        } else {
             /*两个实名认证使用判断*/
            KeyValuePair keyValuePair = UserDataStore.getInstance().getApproveConfig();//登录注册配置数据
            if (keyValuePair != null && "1".equals(keyValuePair.value)) {//keyValuePair.value；1 居民认证
                Intent intent = new Intent("com.ganglian.uhome.action.RESIDENT_APPROVE");
                context.startActivity(intent);
            } else {
                Intent intent = new Intent("com.ganglian.uhome.action.ARTIFICIAL_APPROVE");
                context.startActivity(intent);
            }
        }
    }

    /**
     * 文件选择。
     *
     * @param activity     上下文 Activity
     * @param titleName    标题名称：String
     * @param maxNum       最大选择数量
     * @param FILE_TYPES   文件类型
     * @param requestCode  请求码
     */
    public static void openFilePicker(Activity activity, String titleName, int maxNum, ArrayList<String> FILE_TYPES, int
            requestCode) {
        Intent intent = new Intent("com.ganglian.uhome.action.COMMON_PICK_FILE");
        intent.putExtra("key_title_name", titleName);
        intent.putExtra("KEY_MAX_NUM", maxNum);
        intent.putExtra("key_just_return_file_path", true);
        // The type filter is sent as a String[] only when the list is non-empty; otherwise no type
        // extra is added.
        if (FILE_TYPES != null && !FILE_TYPES.isEmpty()) {
            intent.putExtra("KEY_NORMAL_FILE_TYPES", FILE_TYPES.toArray(new String[0]));
        }
        // The picked files come back to this activity's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 开门，关门界面。
     */
    public static void openDoor(Context context, boolean isNeedDelCache) {
        DoorJumper doorJumper = ModuleRouter.getDoorJumper();
        if (doorJumper != null) {
            doorJumper.jump(context, isNeedDelCache);
        }
    }

    /**
     * 地图。
     *
     * @param context       上下文
     * @param name          标题
     * @param description   描述
     * @param longitude     经度
     * @param latitude      纬度
     */
    public static void openAddressMap(Context context, String name, String description, String longitude, String latitude) {
        //没有经纬度，不允许跳转地图
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude) ||
                TextUtils.isEmpty(latitude.trim()) || TextUtils.isEmpty(longitude.trim())) {
            // Blank or all-whitespace coordinates stop the navigation before any intent is built.
            return;
        }
        Intent intent = new Intent("com.ganglian.uhome.action.ADDRESS_MAP");
        intent.putExtra("address_name", name);
        intent.putExtra("address_desc", description);
        // The coordinates are trimmed and sent as doubles. Non-numeric text throws
        // NumberFormatException, which is not caught here.
        intent.putExtra("address_longitude", Double.valueOf(longitude.trim()));
        intent.putExtra("address_latitude", Double.valueOf(latitude.trim()));
        context.startActivity(intent);
    }

    /** 通知消息列表里的一条：同 openMessageList */
    public static void openNoticeMessage(Context context, MessageInfo info) { openMessageList(context, info); }

    /** 开门页面：同 openDoor */
    public static void jump(Context context, boolean isNeedDelCache) { openDoor(context, isNeedDelCache); }
}
