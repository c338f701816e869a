/*
 * Picks the view for each chat message by its view type: it records the type on the message, then
 * hands the message to one of the base adapter's bind methods, or returns an empty LinearLayout
 * for any other type.
 */
package com.welvaza.others.module.homeservice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welvaza.baselib.config.MessageTypeEnum;
import com.welvaza.baselib.mp.message.adapter.MessageActionListener;
import com.welvaza.baselib.mp.message.adapter.MessageAdapter;
import com.welvaza.baselib.mp.message.model.MessageInfo;

import java.util.List;

public class ChatMessageAdapter extends MessageAdapter {

    public ChatMessageAdapter(Context context, List<MessageInfo> dataList, MessageActionListener messageActionListener) {
        super(context, dataList, messageActionListener);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageInfo msgInfo = getItem(position);

        // Overwrites typeEnum on the stored message itself, so the list's model object keeps the
        // type derived here after every getView.
        msgInfo.typeEnum = MessageTypeEnum.toEnum(getItemViewType(position));

        View itemView;
        // Home-service messages use the left service item, own text the mine item, own images the
        // right service item and time entries the notice item.
        if (msgInfo.typeEnum == MessageTypeEnum.MESSAGETYPE_MSG_HOMESERVICE) {
            itemView = bindServiceLeftItem(convertView, msgInfo);
        } else if (msgInfo.typeEnum == MessageTypeEnum.MESSAGETYPE_TEXT_MINE) {
            itemView = bindMineItem(convertView, msgInfo);
        } else if (msgInfo.typeEnum == MessageTypeEnum.MESSAGETYPE_IMG_MINE) {
            itemView = bindServiceRightItem(convertView, msgInfo);
        } else if (msgInfo.typeEnum == MessageTypeEnum.MESSAGETYPE_TIME) {
            itemView = bindNoticeItem(convertView, msgInfo);
        } else {
            // A new empty view is returned without reusing convertView, so rows of unhandled types
            // show nothing.
            return new LinearLayout(context, null);
        }
        return itemView;
    }
}
