/*
 * Fills a row for a message the current user sent: the text, the user's own avatar, and a status
 * icon that shows failure, an animated sending state, or nothing on success. The user record is
 * read once when the holder is built. The avatar and the id reported on an avatar tap both come
 * from that record, not from the message.
 */
package com.welvaza.baselib.mp.message.adapter.holder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res3.DrawableIds;
import app.res3.ViewIds;
import app.userdata.UserDataStore;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.mp.message.adapter.MessageActionListener;
import com.welvaza.baselib.mp.message.model.MessageInfo;
import com.welvaza.baselib.view.widget.UhomeHeaderImageView;

/**
 * 我的聊天消息
 */
public class MineMessageHolder {

    private Context context;
    private MessageActionListener listener;

    private UhomeHeaderImageView headImage;
    private TextView contentText;
    private ImageView statusView;
    private Drawable sendingBackground;

    private UserInfo userInfo;

    public MineMessageHolder(Context context, View view, MessageActionListener listener) {
        userInfo = UserDataStore.getInstance().getUser();
        this.context = context;
        this.listener = listener;

        headImage = view.findViewById(ViewIds.chat_item_head);
        contentText = view.findViewById(ViewIds.chat_item_content);
        statusView = view.findViewById(ViewIds.chat_item_status);
        // The layout's original background is kept because the failure branch replaces it with an
        // icon. The sending branch restores it and casts it to AnimationDrawable, so the layout
        // must supply an animation here.
        sendingBackground = statusView.getBackground();

    }

    public void bind(MessageInfo entity){

        headImage.setBorderWidth(0);
        // Uses the stored user's head image, so every own message shows the same avatar.
        ImageLoaderFacade.loadWithCrossFadeSized(context, headImage, "https://img.cdn.example/small" + userInfo.headImg, DrawableIds.headportrait_default_84x84);

        contentText.setText(entity.content);

        headImage.setOnClickListener(clickListener);

        //消息状态
        int status = entity.sendStatus;
        if (status == -1) {// 失败
            statusView.setVisibility(View.VISIBLE);
            statusView.setBackgroundResource(DrawableIds.im_contact_chat_prompt_icon);
        } else if (status == 0) {// 发送中
            statusView.setVisibility(View.VISIBLE);
            statusView.setBackground(sendingBackground);
            ((AnimationDrawable) statusView.getBackground()).start();
        } else if (status == 1) {// 成功
            statusView.setVisibility(View.GONE);
        }
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                // 点击头像
                listener.onAction(2, userInfo.userId);
            }
        }
    };

}
