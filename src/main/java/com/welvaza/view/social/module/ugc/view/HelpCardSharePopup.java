/*
 * Builds a popup that fills its window and shows a help card: an optional rounded image, the label
 * drawn as an inline badge in front of the content text, and optional contact lines, with a row of
 * share buttons below. The constructor stores the card, the share bitmap, the channel list and the
 * callback, then initView fills the layout and addShareChannels adds one button per channel.
 * Tapping a button sends its channel tag to shareClickListener. That listener reports the choice
 * to the callback, hands the bitmap to WeChat or QQ, then dismisses. The close view dismisses
 * without sharing.
 */
package com.welvaza.view.social.module.ugc.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.social.res.DimenRes;
import app.task.DrawableRes;
import app.res3.LayoutRes;
import app.owner.resource.ResStyle;
import app.res6.ResourceIds;
import app.resources.StringRes;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.initializer.AppInitializer;
import com.framework.third.service.tencent.qq.QQShareApiService;
import com.welvaza.baselib.config.ShareChanel;
import com.welvaza.baselib.utils.BitmapUtils;
import com.welvaza.baselib.utils.ToastUtil;
import com.welvaza.baselib.view.redpacket.ShareBasePopup;
import com.welvaza.baselib.view.redpacket.ShareCallback;
import com.welvaza.baselib.view.redpacket.ShareItem;
import com.welvaza.baselib.view.span.CenteredImageSpan;
import com.welvaza.baselib.view.widget.LineSizeTextView;
import com.welvaza.mp.social.module.ugc.model.HelpCardInfo;

public class HelpCardSharePopup extends ShareBasePopup implements View.OnClickListener{
    /**
     * Sets both the order and the number of share buttons; null or empty gives no buttons.
     */
    private ShareChanel[] shareChannels;
    private HelpCardInfo cardInfo;
    /**
     * When this is null, every share tap shows a failure toast and leaves the popup open.
     */
    private Bitmap shareImage;
    private ShareCallback shareListener;

    public HelpCardSharePopup(Context context, HelpCardInfo cardInfo, ShareChanel[] weichat, Bitmap shareImage, ShareCallback shareListener) {
        super(context);
        shareChannels = weichat;
        this.cardInfo = cardInfo;
        this.shareImage = shareImage;
        this.shareListener = shareListener;
        // initView runs last because it and addShareChannels read the four fields assigned above.
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(LayoutRes.help_card, null);
        setContentView(view);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        setFocusable(true);
        //半透明黑色背景
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        ImageView img = view.findViewById(ResourceIds.card_img);
        View imgBg = view.findViewById(ResourceIds.card_img_bottom);
        LineSizeTextView mainText = view.findViewById(ResourceIds.card_text);
        View mainTextParent = view.findViewById(ResourceIds.card_text_top);
        View divider = view.findViewById(ResourceIds.card_line);
        TextView name = view.findViewById(ResourceIds.card_contact_name);
        TextView phone = view.findViewById(ResourceIds.card_contact);

        view.findViewById(ResourceIds.close).setOnClickListener(this);

        // The image and its bottom view are shown together, and card_text_top is shown only when
        // there is no image URL.
        if (cardInfo.imgUrl == null || TextUtils.isEmpty(cardInfo.imgUrl)) {
            img.setVisibility(View.GONE);
            imgBg.setVisibility(View.GONE);
            mainTextParent.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.VISIBLE);
            imgBg.setVisibility(View.VISIBLE);
            mainTextParent.setVisibility(View.GONE);

            final int dimen = context.getResources().getDimensionPixelSize(DimenRes.x10);
            ImageLoaderFacade.loadUrlRounded(context.getApplicationContext(), img, cardInfo.imgUrl, DrawableRes.pic_default_690x460, dimen);
        }

        // The label is followed by one space so it stays apart from the content. For example,
        // labelName "Help" and content "Need a ride" give "Help Need a ride", and the span below
        // covers [0, 4), so only "Help" is replaced and the space at index 4 remains as a gap.
        // labelName must be non-null, because its length is read.
        final String allText = cardInfo.labelName + " " + cardInfo.content;
        SpannableString ss = new SpannableString(allText);
        // A throwaway TextView styled as a badge is rendered to a bitmap so the label can be drawn
        // as an image inside the span instead of as plain characters.
        TextView labelView = new TextView(context);
        labelView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        labelView.setBackgroundResource(DrawableRes.shape_rectangle_4px_theme_nor);
        labelView.setTextAppearance(context, ResStyle.Txt_1_R_26);
        final int labelPadding =  context.getResources().getDimensionPixelSize(DimenRes.x12);
        labelView.setPadding(labelPadding, 0, labelPadding, 0);
        labelView.setGravity(Gravity.CENTER);
        labelView.setText(cardInfo.labelName);
        Bitmap bitmap = BitmapUtils.viewToBitmap(labelView);
        Drawable d = BitmapUtils.toDrawable(bitmap);
        // These bounds fix the drawn size of the badge: the label view's measured width and the
        // x36 dimension as its height.
        d.setBounds(0, 0, labelView.getMeasuredWidth(), context.getResources().getDimensionPixelSize(DimenRes.x36));
        ss.setSpan(new CenteredImageSpan(d), 0, cardInfo.labelName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);      //替换
        mainText.setText(ss);
        //调整文字自适应字号
        mainText.setTxtLines(3);
        mainText.setBigSize(16.0f);
        mainText.setSmallSize(13.0f);
        mainText.applyAdaptiveTextSize();

        // The divider is only ever made visible here, never hidden, so it is shown when either
        // contact field is present. With a name but no contact, the divider and name appear and
        // the phone line keeps its layout visibility.
        if (cardInfo.contactName != null && !TextUtils.isEmpty(cardInfo.contactName)) {
            divider.setVisibility(View.VISIBLE);
            name.setVisibility(View.VISIBLE);
            name.setText(String.format(context.getResources().getString(StringRes.help_card_name), cardInfo.contactName));
        }
        if (cardInfo.contact != null && !TextUtils.isEmpty(cardInfo.contact)) {
            divider.setVisibility(View.VISIBLE);
            phone.setVisibility(View.VISIBLE);
            phone.setText(String.format(context.getResources().getString(StringRes.help_card_contact), cardInfo.contact));
        }

        LinearLayout shareLayout = view.findViewById(ResourceIds.share_chanel_layout);
        addShareChannels(shareLayout);
    }

    @Override
    public void onClick(View view) {
        // Only the close view is handled here; share buttons use shareClickListener instead.
        if (view.getId() == ResourceIds.close) {
            dismiss();
        }
    }

    private void addShareChannels(LinearLayout shareLayout){
        if(shareChannels != null && shareChannels.length > 0){
            // Each entry must be one of the three channels handled below, because addShareChannel
            // reads item.icon and no other branch sets it.
            for(int i = 0; i<shareChannels.length; i++){
                ShareItem item = new ShareItem();
                item.channel = shareChannels[i];
                if(shareChannels[i]== ShareChanel.SHARE_CHANEL_QQ){
                    item.icon = context.getResources().getDrawable(DrawableRes.icon_share_qq);
                    item.label = context.getResources().getString(StringRes.share_to_qq);
                }else if(shareChannels[i]== ShareChanel.SHARE_CHANEL_WEICHAT){
                    item.icon = context.getResources().getDrawable(DrawableRes.icon_share_wechat);
                    item.label = context.getResources().getString(StringRes.share_to_wx);
                }else if(shareChannels[i]== ShareChanel.SHARE_CHANEL_PYQ){
                    item.icon = context.getResources().getDrawable(DrawableRes.icon_share_pengyouquan);
                    item.label = context.getResources().getString(StringRes.share_to_pyq);
                }
                addShareChannel(item, shareLayout);
            }
        }
    }

    private void addShareChannel(ShareItem item, LinearLayout shareLayout){
        TextView text = new TextView(context);
        // The weight of 1.0 on every button makes them split the row width equally, in array
        // order.
        text.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
        text.setText(item.label);
        // A compound drawable needs explicit bounds to be drawn, so the icon's intrinsic minimum
        // size is used.
        item.icon.setBounds(0, 0, item.icon.getMinimumWidth(), item.icon.getMinimumHeight());
        text.setTextAppearance(context, ResStyle.Txt_1_R_20);
        text.setCompoundDrawables(null, item.icon, null, null);
        text.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(DimenRes.x16));
        text.setOnClickListener(shareClickListener);
        // The tag carries the channel that shareClickListener casts back to ShareChanel.
        text.setTag(item.channel);
        text.setGravity(Gravity.CENTER_HORIZONTAL);
        shareLayout.addView(text);
    }

    private View.OnClickListener shareClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v){
            // Returning here skips both the callback and dismiss, so the user can tap again.
            if(shareImage == null){
                ToastUtil.showToast("分享失败，请重试");
                return;
            }

            ShareChanel shareChanel = (ShareChanel)v.getTag();
            // The callback runs before any channel check, so it is notified even when a later
            // branch stops without sharing.
            if(shareListener != null){
                shareListener.onChannelSelected(shareChanel);
            }
            if(shareChanel == ShareChanel.SHARE_CHANEL_WEICHAT){
                if(TextUtils.isEmpty("YOUR_WECHAT_APP_ID")){
                    ToastUtil.showToast(StringRes.wx_id_null);
                    return;
                }
                // Passes 0 here and 1 in the PYQ branch to tell the two WeChat targets apart.
                shareImageToWx(0, shareImage);
            }else if(shareChanel == ShareChanel.SHARE_CHANEL_PYQ){
                if(TextUtils.isEmpty("YOUR_WECHAT_APP_ID")){
                    ToastUtil.showToast(StringRes.wx_id_null);
                    return;
                }
                shareImageToWx(1, shareImage);
            }else if(shareChanel == ShareChanel.SHARE_CHANEL_QQ){
                // QQ receives a file path rather than the bitmap. When saving yields no path, the
                // handler returns and the popup stays open.
                String path = BitmapUtils.saveBitmapToFile(shareImage);
                if(TextUtils.isEmpty(path)){
                    return;
                }
                QQShareApiService qqApi = qqShareApi;
                if(qqApi != null){
                    // The cast needs this popup to have been built with an Activity context.
                    qqApi.shareImageToQQ((Activity)context, path, AppInitializer.getContext().getResources().getString(StringRes.app_name));
                }
            }
            // Reached after a share attempt, and also for QQ when qqShareApi is null or for a
            // channel that matches no branch.
            dismiss();
        }
    };
}
