/*
 * Binds text-only topic posts as coloured cards. Each card shows the author's avatar and name, the
 * post text, a praise count and a share button. The card background cycles through a fixed set of
 * ids by position, and the chosen id is written back onto the item. The praise, share and author
 * views each carry the item as a tag and share the one click listener given at construction.
 */
package com.welvaza.view.social.module.topic.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.social.res.DimenRes;
import app.task.DrawableRes;
import app.res6.ResourceIds;
import app.social.link.TopicTextIds;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.adapter.CommonRecyclerAdapter;
import com.welvaza.baselib.adapter.RecyclerViewHolder;
import com.welvaza.baselib.bean.social.QuizDetailInfo;
import com.welvaza.baselib.view.widget.UhomeHeaderImageView;

import java.util.List;

/**
 * description: 话题文字类型详情适配器
 */

public class TextTopicDetailAdapter extends CommonRecyclerAdapter<QuizDetailInfo> {

    /**
     * One listener handles praise, share and author taps for every row; the item comes from the
     * view's tag.
     */
    private View.OnClickListener clickListener;

    public TextTopicDetailAdapter(Context context,
                                  List<QuizDetailInfo> list,
                                  int layoutId,
                                  View.OnClickListener clickListener) {
        super(context, list, layoutId);
        this.clickListener = clickListener;
    }

    @Override
    protected void onBindItem(RecyclerViewHolder holder, int position, QuizDetailInfo info) {
        RelativeLayout colorLay = (RelativeLayout) holder.getView(ResourceIds.text_topic_list_item);
        // The modulo keeps the index within topicTextItemIds, so colours repeat down the list.
        // With 5 ids, position 7 uses index 2.
        int id = TopicTextIds.getTopicTextItemId(position % TopicTextIds.topicTextItemIds.length);
        colorLay.setBackgroundResource(id);
        // Records on the item the background actually shown. It depends on position, so it changes
        // if the item is bound at another row.
        info.backgroundColorId = id;
        RelativeLayout userLay = (RelativeLayout) holder.getView(ResourceIds.user_lay);
        UhomeHeaderImageView talkLayIcon = (UhomeHeaderImageView) holder.getView(ResourceIds.join_user_icon);
        TextView talkLayName = (TextView) holder.getView(ResourceIds.join_user_name);
        TextView topicContent = (TextView) holder.getView(ResourceIds.topic_content);
        TextView talkLayAttion = (TextView) holder.getView(ResourceIds.attion_btn);
        TextView shareTv = (TextView) holder.getView(ResourceIds.share_btn);

        // The avatar's corner radius is set from the x4 dimension, in pixels, before the image is
        // loaded.
        talkLayIcon.setmCornerRadius(context.getResources().getDimensionPixelSize(DimenRes.x4));
        ImageLoaderFacade.loadWithCrossFadeSized(context, talkLayIcon,
                "https://pic.example/small" + info.joinUserIco, DrawableRes.headportrait_default_48x48);
        talkLayName.setText(info.joinUserName);
        topicContent.setText(info.quizContent);
        // Zero praises leave the label empty instead of showing "0".
        if (info.praiseTotal != 0) {
            talkLayAttion.setText(String.valueOf(info.praiseTotal));
        }else {
            talkLayAttion.setText("");
        }
        // Picks the pressed or normal white praise icon. Bounds must be set because
        // setCompoundDrawables does not size the drawable itself.
        if (info.isParise > 0) {
            Drawable drawable = context.getResources().getDrawable(DrawableRes.btn_huati_zan_white_pre);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            talkLayAttion.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(DrawableRes.btn_huati_zan_white_nor);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            talkLayAttion.setCompoundDrawables(drawable, null, null, null);
        }
        talkLayAttion.setTag(info);
        talkLayAttion.setOnClickListener(clickListener);
        shareTv.setTag(info);
        shareTv.setOnClickListener(clickListener);
        userLay.setTag(info);
        userLay.setOnClickListener(clickListener);
    }
}
