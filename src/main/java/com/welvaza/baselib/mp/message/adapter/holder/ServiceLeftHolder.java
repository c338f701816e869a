/*
 * Fills a text service-message row: time, title, HTML content, an optional action label and the
 * sender avatar. When turnType is "0" the row collapses to the content alone, with no margin and
 * no click. Otherwise tapping the turn area sends action code 3 with the entity to the listener.
 */
package com.welvaza.baselib.mp.message.adapter.holder;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res3.DimenRes2;
import app.res3.DrawableIds;
import app.res3.ViewIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.mp.message.adapter.MessageActionListener;
import com.welvaza.baselib.mp.message.model.MessageInfo;
import com.welvaza.baselib.view.widget.UhomeHeaderImageView;

/**
 * 服务消息文字
 */
public class ServiceLeftHolder {

    private Context context;
    private MessageActionListener listener;

    private TextView timeText;
    private TextView titleText;
    private TextView contentText;
    private TextView actionText;
    private UhomeHeaderImageView headImage;

    private LinearLayout turnLayout;

    public ServiceLeftHolder(Context context, View view, MessageActionListener listener) {
        this.context = context;
        this.listener = listener;

        timeText = view.findViewById(ViewIds.notice_time);
        titleText = view.findViewById(ViewIds.notice_title);
        contentText = view.findViewById(ViewIds.notice_content);
        actionText = view.findViewById(ViewIds.btn_go);
        headImage = view.findViewById(ViewIds.header_icon_max);
        turnLayout = view.findViewById(ViewIds.btn_turn);

    }
    /**
     * 点击跳转
     */
    private void notifyTurnClick(MessageInfo entity) {
        if (null == entity) {
            return;
        }
        if (listener != null) {
            listener.onAction(3,entity);
        }
    }

    public void bind(MessageInfo entity){
        // All four views are made visible first because a recycled row may have been collapsed by
        // an earlier "0" binding.
        timeText.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        contentText.setVisibility(View.VISIBLE);
        actionText.setVisibility(View.VISIBLE);

        timeText.setText(entity.updateTime);
        titleText.setText(entity.title);

        // A fresh params object per bind gives the content a top margin of the x36 dimension; the
        // collapsed branch edits and reapplies this same object to drop the margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(0, (int)context.getResources().getDimension(DimenRes2.x36), 0, 0);
        contentText.setLayoutParams(params);
        //htmlText
        setHtmlText(contentText, entity.content);
        // A turnTip of "0" means no label; a null or empty turnTip renders as empty text through
        // setHtmlText.
        if (!"0".equals(entity.turnTip)) {
            setHtmlText(actionText, entity.turnTip);
        } else {
            actionText.setText("");
        }

        headImage.setBorderWidth(0);
        ImageLoaderFacade.loadWithCrossFadeSized(context, headImage, "https://img.cdn.example/small" + entity.senderHeadImg, DrawableIds.headportrait_default_80x80);

        if (entity.turnType.equals("0")) {
            timeText.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            contentText.setVisibility(View.VISIBLE);
            actionText.setVisibility(View.GONE);

            // Clearing the listener matters on reuse, since a recycled row may still carry the
            // click handler from an earlier message that was not collapsed.
            turnLayout.setOnClickListener(null);
            params.setMargins(0, 0, 0, 0);
            contentText.setLayoutParams(params);
        } else {
            // findViewById on a view matches the view's own id first, so this returns turnLayout
            // itself; the handler captures this entity, and each bind installs a new handler.
            turnLayout.findViewById(ViewIds.btn_turn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyTurnClick(entity);
                }
            });

        }
    }

    private void setHtmlText(TextView textView, String text) {
        // Null or empty text becomes an empty string, so Html.fromHtml always gets a string.
        Spanned spannedText = Html.fromHtml(TextUtils.isEmpty(text) ? "" : text);
        textView.setText(spannedText);
    }
}
