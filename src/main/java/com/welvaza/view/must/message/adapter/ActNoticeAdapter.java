/*
 * Binds a list of MessageInfo rows that mixes ordinary notice cards (view type 0) with native
 * advert cards (view type 1), on top of MessageMultiItemAdapter, which supplies the type 0 layout,
 * the context and setHtmlText. A notice row shows a formatted time and a title. It then shows
 * either a picture or HTML content, plus a "view" prompt for certain message types. Advert rows
 * are built through the injected advert service from the first entry of the list given to
 * setAdvertList, and take their time from the row above. Calling setAdvertList rebinds every row,
 * so advert rows can expand or collapse.
 */
package com.welvaza.view.must.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res4.DrawableIds;
import app.res3.LayoutRes;
import app.res4.ResourceIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.framework.lib.adapter.recycler.BaseViewHolder;
import com.framework.third.service.tencent.advert.TencentAdvertApiService;
import com.framework.third.service.tencent.advert.TencentAdvertInfo;
import com.welvaza.baselib.mp.message.model.MessageInfo;
import com.welvaza.baselib.utils.DateFormatUtil;
import com.welvaza.baselib.utils.DateUtils;

import java.util.Date;
import java.util.List;

public class ActNoticeAdapter extends MessageMultiItemAdapter {

    /**
     * Adverts supplied by setAdvertList. Only the first entry is shown, and it is the same in
     * every advert row. When this is null or empty, advert rows collapse to zero height.
     */
    private List<TencentAdvertInfo> advertList;
    /**
     * May be null; advert rows then return before binding anything.
     */
    private TencentAdvertApiService advertApiService;

    public ActNoticeAdapter(Context context, List<MessageInfo> data, TencentAdvertApiService advertApiService) {
        super(context,data);
        this.advertApiService = advertApiService;
        // Type 1 is registered after the base constructor has already registered type 0.
        addItemType(1, LayoutRes.aditem_message_act_manager_parent);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MessageInfo item) {

        // Ordinary notice row.
        if (helper.getItemViewType() == 0) {
            // formatTime must be non-empty, must not be "0" and must parse as a long; otherwise
            // the raw updateTime text is shown. For example, "abc" makes parseLong throw, and the
            // catch shows updateTime instead.
            if (!TextUtils.isEmpty(item.formatTime) && !"0".equals(item.formatTime)) {
                try {
                    long time = Long.parseLong(item.formatTime);
                    // When DateUtils.normalizeMinute accepts the timestamp, only hour and minute
                    // are shown. Otherwise a time in the current year gets month, day and time,
                    // and an older one also gets the year.
                    if (DateUtils.normalizeMinute(time)) {
                        helper.setText(ResourceIds.public_service_item_time, DateFormatUtil.format("HH:mm", new Date(time)));
                    } else {
                        if (DateUtils.isSameYearAsNow(time)) {
                            helper.setText(ResourceIds.public_service_item_time, DateFormatUtil.format("MM月dd日 HH:mm", new Date(time)));
                        } else {
                            helper.setText(ResourceIds.public_service_item_time, DateFormatUtil.format("yyyy年MM月dd日 HH:mm", new Date(time)));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    helper.setText(ResourceIds.public_service_item_time, item.updateTime);
                }
            } else {
                helper.setText(ResourceIds.public_service_item_time, item.updateTime);
            }
            // With a sub-message, its picture wins over its content: a picture hides the content
            // view. Only without a picture is the HTML content shown, and it is hidden when empty.
            // Without a sub-message, the row falls back to the item's own title and plain content,
            // with the image hidden.
            MessageInfo.SubMessage messageObject = item.submsgObject;
            if (messageObject != null) {
                helper.setText(ResourceIds.public_service_item_title, messageObject.title);
                if (!TextUtils.isEmpty(item.submsgObject.picture)) {
                    helper.getView(ResourceIds.public_service_item_image).setVisibility(View.VISIBLE);
                    helper.getView(ResourceIds.public_service_item_content).setVisibility(View.GONE);
                    // The stored picture value is appended to a fixed image host prefix, and the
                    // given drawable is passed as the default image.
                    ImageLoaderFacade.loadWithCrossFadeSized(context, (ImageView) helper.getView(ResourceIds.public_service_item_image), "https://pic.image-host.example" + item.submsgObject.picture, DrawableIds.ad_default_688x180_small);
                } else {
                    helper.getView(ResourceIds.public_service_item_image).setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(item.submsgObject.content)) {
                        helper.getView(ResourceIds.public_service_item_content).setVisibility(View.VISIBLE);
                        setHtmlText((TextView) helper.getView(ResourceIds.public_service_item_content), item.submsgObject.content);
                    } else {
                        helper.getView(ResourceIds.public_service_item_content).setVisibility(View.GONE);
                    }
                }
            } else {
                helper.getView(ResourceIds.public_service_item_image).setVisibility(View.GONE);
                helper.setText(ResourceIds.public_service_item_title, item.title);
                helper.getView(ResourceIds.public_service_item_content).setVisibility(View.VISIBLE);
                helper.setText(ResourceIds.public_service_item_content, item.content);
            }

            // 可跳转的消息类型显示“点击查看”
            if ("50004".equals(item.type)
                    || "C_PUSH_NOTICE_PRIZE_TOPIC".equals(item.type)
                    || "C_PUSH_NOTICE_PRIZE_ACTIVITY".equals(item.type)
                    || ("50003".equals(item.type) && ("2".equals(item.turnTip)))
                    ||
                    (("50003".equals(item.type)) && ("3".equals(item.turnTip) && ("1".equals(item.turnType) || "2".equals(item.turnType))))
                    || "C_PUSH_TOPIC".equals(item.type)
                    || "C_PUSH_PGC".equals(item.type)
                    || "C_PUSH_INTEGRAL".equals(item.type)
                    || "C_PUSH_NOTICE_INTEGRAL".equals(item.type)
                    || "C_PUSH_INVITE_NEIGHBOR".equals(item.type)
                    || ("C_PUSH_CUSTOM".equals(item.type)
                    && item.turnType != null && !TextUtils.isEmpty(item.turnType) && !"null".equals(item.turnType))) {
                // Reached for the listed type codes. Code 50003 qualifies only with turnTip "2",
                // or with turnTip "3" together with turnType "1" or "2". C_PUSH_CUSTOM qualifies
                // only when turnType is non-empty and not the literal text "null". The divider
                // line is hidden when the sub-message has a picture.
                helper.getView(ResourceIds.click_look).setVisibility(View.VISIBLE);
                MessageInfo.SubMessage submsg=item.submsgObject;
                if(submsg!=null&&!TextUtils.isEmpty(submsg.picture)){
                    helper.getView(ResourceIds.text_line).setVisibility(View.GONE);
                }else{
                    helper.getView(ResourceIds.text_line).setVisibility(View.VISIBLE);
                }
            } else {
                // Other rows hide both the prompt and its divider, so a reused view does not keep
                // them.
                helper.getView(ResourceIds.text_line).setVisibility(View.GONE);
                helper.getView(ResourceIds.click_look).setVisibility(View.GONE);
            }

            // Only the row at layout position 0 gets the top gap. Both branches set visibility
            // because row views are reused.
            if (helper.getLayoutPosition() == 0) {
                helper.getView(ResourceIds.top_gap).setVisibility(View.VISIBLE);
            } else {
                helper.getView(ResourceIds.top_gap).setVisibility(View.GONE);
            }

        } else if (helper.getItemViewType() == 1) {
            // Without an advert service nothing is set, so the row keeps whatever its reused view
            // last showed.
            if(null == advertApiService){
                return;
            }

            // A fresh advert content view is inflated on every bind and wrapped by the service in
            // a native container. That container replaces anything previously added to
            // advert_layout, so rebinding never stacks containers.
            View view = LayoutInflater.from(context).inflate(LayoutRes.aditem_message_act_manager, null);
            RelativeLayout parentView = helper.getView(ResourceIds.act_message_ad_item);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) parentView.getLayoutParams();
            FrameLayout advertLayout = helper.getView(ResourceIds.advert_layout);
            View nativeAdContainer = advertApiService.createNativeAdContainer(context, view);
            advertLayout.removeAllViews();
            advertLayout.addView(nativeAdContainer);
            // With no adverts, the whole advert card is collapsed to height 0 rather than removed
            // from the data. With at least one advert, the height goes back to wrap content.
            if (null != advertList && advertList.size() > 0) {
                TencentAdvertInfo info = advertList.get(0);

                // 广告条目显示上一条消息的时间
                TextView sendTime = helper.getView(ResourceIds.public_service_item_time);
                // The time is copied from the previous data item using the same rules as notice
                // rows; for example, an advert at position 3 shows item 2's time. At position 0
                // there is no previous item, and the time view is left untouched.
                if (helper.getLayoutPosition() > 0) {
                    MessageInfo preItem = getData().get(helper.getLayoutPosition() - 1);

                    if (!TextUtils.isEmpty(preItem.formatTime) && !"0".equals(preItem.formatTime)) {
                        try {

                            long time = Long.parseLong(preItem.formatTime);

                            if (DateUtils.normalizeMinute(time)) {
                                sendTime.setText(DateFormatUtil.format("HH:mm", new Date(time)));

                            } else {
                                if (DateUtils.isSameYearAsNow(time)) {

                                    sendTime.setText(DateFormatUtil.format("MM月dd日 HH:mm", new Date(time)));
                                } else {
                                    sendTime.setText(DateFormatUtil.format("yyyy年MM月dd日 HH:mm", new Date(time)));
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            sendTime.setText(preItem.updateTime);
                        }
                    } else {
                        sendTime.setText(preItem.updateTime);
                    }
                }


                ImageView image = helper.getView(ResourceIds.public_service_item_image);
                ImageLoaderFacade.loadWithCrossFadeSized(context, image, info.getImgUrl(), DrawableIds.pic_default_690x460);
                TextView title = helper.getView(ResourceIds.public_service_item_title);
                title.setText(info.getDesc());

                FrameLayout videoLayout = helper.getView(ResourceIds.advert_video);

                // A video advert hides the static image and shows the video frame; otherwise the
                // reverse. Both are set on each bind because views are reused.
                if (info.isNativeVideo()) {
                    image.setVisibility(View.GONE);
                    videoLayout.setVisibility(View.VISIBLE);
                } else {
                    image.setVisibility(View.VISIBLE);
                    videoLayout.setVisibility(View.GONE);
                }

                // Binding runs after the image, title and visibilities are prepared. It passes the
                // same container and inflated view created above.
                advertApiService.bindNativeAdvertView(context, 0, nativeAdContainer, view, videoLayout, null);
                params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            } else {
                params.height = 0;
            }
            // The params object taken from parentView is written back so the height change takes
            // effect.
            parentView.setLayoutParams(params);
        }


    }

    /**
     * After the base binding, every row's root view, whatever its type, is given wrap content
     * height. The value is written into its existing layout params object.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.getLayoutParams().height = FrameLayout.LayoutParams.WRAP_CONTENT;
    }


    /**
     * Replaces the advert list reference and redraws all rows. Passing null or an empty list
     * collapses the advert rows.
     */
    public void setAdvertList(List<TencentAdvertInfo> advertList) {
        this.advertList = advertList;
        notifyDataSetChanged();
    }
}
