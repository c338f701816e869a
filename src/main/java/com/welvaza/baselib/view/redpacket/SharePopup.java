/*
 * Full-screen dimmed share sheet built on ShareBasePopup. Each constructor stores the content,
 * cutting title and summary to 100 characters, and then calls initView. initView inflates the
 * bottom or centered layout and turns the channel array into tappable text items through
 * populateChannels and addChannelItem. Its last step appends platform parameters to url. A tap on
 * an item reads the channel from the item's tag and notifies the callback. The callback may
 * rewrite url, and the tap then goes to WeChat with type 0 or 1, QQ, SMS or a mini program. Most
 * of these paths end by dismissing, and touches above pop_layout also dismiss.
 */
package com.welvaza.baselib.view.redpacket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res3.DimenRes2;
import app.res3.DrawableIds;
import app.res3.LayoutRes;
import app.res3.StringRes2;
import app.res3.StyleRes2;
import app.res3.ViewIds;
import app.base.lib.login.LoginState;

import com.framework.initializer.AppInitializer;
import com.framework.third.service.tencent.qq.QQShareApiService;
import com.welvaza.baselib.config.ShareChanel;
import com.welvaza.baselib.utils.BitmapUtils;
import com.welvaza.baselib.utils.ToastUtil;
import com.welvaza.baselib.utils.UrlParamUtils;

public class SharePopup extends ShareBasePopup implements View.OnClickListener {
    /**
     * Its context is the one QQ shares are launched from and is cast to Activity, so the QQ
     * channel needs the popup built with an Activity context.
     */
    private View rootView;
    private LinearLayout shareList;

    /**
     * firstView and secondView are section containers made visible only when one of their channels
     * is present. secondView and secondList are looked up only in the bottom layout and stay null
     * in center style.
     */
    private LinearLayout firstView, secondView, secondList;
    private ShareCallback callback;
    /**
     * Items are added in the order of this array.
     */
    private ShareChanel[] channels;
    /**
     * Selects the centered layout and equal-width items instead of the padded bottom list; only
     * one constructor sets it.
     */
    private boolean centerStyle = false;

    private View.OnClickListener channelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag set in addChannelItem carries the channel. The callback is notified before
            // any share work, even for channels this listener does not otherwise act on, such as
            // delete or report.
            final ShareChanel channel = (ShareChanel) v.getTag();
            if (null != callback) {
                callback.onChannelSelected(channel);
            }
            // WeChat chat uses type 0. A non-empty url shares a webpage; otherwise the bitmap is
            // sent as an image.
            if (channel == ShareChanel.SHARE_CHANEL_WEICHAT) {
                // 1. 微信Id 检查
                if (TextUtils.isEmpty("YOUR_WX_APP_ID")) {
                    ToastUtil.showToast(StringRes2.wx_id_null);
                    return;
                } else {
                    // 2. 生成 URL
                    if (null != callback) {
                        // buildShareUrl replaces the stored field, so the callback receives the
                        // url already extended in initView.
                        url = callback.buildShareUrl(url, ShareChanel.SHARE_CHANEL_WEICHAT);
                    }
                    // 3.分享
                    if (null != url && !TextUtils.isEmpty(url)) {
                        // 链接模式
                        shareWebpageToWx(0, url, title, summary, imageUrl);
                    } else if (bitmap == null) {
                        // With neither a url nor a bitmap there is nothing to share. Returning
                        // here also skips the dismiss at the end, so the popup stays open.
                        return;
                    } else {
                        // 图片模式
                        shareImageToWx(0, bitmap);
                    }
                }

            } else if (channel == ShareChanel.SHARE_CHANEL_PYQ) {
                // 1. 微信Id 检查
                if (TextUtils.isEmpty("YOUR_WX_APP_ID")) {
                    ToastUtil.showToast(StringRes2.wx_id_null);
                    return;
                } else {
                    // 2. 生成 URL
                    if (callback != null) {
                        // Same flow as the WEICHAT branch, but type 1 is passed to the WeChat
                        // calls.
                        url = callback.buildShareUrl(url, ShareChanel.SHARE_CHANEL_PYQ);
                    }

                    // 3.分享
                    if (null != url && !TextUtils.isEmpty(url)) {
                        // 链接模式
                        shareWebpageToWx(1, url, title, summary, imageUrl);
                    } else if (bitmap == null) {
                        return;
                    } else {
                        // 图片模式
                        shareImageToWx(1, bitmap);
                    }
                }
            } else if (channel == ShareChanel.SHARE_CHANEL_QQ) {
                // 1. 生成 URL
                if (callback != null) {
                    // QQ shares call qqShareApi directly on the calling thread rather than through
                    // the router. Without a QQ service the tap still reaches dismiss.
                    url = callback.buildShareUrl(url, ShareChanel.SHARE_CHANEL_QQ);
                }

                // 2.分享
                if (null != url && !TextUtils.isEmpty(url)) {
                    // 链接模式
                    if (null != qqShareApi) {
                        // Casts the root view's context to Activity, so a non-Activity context
                        // fails here. The app name comes from the application context's resources.
                        qqShareApi.shareUrlToQQ((Activity) rootView.getContext(), title, summary, url, imageUrl,
                                AppInitializer.getContext().getResources().getString(StringRes2.app_name));
                    }
                } else if (bitmap == null) {
                    return;
                } else {
                    // 图片模式
                    String path = BitmapUtils.saveBitmapToFile(bitmap);
                    if (TextUtils.isEmpty(path)) {
                        return;
                    }
                    if (null != qqShareApi) {
                        qqShareApi.shareImageToQQ((Activity) rootView.getContext(), path,
                                AppInitializer.getContext().getResources().getString(StringRes2.app_name));

                    }
                }

            } else if (channel == ShareChanel.SHARE_CHANEL_SMS) {
                // An empty smsContent skips SMS entirely, yet the popup is still dismissed below.
                if (!TextUtils.isEmpty(smsContent)) {
                    try {
                        // An smsto: URI with no recipient opens a messaging app with the body
                        // prefilled through the sms_body extra. Failures, such as no app handling
                        // the intent, are caught and only logged.
                        Uri uri = Uri.parse("smsto:");
                        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                        intent.putExtra("sms_body", smsContent);
                        rootView.getContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } else if (channel == ShareChanel.SHARE_MINI_PROGRAM) {
                // 1. 微信Id 检查
                if (TextUtils.isEmpty("YOUR_WX_APP_ID")) {
                    ToastUtil.showToast(StringRes2.wx_id_null);
                    return;
                } else {
                    // 2. 生成 URL
                    if (null != callback) {
                        // The url is built with the WEICHAT channel and then passed as the
                        // originalId argument. A non-zero miniProgramType shares a mini program.
                        // Type 0, the value when no constructor sets it, launches one instead,
                        // which needs all seven strings to be non-empty.
                        url = callback.buildShareUrl(url, ShareChanel.SHARE_CHANEL_WEICHAT);
                    }
                    // 3.分享
                    if (miniProgramType != 0) {
                        // 分享小程序类型
                        shareMiniProgramToWx(url, miniProgramId, miniProgramDesc, miniProgramPath, title, summary, miniProgramType);
                    } else {
                        // 吊起小程序
                        launchMiniProgramToWx(url, miniProgramId, miniProgramDesc, miniProgramPath, title, summary, imageUrl);
                    }

                }
            }
            // Reached after every handled channel and after unhandled ones such as delete or
            // report; only the early returns above bypass it.
            dismiss();
        }
    };
    /**
     * title and summary are truncated to 100 characters by the text constructors and stay null in
     * the bitmap constructor.
     */
    private String title;
    private String summary;
    private String imageUrl;
    /**
     * Rewritten by initView with platform parameters, and again by the callback when a share
     * channel is tapped.
     */
    private String url;
    /**
     * Set only by the bitmap constructor; used when url is empty at tap time.
     */
    private Bitmap bitmap;
    private String smsContent;
    /**
     * Zero unless the constructor taking miniProType sets it; it decides between sharing and
     * launching for the mini-program channel.
     */
    private int miniProgramType;
    private String miniProgramId;
    private String miniProgramDesc;
    private String miniProgramPath;

    /**
     * title and summary must be non-null because length() is called on them. For example, a
     * 150-character title keeps its first 100 characters. initView runs last because it reads
     * channels and centerStyle.
     */
    public SharePopup(Context context, String title, String summary, String imageUrl, String url, String smsContent, ShareChanel[] channels, ShareCallback callback) {
        super(context);
        this.context = context;
        this.title = title.length() > 100 ? title.substring(0, 100) : title;
        this.summary = summary.length() > 100 ? summary.substring(0, 100) : summary;
        this.imageUrl = imageUrl;
        this.url = url;
        this.smsContent = smsContent;
        this.channels = channels;
        this.callback = callback;

        initView();
    }

    /**
     * Identical to the previous constructor except that centerStyle is assigned before initView,
     * which makes initView inflate the centered layout.
     */
    public SharePopup(Context context, String title, String summary, String imageUrl, String url, String smsContent, ShareChanel[] channels, boolean centerStyle, ShareCallback callback) {
        super(context);
        this.context = context;
        this.title = title.length() > 100 ? title.substring(0, 100) : title;
        this.summary = summary.length() > 100 ? summary.substring(0, 100) : summary;
        this.imageUrl = imageUrl;
        this.url = url;
        this.smsContent = smsContent;
        this.channels = channels;
        this.callback = callback;
        this.centerStyle = centerStyle;
        initView();
    }

    /**
     * @param title        分享标题
     * @param summary      分享主题
     * @param url          分享链接
     * @param smsContent   短信内容
     * @param miniPath     小程序路径
     * @param miniProType  小程序类型
     * @param miniProId    小程序id
     * @param miniProDesc  小程序描述
     * @param channels     分享列表
     * @param shareCallback 回调
     */
    public SharePopup(Context context, String title, String summary, String url, String smsContent, String miniPath, int miniProType, String miniProId,
                      String miniProDesc, ShareChanel[] channels, ShareCallback shareCallback) {
        // Fills the mini-program fields including miniProgramType; imageUrl is left null.
        super(context);
        this.context = context;
        this.title = title.length() > 100 ? title.substring(0, 100) : title;
        this.summary = summary.length() > 100 ? summary.substring(0, 100) : summary;
        this.url = url;
        this.smsContent = smsContent;
        this.miniProgramPath = miniPath;
        this.miniProgramType = miniProType;
        this.miniProgramId = miniProId;
        this.miniProgramDesc = miniProDesc;
        this.channels = channels;
        this.callback = shareCallback;

        initView();
    }


    /**
     * @param title        分享标题
     * @param summary      分享主题
     * @param imageUrl     图片url
     * @param url          分享链接
     * @param smsContent   短信内容
     * @param miniPath     小程序路径
     * @param miniProId    小程序id
     * @param miniProDesc  小程序描述
     * @param channels     分享列表
     * @param shareCallback 回调
     */
    public SharePopup(Context context, String title, String summary, String imageUrl, String url, String smsContent, String miniPath,
                      String miniProId, String miniProDesc, ShareChanel[] channels, ShareCallback shareCallback) {
        // Takes imageUrl but leaves miniProgramType at 0, so the mini-program channel launches
        // rather than shares.
        super(context);
        this.context = context;
        this.title = title.length() > 100 ? title.substring(0, 100) : title;
        this.summary = summary.length() > 100 ? summary.substring(0, 100) : summary;
        this.url = url;
        this.smsContent = smsContent;
        this.miniProgramPath = miniPath;
        this.miniProgramId = miniProId;
        this.imageUrl = imageUrl;
        this.miniProgramDesc = miniProDesc;
        this.channels = channels;
        this.callback = shareCallback;
        initView();
    }

    /**
     * Handles only the cancel view registered in initView; channel items use channelClickListener
     * instead.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.cancel) {
            dismiss();
        }
    }

    /**
     * Builds one ShareItem per channel in array order, picks its icon and label, reveals the
     * section it belongs to, and hands it to addChannelItem. A null or empty array adds nothing.
     */
    private void populateChannels() {

        if (null != channels && channels.length > 0) {

            shareList = rootView.findViewById(ViewIds.share_list);
            for (int i = 0; i < channels.length; i++) {
                ShareItem channel = new ShareItem();
                channel.channel = channels[i];
                if (channel.channel == ShareChanel.SHARE_CHANEL_QQ) {
                    // QQ is left out entirely while the user is not logged in; continue skips
                    // addChannelItem for it.
                    if (!LoginState.isLoggedIn())
                        continue;
                    // Icon and label are assigned only when the section view exists, and
                    // addChannelItem calls setBounds on the icon, so each added item needs one.
                    if (null != firstView) {
                        firstView.setVisibility(View.VISIBLE);
                        channel.icon = rootView.getContext().getResources().getDrawable(DrawableIds.icon_share_qq);
                        channel.label = rootView.getContext().getResources().getString(StringRes2.share_to_qq);
                    }
                } else if (channel.channel == ShareChanel.SHARE_CHANEL_WEICHAT) {
                    if (null != firstView) {
                        firstView.setVisibility(View.VISIBLE);
                        channel.icon = rootView.getContext().getResources().getDrawable(DrawableIds.icon_share_wechat);
                        channel.label = rootView.getContext().getResources().getString(StringRes2.share_to_wx);
                    }
                } else if (channel.channel == ShareChanel.SHARE_CHANEL_PYQ) {
                    if (null != firstView) {
                        firstView.setVisibility(View.VISIBLE);
                        channel.icon = rootView.getContext().getResources().getDrawable(DrawableIds.icon_share_pengyouquan);
                        channel.label = rootView.getContext().getResources().getString(StringRes2.share_to_pyq);
                    }
                } else if (channel.channel == ShareChanel.SHARE_CHANEL_SMS) {
                    if (null != firstView) {
                        firstView.setVisibility(View.VISIBLE);
                        channel.icon = rootView.getContext().getResources().getDrawable(DrawableIds.icon_share_message);
                        channel.label = rootView.getContext().getResources().getString(StringRes2.share_to_sms);
                    }
                } else if (channel.channel == ShareChanel.SHARE_CHANEL_UGC) {
                    if (null != firstView) {
                        firstView.setVisibility(View.VISIBLE);
                        channel.icon = rootView.getContext().getResources().getDrawable(DrawableIds.icon_share_linliquan);
                        channel.label = rootView.getContext().getResources().getString(StringRes2.ugc_list_title);
                    }
                } else if (channel.channel == ShareChanel.SHARE_CHANEL_DELETE) {
                    if (null != secondView) {
                        secondView.setVisibility(View.VISIBLE);
                        channel.icon = rootView.getContext().getResources().getDrawable(DrawableIds.icon_share_del);
                        channel.label = rootView.getContext().getResources().getString(StringRes2.delete);
                    }
                } else if (channel.channel == ShareChanel.SHARE_CHANEL_UNINTERESTED) {
                    if (null != secondView) {
                        secondView.setVisibility(View.VISIBLE);
                        channel.icon = rootView.getContext().getResources().getDrawable(DrawableIds.icon_share_nointerest);
                        channel.label = rootView.getContext().getResources().getString(StringRes2.ugc_list_uninterested);
                    }
                } else if (channel.channel == ShareChanel.SHARE_CHANEL_SHELVES) {
                    if (null != secondList) {
                        secondView.setVisibility(View.VISIBLE);
                        channel.icon = rootView.getContext().getResources().getDrawable(DrawableIds.icon_share_again);
                        channel.label = rootView.getContext().getResources().getString(StringRes2.share_to_shelves);
                    }
                } else if (channel.channel == ShareChanel.SHARE_CHANEL_SELLOUT) {
                    if (null != secondList) {
                        secondView.setVisibility(View.VISIBLE);
                        channel.icon = rootView.getContext().getResources().getDrawable(DrawableIds.icon_share_sellout);
                        channel.label = rootView.getContext().getResources().getString(StringRes2.share_to_sellout);
                    }
                } else if (channel.channel == ShareChanel.SHARE_CHANEL_EDIT) {
                    if (null != secondList) {
                        secondView.setVisibility(View.VISIBLE);
                        channel.icon = rootView.getContext().getResources().getDrawable(DrawableIds.icon_share_edit);
                        channel.label = rootView.getContext().getResources().getString(StringRes2.edit);
                    }
                } else if (channel.channel == ShareChanel.SHARE_CHANEL_REPORT) {
                    if (null != secondList) {
                        secondView.setVisibility(View.VISIBLE);
                        channel.icon = rootView.getContext().getResources().getDrawable(DrawableIds.icon_share_report);
                        channel.label = rootView.getContext().getResources().getString(StringRes2.ugc_report);
                    }
                } else if (channel.channel == ShareChanel.SHARE_MINI_PROGRAM) {
                    // The mini-program item reuses the WeChat icon and label, so it looks the same
                    // as the WeChat entry.
                    if (null != firstView) {
                        firstView.setVisibility(View.VISIBLE);
                        channel.icon = rootView.getContext().getResources().getDrawable(DrawableIds.icon_share_wechat);
                        channel.label = rootView.getContext().getResources().getString(StringRes2.share_to_wx);
                    }
                }
                // Reached for each channel except a skipped QQ item, including a channel that
                // matches none of the branches above.
                addChannelItem(channel);
            }
        }
    }

    /**
     * Creates a text view with the icon on top, tags it with its channel and attaches it to the
     * list for that channel's section.
     */
    private void addChannelItem(ShareItem channel) {
        TextView itemView = new TextView(context);

        int padding = context.getResources().getDimensionPixelSize(DimenRes2.x44);

        LinearLayout.LayoutParams params;
        // Bottom style: items wrap their content with x44 padding on both sides. Center style:
        // width 0 with weight 1, so the items in the row share its width equally.
        if (!centerStyle) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setPadding(padding, 0, padding, 0);
        } else {
            params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        }
        itemView.setLayoutParams(params);
        itemView.setText(channel.label);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; passing the icon second places it above the label.
        channel.icon.setBounds(0, 0, channel.icon.getMinimumWidth(), channel.icon.getMinimumHeight());
        itemView.setTextAppearance(context, StyleRes2.Txt_1_R_22);
        itemView.setCompoundDrawables(null, channel.icon, null, null);
        itemView.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(DimenRes2.x16));
        itemView.setOnClickListener(channelClickListener);
        // The tag is how channelClickListener learns which channel was tapped.
        itemView.setTag(channel.channel);
        itemView.setGravity(Gravity.CENTER_HORIZONTAL);

        // Null guards below leave an item unattached when its list view is missing from the
        // inflated layout.
        if (channel.channel == ShareChanel.SHARE_CHANEL_DELETE || channel.channel == ShareChanel.SHARE_CHANEL_UNINTERESTED
                || channel.channel == ShareChanel.SHARE_CHANEL_SHELVES || channel.channel == ShareChanel.SHARE_CHANEL_SELLOUT
                || channel.channel == ShareChanel.SHARE_CHANEL_EDIT || channel.channel == ShareChanel.SHARE_CHANEL_REPORT) {
            if (null != secondList) {
                secondList.addView(itemView);
            }
        } else {
            if (null != shareList) {
                shareList.addView(itemView);
            }
        }
    }

    /**
     * Must run after the constructor fields are set, because it reads centerStyle and channels and
     * rewrites url.
     */
    private void initView() {
        // Only the bottom layout looks up the second section; in center style secondView and
        // secondList stay null.
        if (!centerStyle) {
            rootView = LayoutInflater.from(context).inflate(LayoutRes.share_popupwindow, null);
            secondView = rootView.findViewById(ViewIds.share_second_view);
            secondList = rootView.findViewById(ViewIds.share_second_list);
        } else {
            rootView = LayoutInflater.from(context).inflate(LayoutRes.share_popupwindow_center, null);
        }
        shareList = rootView.findViewById(ViewIds.share_list);
        firstView = rootView.findViewById(ViewIds.share_first_view);
        populateChannels();
        // Routes cancel taps to onClick, which dismisses.
        rootView.findViewById(ViewIds.cancel).setOnClickListener(this);

        // 设置弹出窗体的View
        this.setContentView(rootView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x80000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // rootView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        rootView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // pop_layout's top from getTop is compared with the event's y. For example, with
                // that top at 1200 px, lifting a finger at y 800 dismisses while y 1300 does not.
                int height = rootView.findViewById(ViewIds.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch event that reaches rootView.
                return true;
            }
        });
        // Runs after the views are built and before any tap, so buildShareUrl and every share path
        // get the url with platform parameters. In the bitmap constructor the url passed here is
        // null.
        url = UrlParamUtils.appendPlatformParamsWithScheme(url);
    }


    /**
     * 构造一个图片分享popup
     *
     * @param context      上下文
     * @param bitmap       分享bitmap
     * @param channels     渠道列表
     * @param shareCallback 回调
     */
    public SharePopup(Context context, Bitmap bitmap, ShareChanel[] channels, ShareCallback shareCallback) {
        // Image-only popup: title, summary, url and smsContent stay null. The WeChat and QQ
        // channels then fall back to the bitmap when url is still empty after initView and the
        // callback.
        super(context);
        this.context = context;
        this.bitmap = bitmap;
        this.channels = channels;
        this.callback = shareCallback;
        initView();

    }

}
