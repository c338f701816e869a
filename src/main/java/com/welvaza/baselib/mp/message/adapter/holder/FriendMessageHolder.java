/*
 * Fills a row for a message from the other chat party: the text, the sender's avatar loaded from
 * the image host with a default placeholder, and an avatar tap that reports the sender.
 */
package com.welvaza.baselib.mp.message.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.res3.DrawableIds;
import app.res3.ViewIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.mp.message.adapter.MessageActionListener;
import com.welvaza.baselib.mp.message.model.MessageInfo;
import com.welvaza.baselib.view.widget.UhomeHeaderImageView;

/**
 * 朋友聊天消息
 */
public class FriendMessageHolder {

    private Context context;
    private MessageActionListener listener;

    private UhomeHeaderImageView headImage;
    private TextView contentText;

    public FriendMessageHolder(Context context, View view ,MessageActionListener listener) {
        this.context = context;
        this.listener = listener;
        headImage = view.findViewById(ViewIds.chat_item_head);
        contentText = view.findViewById(ViewIds.chat_item_content);
    }

    public void bind(MessageInfo entity){

        contentText.setText(entity.content);

        headImage.setBorderWidth(0);
        ImageLoaderFacade.loadWithCrossFadeSized(context, headImage, "https://img.cdn.example/small" + entity.senderHeadImg, DrawableIds.headportrait_default_80x80);
        // The sender id is stored on the avatar under the view's own id key, so the one shared
        // click listener reports the id of whichever message the row currently shows.
        headImage.setTag(ViewIds.chat_item_head, entity.senderId);
        headImage.setOnClickListener(clickListener);

    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                // 点击头像
                listener.onAction(2, v.getTag(ViewIds.chat_item_head));
            }
        }
    };
}
