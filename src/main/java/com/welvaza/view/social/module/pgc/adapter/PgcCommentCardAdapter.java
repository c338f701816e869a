/*
 * Binds one comment card per ParentComment in a RecyclerView, showing the author's avatar and
 * name, the community and adaptive-size comment text. One caller-supplied click listener serves
 * the report button, the delete button and the author header. These views are told apart by their
 * tags: both buttons carry the whole ParentComment, and the header carries its UserInfo. The
 * status, level and time views are always hidden. The current user's own comments show delete
 * where others show report.
 */
package com.welvaza.view.social.module.pgc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res6.DrawableRes2;
import app.res6.ResourceIds;
import app.userdata.UserDataStore;

import com.framework.imgloader.facade.ImageLoaderFacade;
import com.welvaza.baselib.adapter.CommonRecyclerAdapter;
import com.welvaza.baselib.adapter.RecyclerViewHolder;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.baselib.utils.WebUtil;
import com.welvaza.baselib.view.widget.LineSizeTextView;
import com.welvaza.baselib.view.widget.UhomeHeaderImageView;
import com.welvaza.mp.social.module.ugc.model.ParentComment;
import com.welvaza.mp.social.module.ugc.model.ParentCommentInfo;

import java.util.List;

public class PgcCommentCardAdapter extends CommonRecyclerAdapter<ParentComment> {
    private View.OnClickListener clickListener;

    public PgcCommentCardAdapter(Context context, List<ParentComment> data, int itemLayoutId, View.OnClickListener listener) {
        super(context, data, itemLayoutId);
        this.clickListener = listener;
    }

    @Override
    protected void onBindItem(RecyclerViewHolder holder, int position, ParentComment info) {
        UserInfo user = info.user;
        ParentCommentInfo comment = info.comment;
        final ImageView ugc_report = (ImageView) holder.getView(ResourceIds.ugc_report);
        final ImageView imgDeleteComment = (ImageView) holder.getView(ResourceIds.img_ugc_delete);
        final LineSizeTextView comment_tv = (LineSizeTextView) holder.getView(ResourceIds.comment_tv);
        final LinearLayout comment_header_view = (LinearLayout) holder.getView(ResourceIds.comment_header_view);
        final UhomeHeaderImageView join_user_icon = (UhomeHeaderImageView) holder.getView(ResourceIds.join_user_icon);
        final ImageView join_user_sex = (ImageView) holder.getView(ResourceIds.join_user_sex);
        final TextView join_user_name = (TextView) holder.getView(ResourceIds.join_user_name);
        final TextView community_name = (TextView) holder.getView(ResourceIds.community_name);


        // Tags are set on every bind, so a recycled holder never hands the listener the previous
        // item's comment or user.
        ugc_report.setTag(info);
        ugc_report.setOnClickListener(clickListener);
        comment_header_view.setTag(user);
        comment_header_view.setOnClickListener(clickListener);
        imgDeleteComment.setOnClickListener(clickListener);
        imgDeleteComment.setTag(info);
        holder.getView(ResourceIds.join_user_status).setVisibility(View.GONE);
        holder.getView(ResourceIds.join_user_level).setVisibility(View.GONE);
        holder.getView(ResourceIds.time_tv).setVisibility(View.GONE);
        comment_tv.setText(comment.content);
        // Runs after setText, so it works on this comment's text.
        comment_tv.applyAdaptiveTextSize();
        // The avatar URL is a fixed image-host prefix joined with user.headPic, and the default
        // head portrait is given as the fallback image.
        ImageLoaderFacade.loadWithCrossFadeSized(context, join_user_icon, "https://pic.media-host.example/small" + user.headPic, DrawableRes2.headportrait_default_80x80);
        join_user_name.setText(user.nickName);
        community_name.setText(WebUtil.stripSource(comment.communityName));
        // own comments show the delete button instead of the report button
        if (UserDataStore.getInstance().getUser().userId.equals(info.user.userId)) {
            ugc_report.setVisibility(View.GONE);
            imgDeleteComment.setVisibility(View.VISIBLE);
        } else {
            ugc_report.setVisibility(View.VISIBLE);
            imgDeleteComment.setVisibility(View.GONE);
        }
    }
}
