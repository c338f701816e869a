/*
 * Extends the shared message adapter and picks a row binder from each position's view type: friend
 * text, own text or a time notice. Any other type gets an empty LinearLayout, so such rows show
 * nothing.
 */
package app.message.chat.adapter;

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

    public ChatMessageAdapter(Context context, List<MessageInfo> data,
                              MessageActionListener msgActListener) {
        super(context, data, msgActListener);
    }

    @Override
    public View getView(int position, View convert, ViewGroup parent) {
        MessageInfo msgItem = getItem(position);
        int viewTypeId = getItemViewType(position);
        // Writes the enum back onto the item, so the MessageInfo in the data list is changed on
        // every bind and later readers see the type derived from getItemViewType.
        msgItem.typeEnum = MessageTypeEnum.toEnum(viewTypeId);
        View resultView;
        if (msgItem.typeEnum == MessageTypeEnum.MESSAGETYPE_TEXT_FRIEND) {
            resultView = bindFriendItem(convert, msgItem);
            return resultView;
        } else if (msgItem.typeEnum == MessageTypeEnum.MESSAGETYPE_TEXT_MINE) {
            resultView = bindMineItem(convert, msgItem);
            return resultView;
        } else if (msgItem.typeEnum == MessageTypeEnum.MESSAGETYPE_TIME) {
            resultView = bindNoticeItem(convert, msgItem);
            return resultView;
        } else {
            // context is the field inherited from MessageAdapter; the convert view is not used on
            // this path.
            return new LinearLayout(context, null);
        }

    }

}
