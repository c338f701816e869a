/*
 * Abstract list adapter for a chat-style message list backed by a caller-supplied list of
 * MessageInfo. Subclasses still write getView, choose the row kind per position, and pass the
 * recycled view to one of the bind helpers. On first use each helper inflates its layout and
 * attaches a matching holder; after that it reuses the holder from the view tag. The one listener
 * given to the constructor goes to every holder except the notice holder, so row clicks arrive at
 * one callback with an action code. Row kinds come from each message's typeEnum value.
 */
package com.welvaza.baselib.mp.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import app.res3.LayoutRes;

import com.welvaza.baselib.mp.message.adapter.holder.FriendMessageHolder;
import com.welvaza.baselib.mp.message.adapter.holder.MineMessageHolder;
import com.welvaza.baselib.mp.message.adapter.holder.NoticeHolder;
import com.welvaza.baselib.mp.message.adapter.holder.ServiceLeftHolder;
import com.welvaza.baselib.mp.message.adapter.holder.ServiceRightHolder;
import com.welvaza.baselib.mp.message.model.MessageInfo;

import java.util.List;

/**
 * 消息适配器(通用) 可继承扩展，或者自行写adapter
 */
public abstract class MessageAdapter extends BaseAdapter {

    protected Context context;
    protected MessageActionListener listener;
    /**
     * Held by reference, so the caller's changes appear after notifyDataSetChanged; null is
     * allowed and reads as an empty list.
     */
    protected List<MessageInfo> messages;
    protected LayoutInflater inflater = null;

    public MessageAdapter(Context context, List<MessageInfo> messages,
                          MessageActionListener listener) {
        this.context = context;
        this.messages = messages;
        this.listener = listener;
        // Resolved once here and shared by all bind helpers.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 对方服务消息 文字
     */
    protected View bindServiceLeftItem(View view, final MessageInfo entity) {
        ServiceLeftHolder holder = null;
        // A null view means no recycled row is available, so the layout is inflated and its holder
        // is created and stored in the view tag for later reuse.
        if (view == null) {
            view = inflater.inflate(LayoutRes.business_service_item_left,
                    null);
            holder = new ServiceLeftHolder(context, view, listener);
            view.setTag(holder);
        } else {
            if (view.getTag() instanceof ServiceLeftHolder) {
                holder = (ServiceLeftHolder) view.getTag();
            }
        }
        // The holder refreshes the row from this entity on each call, whether the view is new or
        // recycled.
        holder.bind(entity);
        return view;
    }

    /**
     * 对方服务消息 图片
     */
    protected View bindServiceRightItem(View view, final MessageInfo entity) {
        ServiceRightHolder holder = null;
        if (view == null) {
            view = inflater.inflate(LayoutRes.business_service_item_right,
                    null);
            holder = new ServiceRightHolder(context, view, listener);
            view.setTag(holder);
        } else {
            if (view.getTag() instanceof ServiceRightHolder) {
                holder = (ServiceRightHolder) view.getTag();
            }
        }
        holder.bind(entity);
        return view;
    }


    /**
     * 朋友信息
     */
    protected View bindFriendItem(View messageView, final MessageInfo entity) {
        FriendMessageHolder holder = null;
        if (messageView == null) {
            // 左边聊天者
            messageView = inflater.inflate(LayoutRes.im_message_friend_item, null);
            holder = new FriendMessageHolder(context,messageView,listener);
            messageView.setTag(holder);
        } else {
            if (messageView.getTag() instanceof FriendMessageHolder) {
                holder = (FriendMessageHolder) messageView.getTag();
            }
        }
        holder.bind(entity);
        return messageView;
    }

    /**
     * 自己消息
     */
    protected View bindMineItem(View messageView, final MessageInfo entity) {
        MineMessageHolder holder = null;
        if (messageView == null) {
            messageView = inflater.inflate(LayoutRes.im_message_mine_item, null);
            holder = new MineMessageHolder(context,messageView, listener);
            messageView.setTag(holder);
        } else {
            if (messageView.getTag() instanceof MineMessageHolder) {
                holder = (MineMessageHolder) messageView.getTag();
            }
        }
        holder.bind(entity);
        return messageView;
    }

    /**
     * 通知消息
     */
    protected View bindNoticeItem(View messageView, final MessageInfo entity) {
        NoticeHolder holder = null;
        if (messageView == null) {
            messageView = inflater.inflate(LayoutRes.im_message_notic_item, null);
            // Notice rows take no context or listener, since their holder only shows a time.
            holder = new NoticeHolder(messageView);
            messageView.setTag(holder);
        } else {
            if (messageView.getTag() instanceof NoticeHolder) {
                holder = (NoticeHolder) messageView.getTag();
            }
        }
        holder.bind(entity);
        return messageView;
    }

    /**
     * 消息总数(和列表数据相关)
     */
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    /**
     * 类型总数
     */
    public int getViewTypeCount() {
        // Android requires every getItemViewType result to lie from 0 to this count minus one, so
        // typeEnum values must stay within 0 to 9.
        return 10;
    }

    /**
     * 消息类型
     */
    public int getItemViewType(int position) {
        // The list view hands back recycled views only for the same type value, so each bind
        // helper receives its own layout.
        return messages == null ? 0 : messages.get(position).typeEnum.value();
    }

    @Override
    public MessageInfo getItem(int position) {
        return messages == null ? null : messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }


}
