/*
 * Binds message group rows, each showing a short time, an unread badge, a sender label, an avatar
 * and a one-line preview. The label, avatar and preview are chosen from the group type returned by
 * getMessageGroupType, with a fallback for private messages and other types. The cached service
 * number info is read when the adapter is built and again on every notifyDataSetChanged, so
 * fixed-group rows pick up its latest name. Top and bottom divider lines depend on the row's place
 * in the list.
 */
package com.welvaza.view.must.message.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.localstore.ServiceNumberCache;
import app.res4.DrawableIds;
import app.res4.ResDimens;
import app.res4.ResourceIds;
import app.res4.StringResources;
import app.res4.StyleResources;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.adapter.BaseListAdapter;
import com.welvaza.baselib.adapter.ViewHolder;
import com.welvaza.baselib.bean.must.ServiceNumberInfo;
import com.welvaza.baselib.mp.message.model.MessageInfo;
import com.welvaza.baselib.utils.DateFormatUtil;
import com.welvaza.baselib.utils.DateUtils;
import com.welvaza.baselib.view.widget.UhomeHeaderImageView;

import java.util.Date;
import java.util.List;

/**
 * desc : 消息分组的Adapter
 */
public class MessageGroupAdapter extends BaseListAdapter<MessageInfo> {


    /**
     * Service number info from ServiceNumberCache. It is read only by the fixedGroup branch, where
     * its name, when non-empty, overrides the sender name.
     */
    private ServiceNumberInfo currentUser = null;


    public MessageGroupAdapter(Context context, List<MessageInfo> items,int layoutId) {
        super(context, items, layoutId);
        currentUser = ServiceNumberCache.getInstance().getServiceNumbers();
    }

    @Override
    public void notifyDataSetChanged() {
        // Refreshed before rebinding, so rows drawn after a data change use the latest cached
        // value.
        currentUser = ServiceNumberCache.getInstance().getServiceNumbers();
        super.notifyDataSetChanged();
    }


    @Override
    public void convert(ViewHolder holder, MessageInfo item) {
        // Uses the same parsing rules as the notice adapters but shorter formats. It shows hour
        // and minute when DateUtils.normalizeMinute accepts the time, month-day within the current
        // year, and the full date otherwise. An empty, "0" or unparseable formatTime shows
        // updateTime as is.
        if (!TextUtils.isEmpty(item.formatTime) && !"0".equals(item.formatTime)) {
            try {
                long time = Long.parseLong(item.formatTime);
                if (DateUtils.normalizeMinute(time)) {
                    holder.setText3(ResourceIds.comment_time, DateFormatUtil.format("HH:mm", new Date(time)));
                } else {
                    if (DateUtils.isSameYearAsNow(time)) {
                        holder.setText3(ResourceIds.comment_time, DateFormatUtil.format("MM-dd", new Date(time)));
                    } else {
                        holder.setText3(ResourceIds.comment_time, DateFormatUtil.format("yyyy-MM-dd", new Date(time)));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                holder.setText3(ResourceIds.comment_time, item.updateTime);
            }
        } else {
            holder.setText3(ResourceIds.comment_time, item.updateTime);
        }

        TextView unreadView = (TextView) holder.findView(ResourceIds.tv_unread_count);
        // Any non-zero count shows the badge, capped at "99+": 5 shows "5" and 150 shows "99+". A
        // zero count uses INVISIBLE rather than GONE, so the badge still takes up its space.
        if (item.unReadCount != 0) {
            String unreadText = item.unReadCount > 99 ? "99+" : ("" + item.unReadCount);
            unreadView.setText(unreadText);
            unreadView.setVisibility(View.VISIBLE);
        } else {
            unreadView.setVisibility(View.INVISIBLE);
        }

        String contentStr = "";
        // Content type 2 is previewed with a fixed placeholder text instead of the content.
        if (item.contentType == 2) {
            contentStr = "[图片]";
        } else {
            contentStr = item.content;
        }
        TextView contentTxt = (TextView) holder.findView(ResourceIds.comment_content);
        // Style, text and visibility are reset on every bind because the view is reused. Several
        // branches below replace this HTML text with a plain setText.
        contentTxt.setTextAppearance(context, StyleResources.Txt_3_R_26);
        setHtmlText(contentTxt, contentStr);
        contentTxt.setVisibility(View.VISIBLE);


        UhomeHeaderImageView headerImg = (UhomeHeaderImageView) holder.findView(ResourceIds.header_icon);
        headerImg.setBorderWidth(0);
        String messageType = item.getMessageGroupType();
        // Fixed groups prefer the cached service number name over senderName and load the sender's
        // avatar from the small image path. Their preview is the title, not the content.
        if ("fixedGroup".equals(messageType)) {
            if (TextUtils.isEmpty(currentUser.serviceNumberName)) {
                holder.setText3(ResourceIds.comment_creator, item.senderName);
            } else {
                holder.setText3(ResourceIds.comment_creator, currentUser.serviceNumberName);
            }
            ImageLoaderFacade.loadWithCrossFadeSized(context,
                    headerImg, "https://pic.image-host.example/small" + item.senderHeadImg, DrawableIds.icon_message_wuye);
            contentTxt.setText(item.title);
        } else if ("SYSTEM".equals(messageType)) {
            // The built-in group types take their label from a string resource and pass an empty
            // URL together with a type-specific default drawable for the avatar.
            holder.setText3(ResourceIds.comment_creator, context.getResources().getString(StringResources.system_message));
            ImageLoaderFacade.loadUrlDefault(context, headerImg, "", DrawableIds.icon_message_xitong);
            contentTxt.setText(item.title);

        } else if ("LIKE".equals(messageType)) {
            holder.setText3(ResourceIds.comment_creator, context.getResources().getString(StringResources.praise_only));
            ImageLoaderFacade.loadUrlDefault(context, headerImg, "", DrawableIds.icon_message_zan);
            // LIKE joins sender name and content with no separator; COMMENT inserts a fixed reply
            // phrase between them.
            contentTxt.setText(item.senderName + item.content);
        } else if ("COMMENT".equals(messageType)) {
            holder.setText3(ResourceIds.comment_creator, context.getResources().getString(StringResources.reply));
            ImageLoaderFacade.loadUrlDefault(context, headerImg, "", DrawableIds.icon_message_huifu);
            contentTxt.setText(item.senderName + "回复我：" + item.content);
        } else if ("RADIOTAG".equals(messageType)) {
            // RADIOTAG and ACTIVITYTAG set no preview here, so those rows keep the HTML content
            // set above.
            holder.setText3(ResourceIds.comment_creator, context.getResources().getString(StringResources.open_broadcast));
            ImageLoaderFacade.loadUrlDefault(context, headerImg, "", DrawableIds.icon_message_qiuzhu);
        } else if ("ACTIVITYTAG".equals(messageType)) {
            holder.setText3(ResourceIds.comment_creator, context.getResources().getString(StringResources.activity_title));
            ImageLoaderFacade.loadUrlDefault(context, headerImg, "", DrawableIds.icon_message_huodong);
        } else if ("PRIZE".equals(messageType)) {
            holder.setText3(ResourceIds.comment_creator, context.getResources().getString(StringResources.winning_title));
            ImageLoaderFacade.loadUrlDefault(context, headerImg, "", DrawableIds.icon_message_zhongjiang);
            contentTxt.setText(item.content);
        } else if ("PRIZE_TASK".equals(messageType)) {
            holder.setText3(ResourceIds.comment_creator, context.getResources().getString(StringResources.winning_title_task));
            ImageLoaderFacade.loadUrlDefault(context, headerImg, "", DrawableIds.icon_message_renwu);
            contentTxt.setText(item.content);
        } else if ("RADIOREVIEW".equals(messageType)) {
            // RADIOREVIEW uses the message title as its label.
            holder.setText3(ResourceIds.comment_creator, item.title);
            ImageLoaderFacade.loadUrlDefault(context, headerImg, "", DrawableIds.header_icon_max);
            contentTxt.setText(item.content);
        } else if ("SELECTIONRECOMMENDATIONTAG".equals(messageType)) {
            holder.setText3(ResourceIds.comment_creator, context.getResources().getString(StringResources.pgc_recommend_title));
            ImageLoaderFacade.loadUrlDefault(context, headerImg, "", DrawableIds.icon_message_tuijian);
            contentTxt.setText(item.content);
        } else if ("SEGI_OPEN_NOTICE_GROUP".equals(messageType)) {
            holder.setText3(ResourceIds.comment_creator, context.getResources().getString(StringResources.open_notice_group_name));
            ImageLoaderFacade.loadUrlDefault(context, headerImg, "", DrawableIds.icon_message_shangcheng);
            contentTxt.setText(item.content);
        } else {
            // 私信（文字/图片）
            if (1 == item.businessType || 2 == item.businessType) {
                // Business types 1 and 2 show the sender's name and a rounded avatar from the
                // small image path, with the x10 dimension passed as the rounding size.
                holder.setText3(ResourceIds.comment_creator, item.senderName);
                ImageLoaderFacade.loadUrlRounded(context, headerImg, "https://pic.image-host.example/small" + item.senderHeadImg, DrawableIds.headportrait_default_96x96,
                        context.getResources().getDimensionPixelOffset(ResDimens.x10));
            } else {
                // Other types are labelled with the title, except type "100888", which uses
                // senderName. All of them get the header_icon_max default avatar.
                if("100888".equals(item.type)){
                    holder.setText3(ResourceIds.comment_creator,  item.senderName);
                }else {
                    holder.setText3(ResourceIds.comment_creator, item.title);
                }
                ImageLoaderFacade.loadUrlDefault(context, headerImg, "", DrawableIds.header_icon_max);
            }
        }

        View topLine = holder.findView(ResourceIds.message_item_top);
        View bottomLine = holder.findView(ResourceIds.message_item_bottom);
        // The first row shows only the top line, the last row only the bottom line, and middle
        // rows show neither. With a single item, position 0 matches first, so only the top line
        // shows. Nothing changes when the list is empty or the position is negative.
        if (position >= 0 && items.size() > 0) {
            if (position == 0) {
                topLine.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.GONE);
            }  else if (position == items.size() - 1) {
                topLine.setVisibility(View.GONE);
                bottomLine.setVisibility(View.VISIBLE);
            } else {
                topLine.setVisibility(View.GONE);
                bottomLine.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Null or empty input becomes empty text before Html.fromHtml is called.
     */
    private void setHtmlText(TextView view, String htmlStr) {
        view.setText(Html.fromHtml(TextUtils.isEmpty(htmlStr) ? "" : htmlStr));
    }

}
